/*
 * Holds a Gson request body that describes one app-to-host connection: the app's uid, package,
 * name, source and version; the host's address, hashed key, category and sub-category; plus
 * response, event and user keys. All fields are final and are set by the full constructor. The
 * second constructor follows the Kotlin default-argument convention: a bit mask picks which of the
 * last four arguments are replaced by defaults before it delegates to the full constructor.
 */
package com.lanrivel.privacydefender.network.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class FirewallRequest {
    /**
     * The JSON name comes from the annotation, so renaming a Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("app_package_version_hkey")
    private final String appPackageVersionHkey;
    @SerializedName("host_address")
    private final String hostAddress;
    @SerializedName("host_hashed_key")
    private final String hostHashedKey;
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("app_package_name")
    private final String appPackageName;
    @SerializedName("app_source")
    private final String appSource;
    @SerializedName("app_version_name")
    private final String appVersionName;

    @SerializedName("host_category")
    private final String hostCategory;

    @SerializedName("host_sub_category")
    private final String hostSubCategory;

    /**
     * The int fields are written as JSON numbers, and each one is always present because
     * primitives cannot be null.
     */
    @SerializedName("app_uid")
    private final int appUid;

    @SerializedName("app_version_code")
    private final int appVersionCode;

    @SerializedName("host_response_key")
    private final int hostResponseKey;


    @SerializedName("event_key")
    private final int eventKey;

    @SerializedName("user_key")
    private final int userKey;

    /**
     * Stores every argument as given, with no validation. The parameter order differs from the
     * order of the field declarations, so callers must follow this signature.
     */
    public FirewallRequest(int userKey, int appUid, String appPackageVersionHkey, String hostAddress, String hostHashedKey, String appName, String appPackageName, String appSource, String appVersionName, int appVersionCode, int hostResponseKey, String hostCategory, String hostSubCategory, int eventKey) {
        this.userKey = userKey;
        this.appUid = appUid;
        this.appPackageVersionHkey = appPackageVersionHkey;
        this.hostAddress = hostAddress;
        this.hostHashedKey = hostHashedKey;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appSource = appSource;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.hostResponseKey = hostResponseKey;
        this.hostCategory = hostCategory;
        this.hostSubCategory = hostSubCategory;
        this.eventKey = eventKey;
    }

    // Bits in mask select the default value for the trailing optional arguments.
    public FirewallRequest(int userKey, int appUid, String appPackageVersionHkey, String hostAddress, String hostHashedKey, String appName, String appPackageName, String appSource, String appVersionName, int appVersionCode, int hostResponseKey, String hostCategory, String hostSubCategory, int eventKey, int mask, DefaultConstructorMarker marker) {

        // Bit 1024 resets hostResponseKey to 0, 2048 resets hostCategory to "", 4096 resets
        // hostSubCategory to "", and 8192 resets eventKey to 0. For example, a mask of 3072 (1024
        // + 2048) zeroes hostResponseKey and empties hostCategory but keeps the passed
        // sub-category and event key. The marker is never read; it only gives this constructor a
        // distinct signature.
        this(userKey, appUid, appPackageVersionHkey, hostAddress, hostHashedKey, appName, appPackageName, appSource, appVersionName, appVersionCode, (mask & 1024) != 0 ? 0 : hostResponseKey, (mask & 2048) != 0 ? "" : hostCategory, (mask & 4096) != 0 ? "" : hostSubCategory, (mask & 8192) != 0 ? 0 : eventKey);
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppPackageName() {
        return appPackageName;
    }

    public final String getAppPackageVersionHkey() {
        return appPackageVersionHkey;
    }

    public final String getAppSource() {
        return appSource;
    }

    public final int getAppUid() {
        return appUid;
    }

    public final int getAppVersionCode() {
        return appVersionCode;
    }

    public final String getAppVersionName() {
        return appVersionName;
    }

    public final int getEventKey() {
        return eventKey;
    }

    public final String getHostAddress() {
        return hostAddress;
    }

    public final String getHostCategory() {
        return hostCategory;
    }

    public final String getHostHashedKey() {
        return hostHashedKey;
    }

    public final int getHostResponseKey() {
        return hostResponseKey;
    }

    public final String getHostSubCategory() {
        return hostSubCategory;
    }

    public final int getUserKey() {
        return userKey;
    }
}
