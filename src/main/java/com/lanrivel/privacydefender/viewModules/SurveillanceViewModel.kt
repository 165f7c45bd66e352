package com.lanrivel.privacydefender.viewModules

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.lanrivel.privacydefender.reposotries.InitializationRepository
import com.lanrivel.privacydefender.reposotries.SurveillanceRepo

/**
 * ViewModel for managing surveillance data and initialization processes.
 * @param repository Repository for managing app initialization and updates.
 * @param surveillanceRepo Repository for managing surveillance-related data.
 */
class SurveillanceViewModel(
    private val repository: InitializationRepository,
    private val surveillanceRepo: SurveillanceRepo
) : ViewModel() {

    // Retrieves granted apps by permission using a flow.
    fun getGrantedAppsByPermission(permission: String) =
        Pager(
            config = PagingConfig(pageSize = 12, enablePlaceholders = true, maxSize = 50),
            pagingSourceFactory = { surveillanceRepo.getPagedByPermission(permission) }
        ).flow

    // Observes granted permissions by permission using LiveData.
    fun observeGrantedPermission(permission: String) =
        surveillanceRepo.observePermissionCount(permission)

    // Retrieves sensor permissions graph using a flow.
    val sensorPermissionsGraph =
        Pager(
            config = PagingConfig(pageSize = 12, enablePlaceholders = true, maxSize = 50),
            pagingSourceFactory = { surveillanceRepo.getPagedSensitive() }
        ).flow

    // Retrieves service permissions graph using a flow.
    val servicePermissionsGraph =
        Pager(
            config = PagingConfig(pageSize = 12, enablePlaceholders = true, maxSize = 50),
            pagingSourceFactory = { surveillanceRepo.getPagedTopPermissions() }
        ).flow

    // Initializes the repository with an app info update.
    fun initializeRepository() =
        repository.updateAppInfo(true)
}
