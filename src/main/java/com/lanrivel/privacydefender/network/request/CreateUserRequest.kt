/*
 * Holds device details, location, contact data and a list of per-app permissions as one
 * Gson-serializable data class. Each SerializedName annotation sets the JSON key used in place of
 * the Kotlin property name.
 */
package com.lanrivel.privacydefender.network.request

import com.google.gson.annotations.SerializedName

/**
 * Only uuid and appVersion are var, so they can be reassigned after construction. Renamed keys
 * include state as state_or_province and appVersion as pda_version.
 */
data class CreateUserRequest(
    @SerializedName("android_version")
    val androidVersion: String,
    @SerializedName("apps_and_permission")
    val appsAndPermissions: List<AppsAndPermissions>,
    @SerializedName("city")
    val city: String,
    @SerializedName("store")
    val store: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("device_key")
    val deviceKey: String,
    @SerializedName("device_model")
    val deviceModel: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("event_key")
    val eventKey: Int,
    @SerializedName("location_chkey")
    val locationChkey: String,
    @SerializedName("mac")
    val mac: String,
    @SerializedName("state_or_province")
    val state: String,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("town")
    val town: String,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("pda_version")
    var appVersion: String
)
