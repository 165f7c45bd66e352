/*
 * Hosts the app's main navigation screen. It inflates a drawer layout, connects a header toolbar
 * to a NavController, and sends launch extras and drawer taps to their destinations. On start it
 * makes sure two background services are running; the reputation service waits until the
 * notification permission is settled on Android 13 and later. The companion's LiveData values hold
 * the shared state: isLoading drives a full-screen progress overlay that a local
 * "DumpProgressUpdate" broadcast clears at 100%, and the other flags carry signals to fragments.
 * Each resume refreshes purchase state and checks locally stored unscanned file hashes against a
 * server call.
 */
package com.lanrivel.privacydefender.newUI

import android.Manifest
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.news.NewsActivity
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.services.AppReputationService
import com.lanrivel.privacydefender.services.DatabaseRefreshService
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import app.db.NotificationLog
import app.util.DeviceUtils
import app.util.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dao.ScanResultDao
import app.binding.MainDrawerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils
import java.util.Locale

class MainActivityV4 : AppCompatActivity() {
    private lateinit var navController: NavController
    private val appContainer by lazy {
        (application as PrivacyDefender).appContainer
    }
    /**
     * Nullable binding is cleared in onDestroy, so every access goes through ?. and callbacks that
     * arrive after destruction touch nothing.
     */
    private var binding: MainDrawerBinding? = null
    /**
     * Receives each value emitted by the billing repository's checkPurchased flow, from both the
     * onCreate and the onResume collectors.
     */
    private var reputationRunning: Boolean? = false
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance of this screen; true shows the
         * loading overlay through observeLoading and false hides it.
         */
        val isLoading = MutableLiveData(false)

        //to indicate that user has toggled started protecting or not
        val protectionEnabled = MutableLiveData(false)
        //to indicate that we have downloaded server data
        val dataLoaded = MutableLiveData(false)

        // used to request the alert tab
        val alertTabRequest = MutableLiveData(false)

