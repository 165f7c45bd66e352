/*
 * Reads the device's security state from build fields, global settings, the package installer and
 * the file system. Each check is stateless and independent of the others, so the scan may call
 * them in any order.
 */
package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The device's security posture as the security scan reads it from the platform. */
object DeviceChecks {

    /** 1 when the OS carries a security patch of the last 90 days, 0 when it is older or unknown. */
    fun osUpdateStatus(context: Context): Int {
        // SECURITY_PATCH is a yyyy-MM-dd string; an empty or malformed value throws while parsing,
        // and that ends in 0 through the null branch.
        val patch = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Build.VERSION.SECURITY_PATCH)
        } catch (e: Exception) {
            null
        } ?: return 0
        // The cutoff is now minus 90 days: a patch 30 days old is after it and gives 1, one 100
        // days old is not and gives 0.
        val recent = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -90) }.time
        return if (patch.after(recent)) 1 else 0
    }

    /** Whether the OS is at least the Android version the app is built for. */
    fun isOsVersionUpdated(context: Context) =
        Build.VERSION.SDK_INT >= context.applicationInfo.targetSdkVersion

    /** Whether the app was installed from an app store; null when the installer can't be read. */
    fun isFromVerifiedStore(context: Context): Boolean? = try {
        // A null installer name, as for an app installed outside any store, is not in STORES, so
        // it gives false rather than null.
        context.packageManager.getInstallerPackageName(context.packageName) in STORES
    } catch (e: Exception) {
        null
    }

    /** Whether the device is rooted: a su binary on the path, or a build signed with test keys. */
    fun isRooted(context: Context) =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    /** Whether USB debugging (adb) is turned on in the developer settings. */
    fun isUsbDebuggingEnabled(context: Context) =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1

    private val STORES = setOf("com.android.vending", "com.huawei.appmarket", "com.amazon.venezia", "com.sec.android.app.samsungapps")

    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
}
