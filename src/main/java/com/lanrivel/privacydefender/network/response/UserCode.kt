/*
 * Wraps a single non-null code string, with no JSON name mapping.
 */
package com.lanrivel.privacydefender.network.response

data class UserCode(val code:String)
