/*
 * Handles a newly received token. It logs the token, then reads USER_ID from the service's
 * preferences, and if that ID is positive it launches an IO coroutine that has the service's
 * repository call apiCallForFcmToken.
 */
package com.lanrivel.privacydefender.services

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TokenReceivedAction(private val token: String, private val service: FcmMessagesService) {
    fun execute() {
        Log.d("fcmToken", token)
        val sharedPref = FcmMessagesService.prefsOf(service)
        // The default of -1 means that a missing ID also skips the upload.
        val userId = sharedPref.getInt("USER_ID", -1)
        // Only a logged-in user sends the new token to the server
        if (userId > 0) {
            CoroutineScope(Dispatchers.IO).launch {
                val repository = FcmMessagesService.repositoryOf(service)
                repository.apiCallForFcmToken()
            }
        }
    }
}
