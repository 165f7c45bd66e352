/*
 * Backs the master password screen: it reads a preference flag to tell whether a master key was
 * saved, saves a new key, and compares input with the key read at construction.
 */
package com.lanrivel.privacydefender.viewModules

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.PinConfig
import encryption.EncryptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lg.KeyUtils

class MasterPasswordViewModel(
    private val prefs: SharedPreferences,
    private val config: PinConfig,
    private val encryptionManager: EncryptionManager

) : ViewModel() {
    /**
     * Read once when the view model is built, so a key saved later by saveMasterKey is not seen by
     * checkMasterKey.
     */
    val storedMasterKey = config.getMasterKey()

    var pinInput: String? = null
    var backupKey: String? = null
    lateinit var intentSource: String

    suspend fun isKeySet(): Boolean {
        return withContext(Dispatchers.IO) {
            prefs.getBoolean("IS_MASTER_FIRST_LOCK", false)
        }
    }

    fun setPinStatus() {
        viewModelScope.launch {
            prefs.edit().putBoolean("IS_FIRST_LOCK", false).commit()
        }

    }

    /**
     * Stores the KeyUtils.encrypt result in config and gives the plain key to the encryption
     * manager, then sets the flag that isKeySet reads.
     */
    suspend fun saveMasterKey(masterKey: String) {
        val value = KeyUtils.encrypt(masterKey, KeyUtils.defaultKey())
        config.storeKey(value)
        encryptionManager.setKey(masterKey)
        prefs.edit()
            .putBoolean("IS_MASTER_FIRST_LOCK", true)
            .commit()
    }

    fun checkMasterKey(masterKey: String): Boolean {
        return masterKey == storedMasterKey
    }

}
