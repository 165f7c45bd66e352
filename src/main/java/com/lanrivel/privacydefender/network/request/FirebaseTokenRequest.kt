package com.lanrivel.privacydefender.network.request

import androidx.annotation.Keep

// were holding fcm token here
@Keep
data class FirebaseTokenRequest(
    val event_key: Int,
    val firebase_token: String,
    val user_key: Int
)
