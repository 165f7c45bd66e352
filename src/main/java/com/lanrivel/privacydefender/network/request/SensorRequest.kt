/*
 * Request body for a single sensor event that combines user, app and sensor identifiers,
 * serialized to JSON by Gson.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Annotated properties are sent under the key given, and unannotated ones under their own names;
 * only app_version_name may be null.
 */
@Keep
data class SensorRequest(

    @SerializedName("app_package_version_hkey")
    val appPackageVersionHkey: String,

    @SerializedName("duration")
    val duration: Long,

    @SerializedName("event_key")
    val eventKey: Int,

    @SerializedName("sensor_key")
    val sensorKey: Int,

    @SerializedName("timestamp")
    val timestamp: String,

    @SerializedName("user_key")
    val userKey: Int,

    var app_name: String,
    val app_package_name: String,
    val app_version_code: Int,
    val app_version_name: String?,

    @SerializedName("app_source")
    val appSource: String
)
