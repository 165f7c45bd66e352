/*
 * Backs the notification screens with three paged lists of NotificationLog rows from
 * NotificationLogRepository, plus clear and read-state updates and posting a FirebasePostRequest
 * through ApiRepository. Each write runs in its own viewModelScope coroutine, which is cancelled
 * with the view model, and none of them reports a result back to the caller.
 */
package com.lanrivel.privacydefender.viewModules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.db.NotificationLog
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.reposotries.ApiRepository
import vpn.repository.NotificationLogRepository
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val apiRepo: ApiRepository,
    private val notificationRepository: NotificationLogRepository,
) : ViewModel() {

    /**
     * The outcome of the request is not observed, and the call is dropped if the view model is
     * cleared before it finishes.
     */
    fun firebasePost(firebasePostRequest: FirebasePostRequest) {
        viewModelScope.launch {
            apiRepo.firebasePost(firebasePostRequest)
        }
    }

    /**
     * As a getter, this builds a new Pager and flow on every access, so a screen should collect it
     * once. Each page holds 12 rows and at most 50 rows stay loaded, so older pages are dropped
     * while scrolling. Placeholders fill positions that are not yet loaded.
     */
    val newsNotificationsPaged get() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageRecentNotifications() as PagingSource<Int, NotificationLog> }
        ).flow

    /**
     * Uses the same paging settings as newsNotificationsPaged, but reads from pageNotifications.
     */
    val alertNotificationsPaged get() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageNotifications() as PagingSource<Int, NotificationLog> }
        ).flow

    /**
     * Uses the same paging settings again, reading from pageNotificationsByStatus.
     */
    val announcementsNotificationsPaged get() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageNotificationsByStatus() as PagingSource<Int, NotificationLog> }
        ).flow


    fun clearNewsNotifications() {
        viewModelScope.launch {
            notificationRepository.deleteAllNotifications()
        }
    }

    fun clearAlertNotifications() {
        viewModelScope.launch {
            notificationRepository.dismissAllNotifications()
        }
    }

    fun clearAnnouncementsNotifications() {
        viewModelScope.launch {
            notificationRepository.deleteOldNotifications()
        }
    }

    /**
     * Sets the read flag of the single notification with the given id.
     */
    fun updateAction(isRead: Boolean, notificationId: Int) {
        viewModelScope.launch {
            notificationRepository.setNotificationRead(isRead, notificationId)
        }
    }

    fun updateNewNotificationStatus() {
        viewModelScope.launch {
            notificationRepository.clearNotificationLog()
        }
    }

}
