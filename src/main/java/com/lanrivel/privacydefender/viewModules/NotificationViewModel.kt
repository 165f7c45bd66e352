package com.lanrivel.privacydefender.viewModules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.reposotries.ApiRepository
import vpn.repository.NotificationLogRepository
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val apiRepo: ApiRepository,
    private val notificationRepository: NotificationLogRepository,
) : ViewModel() {

    fun firebasePost(firebasePostRequest: FirebasePostRequest) {
        viewModelScope.launch {
            apiRepo.firebasePost(firebasePostRequest)
        }
    }

    fun getNewsNotificationsPaged() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageNotifications() }
        ).flow

    fun getAlertNotificationsPaged() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageRecentNotifications() }
        ).flow

    fun getAnnouncementsNotificationsPaged() =
        Pager(
            config = PagingConfig(
                pageSize = 12,
                enablePlaceholders = true,
                maxSize = 50
            ),
            pagingSourceFactory = { notificationRepository.pageNotificationsByStatus() }
        ).flow


    fun clearNewsNotificationsPaged() {
        viewModelScope.launch {
            notificationRepository.deleteOldNotifications()
        }
    }

    fun clearAlertNotificationsPaged() {
        viewModelScope.launch {
            notificationRepository.deleteAllNotifications()
        }
    }

    fun clearAnnouncementsNotificationsPaged() {
        viewModelScope.launch {
            notificationRepository.dismissAllNotifications()
        }
    }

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
