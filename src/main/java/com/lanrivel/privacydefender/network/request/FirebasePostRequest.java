/*
 * Holds a request body that Gson turns into JSON: a key, a value, device identifiers, and a nested
 * raw_data object that carries an event and a timestamp. Every field is final and set once by a
 * constructor. @Keep stops code shrinking from stripping the class, and SerializedName fixes the
 * JSON names whatever the Java fields are called.
 */
package com.lanrivel.privacydefender.network.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class FirebasePostRequest {

    @SerializedName("key")
    private final String key;

    @SerializedName("value")
    private final String value;

    @SerializedName("device_uuid")
    private final String device_uuid;
    @SerializedName("device_type")
    private final String device_type;

    /**
     * Serialized as a nested object shaped like {"event": ..., "timestamp": ...}.
     */
    @SerializedName("raw_data")
    private final RawData raw_data;

    public static final class RawData {

        @SerializedName("event")
        private final String event;
        /**
         * The timestamp is a String, so it is sent in whatever format the caller chose.
         */
        @SerializedName("timestamp")
        private final String timestamp;

        public RawData(String event, String timestamp) {
            this.event = event;
            this.timestamp = timestamp;
        }

        public final String getEvent() {
            return event;
        }

        public final String getTimestamp() {
            return timestamp;
        }
    }

    /**
     * No argument is checked. With a default Gson, null arguments are left out of the JSON rather
     * than written as null.
     */
    public FirebasePostRequest(String key, String value, String device_uuid, String device_type, RawData raw_data) {
        this.key = key;
        this.value = value;
        this.device_uuid = device_uuid;
        this.device_type = device_type;
        this.raw_data = raw_data;
    }

    public final String getDevice_type() {
        return device_type;
    }

    public final String getDevice_uuid() {
        return device_uuid;
    }

    public final String getKey() {
        return key;
    }

    public final RawData getRaw_data() {
        return raw_data;
    }

    public final String getValue() {
        return value;
    }
}
