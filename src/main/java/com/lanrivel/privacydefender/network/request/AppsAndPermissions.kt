/*
 * Request body for one app and its permissions, sent as JSON through Gson.
 */
package com.lanrivel.privacydefender.network.request

import com.google.gson.annotations.SerializedName

data class AppsAndPermissions(

    @SerializedName("app_name")
    val appName: String,

    @SerializedName("app_package_name")
    val appPackageName: String,

    @SerializedName("app_package_version_hkey")
    val appPackageVersionHkey: String,

    @SerializedName("app_source")
    val appSource: String,

    @SerializedName("app_version_code")
    val appVersionCode: Long,

    @SerializedName("app_version_name")
    val appVersionName: String? = "1",

    @SerializedName("app_uid")
    val appUid:Int,

    @SerializedName("permissions")
    val permissions: List<PermissionRequest>

)
