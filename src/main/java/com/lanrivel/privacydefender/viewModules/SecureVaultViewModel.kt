/*
 * Connects the secure vault screen to PhotoRepository and SharedPreferences. Photo lists come
 * straight from the repository as LiveData, while import, export and delete are started as
 * coroutines that call the repository once for each photo. The fingerprint setting lives under one
 * preference key, read on the IO dispatcher and written with an asynchronous apply.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrivel.privacydefender.reposotries.PhotoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Photo
import state.UiState

class SecureVaultViewModel(
    private val repository: PhotoRepository,
    private val context: Context,
    private val prefs: SharedPreferences
): ViewModel() {

    var busy: Boolean = false
    val selectedPhotos: ArrayList<Photo> = ArrayList()
    var selectedIndex: Int = -1
    val fingerprintEnabled = MutableLiveData<Boolean>(false)

    /**
     * Each photo gets its own coroutine on a new IO scope that is not tied to the ViewModel, so
     * deletions run in parallel and keep going after the ViewModel is cleared.
     */
    fun deletePhotoFromVault(context: Context, photos: List<Photo>) {
        photos.forEach {
            CoroutineScope(Dispatchers.IO).launch {
                repository.deletePhoto(context, it)
            }
        }
    }

    lateinit var uiState: UiState

    fun exportMedia(context: Context, photos: List<Photo>, index: Int) {
        photos.forEach {
            // These jobs run on viewModelScope's main dispatcher and are cancelled when the
            // ViewModel is cleared.
            viewModelScope.launch {
                repository.exportPhoto(context, it, index)
            }
        }
        Toast.makeText(
            context,
            "Your selected items are exported to device external storage.",
            Toast.LENGTH_LONG
        ).show()
    }

    fun observePhoto(id: Int): LiveData<List<Photo>> {
        return repository.observePhoto(id)
    }

    suspend fun getFingerPrintScannerStatus(): Boolean {
        return withContext(Dispatchers.IO) {
            // A missing key reads as false, which matches the initial value of fingerprintEnabled.
            prefs.getBoolean("FINGER_PRINT_ENABLED", false)
        }
    }


    fun observePhotos(): LiveData<List<Photo>> {
        return repository.observePhotos()
    }


    fun importPhotoToApp(data: Uri, function: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The application context is passed so the long-running import holds no reference to
            // an activity.
            val result = repository.importPhoto(
                context.applicationContext,
                data
            )

            // The callback runs on an IO thread, so any UI work inside it must be posted to the
            // main thread.
            function(result)
        }
    }

    fun setFingerPrintScannerStatus(status: Boolean) {
        viewModelScope.launch {
            // The key must match the literal used in getFingerPrintScannerStatus, or reads will
            // fall back to false.
            prefs.edit().putBoolean("FINGER_PRINT_ENABLED", status).apply()
        }
    }

}
