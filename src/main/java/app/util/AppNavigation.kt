package app.util

import android.app.Activity
import android.content.Intent
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.ui.agreement.AgreementActivity
import com.lanrivel.privacydefender.ui.agreement.LanguageSelection

/** Moves between the first screens: splash, agreement, language and the main screen. */
object AppNavigation {

    /** The main screen replaces the current one. */
    @JvmStatic
    fun openHome(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivityV4::class.java))
        activity.finish()
    }

    /** The agreement screen replaces the current one. */
    @JvmStatic
    fun openIntro(activity: Activity) {
        activity.startActivity(Intent(activity, AgreementActivity::class.java))
        activity.finish()
    }

    /** The language list opens over the current screen. */
    @JvmStatic
    fun openHelp(activity: Activity) {
        activity.startActivity(Intent(activity, LanguageSelection::class.java))
    }
}
