/*
 * Maps one host's category flags from a lookup reply and reduces them to a block verdict through
 * evaluateBlockStatus.
 */
package com.lanrivel.privacydefender.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirewallApiResponse(
    @SerializedName("url") val hostAddress: String,
    @SerializedName("url_hash") val urlHash: String,
    @SerializedName("c_ads") val isAds: Boolean,
    @SerializedName("c_adult") val isAdult: Boolean,
    @SerializedName("c_phishing") val isPhishing: Boolean,
    @SerializedName("f_d_mal") val isMalicious: Boolean,
    @SerializedName("c_gambling") val isGambling: Boolean,
    @SerializedName("c_trackers") val isTrackers: Boolean,
    @SerializedName("c_social") val isSocial: Boolean,
){
    // first: 1 if blocked, else 0; second: reason (1 malicious, 2 ads, 3 adult, 4 phishing, 0 none)
    fun evaluateBlockStatus(): Pair<Int, Int> {
        // Checks run in fixed priority, so the first true flag wins: a host marked both ads and
        // adult returns 1 to 2, and the gambling, tracker and social flags never affect the
        // result.
        return when {
            isMalicious -> 1 to 1
            isAds -> 1 to 2
            isAdult -> 1 to 3
            isPhishing -> 1 to 4
            else -> 0 to 0
        }
    }
}
