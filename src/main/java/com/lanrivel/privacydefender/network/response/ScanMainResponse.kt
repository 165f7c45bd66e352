package com.lanrivel.privacydefender.network.response

import eb.c_2

/**
 * Every field is nullable, but data has no default, so callers must always pass it.
 */
data class ScanMainResponse<T>(
    @c_2("error")
    var error: Boolean? = null,
    @c_2("message")
    var message: String? = null,
    @c_2("data")
    var data: ArrayList<T>?
)
