/*
 * Runs a device security scan on one screen: root and USB-debugging checks, a Wi-Fi encryption
 * check, an optional virus scan done by the foreground SecurityScanService, and a compliance
 * report sent through the view model. onCreateView reads three navigation flags, and onViewCreated
 * calls initScan, which picks the path from those flags and the paused state. The service reports
 * progress through "SECURITY_SCAN_SERVICE_RECEIVER" broadcasts, and serviceReceiver switches the
 * screen from the progress layout to the results layout. The Wi-Fi check flows from startWifiScan
 * through the scan-results broadcast and checkWifiSecurity into the wifiStatus LiveData, whose
 * observer in startWifiCheck sets the icon, issue count and stored status. The per-check issue
 * counts are fields shared by these paths and summed by observeVirusCount for the summary line.
 */
package com.lanrivel.privacydefender.newUI.ui.securityScan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.response.CompianceRequest
import com.lanrivel.privacydefender.services.SecurityScanService
import com.lanrivel.privacydefender.utils.MaterialRatingApp
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import app.binding.ScreenMainBinding
import device.DeviceChecks
import app.util.AnalyticsConstants
import helpers.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.db.NotificationLog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils
import app.util.DeviceUtils
import java.util.Calendar
import java.util.Locale

class SecurityScanFragment : Fragment() {
    private lateinit var binding: ScreenMainBinding

    /**
     * Issue counts per check, set to 0 or 1 by the checks below; the click listeners act only on
     * exactly 1, and observeVirusCount adds them into the summary.
     */
    private var fileIssueCount = 0
    private var usbIssueCount = 0
    private var wifiIssueCount = 0
    private var rootIssueCount = 0
    /**
     * Taken from args.isWifiScan; in offline mode it decides whether the Wi-Fi card runs its check
     * or is hidden.
     */
    private var launchedFromAlert = false
    /**
     * Taken from args.isVirusScan; it gates starting the service, the virus card's observer and
     * the virus card's visibility.
     */
    private var scanForViruses = false
    /**
     * Taken from args.isNewScan; initScan runs the full scan path only when this is true, and
     * delayIfBackground waits only when it is true.
     */
    private var runInBackground = false
    /**
     * Kept so onDestroyView can dismiss the indefinite snackbar.
     */
    private var snackbar: Snackbar? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance in the process; it
         * starts true and gates startFileScanning and recordWifiStatus.
         */
        var scanAllowed = true

        /**
         * setScanActive and setScanRequested both write the same flag.
         */
        fun setScanActive(active: Boolean) {
            scanAllowed = active
        }

        fun setScanRequested(requested: Boolean) {
            scanAllowed = requested
        }

