package com.lanrivel.privacydefender.network.request

import eb.c_2

/**
 * Not marked Keep; appVersionName defaults to "1" when not passed, yet may still be null.
 */
data class AppsAndPermissions(

    @c_2("app_name")
    val appName: String,

    @c_2("app_package_name")
    val appPackageName: String,

    @c_2("app_package_version_hkey")
    val appPackageVersionHkey: String,

    @c_2("app_source")
    val appSource: String,

    @c_2("app_version_code")
    val appVersionCode: Long,

    @c_2("app_version_name")
    val appVersionName: String? = "1",

    @c_2("app_uid")
    val appUid:Int,

    @c_2("permissions")
    val permissions: List<PermissionRequest>

)
