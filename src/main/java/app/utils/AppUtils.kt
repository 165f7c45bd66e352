/*
 * Top-level extension helpers for an Android app: they check or open the overlay and usage-access
 * settings, change view visibility, turn nullable HTML text into Spanned, and switch the app
 * language. setAppLanguage calls isServiceRunning to decide whether to stop AppReputationService
 * after the locale changes. The AppUtils object forwards to the same extensions so that callers
 * can pass the receiver as an ordinary argument.
 */
package app.utils

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.services.AppReputationService
import java.util.Locale

fun Context.canDrawOverlay(): Boolean {
    return Settings.canDrawOverlays(this)
}


fun hasUsageStatsPermission(context: Context): Boolean {
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // Q and later use unsafeCheckOpNoThrow, and older releases use checkOpNoThrow; neither throws.
    val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        appOps.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            context.packageName
        )
    } else {
        appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            context.packageName
        )
    }
    // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED gives false.
    return mode == AppOpsManager.MODE_ALLOWED
}


fun String?.toSpanned(): Spanned {
    // A null receiver gives an empty SpannableString instead of reaching Html.fromHtml.
    if (this == null) return SpannableString("")
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun Context.openOverlaySettings() {
    // The package: URI opens the overlay page for this app rather than the general list.
    val intent = Intent(
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Uri.parse("package:${packageName}")
    )
    startActivity(intent)
}

fun Context.openUsageAccessSettings() {
    startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while hide() uses GONE and frees it.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Int.MAX_VALUE sets no cap on the list, and the match compares fully qualified class names.
    return manager.getRunningServices(Int.MAX_VALUE).any {
        serviceClass.name == it.service.className
    }
}

/**
 * Maps a displayed language name to its locale code, applies that locale
 * and stops [AppReputationService] if it is running.
 */
fun Context.setAppLanguage(context: Context, languageName: String) {
    // The first seven names are looked up through the context parameter and the last five through
    // the receiver; an unmatched name falls back to "en", so the text of R.string.german gives
    // "de" and any other text gives "en".
    val localeCode = when (languageName) {
        context.getString(R.string.french) -> "fr"
        context.getString(R.string.german) -> "de"
        context.getString(R.string.japanese) -> "ja"
        context.getString(R.string.spanish) -> "es"
        context.getString(R.string.portuguese) -> "pt"
        context.getString(R.string.korean) -> "ko"
        context.getString(R.string.english) -> "en"
        this.getString(R.string.chinese) -> "zh"
        this.getString(R.string.thai) -> "th"
        this.getString(R.string.italian) -> "it"
        this.getString(R.string.indonesian) -> "in"
        this.getString(R.string.turkish) -> "tr"
        else -> "en"
    }

    val locale = Locale(localeCode)
    Locale.setDefault(locale)

    // This changes the configuration object of the passed context's resources in place, and
    // updateConfiguration then applies it.
    val config: Configuration = context.resources.configuration
    config.locale = locale
    config.setLayoutDirection(locale)

    context.resources.updateConfiguration(config, context.resources.displayMetrics)

    // The same code is also stored app-wide through AppCompatDelegate as a language tag.
    val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(localeCode)
    AppCompatDelegate.setApplicationLocales(appLocale)

    if (isServiceRunning(context, AppReputationService::class.java)) {
        // The receiver stops the service, using an intent built from the context parameter.
        this.stopService(Intent(context, AppReputationService::class.java))
    }
}

/** The same helpers for callers that write AppUtils.x(...) with the receiver first. */
object AppUtils {
    @JvmStatic fun hide(view: View) = view.hide()
    @JvmStatic fun show(view: View) = view.show()
    @JvmStatic fun toSpanned(text: String?) = text.toSpanned()
    fun canDrawOverlay(context: Context) = context.canDrawOverlay()
    fun openOverlaySettings(context: Context) = context.openOverlaySettings()
    fun openUsageAccessSettings(context: Context) = context.openUsageAccessSettings()
    fun hasUsageStatsPermission(context: Context) = app.utils.hasUsageStatsPermission(context)
    /**
     * The activity becomes the receiver and the context is passed through as the second argument.
     */
    fun setAppLanguage(activity: Context, context: Context, languageName: String) = activity.setAppLanguage(context, languageName)
}
