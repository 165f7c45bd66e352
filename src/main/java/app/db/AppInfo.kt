/*
 * Holds one app's stored record: uid, package name, label, path, version, category and permissions
 * text, plus a score and several behaviour and state flags. The type only carries values and has
 * no logic beyond identity.
 */
package app.db

/**
 * Used to store information regarding an app inside the database.
 */
class AppInfo {
    var uid: Int = 0

    var versionCode: Int = 0
    var isSystemApp: Boolean = false
    var internetAccess: Boolean = false
    var score: Int = 0
    var scanned: Boolean? = null
    var isBlocked: Boolean = false
    var tracker: Boolean = false
    var sensitive: Boolean = false
    var isPreinstalled: Boolean = false
    var isMicrophoneUsed: Boolean = false
    var isVpnUsed: Boolean = false
    var isAutoStart: Boolean = false
    var isWhitelisted: Boolean = false

    var packageName: String = ""
    var label: String = ""
    var path: String = ""
    var version: String? = ""
    var category: String = ""
    var permissions: String? = ""
    /**
     * Equality and hashCode use packageName alone, so sets and maps keep one entry per package
     * whatever the other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as AppInfo
        if (packageName != other.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