        /**
         * Returns the inverse of the flag: after setScanActive(false) this returns true.
         */
        fun isScanCompleted() = !scanAllowed
    }

    private val sharedPreferences: SharedPreferences by inject()
    /**
     * Assigned in startWifiScan; checkWifiSecurity and onScanResultsReceived dereference it with
     * !!, so they depend on startWifiScan having run first.
     */
    private var wifiManager: WifiManager? = null
    /**
     * Cleared to null at the start of each Wi-Fi scan and filled when the results broadcast
     * arrives.
     */
    private var scanResults: List<ScanResult>? = null
    /**
     * Starts true, is cleared by onAttach and set again by onPause; initScan takes the background
     * scan path only while it is false.
     */
    private var paused = true
    private val viewModel: SecurityCheckViewModel by viewModel()
    /**
     * Carries one of "noWIFI", "TKIP", "WPA2", "WPA3" or "OPEN_WIFI" to the observer in
     * startWifiCheck; postValue lets the value be set from any thread.
     */
    private val wifiStatus = MutableLiveData<String>()
    private val pendingList = ArrayList<Any>()

    private var isFirstLoad = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        resetPaused(context)
    }

    /**
     * The deprecated Activity overload; it clears paused in the same way as the Context overload.
     */
    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        resetPaused(activity)
    }

    /**
     * Ignores its argument and only marks the fragment as not paused.
     */
    private fun resetPaused(context: Context) {
        paused = false
    }

    /**
     * Shows the rating dialog unless the "isRateUsShown" preference is true; if the key is absent
     * the default false means the dialog is shown.
     */
    private fun showRateUsDialog() {
        if (!sharedPreferences.getBoolean(
                "isRateUsShown", false
            )
        ) {
            MaterialRatingApp().show(parentFragmentManager, "")
        }
    }

    /**
     * Registered in startWifiScan; it passes itself on so onScanResultsReceived can unregister it
     * after the first results arrive.
     */
    private val scanResultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> onScanResultsReceived(context, this)
            }
        }
    }

    /**
     * Finds the scan results whose SSID equals the connected SSID with its quotes removed, since
     * connectionInfo.ssid quotes readable names, and classifies their capabilities string into a
     * wifiStatus value.
     */
    private fun checkWifiSecurity() {
        val wifiInfo = wifiManager!!.connectionInfo
        val SSIDConnected = wifiInfo.ssid

        val sSIDs: MutableSet<String> = java.util.HashSet()
        val bssList = scanResults?.filterTo(ArrayList()) { sSIDs.add(it.SSID) }
        // If several access points share the connected SSID, each one posts, and the last value
        // posted before the main thread runs is the one observed.
        for (scanResult in scanResults!!) {
            if (scanResult.SSID == wifiInfo.ssid.replace("\"", "")) {
                val capabilities = scanResult.capabilities
                val lowerCaseCapabilities = capabilities.lowercase(Locale.getDefault())
                // The checks run in order and each can post. postValue only delivers the last
                // value posted before the main thread runs, so a later matching branch replaces an
                // earlier one. WPA (as "wpa-"), WEP or TKIP anywhere in the string ends as "TKIP".
                if (lowerCaseCapabilities.contains("wpa2") && !lowerCaseCapabilities.contains("tkip")) {
                    wifiStatus.postValue("WPA2")
                }
                if (lowerCaseCapabilities.contains("wpa3")) {
                    wifiStatus.postValue("WPA3")
                }
                // Example: "[WPA-PSK-TKIP][WPA2-PSK-CCMP]" skips the WPA2 branch because it
                // contains tkip, then posts "TKIP" here.
                if (lowerCaseCapabilities.contains("wpa-") || lowerCaseCapabilities.contains("wep") || lowerCaseCapabilities.contains(
                        "tkip"
                    )
                ) {
                    wifiStatus.postValue("TKIP")
                }
                // Plain "wpa" also matches wpa2 and wpa3, so this posts only when none of wpa or
                // wep appears, for example in "[ESS]".
                if (!(lowerCaseCapabilities.contains("wpa") || lowerCaseCapabilities.contains("wep") || lowerCaseCapabilities.contains(
                        "wpa2"
                    ) || lowerCaseCapabilities.contains("wpa3"))
                ) {
                    wifiStatus.postValue("OPEN_WIFI")
                }
            }
        }
    }


    /**
     * Registered from onCreateView and onResume and unregistered in onPause. Extras are checked in
     * order, so an intent carrying several of them is handled only by the first match.
     */
    private val serviceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("ACTION_ID")) {
                // A missing string value ends the handling without touching the UI.
                val actionId = intent.getStringExtra("ACTION_ID") ?: return
                // Every action id, including the error, switches to the results layout before
                // branching.
                showMainLayout()
                when (actionId) {
                    "VIRUS_FOUND" -> scanAllowed

                    "NO_VIRUS_FOUND" -> {
                    }

                    "ERROR_IN_SCANNING" -> {
                        // The snackbar's OK button pops the back stack.
                        view?.rootView?.let { showNoInternetSnackbar(it) }
                    }
                }
            } else if (intent.hasExtra("ACTION_FILE_PATH")) {
                intent.getStringExtra("ACTION_FILE_PATH")?.let { setCurrentFileName(it) }
            } else if (intent.hasExtra("ACTION_FOLDER_NAME")) {
                intent.getStringExtra("ACTION_FOLDER_NAME")
                    ?.let { setScanStatus(it) }
            }
        }
    }

    /**
     * Hides the progress layout, shows the results container, sets the virus card's visibility and
     * attaches the observer that fills in the summary.
     */
    private fun showMainLayout() {
        AppUtils.hide(binding.scanProgress.mainLayout)
        AppUtils.show(binding.scanResult.container)
        updateMainVisibility(true)
        observeVirusCount()
        if (scanForViruses) {
            notifyScanDone()
        }

    }

    /**
     * Read by observeVirusCount when it builds the summary total.
     */
    fun getFileIssueCount(): Int = fileIssueCount
    fun getRootIssueCount(): Int = rootIssueCount
    fun getUsbIssueCount(): Int = usbIssueCount
    fun getWifiIssueCount(): Int = wifiIssueCount

    override fun onPause() {
        super.onPause()
        paused = true
        // Pairs with the registration in onResume.
        requireContext().unregisterReceiver(serviceReceiver)
    }

    /**
     * Reads the latest results, unregisters the one-shot receiver, and classifies the connection.
     */
    private fun onScanResultsReceived(
        context: Context,
        scanResultReceiver: BroadcastReceiver
    ) {
        scanResults = wifiManager!!.scanResults
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that and any other exception are swallowed, so classification still runs.
        try {
            context.unregisterReceiver(scanResultReceiver)
        } catch (ignored: Exception) {
        }
        checkWifiSecurity()
    }

    /**
     * Picks the scan path. If runInBackground is true and the fragment is not paused, it shows
     * progress and either runs the checks without a virus scan, only shows the scanning state when
     * a foreground service is already running, or starts file scanning. Otherwise it runs the
     * checks from stored state and shows the results at once.
     */
    private fun initScan() {
        if (runInBackground && !paused) {
            AppUtils.show(binding.scanProgress.mainLayout)
            // Runs on IO so isServiceRunning stays off the main thread; each UI step switches back
            // to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                if (!scanForViruses) {
                    withContext(Dispatchers.Main) {
                        showScanProgress()
                        showMainLayout()
                    }
                    // Passes null, so the request's scan_passed becomes the string "null".
                    runComplianceCheck(null)
                } else if (isAdded && context != null) {
                    if (isServiceRunning(requireContext(), SecurityScanService::class.java)) {
                        withContext(Dispatchers.Main) {
                            showScanningState()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            showScanProgress()
                            startFileScanning()
                        }
                        runComplianceCheck(null)
                    }
                }
            }
            // Runs as soon as the coroutine is launched, so the timestamp marks the scan's start,
            // not its end.
            saveScanTimestamp()
        } else {
            runNormalChecks(false)
            showMainLayout()
        }
        // Both paths install the card click listeners.
        setOptionClickListeners()
    }

    /**
     * Returns true only when a matching service is found and is running in the foreground; a
     * background instance counts as not running. Int.MAX_VALUE puts no cap on the list, and since
     * API 26 getRunningServices lists only the app's own services.
     */
    private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return service.foreground
            }
        }
        return false
    }

    /**
     * The flag is passed straight to startWifiCheck as isInternetAvailable. true (from
     * showScanProgress) starts a live Wi-Fi scan, while false (from initScan's other path) shows
     * the stored Wi-Fi status.
     */
    private fun runNormalChecks(offline: Boolean) {
        if (view != null && context != null) {
            runDeviceChecks()
            // A new main-thread scope that is not tied to the fragment lifecycle; startWifiCheck
            // itself checks that the view and context still exist.
            val uiScope = CoroutineScope(Dispatchers.Main)
            uiScope.launch {
                if (offline) {
                    if (launchedFromAlert) {
                        CommonUtils.runAction {
                            startWifiCheck(offline)
                        }
                        // Waits 3000 ms, that is 3 seconds, only when runInBackground is true.
                        delayIfBackground(3000)
                    } else {
                        // Offline without the alert flag, the Wi-Fi card is hidden.
                        AppUtils.hide(binding.wifiCheck.main)
                    }
                } else {
                    CommonUtils.runAction {
                        startWifiCheck(offline)
                    }
                }
            }
        }
    }

    /** The root and USB-debugging checks: each issue found makes its card open its explanation. */
    private fun runDeviceChecks() {
        // Stored as 1 or 0 because the click listeners compare with 1 and the summary adds the
        // counts.
        rootIssueCount = if (DeviceChecks.isRooted(requireContext())) 1 else 0
        usbIssueCount = if (DeviceChecks.isUsbDebuggingEnabled(requireContext())) 1 else 0
    }

    /**
     * RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts from other apps out; older
     * versions use the two-argument form.
     */
    private fun registerServiceReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                serviceReceiver,
                IntentFilter("SECURITY_SCAN_SERVICE_RECEIVER"), Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.registerReceiver(
                serviceReceiver,
                IntentFilter("SECURITY_SCAN_SERVICE_RECEIVER")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers again after onPause has unregistered it.
        registerServiceReceiver()
    }

    /**
     * Stores Date.toString() of the current time; commit writes synchronously, here on the main
     * thread.
     */
    private fun saveScanTimestamp() {
        sharedPreferences.edit()
            .putString(
                "last_security_scan_timestamp",
                Calendar.getInstance().time.toString()
            )
            .commit()
    }


    /**
     * Each card navigates only when its count is exactly 1. The USB and Wi-Fi cards also log an
     * analytics event first, and the root card does not.
     */
    private fun setOptionClickListeners() {
        binding.rootCheck.main.setOnClickListener {
            if (rootIssueCount == 1) {
                findNavController().navigate(
                    SecurityScanFragmentDirections
                        .toScanIssueDialogFragment2(
                            "ROOTED", null
                        )
                )
            }
        }
        binding.usbCheck.main.setOnClickListener {
            if (usbIssueCount == 1) {
                // The event's only parameter uses the event name as its key, with an empty value.
                val b0 = Bundle()
                b0.putString(
                    AnalyticsConstants.eventPrefix() + "_SecurityScan_UsbDebug_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_SecurityScan_UsbDebug_OnPage",
                    b0
                )
                findNavController().navigate(
                    SecurityScanFragmentDirections
                        .toScanIssueDialogFragment2(
                            "USB_DEBUGGING"
                        )
                )
            }
        }
        binding.wifiCheck.main.setOnClickListener {
            if (wifiIssueCount == 1) {
                val b0 = Bundle()
                b0.putString(
                    AnalyticsConstants.eventPrefix() + "_SecurityScan_WifiIssue_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_SecurityScan_WifiIssue_OnPage",
                    b0
                )
                findNavController().navigate(
                    SecurityScanFragmentDirections
                        .toScanIssueDialogFragment2(
                            "OPEN_WIFI"
                        )
                )
            }
        }
    }

    private suspend fun delayIfBackground(time: Long) {
        if (runInBackground) {
            delay(time)
        }
    }

    private fun setWifiIconGood(wifiIcon: ImageView) {
        wifiIcon.setImageDrawable(
            ContextCompat.getDrawable(
                wifiIcon.context, R.drawable.green_tick
            )
        )
    }

    /**
     * Unlike setWifiIconGood, this resolves the drawable through requireContext(), so it needs the
     * fragment to be attached.
     */
    private fun setWifiIconBad(wifiIcon: ImageView) {
        wifiIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_red_wifi
            )
        )
    }

    /**
     * Joins a highlighted "Note: " prefix with the permission string and renders the result as
     * HTML.
     */
    private fun showNote() {
        val html = (DeviceUtils.toHighlightedHtml("Note: ")
                + getString(R.string.permission_not_granted))
        binding.scanProgress.noteText.text = Html.fromHtml(html)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers before inflating; onResume registers again later.
        registerServiceReceiver()
        binding = ScreenMainBinding.inflate(layoutInflater)
        firebaseAnalytics = Firebase.analytics
         // Maps the navigation args onto the three mode flags; with no arguments all three stay
         // false.
         arguments?.let {
             val args = SecurityScanFragmentArgs.fromBundle(it)
             launchedFromAlert = args.isWifiScan
             scanForViruses = args.isVirusScan
             runInBackground = args.isNewScan
         }

        val b0 = Bundle()
        b0.putString(
            AnalyticsConstants.eventPrefix() + "_SecurityScan_OnPage",
            ""
        )
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_SecurityScan_OnPage",
            b0
        )

        return binding.root
    }


    @SuppressLint("SetTextI18n")
    private fun updateScanSummary(issueCount: Int) {
        val isScanSuccessful = viewModel.getCheckStatus("IS_SCAN_SUCCESSFUL")
        if (isScanSuccessful == 1) {
            if (issueCount > 0) {
                binding.scanResult.subtitle.text = getString(R.string.issues_) + " " + issueCount
            } else {
                binding.scanResult.subtitle.text = getString(R.string.no_issues_found)
            }
        } else {
            binding.scanResult.subtitle.text = getString(R.string.scan_failed)
            AppUtils.hide(binding.scanResult.title)
        }
    }

    /**
     * The progress view shown while the service scans files; it reveals the file name, the note
     * and the run-in-background button.
     */
    private fun showScanningState() {
        if (view != null && context != null) {
            binding.scanProgress.title.text = getString(R.string.scanning_in_progess)
            binding.scanProgress.subtitle.text = getString(R.string.scan_notification_text)
            binding.scanProgress.scanIcon.setImageResource(R.drawable.in_progress)
            AppUtils.show(binding.scanProgress.tvFileName)
            AppUtils.show(binding.scanProgress.noteText)
            AppUtils.show(binding.scanProgress.btnRunInBackground)
            showNote()
        }
    }

    fun setWifiIssueCount(wifiIssueCount: Int) {
        this.wifiIssueCount = wifiIssueCount
    }

    /**
     * LENGTH_INDEFINITE keeps it on screen until OK is pressed or onDestroyView dismisses it.
     */
    private fun showNoInternetSnackbar(view: View) {
        snackbar = Snackbar.make(binding.root, "No internet connection", Snackbar.LENGTH_INDEFINITE)
            .setAction("OK") { onNoInternetOkClick(it) }
        snackbar?.show()
    }

    private fun onNoInternetOkClick(view: View) {
        findNavController().popBackStack()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }

    private fun runComplianceCheck(virusCount: String?) {
        if (context != null) {
            lifecycleScope.launch {
                // osUpdateStatus counts as updated when it is not 0, a null verified-store result
                // becomes false, and a null virusCount becomes "null" through toString(). The
                // request goes out from lifecycleScope, on the main dispatcher.
                val complianceRequest = CompianceRequest(
                    os_is_upated = DeviceChecks.osUpdateStatus(requireContext()) != 0,
                    os_version_updated = DeviceChecks.isOsVersionUpdated(requireContext()),
                    verified_app_store = (DeviceChecks.isFromVerifiedStore(requireContext())) ?: false,
                    root = DeviceChecks.isRooted(requireContext()),
                    scan_passed = virusCount.toString(),
                    permission_score = 10,
                    scan_date = System.currentTimeMillis(),
                    user_key = viewModel.getUserKey()
                )
                viewModel.complianceApiCall(complianceRequest)
            }
        }
    }

    /**
     * Acts only when both scanForViruses and scanAllowed are true.
     */
    private fun startFileScanning() {
        if (scanForViruses) {
            if (scanAllowed) {
                showScanningState()
                // Request the notification permission first; the service is started once it is granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && lifecycle.currentState.isAtLeast(
                        Lifecycle.State.CREATED
                    )
                ) {
                    lifecycleScope.launch {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                else {
                    startSecurityService()
                }
            }
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * When permission is denied the service is not started and the scanning state stays on screen.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startSecurityService()
        }
    }

    /**
     * Sets the virus-scan progress text, then runs the checks in their offline mode.
     */
    private fun showScanProgress() {
        if (isAdded) {
            binding.scanProgress.title.text = getString(R.string.scanning_for_viruses)
            binding.scanProgress.subtitle.text = getString(R.string.scan_notification_progress)
            AppUtils.hide(binding.scanProgress.tvFileName)

            runNormalChecks(true)
        }
    }

    /**
     * Starts the service only if no foreground instance is running. After startForegroundService,
     * the service must call startForeground within the platform's time limit.
     */
    private fun startSecurityService() {
        if (isAdded && context != null) {
            if (!isServiceRunning(
                    requireContext(),
                    SecurityScanService::class.java
                )
            ) {
                requireContext().startForegroundService(
                    Intent(
                        requireContext(),
                        SecurityScanService::class.java
                    )
                )
            }
        }
    }

    private fun updateMainVisibility(hasIssue: Boolean) {
        // The virus card is hidden only for a background scan without the virus scan.
        if (!scanForViruses && runInBackground) {
            AppUtils.hide(binding.virusCheck.main)
        } else {
            AppUtils.show(binding.virusCheck.main)
        }
    }

    private fun showScanForSetup() {
        binding.header.headerText.text = getString(R.string.scan_for_setup)
        binding.header.headerText.setTextColor(Color.WHITE)
        AppUtils.show(binding.header.container)
    }


    /**
     * Skips when the view is gone, since it is called from broadcasts.
     */
    private fun setScanStatus(folderName: String) {
        if (view != null) {
            binding.scanProgress.tvFolderName.text = folderName
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun showResolveState() {
        if (view != null && context != null) {
            updateScanSummary(0)
            binding.scanResult.subtitle.setTextColor(requireContext().getColor(R.color.green))
            binding.scanResult.icon.setImageResource(R.drawable.ic_green_scan)
            AppUtils.hide(binding.virusCheck.btnResolve)
        }
    }

    /**
     * With a virus scan, it observes the scan-history count. For example, with Wi-Fi 1, USB 1,
     * root 0 and 3 viruses, the summary shows 5 issues and the resolve button appears.
     */
    private fun observeVirusCount() {
        if (view != null) {
            if (scanForViruses) {
                viewModel.getScanHistory().observe(viewLifecycleOwner) {
                    AppUtils.hide(binding.virusCheck.btnResolve)
                    if (it!! > 0) {
                        binding.virusCheck.titleText.text = it.toString()
                        AppUtils.show(binding.virusCheck.btnResolve)
                        updateScanSummary(getFileIssueCount() + getWifiIssueCount() + getUsbIssueCount() + getRootIssueCount() + it)
                    } else {
                        showResolveState()
                    }
                }
                // Read once when observation starts, not on each update.
                binding.virusCheck.detailSix.text = viewModel.getTotalFileScanned().toString()
            } else {
                // Without a virus scan, the card is hidden and the summary uses the device and
                // Wi-Fi counts alone.
                AppUtils.hide(binding.virusCheck.main)
                updateScanSummary(getFileIssueCount() + getWifiIssueCount() + getUsbIssueCount() + getRootIssueCount())
            }
        }
    }

    private fun setCurrentFileName(filePath: String) {
        if (view != null) {
            binding.scanProgress.tvFileName.text = filePath
        }
    }

    private fun notifyScanDone() {
    }

    /**
     * When the flag is true, attaches the wifiStatus observer and then starts a live scan.
     * Otherwise it shows the result saved under "WIFI_CHECK" by an earlier live check, where 1
     * means an issue.
     */
    private fun startWifiCheck(isInternetAvailable: Boolean) {
        if (view != null && context != null) {
            binding.scanProgress.tvFolderName.text = getString(R.string.wifi)
            binding.scanProgress.scanIcon.setImageResource(R.drawable.ic_scanning_wifi)
            binding.wifiCheck.bodyText.text = getString(R.string.wifi_security)
            binding.header.backButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.wifiCheck.leftIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_wifi_white
                )
            )
            AppUtils.show(binding.wifiCheck.main)
            if (isInternetAvailable) {
                // Tied to viewLifecycleOwner, so the observer is removed when the view is
                // destroyed.
                wifiStatus.observe(
                    viewLifecycleOwner
                ) { status: String? ->
                    if (status == "noWIFI") {
                        AppUtils.show(binding.wifiCheck.textViewWifiStatus)
                        viewModel.saveWifiStatusValue(
                            "WIFI_CHECK_VALUE",
                            getString(R.string.no_wifi)
                        )
                        binding.wifiCheck.textViewWifiStatus.text = getString(R.string.no_wifi)
                    }
                    when (status) {
                        "TKIP" -> {
                            recordWifiStatus(getString(R.string.wpa_wpa2_ap), "TKIP")
                        }

                        "WPA2" -> {
                            recordWifiStatus(getString(R.string.wpa2), "WPA2")
                        }

                        "WPA3" -> {
                            recordWifiStatus(getString(R.string.wpa3), "WPA3")
                        }

                        "OPEN_WIFI" -> {
                            recordWifiStatus(getString(R.string.open_wifi), "OPEN_WIFI")
                        }
                    }
                    // Only open networks and the "TKIP" class count as an issue; saving status 1
                    // lets the stored branch below show the same result later.
                    if (status == "OPEN_WIFI" || status == "TKIP") {
                        setWifiIconBad(binding.wifiCheck.status)
                        setWifiIssueCount(1)
                        viewModel.saveCheckStatus("WIFI_CHECK", 1)
                    } else {
                        setWifiIconGood(binding.wifiCheck.status)
                    }

                }
                startWifiScan()
            } else if (viewModel.getCheckStatus("WIFI_CHECK") == 1) {
                setWifiIconBad(binding.wifiCheck.status)
                wifiIssueCount = 1
            } else {
                setWifiIconGood(binding.wifiCheck.status)
            }
        }
    }


    /**
     * Writes a Wi-Fi result to the notification log through the view model, only while the shared
     * scanAllowed flag is true.
     */
    private fun recordWifiStatus(result: String?, type: String) {
        if (context != null) {
            if (scanAllowed) {
                val log = NotificationLog(
                    getString(R.string.wifi_security_check),
                    result,
                    "SECURITY_SCAN",
                    System.currentTimeMillis(),
                    type,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "",
                    null,
                    false,
                    true
                )
                viewModel.recordToDB(log)
            }
        }
    }

    /**
     * Posts "noWIFI" when Wi-Fi is off or the connected SSID is empty, but still registers the
     * results receiver and requests a scan.
     */
    private fun startWifiScan() {
        wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager == null || !wifiManager!!.isWifiEnabled) {
            wifiStatus.postValue("noWIFI")
        }
        if (wifiManager?.isWifiEnabled == true) {
            val nameWifi = wifiManager?.connectionInfo?.ssid
            if (nameWifi.toString() == "") wifiStatus.postValue("noWIFI")
        }
        // Clears the old list so results from a previous scan are not reused.
        scanResults = null
        context?.registerReceiver(
            scanResultReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        wifiManager?.startScan()
    }


    /**
     * Starts the scan first, then styles the header and installs the remaining listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initScan()
        binding.header.container.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.inactive_tab_text_color
            )
        )
        binding.header.backButton.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        showScanForSetup()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.virusCheck.btnResolve.setOnClickListener {
            findNavController().navigate(
                SecurityScanFragmentDirections
                    .toNotificationDetailFragment2(
                        "Virus_Threat_Found"
                    )
            )

        }

        // Pops the screen, then offers the rating dialog only when no foreground scan service is
        // running.
        binding.header.backButton.setOnClickListener {
            findNavController().popBackStack()
            if (!isServiceRunning(
                    requireContext(),
                    SecurityScanService::class.java
                )
            ) {
                showRateUsDialog()
            }
        }
        // Leaves the screen without stopping the service, so the scan continues in the background.
        binding.scanProgress.btnRunInBackground.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
