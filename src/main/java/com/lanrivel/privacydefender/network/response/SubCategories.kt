/*
 * Wraps one nullable sub-category name; @Keep keeps the class through code shrinking.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep

@Keep
data class SubCategories(val sub_category: String?)
