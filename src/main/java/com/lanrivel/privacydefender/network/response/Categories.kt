/*
 * Wraps one nullable category name, read from the JSON key category_name.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep

@Keep
data class Categories(
    val category_name: String?)
