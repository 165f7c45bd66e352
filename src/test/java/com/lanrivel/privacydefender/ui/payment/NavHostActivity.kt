package com.lanrivel.privacydefender.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanrivel.privacydefender.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Holds the app's navigation graph (res/xml/mobile_navigation2) as the main screen does, started at the destination a test names. */
class NavHostActivity : AppCompatActivity() {
    lateinit var navController: NavController

    val fragment: Fragment get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_PrivacyDefender)
        super.onCreate(savedInstanceState)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        navController.setGraph(navController.navInflater.inflate(R.xml.mobile_navigation2).apply {
            setStartDestination(intent.getIntExtra("start", 0))
        }, null)
    }

    companion object {
        fun start(destination: Int): NavHostActivity = Robolectric.buildActivity(NavHostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), NavHostActivity::class.java).putExtra("start", destination)).setup().get()
    }
}
