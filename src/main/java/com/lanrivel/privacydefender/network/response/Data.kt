/*
 * Wraps one file_found flag, named exactly as its JSON key.
 */
package com.lanrivel.privacydefender.network.response

data class Data(
    val file_found: Boolean
)