        // The names the home dashboard reads these by: the hidden-feature switch and the tour request.
        fun getPrivateViewHidden() = protectionEnabled
        /**
         * Returns alertTabRequest itself, so anything observing this function's result receives
         * the true that onProtectionToggleClicked posts from the drawer.
         */
        fun protectionEnabledData() = alertTabRequest
    }

    /**
     * Koin's viewModel() and inject() delegates are lazy, so these are resolved on first use in
     * onCreate, onResume or a click handler, not at construction.
     */
    private val introViewModel: IntroAndInitializationViewModule by viewModel()

    private val apiRepository by inject<ApiRepository>()

    private val unscannedFiles: ScanResultDao by inject<ScanResultDao>()
    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED; the callback passes the grant result to
     * onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        try {
            // Starts DatabaseRefreshService only when isServiceRunning finds no running instance
            // with its class name; any exception from the check or the start is printed and
            // onCreate carries on.
            if (!isServiceRunning(DatabaseRefreshService::class.java)) {
                startService(Intent(this, DatabaseRefreshService::class.java))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Removes every notification this app has posted as the main screen opens; the
        // first-install announcement posted by the coroutine below comes after this call.
        NotificationManagerCompat.from(this).cancelAll()
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        lifecycleScope.launch {
            // Clears the new-install flag before posting, so addAnnouncement runs once per install
            // even if this screen is recreated.
            if (introViewModel.isNewInstalled()) {
                introViewModel.setNewInstalled(false)
                addAnnouncement()
            }
        }
        // On Android 13 (TIRAMISU) and later the reputation service waits for POST_NOTIFICATIONS;
        // when it is already granted, or on older versions, the service starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestNotificationPermission()
            } else {
                startAppReputationService()
            }
        } else {
            startAppReputationService()
        }

        // Keeps reputationRunning in step with purchase state for as long as the activity's
        // lifecycle scope lives.
        lifecycleScope.launch {
            appContainer.billingRepository.checkPurchased().collect {
                reputationRunning = it
            }
        }

        // Must follow setContentView, because the nav host fragment is found by its id in the
        // inflated layout.
        navController = findNavController(R.id.nav_host_fragment_activity_main_v2)

        // header button: go back or open the drawer
        binding?.includeHeader?.image?.setOnClickListener { v ->

            if (binding?.includeHeader?.image?.tag == "back") {
                // The image's tag switches the mode: the destination listener sets "back" away
                // from the home fragment and styleToolbar sets "menu" on it, so the same button
                // either navigates up or opens the drawer.
                navController.navigateUp()

            } else {
                binding?.drawer?.open()
                // Registers the counter observers and drawer click listeners again each time the
                // drawer opens; each view keeps only its latest click listener.
                observeDrawerCounters()

            }
        }
        lifecycleScope.launch {
            // Long-pressing the logo asks for confirmation before toggleProtection flips the
            // protection flag.
            binding?.includeHeader?.logo?.setOnLongClickListener {
                showToggleDialog()
                true
            }
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // the toolbar is shown only on the blank fragment
            if (destination.id == R.id.homeFragment11) {
                binding?.includeHeader?.appBar?.let { AppUtils.show(it) }
                styleToolbar()
            } else {
                binding?.includeHeader?.appBar?.let { AppUtils.hide(it) }
                // Switching the tag to "back" here makes the header click call navigateUp on every
                // destination other than homeFragment11.
                binding?.includeHeader?.image?.tag = "back"
                binding?.includeHeader?.image?.setImageResource(R.drawable.ic_arrow_left)
            }
        }
        // toggle spinner based on isLoading
        observeLoading()

        // register broadcast for dump progress
        registerProgressReceiver()

        // Example: on a fresh install isDumpApiCalled is false, so the overlay shows until the
        // progress receiver sees 100; once the dump call is recorded, the overlay starts hidden.
        if (!introViewModel.isDumpApiCalled()) {
            isLoading.setValue(true)
        } else {
            isLoading.setValue(false)
        }
        // Reset on every create; only a launch carrying notification=true sets it back to true
        // below.
        PrivacyDefender.setFlag(false)
        val bundle = intent.extras

        if (bundle != null) {
            val args = Bundle()
            // Example: a tabToOpen of "DEEP_SCAN_DONE" contains DEEP_SCAN and opens
            // navigation_deep_ignore, while "MALICIOUS_APP" or "SUSPICIOUS_APP" opens
            // navigation_alert; both pass an empty Bundle.
            if (bundle.getString("tabToOpen")?.contains("DEEP_SCAN") == true) {
                navController.navigate(R.id.navigation_deep_ignore, args)

            } else if (bundle.getString("tabToOpen")?.contains("MALICIOUS") == true ||
                bundle.getString("tabToOpen")?.contains("SUSPICIOUS") == true
            ) {
                navController.navigate(
                    R.id.navigation_alert,
                    args
                )
            } else {
                // Any other tabToOpen value is copied into args, but it reaches a destination only
                // when the notification extra is also true; without that extra the start
                // destination stays.
                if (bundle.containsKey("tabToOpen")) {

                    bundle.getString("tabToOpen")?.let {
                        args.putString("tabToOpen", it)
                    }
                }
                if (bundle.containsKey("notification")) {
                    val isFromNotification = bundle.getBoolean("notification")
                    if (isFromNotification) {
                        navController.navigate(R.id.navigation_alert, args)
                        binding?.includeHeader?.appBar?.let { AppUtils.hide(it) }
                        PrivacyDefender.setFlag(true)
                    }
                }

            }
        }
        // Example: a count of 0 or less hides the header badge, and a count of 3 shows it with the
        // text "3".
        introViewModel.pendingNotifications.observe(this) { count ->
            if (count <= 0) {
                binding?.includeHeader?.title?.let { AppUtils.hide(it) }
            } else {
                binding?.includeHeader?.title?.let { AppUtils.show(it) }
                binding?.includeHeader?.title?.text = count.toString()
            }
        }
        // Binds the drawer counters and item clicks at startup, so they work before the header
        // button is ever pressed.
        observeDrawerCounters()
    }


    /**
     * Unregisters the progress receiver in case 100% never arrived, then drops the binding so
     * callbacks that still fire see null.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterProgressReceiver()
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes purchases and starts a new checkPurchased collection on each resume, both tied
        // to the activity's lifecycle scope.
        lifecycleScope.launch { appContainer.billingRepository.refreshPurchases() }
        lifecycleScope.launch {
            appContainer.billingRepository.checkPurchased().collect {
                reputationRunning = it
            }
        }
        // Runs on every resume, not only on the first launch.
        checkUnscannedFiles()
    }

    /**
     * Flips the persisted hidden-feature flag and copies the new value into protectionEnabled;
     * example: a stored false becomes true, and observers of protectionEnabled receive true.
     */
    private fun toggleProtection() {
        if (introViewModel.isUserHiddenFeature()) {

            introViewModel.setUserHiddenFeature(false)
            protectionEnabled.setValue(false)

        } else {
            introViewModel.setUserHiddenFeature(true)
            protectionEnabled.setValue(true)

        }
    }

    private fun showToggleDialog() {
        MaterialAlertDialogBuilder(this, R.style.MyMaterialDialog)
            .setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.protection_text))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                toggleProtection()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()

            }
            .show()
    }


    /**
     * Compares each running service's class name with the fully qualified name of serviceClass;
     * Int.MAX_VALUE asks for the whole list, and an empty list gives false.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name.equals(service.service.className)) {
                return true
            }
        }
        return false
    }


    /**
     * Observe isLoading to:
     *  - show/hide container
     *  - load the spinner
     */
    private fun observeLoading() {
        isLoading.observe(this) { loading ->
            if (loading) {
                binding?.container?.visibility = View.VISIBLE
                // Glide loads the animated spinner resource into binding.icon each time loading
                // turns true; the !! expects the binding to still be set while the observer is
                // active.
                Glide.with(this).load(R.raw.spinner_transparent)
                    .into(binding?.icon!!)
            } else {
                binding?.container?.visibility = View.GONE
            }
        }
    }

    /**
     * Android 13+ notification permission
     */
    private fun requestNotificationPermission() {
        // Shows an explanation first; the system prompt appears only after OK, and Cancel leaves
        // the reputation service unstarted until a later onCreate asks again.
        MaterialAlertDialogBuilder(this, R.style.MyMaterialDialog)
            .setTitle(getString(R.string.alert))
            .setMessage(getString(R.string.app_needs_to_send_you_notification_to_alert))

            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Handle notification permission result
     */
    private fun onPermissionResult(isGranted: Boolean) {
        // A grant starts the reputation service now; a denial only shows a long snackbar.
        if (isGranted) {
            startAppReputationService()
        } else {
            // The snackbar is anchored to the root view of the content frame, so it does not
            // depend on which fragment is showing.
            val globalErrorView = findViewById<View>(android.R.id.content).rootView

            Snackbar.make(
                globalErrorView,
                getString(R.string.we_accept_your_response),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }


    private fun addAnnouncement() {
        val title = getString(R.string.notification_title)
        val message = getString(R.string.notification_text)
        val time = System.currentTimeMillis()
        // Stores the announcement as a NotificationLog with source "SERVER" and type
        // "ANNOUNCEMENT", then posts the same title and text as a system notification under the
        // "ANNOUNCEMENTS" key.
        introViewModel.insertNotification(
            NotificationLog(
                title,
                message,
                "SERVER",
                time,
                "announcement".uppercase(Locale.ROOT),
                "",
                "",
                "",
                "",
                null,
                null, "", "", false, true
            )
        )
        NotificationHelper.showNotification(
            this@MainActivityV4,
            title,
            message, "ANNOUNCEMENTS"
        )
    }


    /**
     * Does nothing while the stored user token is empty; with a token it starts
     * AppReputationService as a foreground service unless isServiceRunning already finds it, and
     * prints any exception from the start.
     */
    private fun startAppReputationService() {
        val service =
            AppReputationService::class.java
        lifecycleScope.launch {
            val token = introViewModel.getUserToken()
            if (token.isEmpty()) {
                return@launch
            }
            if (token.isNotEmpty()) {
                if (!isServiceRunning(service)) {
                    try {

                        startForegroundService(Intent(this@MainActivityV4, service))

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                stopService(Intent(this@MainActivityV4, service))
            }
        }
    }

    private fun openPrivacyLock() {
        try {
            var launchIntent = packageManager
                .getLaunchIntentForPackage("com.lanrivel.privacyLock")

            if (launchIntent == null) {
                launchIntent = Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + "com.lanrivel.privacyLock")
                )


            }
            startActivity(launchIntent)


        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }

    }

    /**
     * Listen for progress bar broadcast
     */
    private fun registerProgressReceiver() {
        // Only broadcasts sent through LocalBroadcastManager with this exact action reach
        // progressReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, IntentFilter("DumpProgressUpdate"))
    }

    private val progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without progressValue reads as 1, so the bar shows "1 %".
            val progress = intent?.getIntExtra("progressValue", 1)
            binding?.progressBar?.progress = progress!!
            binding?.titleText?.text = "$progress %"
            // At exactly 100 the overlay is hidden, the walkthrough flag is set, dataLoaded tells
            // observers the server data is ready, and the receiver removes itself so later
            // broadcasts are ignored.
            if (progress == 100) {
                isLoading.setValue(false)
                introViewModel.setNewInstalledWalkThrough(true)
                dataLoaded.setValue(true)
                binding?.progressBar?.let { AppUtils.hide(it) }
                unregisterProgressReceiver()
            }
        }
    }

    private fun unregisterProgressReceiver() {
        LocalBroadcastManager.getInstance(this@MainActivityV4)
            .unregisterReceiver(progressReceiver)
    }

    /**
     * Style toolbar and icon (reused logic)
     */
    private fun styleToolbar() {
        // Applies the home-screen look: app background color, visible logo, hidden subtitle, and
        // the green menu icon tagged "menu" that the header click reads.
        binding?.includeHeader?.appBar?.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background))
        binding?.includeHeader?.logo?.let { AppUtils.show(it) }
        binding?.includeHeader?.subtitle?.let { AppUtils.hide(it) }
        binding?.includeHeader?.image?.tag = "menu"
        binding?.includeHeader?.image?.setImageResource(R.drawable.menu_ic_v1)
        binding?.includeHeader?.image?.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.theme_green
            )
        )
        // On the home screen, tapping the header frame opens the alert destination through
        // onHomeClicked.
        binding?.includeHeader?.frame?.setOnClickListener { v -> onHomeClicked(v) }
    }

    /**
     * Opens the alert tab.
     */
    private fun onHomeClicked(v: View) {
        navController.navigate(R.id.navigation_alert)
    }

    /**
     * When WebView is usable, the news screen opens directly. Otherwise a dialog offers the first
     * remedy found: the settings page of an installed WebView package, then a store app listing,
     * then a web link to the store page.
     */
    private fun openWebViewSettings() {
        if (!DeviceUtils.isWebViewAvailable()) {
            // Check for Google WebView
            if (DeviceUtils.isPackageInstalled(this, "com.google.android.webview")) {
                // Opens the app details settings of the installed WebView package, where the user
                // can enable or update it.
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                            "package",
                            "com.google.android.webview", null
                        )
                    )
                showOpenIntentDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(this, "com.huawei.webview")) {
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                            "package",
                            "com.huawei.webview", null
                        )
                    )
                showOpenIntentDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(this, "com.android.vending")) {
                // No WebView package is installed, so setPackage sends the store app straight to
                // the WebView listing.
                val uriString = "market://details?id=com.google.android.webview"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.android.vending")
                intent.data = Uri.parse(uriString)
                showOpenIntentDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(this, "com.huawei.appmarket")) {
                val uriString = "appmarket://details?id=com.huawei.webview"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.huawei.appmarket")
                intent.data = Uri.parse(uriString)
                showOpenIntentDialog(intent)
            } else {

                // Offer link to download WebView
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                    )
                // Last resort when neither a WebView package nor a store app is installed: a plain
                // https link that a browser can handle.
                try {
                    showOpenIntentDialog(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // WebView is available: open the news screen
            val intent = Intent(this, NewsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Not cancelable, so the user must choose Cancel or Open; Open starts the prepared intent.
     */
    private fun showOpenIntentDialog(intent: Intent) {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.url_not_found))
            .setMessage(getString(R.string.web_view_dialog))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.open)) { dialog, which ->
                startActivity(intent)
            }
            .show()
    }

    private fun checkUnscannedFiles() {

        // Runs on the IO dispatcher because the DAO queries and the server call block.
        CoroutineScope(Dispatchers.IO).launch {
            // Returns early when no unscanned rows exist, so no server call is made.
            if (unscannedFiles.findUnscanned().isEmpty()) {
                return@launch
            }

            // The server result is treated as a list of hashes; when any local rows match them,
            // those rows get updateStatusByHashes(results, 1, 1).
            val results = apiRepository.scanMalFileObserverApi() as ArrayList<String>?
            if (results != null) {
                if (results.size > 0) {
                    val unscannedFilesTemp = unscannedFiles.findUnscannedByHashes(results)
                    if (unscannedFilesTemp.isNotEmpty()) {
                        unscannedFiles.updateStatusByHashes(results, 1, 1)
                    }
                }
            }
            // Reached whether the server returned null, an empty list or matches, so
            // updateScanStatus(0, 1) runs on every pass that got past the empty check.
            unscannedFiles.updateScanStatus(0, 1)

        }
    }

    private fun observeDrawerCounters() {


        // Three view model counters fill the drawer badges: announcements in firstText, alerts in
        // secondText and news in thirdText.
        introViewModel.newsNotificationsNumber.observe(this) { value ->
            binding?.includeNavContent?.thirdText?.text = value.toString()
        }

        introViewModel.alertNotificationsNumber.observe(this) { value ->
            binding?.includeNavContent?.secondText?.text = value.toString()
        }
        introViewModel.announcementNotificationsNumber.observe(this) { value ->
            binding?.includeNavContent?.firstText?.text = value.toString()
        }

        // drawer item clicks

        binding?.includeNavContent?.firstPanel?.setOnClickListener { onAlertsClicked(it) }

        binding?.includeNavContent?.firstLinear?.setOnClickListener { onProtectionToggleClicked(it) }

        binding?.includeNavContent?.secondPanel?.setOnClickListener { onWebViewClicked(it) }

        binding?.includeNavContent?.container?.setOnClickListener { onAnnouncementsClicked(it) }

        binding?.includeNavContent?.thirdLinear?.setOnClickListener {
            // rate
            onRateClicked(it)
        }

        binding?.includeNavContent?.fifthLinear?.setOnClickListener { onShareClicked(it) }

        binding?.includeNavContent?.secondLinear?.setOnClickListener { onPrivacyLockClicked(it) }
        binding?.includeNavContent?.fourthLinear?.setOnClickListener { onSettingsClicked(it) }

    }

    // drawer click handlers
    private fun onAlertsClicked(view: View) {
        // The alert and announcement entries both open navigation_alert; the tabToOpen argument,
        // "ALERT" here, picks which tab it shows.
        val args = Bundle()
        args.putString("tabToOpen", "ALERT")
        navController.navigate(R.id.navigation_alert, args)
        binding?.drawer?.close()

    }

    /**
     * Instead of navigating, this closes the drawer, marks the walkthrough as wanted and posts
     * true to alertTabRequest for its observers.
     */
    private fun onProtectionToggleClicked(view: View) {
        binding?.drawer?.close()
        introViewModel.setNewInstalledWalkThrough(true)
        alertTabRequest.setValue(true)
    }

    private fun onWebViewClicked(view: View) {

        openWebViewSettings()
    }

    private fun onAnnouncementsClicked(view: View) {
        val args = Bundle()
        args.putString("tabToOpen", "ANNOUNCEMENTS")
        navController.navigate(R.id.navigation_alert, args)
        binding?.drawer?.close()

    }

    private fun onRateClicked(view: View) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + "com.lanrivel.privacydefender")
            )
        )
        binding?.drawer?.close()
    }

    private fun onShareClicked(view: View) {
        // Builds a plain-text ACTION_SEND with the share message and the store link; the system
        // chooses the receiving app.
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.shera_message) + " https://play.google.com/store/apps/details?id=com.lanrivel.privacydefender"
        )
        shareIntent.setType("text/plain")
        startActivity(shareIntent)
        binding?.drawer?.close()
    }

    private fun onPrivacyLockClicked(view: View) {
        openPrivacyLock()
    }

    /**
     * Opens the settings fragment and closes the drawer.
     */
    private fun onSettingsClicked(view: View) {
        navController.navigate(R.id.settingsFragment)
        binding?.drawer?.close()
    }
}
