/*
 * Holds a Gson request body with the same file_hashes, user_key, timestamp and event_key fields as
 * ScanRequest but without the scan id and counters. It is still a list, so it can carry any number
 * of hashes.
 */
package com.lanrivel.privacydefender.network.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ScanRequestSingleFile {

    /**
     * Stored by reference, so the list the caller passed is the one that is serialized.
     */
    @SerializedName("file_hashes")
    private final List<String> file_hashes;

    @SerializedName("user_key")
    private final int user_key;

    @SerializedName("timestamp")
    private final long timestamp;

    @SerializedName("event_key")
    private final int event_key;

    /**
     * Stores the four values unchanged.
     */
    public ScanRequestSingleFile(List<String> file_hashes, int user_key, long timestamp, int event_key) {
        this.file_hashes = file_hashes;
        this.user_key = user_key;
        this.timestamp = timestamp;
        this.event_key = event_key;
    }

    public final int getEvent_key() {
        return event_key;
    }

    public final List<String> getFile_hashes() {
        return file_hashes;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getUser_key() {
        return user_key;
    }
}
