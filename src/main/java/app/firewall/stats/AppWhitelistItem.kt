/*
 * Holds one white-list row; as a data class, its equality covers only the four constructor values,
 * and isChecked has no field of its own.
 */
package app.firewall.stats

/**
 * One app of the white list (AppInfo rows). The row's switch shows and sets isWhitelisted:
 * isChecked is that same value seen from the switch. identifier is the app's uid.
 */
data class AppWhitelistItem(
    val packageName: String,
    var isWhitelisted: Boolean?,
    val appName: String,
    val identifier: Int
) {
    var isChecked: Boolean?
        get() = isWhitelisted
        set(value) {
            isWhitelisted = value
        }
}
