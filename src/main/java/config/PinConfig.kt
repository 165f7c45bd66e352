/*
 * Persists the master key's sealed copy in shared preferences and opens it with KeyUtils's default
 * key when the PIN screen asks for it.
 */
package config

import android.content.SharedPreferences
import lg.KeyUtils

/**
 * Keeps the sealed copy of the master key (sealed by [KeyUtils] under its default key) that the PIN
 * screen checks the stored master key against before it unlocks the vault.
 */
class PinConfig(private val prefs: SharedPreferences) {

    /**
     * value must be a KeyUtils.encrypt result under defaultKey, or getMasterKey returns ""; commit
     * writes synchronously.
     */
    fun storeKey(value: String) {
        prefs.edit().putString(KEY, value).commit()
    }

    /** The master key, or "" when none was stored or the copy can't be opened. */
    fun getMasterKey(): String =
        prefs.getString(KEY, null)?.let { KeyUtils.decrypt(it, KeyUtils.defaultKey()) } ?: ""

    private companion object {
        const val KEY = "MASTER_KEY_CONFIG"
    }
}
