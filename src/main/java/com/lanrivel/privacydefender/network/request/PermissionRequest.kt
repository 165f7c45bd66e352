/*
 * Pairs a permission name with whether it is granted; @Keep preserves the class.
 */
package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

@Keep
data class PermissionRequest(
    val permission:String,
    val isGranted:Boolean
)
