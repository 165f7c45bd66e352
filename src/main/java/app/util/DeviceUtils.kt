/*
 * Collects stateless helpers that read device facts, network state and per-app data usage from
 * Android system services, hash files, and format counts, byte sizes, times and IP addresses for
 * display. Device model, manufacturer and OS version are read from Build once when the object
 * initializes and are served by getters. The other methods take what they need as arguments and
 * share no mutable state, so they can be called in any order. The main-thread, dialog and activity
 * helpers wrap single framework calls.
 */
package app.util

import android.app.NotificationManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.ContentResolver
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.provider.OpenableColumns
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.util.Log
import android.webkit.CookieManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.db.ScanInfoResult
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.services.SecurityScanService
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import kotlin.math.log10
import kotlin.math.pow

/** Device and formatting helpers, called as DeviceUtils.x(...) with the receiver first. */
object DeviceUtils {
/**
 * Read once at object initialization; the getters below return these cached values.
 */
private val deviceModel: String = Build.MODEL
private val deviceManufacturer: String = Build.MANUFACTURER
private val osVersion: String = "${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}"
/**
 * String concatenation turns a null ID into the text "null" rather than returning null.
 */
fun getAndroidId(context: Context): String = "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
fun getHashedAndroidId(context: Context): String =
    Hasher.getInstance().hash(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
/**
 * Any exception thrown while getting the CookieManager is treated as WebView being unavailable.
 */
fun isWebViewAvailable(): Boolean {
    return try {
        CookieManager.getInstance() != null
    } catch (tr: Exception) {
        false
    }
}
/**
 * An empty string comes back unchanged; otherwise the last character is cut, so "abc" gives "ab".
 */
fun dropLastChar(s: String) = if (s.isNotEmpty()) {
    s.substring(0, s.length - 1)
} else s
/**
 * True only when an active network exists and reports itself connected.
 */
fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
}
/**
 * False when the service is missing, when there is no active network (null capabilities), or when
 * the active network lacks a Wi-Fi transport.
 */
fun isWifiConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    cm?.let {
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
    return false
}
@Throws(SocketException::class)
 fun getLocalIpAddress(): String? {
    val interfaces: List<NetworkInterface> =
        NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) } ?: return ""
    for (intf in interfaces) {
        val addrs: List<InetAddress> = intf.inetAddresses?.let { Collections.list(it) } ?: continue
        // First non-loopback IPv4 address of this interface
        val addr = addrs.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
        if (addr != null) return addr.hostAddress
    }
    return ""
}
 /**
  * Sums sent plus received bytes over every Wi-Fi summary bucket between start and end whose uid
  * matches the package. A RemoteException is logged and the total gathered so far, normally 0, is
  * returned.
  */
 fun getDataUsage(context: Context, packageName: String, start: Long, end: Long): Long = with(context) {
    var result: Long = 0
    val uid = getUidForPackage(packageName)
    val networkStatsManager =
        applicationContext.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
    try {
        val networkStats1 = networkStatsManager.querySummary(
            ConnectivityManager.TYPE_WIFI,
            "",
            start,
            end
        )
        val bucket = NetworkStats.Bucket()
        // One Bucket is reused; getNextBucket overwrites it on each pass, so its values are read
        // before the next call.
        while (networkStats1.hasNextBucket()) {
            networkStats1.getNextBucket(bucket)
            if (bucket.uid == uid) {
                result += bucket.txBytes + bucket.rxBytes
            }
        }
        networkStats1.close()
    } catch (e: RemoteException) {
        Log.e(TAG, "getUsage: RemoteException")
    }
    return result
}
 val androidVersion: String
    get() {
        return osVersion
    }
 val manufacturer: String
    get() {
        return deviceManufacturer
    }
 val model: String
    get() {
        return deviceModel
    }
 /**
  * Returns 0 after printing the stack trace when the package is not found.
  */
 fun Context.getUidForPackage(appName: String): Int {
    try {
        return packageManager.getApplicationInfo(appName, 0).uid
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return 0
}
/**
 * The !! throws when packageName is null; a found package gives true and NameNotFoundException
 * gives false.
 */
fun isPackageInstalled(context: Context, packageName: String?): Boolean = with(context) {
    return try {
        packageManager.getPackageInfo(packageName!!, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
 /**
  * Streams the file in 8 KB chunks into an MD5 digest and returns 32 lowercase hex characters. It
  * returns null when MD5 is unavailable or the file cannot be opened, and throws RuntimeException
  * when a read fails. Once opened, the stream is closed on every exit path.
  */
 fun computeFileMd5(file: File): String? {
    val md5: MessageDigest
    try {
        md5 = MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    val inputStream: InputStream
    try {
        inputStream = FileInputStream(file)
    } catch (e: FileNotFoundException) {
        return null
    }
    val buffer = ByteArray(8192)
    var read: Int
    try {
        while (true) {
            read = inputStream.read(buffer)
            if (read <= 0) break
            md5.update(buffer, 0, read)
        }
        val md5sum = md5.digest()
        // Signum 1 keeps the number positive, but toString(16) drops leading zeros: a digest
        // starting with byte 0x0A gives 31 characters, and the padding below restores the leading
        // '0'.
        val bigInt = BigInteger(1, md5sum)
        var output = bigInt.toString(16)
        // Fill to 32 chars
        output = String.format("%32s", output).replace(' ', '0')
        return output
    } catch (e: IOException) {
        throw RuntimeException("Unable to process file for MD5", e)
    } finally {
        try {
            inputStream.close()
        } catch (ignored: IOException) {
        }
    }
}
 /**
  * Uses the same single read pass as computeFileMd5 but feeds both MD5 and SHA-256. The result is
  * the 32-char MD5, then "<>", then the 64-char SHA-256, which is 98 characters in all. The null
  * and exception cases match computeFileMd5.
  */
 fun computeFileHashes(file: File): String? {
    val md5: MessageDigest
    val sha256: MessageDigest
    try {
        md5 = MessageDigest.getInstance("MD5")
        sha256 = MessageDigest.getInstance("SHA-256")
    } catch (e: NoSuchAlgorithmException) {
        return null
    }
    val inputStream: InputStream
    try {
        inputStream = FileInputStream(file)
    } catch (e: FileNotFoundException) {
        return null
    }
    val buffer = ByteArray(8192)
    var read: Int
    try {
        while (true) {
            read = inputStream.read(buffer)
            if (read <= 0) break
            md5.update(buffer, 0, read)
            sha256.update(buffer, 0, read)
        }
        val md5Sum = md5.digest()
        var output = BigInteger(1, md5Sum).toString(16)
        output = String.format("%32s", output).replace(' ', '0')
        val sha256Sum = sha256.digest()
        var outputSHA = BigInteger(1, sha256Sum).toString(16)
        outputSHA = String.format("%64s", outputSHA).replace(' ', '0')
        return "$output<>$outputSHA"
    } catch (e: IOException) {
        throw RuntimeException("Unable to process file for MD5", e)
    } finally {
        try {
            inputStream.close()
        } catch (ignored: IOException) {
        }
    }
}
 /**
  * All-files access exists only from Android 11 (R); older versions always report false here.
  */
 fun hasAllFilesAccess(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else false
}
 fun String.Companion.blankString() = ""
 /**
  * Splits on dots and overwrites the fourth part with "00". Fewer than four parts throws
  * IllegalArgumentException, and any parts after the fourth are kept.
  */
 fun maskIpAddress(ipAddress: String): String {
    // Split the IP address into parts based on the '.' delimiter
    val ipParts = ipAddress.split(".").toMutableList()

    if (ipParts.size < 4) {
        throw IllegalArgumentException("Invalid IP address: $ipAddress")
    }

    // Replace the last number with '00'
    ipParts[3] = "00"

    // Join the parts back into a full IP address
    return ipParts.joinToString(".")
}
 /**
  * Null, zero and negative counts all give "0". Otherwise the power of ten picks a suffix for
  * every three digits: 1500.0 has power 3, suffix 'k', and 1.5 formats to "1.5k". 123456.0 gives
  * "123.5k", which is longer than four characters, so the decimal part is stripped to "123k".
  * Below 1000 the suffix is a space, so 42.0 becomes "42 ".
  */
 @JvmStatic fun formatCount(count: Double?): String {
    if (count == null || count < 0 || count == 0.0) {
        return "0"
    }
    val formatter = DecimalFormat("#,###.#")
    val power = log10(count).toInt()
    val suffix = " kmbt"[power / 3]
    var formattedNumber = formatter.format(count / 10.0.pow((power / 3 * 3).toDouble()))
    formattedNumber = "$formattedNumber$suffix"
    return if (formattedNumber.length > 4) {
        formattedNumber.replace("\\.[0-9]+".toRegex(), "")
    } else formattedNumber
}
 /**
  * Non-positive sizes give "0". The unit index is floor(log base 1024 of bytes): 1536 gives index
  * 1 and 1536/1024 = 1.5, so "1.5 KB"; 500 gives index 0 and "500 B".
  */
 fun formatBytes(bytes: Long): String {
    if (bytes <= 0){
        return "0"
    }
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#")
            .format(bytes / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}
 /**
  * True when any notification this app is currently showing was posted on the given channel ID.
  */
 fun Context.isNotificationActive(notificationChannelId: String, serviceToCheck: Class<*>): Boolean {
    // Get NotificationManager
    val notificationManager = getSystemService(NotificationManager::class.java)

    // Check active notifications
    val activeNotifications: Array<StatusBarNotification> = notificationManager.activeNotifications

    val isActive = activeNotifications.any { notification ->
        // Compare notification channel ID
        notification.notification.channelId == notificationChannelId
    }

    return isActive
}
 /**
  * Queries only the display-name column and returns the first row's value. It returns null when
  * the query gives no cursor or no rows. The returns inside use leave the function directly, and
  * use still closes the cursor.
  */
 fun getDisplayName(contentResolver: ContentResolver, uri: Uri): String? {
    val cursor = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
    return cursor?.use {
        if (it.moveToFirst()) {
            val displayNameIndex = it.getString(0)
            return displayNameIndex
        }
        return null
    }
}
 /**
  * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone;
  * formatTime does the same.
  */
 fun formatDate(timeMillis: Long): String {
    val sdf = SimpleDateFormat("dd-MM-yyyy")
    val netDate = Date(timeMillis)
    return sdf.format(netDate)
}
 fun formatTime(timeMillis: Long): String {
    val sdf = SimpleDateFormat("HH:mm:ss")
    val netDate = Date(timeMillis)
    return sdf.format(netDate)
}
 /**
  * Formats with a caller-supplied SimpleDateFormat pattern; the Calendar only turns the millis
  * into a Date.
  */
 @JvmStatic fun formatTimestamp(timeMillis: Long, format: String?): String? {
    val sdf: DateFormat = SimpleDateFormat(format)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeMillis
    val formattedDate: String? = sdf.format(calendar.time)
    return formattedDate
}
/**
 * Scans the service's scan results in order and returns the first whose fileHash equals hash, or
 * null if none matches.
 */
fun findScanResultByHash(hash: String): ScanInfoResult? {
    SecurityScanService.getScanResults().forEachIndexed { index, result ->
        if (hash == result.fileHash) {
            return SecurityScanService.getScanResults()[index]
        }
    }
    return null
}
/**
 * Wraps the text in an HTML font tag carrying a fixed color attribute.
 */
fun toHighlightedHtml(text: String) : String {
    val greenColorHex = "#FFC200"
    return "<font COLOR=$greenColorHex>$text</font>"
}
/**
 * Every branch returns R.mipmap.ic_security_old, so the version and brand checks do not change the
 * result. The brand cases are tried in order, so "REDMI" matches before the broader contains("MI")
 * case.
 */
fun getAppIconResId(): Int {
    val defaultIcon = R.mipmap.ic_security_old
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Handle Android 13+ specific icon logic if needed
        // For now, just return the default icon
        defaultIcon
    } else {
        // Existing logic for devices before Android 13
        val brand: String = Build.BRAND
        when {
            brand.equals("NOKIA", ignoreCase = true) -> {
                R.mipmap.ic_security_old
            }
            brand.equals("REDMI", ignoreCase = true) -> {
                R.mipmap.ic_security_old
            }
            brand.contains("MI", ignoreCase = true) -> {
                R.mipmap.ic_security_old
            }
            else -> {
                defaultIcon // Default icon if no specific brand logic matches
            }
        }
    }
}
/**
 * Returns Handler.post's result, which is false when the main looper is exiting and the operation
 * was not queued.
 */
fun postOnMainThread(operation: () -> Unit): Boolean {
    // Post the operation to the main looper
    return Handler(Looper.getMainLooper()).post { operation() }
}
/**
 * The tag is the dialog's simple class name, so findFragmentByTag with that name retrieves it.
 */
fun showDialogFragment(dialog: DialogFragment, fragmentManager: FragmentManager) {
    // Show the dialog fragment tagged with its class name
    dialog.show(fragmentManager, dialog::class.simpleName)
}
/**
 * The external-activity callback runs only after the launch request has been handed to the
 * fragment.
 */
fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
    fragment.startActivityForResult(intent, requestCode)
    PrivacyDefender.onExternalActivityLaunched()
}
}
