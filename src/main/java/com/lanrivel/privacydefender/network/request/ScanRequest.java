/*
 * Holds a Gson request body that sends a list of file hashes with a user key, a timestamp, an
 * event key, a scan id and two counters, total_request and current_request. All fields are final
 * and set once. The class checks no relation between the counters, so keeping current_request
 * within total_request is up to the caller.
 */
package com.lanrivel.privacydefender.network.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ScanRequest {

    /**
     * The caller's list is stored by reference, so changes made to it before serialization appear
     * in the JSON.
     */
    @SerializedName("file_hashes")
    private final List<String> file_hashes;

    @SerializedName("user_key")
    private final int user_key;

    /**
     * A long, written as a JSON number; the class does not fix its unit.
     */
    @SerializedName("timestamp")
    private final long timestamp;

    @SerializedName("event_key")
    private final int event_key;

    @SerializedName("scan_id")
    private final String scan_id;

    @SerializedName("total_request")
    private final int total_request;

    @SerializedName("current_request")
    private final int current_request;

    /**
     * Arguments are stored unchanged. A null scan_id is dropped by a default Gson, while the int
     * counters are always written.
     */
    public ScanRequest(List<String> file_hashes, int user_key, long timestamp, int event_key, String scan_id, int total_request, int current_request) {
        this.file_hashes = file_hashes;
        this.user_key = user_key;
        this.timestamp = timestamp;
        this.event_key = event_key;
        this.scan_id = scan_id;
        this.total_request = total_request;
        this.current_request = current_request;
    }

    public final int getCurrent_request() {
        return current_request;
    }

    public final int getEvent_key() {
        return event_key;
    }

    public final List<String> getFile_hashes() {
        return file_hashes;
    }

    public final String getScan_id() {
        return scan_id;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getTotal_request() {
        return total_request;
    }

    public final int getUser_key() {
        return user_key;
    }
}
