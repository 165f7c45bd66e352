/*
 * Runs the main dashboard fragment. It inflates a view binding, puts click and switch listeners on
 * its cards, observes LiveData counters from the firewall, scan and intro view models, and turns
 * taps into navigation actions that only fire while homeFragment11 is the current destination.
 * Switch handlers write preference flags or call the VPN manager, the app reputation service and
 * the accessibility check, then repaint through updateStatusIcons and updateWebGuardState.
 * onViewCreated runs initViews, which needs the binding and viewLifecycleOwner, and onDestroyView
 * drops the binding and unregisters the receivers. Permission answers reach
 * navigateToPermissionResult through onRequestPermissionsResult and onActivityResult, and a chain
 * of tap targets, each calling the next, walks the user down the dashboard.
 */
package com.lanrivel.privacydefender.newUI.ui.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.services.SecurityScanService
import app.binding.MainScreenBinding2
import app.util.AnalyticsConstants
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.utils.AppUtils.hide
import app.utils.AppUtils.show
import android.app.Activity
import android.app.PendingIntent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.ResolvableApiException
import com.lanrivel.privacydefender.services.BrowserAccessibilityService
import com.lanrivel.privacydefender.services.FirewallVpnManager
import com.lanrivel.privacydefender.services.FirewallVpnService
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanrivel.privacydefender.data.SurveillanceState
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.newUI.ui.securityScan.SecurityScanFragment
import com.lanrivel.privacydefender.services.AppReputationService
import com.lanrivel.privacydefender.utils.Language
import app.utils.invisible
import app.utils.visible
import app.util.DeviceUtils
import android.app.AppOpsManager
import android.net.VpnService
import androidx.core.view.isVisible
import com.lanrivel.privacydefender.newUI.ui.news.NewsActivity
import com.lanrivel.privacydefender.playBilling.BillingRepository
import androidx.core.content.ContextCompat as ContextColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import androidx.core.content.ContextCompat as ContextDrawables
import androidx.appcompat.widget.SwitchCompat
import com.lanrivel.privacydefender.newUI.ui.loader.DialogFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.lanrivel.privacydefender.services.APKUploadService
import java.util.concurrent.TimeUnit
import android.content.IntentFilter
import android.os.Environment
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.location.LocationServices
import app.utils.isServiceRunning

/**
 * Home screen fragment. Each tap handler logs an analytics event, checks preconditions (protection
 * enabled, overlay permission), and navigates only from homeFragment11.
 * Home screen that shows blocking counts, scan status and guard switches, and routes taps to
 * detail screens.
 * Home screen: firewall VPN switch, permission results, status cards, WebView check and tutorial
 * chain.
 */
class HomeFragmentV4 : Fragment() {

    /**
     * Marks that a storage answer has arrived. It is set by a permission result that included
     * storage, by an all-files check, or by any activity result, and startSecurityScan resets it.
     * navigateToPermissionResult needs it together with isVirusScanRunning.
     */
    private var isScanning = false
    /**
     * Marks that a location answer has arrived. onRequestPermissionsResult sets it whenever
     * ACCESS_FINE_LOCATION was among the requested permissions, whether granted or denied.
     * startSecurityScan resets it.
     */
    private var isVirusScanRunning = false

    /**
     * Becomes true only when ACCESS_FINE_LOCATION comes back granted. Nothing in this class sets
     * it back to false.
     */
    private var fineLocationGranted: Boolean = false
    /**
     * Passed as the file-access flag to the permission result screen. It is set by a granted
     * storage result, by DeviceUtils.hasAllFilesAccess, or by requestAllFilesAccess when the app
     * already manages external storage.
     */
    private var allFilesAccessGranted: Boolean = false
    /**
     * Backing value for setSurveillanceEnabled and getSurveillanceEnabled. It does not touch the
     * UI or any service.
     */
    private var isMicInUse = false
    /**
     * Read by getTabIndex and onScannedLayoutClick. A value above zero sends the scanned-layout
     * tap to the notification detail screen instead of opening the bottom sheet.
     */
    private var badAppCount: Int = 0


    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Assigned in onViewCreated. Its callback goes to handleActivityResult, the same as the
     * field-registered launchers.
     */
    private var activityResultLauncher2: ActivityResultLauncher<Intent>? = null

    /**
     * Fragment-scoped Koin view model. scanViewModel and dashboardViewModel, by contrast, are
     * shared with the hosting activity.
     */
    internal val firewallViewModel: FirewallActivityViewModel by viewModel()
    /**
     * Fragment-scoped instance, returned by getIntroAndInitModule and used for registration and
     * the dump flag. getIntroViewModule returns the activity-shared dashboardViewModel instead,
     * even though both have the same type.
     */
    private val introViewModel: IntroAndInitializationViewModule by viewModel()
    private val _appController: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree once it is gone.
     */
    private var _binding: MainScreenBinding2? = null
    /**
     * This is null before the view is created and after it is destroyed, so callers use safe
     * calls.
     * Binding is nullable and always read through safe calls, so view updates made while no view
     * exists do nothing.
     */
    internal val binding get() = _binding

    /**
     * Written by onResume, onDestroy and forwardSetFlag. onResume and onDestroy both set it back
     * to true.
     */
    private var flagEnabled = true;

    /**
     * This action string is what receivers must register for to get app reputation updates.
     * A single Intent is reused across calls, so each surveillance toggle overwrites its
     * "surveillanceStatus" extra rather than building a new one.
     */
    private val appReputationIntent = Intent("appReputationInfoUpdate")

    /**
     * Registered on LocalBroadcastManager for DumpProgressUpdate in registerReceivers. Only a
     * progressValue of exactly 100 does anything: the first one hides the main loading overlay,
     * and every one of them starts another app-upload check.
     */
    private val dumpProgressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as 1 and a null intent gives null. Neither equals 100, so both
            // are ignored.
            val progress = intent?.getIntExtra("progressValue", 1)
            if (progress == 100) {
                // progressHandled lets the overlay hide only once per fragment instance. A later
                // 100 skips this block but still triggers the upload check below.
                if (!isProgressHandled()) {
                    setProgressVisible(false)
                    setProgressHandled(true)
                }

                // uploadAppsAfterInterval is a suspend function, so it runs in a new coroutine on
                // the IO dispatcher, separate from the fragment's lifecycle scopes.
                CoroutineScope(Dispatchers.IO).launch {
                    refreshAfterProgress()
                }
            }
        }
    }

    /**
     * Handles the security scan service's result broadcast, action SECURITY_SCAN_SERVICE_RECEIVER,
     * which registerReceivers registers with the activity. Every result stops the service first.
     * VIRUS_FOUND and NO_VIRUS_FOUND then repaint the scan card, and ERROR_IN_SCANNING changes
     * nothing beyond the common steps.
     */
    private var scanResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without ACTION_ID is ignored completely, and the service is left
            // running.
            if (!intent.hasExtra("ACTION_ID")) return

            val result = intent.getStringExtra("ACTION_ID") ?: return
            Log.d("Receiver", "scanDataApiCall:recive $result")
            // The service is stopped for every ACTION_ID value, unknown ones included, before the
            // result is matched.
            context.stopService(Intent(context, SecurityScanService::class.java))

            when (result) {
                "VIRUS_FOUND" -> {
                    // updateScanViews repaints only when SecurityScanFragment reports the scan as
                    // completed.
                    updateScanViews(context)
                }

                "NO_VIRUS_FOUND" -> {
                    showSafeState(context)
                }

                "ERROR_IN_SCANNING" -> {

                }
            }

            // Whatever the result, the status image is locked for ten seconds and then shown again
            // in its idle state.
            showNormalViewAfterDelay()
        }
    }

    /**
     * The status image and the scan animation, both wired in scanInit, start the same scan flow.
     * The view argument is not used.
     */
    fun onScanButtonClick(view: View) {
        startSecurityScan()
    }

    fun onScanCardClick(view: View) {
        startSecurityScan()
    }

    /**
     * Opens the scan screen only while SecurityScanService is not running in the foreground. If it
     * is running, the user gets a toast instead.
     */
    fun onLastScanClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_Last_Scan", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_Last_Scan", bundle)

        // Any exception is swallowed, including requireContext or findNavController failing after
        // the fragment has left its host, so the tap then does nothing.
        try {
            val context = requireContext()
            if (!isServiceRunningInForeground(context, SecurityScanService::class.java)) {
                val currentDest: NavDestination? =
                    findNavController()
                        .currentDestination
                // Navigation is skipped unless home is current. After a first navigation away from
                // home, a second navigate with a home action would throw, because the new
                // destination does not know that action; this check stops a double tap from
                // crashing.
                if (currentDest?.id != R.id.homeFragment11) return
                // The three booleans are passed to the scan action exactly as written here.
                findNavController()
                    .navigate(
                        HomeFragmentDirections.actionToScan(true, true, false)
                    )
            } else{
                Toast.makeText(context, "Scanning in Progress", Toast.LENGTH_SHORT).show()
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Wired to scanButton in scanInit. The analytics event is logged even when navigation is then
     * skipped because home is no longer current.
     */
    fun onResolvedClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_btn_Resolved", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_btn_Resolved", bundle)
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(HomeFragmentDirections.actionToResolved(""))
    }

    /**
     * Positive button of the rationale dialog in requestLocationPermission. Request code 161 is
     * the code onRequestPermissionsResult checks before calling navigateToPermissionResult.
     */
    fun onLocationPermissionConfirmed(dialog: DialogInterface, which: Int) {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            161
        )
        dialog.dismiss()
    }

    fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * With protection off, navigateIfOnHome sends the user to the next-screen action instead of
     * the camera list. Otherwise a screen-view event is posted and the app list opens with
     * SURVEILLANCE and CAMERA.
     */
    fun onCameraUsageClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_camera_used", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_camera_used", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }
        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "Camera Usage Apps Screen",
                System.currentTimeMillis().toString()
            ), "screen_view", "open"
        )
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "SURVEILLANCE",
                    "CAMERA"
                )
            )
    }

    /**
     * Dialog callback that starts requestStoragePermission. That method uses the all-files
     * settings page on API 30 and above and the runtime WRITE_EXTERNAL_STORAGE request below that.
     */
    fun onConfirmDialogYes(dialog: DialogInterface, which: Int) {
        requestStoragePermission()
        dialog.dismiss()
    }

    /**
     * Same gate as the camera entry. The list opens with SURVEILLANCE and LOCATION, and no
     * screen-view event is posted.
     */
    fun onLocationUsageClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_gps_used", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_gps_used", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "SURVEILLANCE",
                    "LOCATION"
                )
            )
    }

    fun onDialogDismissed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }



    /**
     * Same flow as the camera entry, with MICROPHONE as the list key and its own screen-view name.
     */
    fun onMicUsageClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_mic_used", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_mic_used", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "Mic Usage Apps Screen",
                System.currentTimeMillis().toString()
            ), "screen_view", "open"
        )
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "SURVEILLANCE",
                    "MICROPHONE"
                )
            )
    }

    /**
     * Wired to the surveillance card's footer in initViews. Advance options open only while the
     * surveillance toggle is checked; a missing binding counts as unchecked and shows the toast
     * instead.
     */
    fun onAdvanceOptionsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_advance_options", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_advance_options", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        val isToggleChecked = binding?.surveillanceCard?.toggle?.isChecked == true

        // The toggle is read straight from the view, not from the view model, so what the switch
        // shows decides the outcome.
        if (isToggleChecked) {
            val currentDest: NavDestination? =
                findNavController().currentDestination
            if (currentDest?.id != R.id.homeFragment11) return
            findNavController()
                .navigate(HomeFragmentDirections.actionToAdvanceOptions())
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.ddos1),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * No protection or overlay gate here, unlike the surveillance and app-list entries. Only the
     * home-destination check applies.
     */
    fun onSecureVaultClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_secure_vault", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_secure_vault", bundle)
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController().navigate(HomeFragmentDirections.actionToSecureVault("VAULT"))
    }

    /**
     * The threat news card and the item card's icon are both wired in initViews, and both run the
     * same threat news flow.
     */
    fun onUpdateClick(view: View) {
        onThreatNewsClicked()
    }

    fun onRefreshClick(view: View) {
        onThreatNewsClicked()
    }

    /**
     * Two gates come before the list: protection must be enabled, and the draw-over-other-apps
     * permission must be granted. Without that permission the user goes to the permission screen
     * with AVD_OPTIONS. This redirect has no home-destination check. The list opens with the
     * BAD_APPS key.
     */
    fun onUnknownAppsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_unknown_apps", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_unknown_apps", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        // AppUtils.canDrawOverlay is checked after the protection gate, so a user with protection
        // off never reaches the overlay permission screen from here.
        if (!AppUtils.canDrawOverlay(requireContext())) {
            findNavController()
                .navigate(HomeFragmentDirections.actionToPermissions("AVD_OPTIONS"))
            return
        }
        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "Malicious Apps Screen",
                System.currentTimeMillis().toString()
            ), "screen_view", "open"
        )



        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "BAD_APPS",
                    null
                )
            )
    }

    /**
     * Same gates as onUnknownAppsClick. The list opens with the UNKNOWN_APPS key.
     */
    fun onBadAppsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_bad_apps", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_bad_apps", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        if (!AppUtils.canDrawOverlay(requireContext())) {
            findNavController()
                .navigate(HomeFragmentDirections.actionToPermissions("AVD_OPTIONS"))
            return
        }

        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "Unverified Apps Screen",
                System.currentTimeMillis().toString()
            ), "screen_view", "open"
        )
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "UNKNOWN_APPS",
                    null
                )
            )
    }

    /**
     * Logs the _bad_apps event name, the same one onBadAppsClick uses, and then applies the same
     * two gates. The list opens with the SUSPICIOUS key.
     */
    fun onSuspiciousAppsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_bad_apps", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_bad_apps", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        if (!AppUtils.canDrawOverlay(requireContext())) {
            findNavController()
                .navigate(HomeFragmentDirections.actionToPermissions("AVD_OPTIONS"))
            return
        }

        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "Suspicious Apps Screen",
                System.currentTimeMillis().toString()
            ),
            "screen_view",
            "open"
        )
        val currentDest: NavDestination? =
            findNavController()
                .currentDestination
        if (currentDest?.id != R.id.homeFragment11) return;
        findNavController()
            .navigate(
                HomeFragmentDirections.actionToAppList(
                    "SUSPICIOUS",
                    null
                )
            )
    }

    /**
     * Passes the result through onSettingsResult and handleActivityResult, so it reaches
     * onActivityResult with request code 0.
     */
    private fun settingsResultLambda(result: ActivityResult) {
        onSettingsResult(result)
    }
    /**
     * Activity-shared view model. securityCheckViewModel and getSecurityCheckViewModel both return
     * this instance.
     */
    private val scanViewModel: SecurityCheckViewModel by sharedViewModel()
    private val dashboardViewModel: IntroAndInitializationViewModule by sharedViewModel()
    private val apiRepository: ApiRepository by inject()
    /**
     * The Koin-provided SharedPreferences. prefs, getPrefs and getSharedPreferences all return
     * this same instance, so every status flag in this class lives in one file.
     */
    private val injectedDependency: SharedPreferences by inject()

    /**
     * Runs before any view exists. serverDamageRecovery launches on the fragment's lifecycleScope,
     * so the ping is cancelled if the fragment is destroyed first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Server Recovery
        serverDamageRecovery()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MainScreenBinding2.inflate(layoutInflater)

        // firebaseAnalytics is lateinit and first assigned here. Any handler that logs through it
        // must therefore run after onCreateView, or it throws
        // UninitializedPropertyAccessException.
        firebaseAnalytics = Firebase.analytics

        return getBinding()?.root
    }

    private fun getPrefs(): SharedPreferences {
        return injectedDependency
    }





    /**
     * Wired to the row layout's list container by setScanButtonListener. It has no protection
     * gate.
     */
    fun onPermissionsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_permissions", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_permissions", bundle
        )

        if (findNavController().currentDestination?.id == R.id.homeFragment11) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToPermissions()
            )
        }
    }

    /**
     * Uses firewallViewModel.busy as its gate. When busy is false, navigateIfOnHome sends the user
     * to the next-screen action instead of the block list. When busy is true, a screen-view event
     * is posted and the list opens with USER_BLOCK_LIST for both arguments.
     */
    fun openUserBlockedDetails(view: View) {
        // Log Screen Open
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_user_black_list", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_user_black_list", bundle
        )
        if (!getFirewallViewModel().busy) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("User Blocked Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.homeFragment11) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("USER_BLOCK_LIST", "USER_BLOCK_LIST")
                )
            }
        }
    }





    /**
     * Same busy gate as openUserBlockedDetails. The block list opens with PHISHING_LIST.
     */
    fun openPhishingDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_phishing_Blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_phishing_Blocked", bundle
        )
        if (!getFirewallViewModel().busy) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Phishing Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.homeFragment11) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("PHISHING_LIST", "PHISHING_LIST")
                )
            }
        }
    }

    /**
     * Same busy gate as openUserBlockedDetails. The block list opens with ADULT_LIST.
     */
    fun openAdultDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_adult_Blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_adult_blocked", bundle
        )
        if (!getFirewallViewModel().busy) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Adult Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.homeFragment11) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("ADULT_LIST", "ADULT_LIST")
                )
            }
        }
    }

    fun onTrafficClick(view: View) {
        openAppTraffic()
    }

    /**
     * Same busy gate as openUserBlockedDetails. The block list opens with BLOCK_LIST.
     * setupClickListeners wires it to cardEleventh.
     */
    fun openMaliciousDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_malicious_blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_malicious_blocked", bundle
        )

        if (!getFirewallViewModel().busy) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Malicious Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.homeFragment11) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("BLOCK_LIST", "BLOCK_LIST")
                )
            }
        }

    }

    /**
     * Wired to the settings card switch in setupWebGuardObservers. updateWebGuardState sets this
     * switch with setChecked, which fires this listener with isPressed false; the press check
     * keeps those calls from toggling Web Guard again.
     */
    fun onWebGuardCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user
        if (button.isPressed) {
            if (isChecked) {
                // Switching on goes through toggleWebGuard. That may open the accessibility
                // feature screen rather than setting the flag, and it repaints the switch back to
                // the stored state.
                toggleWebGuard()
                val bundle = Bundle()
                bundle.putString(AnalyticsConstants.eventPrefix() + "_webguard_on", "")
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_webguard_on", bundle
                )
                sendFirebaseEvent(
                    FirebasePostRequest.RawData("Button Web Guard", System.currentTimeMillis().toString()),
                    "user_click",
                    "on"
                )
            } else {
                sendFirebaseEvent(
                    FirebasePostRequest.RawData("Button Web Guard", System.currentTimeMillis().toString()),
                    "user_click",
                    "off"
                )
                // Switching off writes the flag directly and repaints. No accessibility check is
                // needed to disable.
                getFirewallViewModel().setWebGuardEnabled(false)
                updateWebGuardState()
            }
        }
    }

    /**
     * Reached from onTrafficClick and onTrafficControlClick. The event is logged on every tap,
     * including the first tap that only switches app logs on.
     */
    fun openAppTraffic() {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_app_Logs", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_app_Logs", bundle
        )

        // Switch app logs on first; open the traffic screen only once they are on
        if (getBinding()?.cardRow?.toggleSwitch?.isChecked == false) {
            getBinding()?.cardRow?.toggleSwitch?.isChecked = true
            return
        }

        if (findNavController().currentDestination?.id == R.id.homeFragment11) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToAppTraffic("APP_TRAFFIC", null)
            )
        }
    }

    /**
     * Below API 30 the legacy runtime permission is requested with code 0.
     * onRequestPermissionsResult matches results by permission name, not by code, so that answer
     * still sets the storage flags.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            requestAllFilesAccess()
        } else {
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 0)
        }
    }

    /**
     * If the permission is already granted, the method checks GPS and then requests it again with
     * code 161. That makes onRequestPermissionsResult run and can advance to the result screen. If
     * it is not granted, a rationale dialog comes first, and its positive button makes the
     * request.
     */
    fun requestLocationPermission() {
        val context = context
        // 0 is PackageManager.PERMISSION_GRANTED. A null context falls through to the dialog
        // branch, where requireContext throws.
        if (context != null && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            checkGpsEnabled()
            requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 161)
        } else {
            MaterialAlertDialogBuilder(requireContext(), 2132017517)
                .setTitle(getString(2131952240))
                .setMessage(getString(2131952571))
                .setPositiveButton(getString(2131952003)) { dialog, which ->
                    onLocationPermissionConfirmed(dialog, which)
                }
                .setNegativeButton(getString(2131951817)) { dialog, which ->
                    onDialogCancel(dialog, which)
                }
                .show()
        }
    }


    private fun getSecurityCheckViewModel(): SecurityCheckViewModel {
        return scanViewModel
    }

    fun getTabIndex(): Int {
        return badAppCount
    }

    private fun getFirewallViewModel(): FirewallActivityViewModel {
        return firewallViewModel
    }


    /**
     * Returns the activity-shared dashboardViewModel, not the fragment-scoped introViewModel.
     * sendFirebaseEvent and hidePrivateView go through here.
     */
    private fun getIntroViewModule(): IntroAndInitializationViewModule {
        return dashboardViewModel
    }

    /**
     * The view and context check protects the observer, because viewLifecycleOwner throws when no
     * view exists. The listener wiring below runs either way and does nothing through a null
     * binding.
     */
    fun scanInit() {
        if (view != null && context != null) {
            updateScanTimeVisibility()

            // Show the scan button only when there are scan results and no scan is running
            getFirewallViewModel().getScanInfo().observe(viewLifecycleOwner) {
                // A scan count of zero or less hides the resolved button. A count above zero shows
                // it, but only while SecurityScanService is not running.
                if (it > 0) {
                    when {
                        // This uses isServiceRunning from app.utils, not this class's
                        // isServiceRunningInForeground, so a background-started scan also hides
                        // the button.
                        isServiceRunning(requireContext(), SecurityScanService::class.java) -> {
                            binding?.scanButton?.let { button ->
                                hide(button)
                            }
                        }



                        else -> {
                            binding?.scanButton?.let { button ->
                                show(button)
                            }
                        }
                    }
                } else {
                    binding?.scanButton?.let { button ->
                        hide(button)
                    }
                }
            }
        }

        // Initial setup for scan indicator
        updateScanIndicator()

        // Set up scan button click listener
        getBinding()?.scanStatusImage?.setOnClickListener {
            onScanButtonClick(it)
        }

        // Set up scan card click listener
        getBinding()?.scanAnimation?.setOnClickListener {
            onScanCardClick(it)
        }

        getBinding()?.primaryButton?.setOnClickListener {
            onLastScanClick(it)
        }

        getBinding()?.scanButton?.setOnClickListener {
            onResolvedClick(it)
        }
    }

    /**
     * The isAdded and activity checks let this run from callbacks without requireContext throwing
     * after detach. A foreground scan shows and plays the animation and hides the status image;
     * otherwise the reverse happens and the animation is left as it was.
     */
    fun updateScanIndicator() {
        if (isAdded && activity != null) {
            if (isServiceRunningInForeground(requireContext(), SecurityScanService::class.java)) {
                // Scan is in progress
                getBinding()?.scanAnimation?.let { scanIndicator ->
                    show(scanIndicator)
                }
                getBinding()?.scanAnimation?.setAnimation(2131886082)
                getBinding()?.scanAnimation?.playAnimation()
                getBinding()?.scanStatusImage?.let { scanIcon ->
                    hide(scanIcon)
                }
            } else {
                // Scan is not in progress
                getBinding()?.scanAnimation?.let { scanIndicator ->
                    hide(scanIndicator)
                }
                getBinding()?.scanStatusImage?.let { scanIcon ->
                    show(scanIcon)
                }
            }
        }
    }

    /**
     * Each call adds one more observer bound to the current view. The summary grid is hidden only
     * when both the user's hidden-feature setting and the activity's flag are true; any other
     * combination shows it.
     */
    fun hidePrivateView() {
        // Hide the private view only while the hidden feature is on and the shared flag asks for it
        if (view != null)
            MainActivityV4.getPrivateViewHidden().observe(viewLifecycleOwner) { shouldHide: Boolean ->
                if (getIntroViewModule().isUserHiddenFeature() && shouldHide) {
                    getBinding()?.summaryGrid?.root?.let { hide(it) }
                } else {
                    getBinding()?.summaryGrid?.root?.let { show(it) }
                }
            }
    }

    /**
     * The permission steps run in a single coroutine, but none of them suspends, so they all run
     * back to back in one pass. Several of them can try to navigate, and only the first to find
     * home current gets through.
     */
    fun init() {
        lifecycleScope.launch {
            checkAndShowVpnTour()
            checkAndShowOverlayPermissionTour()
            checkAutoStart()
            checkBiometrics()
            ensureDefaultAppDialogLogic()
            requestBatteryOptimization()
            checkUsageStatsPermission()
            requestStorageUploadPermission()
            checkAlarmPermission()
            requestBrokerPermission()
            checkNotificationPermission()
            requestNotificationAccessPermission()
        }

        // logFirebaseEvent starts collecting the purchase state in its own coroutine, outside the
        // permission chain.
        logFirebaseEvent()
    }

    /**
     * Each count item is matched against PhotoType values: JPEG goes to text3, MP4 to text5 and
     * PDF to text2. Any other type is ignored, and a type missing from the list leaves its old
     * text in place.
     */
    fun initPhotoCounts() {
        getFirewallViewModel().getPhotoCount().observe(viewLifecycleOwner) { counts ->
            for (item in counts) {
                when (item.type) {
                    PhotoType.JPEG.value -> {
                        getBinding()?.summaryGrid?.text3?.text = item.count.toString()
                    }

                    PhotoType.MP4.value -> {
                        getBinding()?.summaryGrid?.text5?.text = item.count.toString()
                    }

                    PhotoType.PDF.value -> {
                        getBinding()?.summaryGrid?.text2?.text = item.count.toString()
                    }
                }
            }
        }
    }

    /**
     * Created in setupBottomSheet and nulled in onDestroyView, since it holds the scroll view of
     * the destroyed layout.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // fields
    private lateinit var checkLocationSettings: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // On return, open the security scan if home is still showing
            val navController = findNavController()
            // The result code is not checked. Any return opens the security scan as long as home
            // is still current.
            if (navController.currentDestination != null && navController.currentDestination?.id == R.id.homeFragment11) {
                val action = HomeFragmentDirections.actionsToSecurityScan()
                navController.navigate(action)
            }
        }

    /**
     * Only presses act. When busy is false, the user is routed away through
     * showFirewallRequiredDialog. Without usage-stats access, the permission screen opens for
     * SURVEILLANCE; with it, the toggle is read again and passed to onSurveillanceToggled. In
     * every pressed case except the busy gate, refreshSurveillanceState then re-derives the switch
     * from the service state.
     */
    private fun onSurveillanceSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            if (!firewallViewModel.busy) {
                showFirewallRequiredDialog(requireActivity())
                return
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsConstants.scags() + "_surveillance_on", "")
            firebaseAnalytics.logEvent(AnalyticsConstants.scags() + "_surveillance_on", bundle)
            if (!canStartBackgroundRecording(requireContext())) {
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
                    findNavController().navigate(HomeFragmentDirections.toPermissionV4("SURVEILLANCE"))
                }
            } else {
                // Uses the toggle's current checked state rather than the isChecked argument. The
                // !! throws if the binding is already gone.
                onSurveillanceToggled(binding?.surveillanceCard?.toggle?.isChecked!!)
            }
            refreshSurveillanceState()
        }
    }

    /**
     * Listener for the firewall switch, set in setupFirewallSwitch. It has no press check, so
     * programmatic isChecked writes also land here. Switching on runs enableFire, which shows the
     * first-run message or starts the VPN. Switching off clears the flag, stops the VPN manager
     * and FirewallVpnService, and cancels notification 999.
     */
    private fun onFirewallToggled(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            sendFirebaseEvent(
                FirebasePostRequest.RawData(
                    "Button Firewall",
                    System.currentTimeMillis().toString()
                ),
                "user_click",
                "on"
            )
            enableFire()
        } else {
            sendFirebaseEvent(
                FirebasePostRequest.RawData(
                    "Button Firewall",
                    System.currentTimeMillis().toString()
                ),
                "user_click",
                "off"

            )
            firewallViewModel.setEnabled(false)
            // Switch OFF
            FirewallVpnManager().stop(requireContext())
            // The card background follows the surveillance toggle, not this switch, so it is
            // refreshed here only on the off path.
            updateCardBackground()
            val svc = Intent(context, FirewallVpnService::class.java)
            context?.stopService(svc)
            NotificationManagerCompat.from(requireContext()).cancel(999)
        }
        // Icons repaint after both branches. On the on path the VPN may still be waiting for
        // consent, so they reflect the switch and the view-model flags as they are at this moment.
        updateStatusIcons()
    }

    /**
     * Builds a non-cancelable confirm dialog whose Accept button starts the given intent. The
     * buttons are styled in the show listener because getButton returns null until the dialog has
     * been shown. Any exception is swallowed, so a missing context simply shows nothing.
     */
    private fun showIntentDialog(
        title: String,
        message: String,
        intent: Intent,
        dialogAnimation: Int
    ) {
        try {
            val ad = MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setIcon(dialogAnimation)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    "Accept"
                ) { _: DialogInterface?, _: Int ->
                    startActivity(
                        intent
                    )
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .create()
            ad.setOnShowListener {
                val negativeButton = ad.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTypeface(null, Typeface.BOLD)
                negativeButton.setTextColor(Color.BLACK)

                val positiveButton = ad.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTypeface(null, Typeface.BOLD)
                positiveButton.setTextColor(Color.BLACK)
            }
            ad.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only a ResolvableApiException carries a resolution the user can act on. Any other failure is
     * dropped without feedback.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                // Let the user turn location on through the resolution dialog
                val resolution: PendingIntent = exception.resolution
                // The resolution PendingIntent is wrapped in an IntentSenderRequest so it can go
                // through the checkLocationSettings launcher.
                val request = IntentSenderRequest.Builder(resolution).build()
                checkLocationSettings.launch(request)
            } catch (e: IntentSender.SendIntentException) {
                // The resolution could not be started
            }
        }
    }

    /**
     * Logs under the _bad_apps event name with a _FilesScannedLayout bundle key. With badAppCount
     * above zero, the notification detail opens. Otherwise the bottom sheet goes half-expanded and
     * the scroll view returns to the top.
     */
    private fun onScannedLayoutClick(it: View?) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+"_FilesScannedLayout","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_bad_apps", bundle)

        if (badAppCount > 0) {
            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
                val action = HomeFragmentDirections.toNotificationDetail("")
                findNavController().navigate(action)
            }
        } else {
            // Nothing detected: show the report in the bottom sheet
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            binding?.scrollView?.smoothScrollTo(0, 0)
        }
    }

    /**
     * Each tap adds one more observer of the scan history, handled by
     * HomeFragmentV4ReputationHandler. These observers are bound to viewLifecycleOwner, so they
     * are removed only when the view is destroyed.
     */
    private fun onDetectedLayoutClick(it: View?) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+"_FilesDetectedLayout","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_bad_apps", bundle)

        scanViewModel.getScanHistory().observe(viewLifecycleOwner,
            Observer(HomeFragmentV4ReputationHandler(this))
        )
    }

    /**
     * Wired to cardTwentyOne in setupClickListeners. When busy is false, the user is routed away
     * and no screen-view event is posted.
     */
    fun onWhitelistClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_white_list","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_white_list", bundle)
        if (!firewallViewModel.busy)
        {
            showFirewallRequiredDialog(requireActivity())
            return
        }
        sendFirebaseEvent(
            FirebasePostRequest.RawData(
                "User Whitelist Screen",
                System.currentTimeMillis().toString()
            ),
            "screen_view",
            "open"
        )

        // navigate to Whitelist screen
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
            val action = HomeFragmentDirections.toWhiteList("AppWise_White_List")
            findNavController().navigate(action)
        }
    }

    /**
     * If the firewall switch is off, the first tap only turns it on and returns. That programmatic
     * write runs onFirewallToggled through the switch's listener. The adult_status flag flips only
     * on a later tap while busy is true.
     */
    fun onAdultToggleClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_adult_on","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_adult_on", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }
        if (!firewallViewModel.busy) {
            showFirewallRequiredDialog(requireActivity())
            return
        }

        // Toggle Adult Protection
        prefs.edit().putBoolean(
            "adult_status", !(prefs.getBoolean("adult_status",true))
        ).apply()

        // Read back after apply. apply updates the in-memory map at once, so this reads the new
        // value. Example: a stored true flips to false and the event posts off.
        val status = if (prefs.getBoolean("adult_status",true)) "on" else "off"
        sendFirebaseEvent(
            FirebasePostRequest.RawData("Button Adult Protection", System.currentTimeMillis().toString()),
            "user_click",
            status
        )

        updateStatusIcons()
    }


    /**
     * Same flow as onAdultToggleClick, but for ads_status. updateStatusView stores false for
     * ads_status when the key is absent, so after onViewCreated the first flip normally writes
     * true and posts on.
     */
    fun onAdsToggleClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_ads_on","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_ads_on", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }
        if (!firewallViewModel.busy) {
            showFirewallRequiredDialog(requireActivity())
            return
        }

        // Toggle Ads Blocking
        prefs.edit().putBoolean(
            "ads_status", !(prefs.getBoolean("ads_status",true))
        ).apply()

        val status = if (prefs.getBoolean("ads_status",true)) "on" else "off"
        sendFirebaseEvent(
            FirebasePostRequest.RawData("Button Block Ads", System.currentTimeMillis().toString()),
            "user_click",
            status
        )

        updateStatusIcons()
    }

    /**
     * Same first-tap and busy gates as the other row toggles.
     */
    fun onMaliciousToggleClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_block_malicous","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_block_malicous", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }
        if (!firewallViewModel.busy) {
            showFirewallRequiredDialog(requireActivity())
            return
        }

        // Toggle Malicious Blocking
        val newValue = !prefs.getBoolean("malious_status", false)
        // commit writes synchronously, so the read below and updateStatusIcons both see the new
        // value.
        prefs.edit().putBoolean("malious_status", newValue).commit()

        val status = if (prefs.getBoolean("malious_status",true)) "on" else "off"
        sendFirebaseEvent(
            FirebasePostRequest.RawData("Button Block Online Threads", System.currentTimeMillis().toString()),
            "user_click",
            status
        )

        updateStatusIcons()
    }

    /**
     * Same gates as the other row toggles. It logs only the Analytics event and posts no
     * sendFirebaseEvent. With the default false, an absent key becomes true on the first flip.
     */
    fun onInsecureToggleClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_block_insecure","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_block_insecure", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }
        if (!firewallViewModel.busy) {
            showFirewallRequiredDialog(requireActivity())
            return
        }

        // Toggle Insecure Blocking
        prefs.edit().putBoolean(
            "insecure_status",
            !prefs.getBoolean("insecure_status", false)
        ).apply()

        updateStatusIcons()
    }

    /**
     * The first tap with the firewall switch off only turns the switch on. After that the
     * usage-access permission screen opens, without any busy check.
     */
    fun onAppUsageClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_app_usage","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_app_usage", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
            val action = HomeFragmentDirections
                .toPermissionV4("USAGE_ACCESS")
            findNavController().navigate(action)
        }
    }

    /** Web Guard card: toggles Web Guard and, once the accessibility service is on, opens the blocked sites */
    fun onWebGuardClick(view: View) {
        // Both branches call toggleWebGuard. Only when the accessibility service is already on
        // does the tap also log and open the blocked-sites traffic screen with WEB_GUARD.
        val enabled = isAccessibilityServiceEnabled(requireContext(), BrowserAccessibilityService::class.java)
        if (!enabled) {
            toggleWebGuard()
            return
        }

        toggleWebGuard()

        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags() + "_web_blocked_sites", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.scags() + "_web_blocked_sites", bundle
        )

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
            val action = HomeFragmentDirections.toInsecureTraffic("WEB_GUARD", null)
            findNavController().navigate(action)
        }
    }

    /** App Traffic */
    fun onTrafficControlClick(view: View) {
        // Posts the screen view on every tap, including the first one, which openAppTraffic spends
        // on switching app logs on.
        sendFirebaseEvent(
            FirebasePostRequest.RawData("App Traffic Control Screen", System.currentTimeMillis().toString()),
            "screen_view",
            "open"
        )
        openAppTraffic()
    }


    /** Opens the visited sites once the accessibility service is on; otherwise toggles Web Guard */
    fun onWebVisitedClick(view: View) {
        // Without the accessibility service, the tap toggles Web Guard and logs nothing. The
        // visited-sites screen opens only when the service is on and home is current.
        val enabled = isAccessibilityServiceEnabled(requireContext(), BrowserAccessibilityService::class.java)
        if (!enabled) {
            toggleWebGuard()
            return
        }
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_web_visited","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_web_visited", bundle)

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment11) {
            val action = HomeFragmentDirections.toUsageAccess("WEB_GUARD", null, null, null, null)
            findNavController().navigate(action)
        }
    }


    /**
     * Launched by checkStoragePermission with the all-files settings page. The extra and the
     * result code only choose a log line. handleActivityResult then runs onActivityResult, which
     * checks access again with DeviceUtils.hasAllFilesAccess.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // Process the returned data
                val data = result.data
                if (data != null && data.getBooleanExtra(
                        "all_files_access_result", false
                    )
                ) {
                    // "All files access" permission granted
                    Log.d("tag", "Permission granted")
                } else {
                    // "All files access" permission denied
                    Log.d("tag", "Permission denied")
                }
            } else {
                // The user canceled the operation
                Log.d("tag", "Operation cancelled")
            }
            handleActivityResult(result)
        }

    /**
     * A single callback instance, attached to the behavior in setupBottomSheet.
     */
    private val bottomSheetCallback = BottomSheetCallbackImpl()

    @SuppressLint("StringFormatInvalid")
    fun initHomeViews() {
        // The surveillance switch is synced first, so updateCardBackground at the end reads its
        // final state.
        setupSurveillanceSwitch()

        // Initialize LiveData observation
        getFirewallViewModel().getSensorUsageStats().observe(viewLifecycleOwner) { stats ->
            var cameraCount = 0
            var locationCount = 0
            var totalCount = 0

            var microphoneCount = 0
            // Process each SensorUsage object
            stats.forEach { sensor ->
                when (sensor.getSensorType()) {
                    "CAMERA" -> cameraCount = sensor.getCount()
                    "MICROPHONE" -> microphoneCount = sensor.getCount()
                    "LOCATION" -> locationCount = sensor.getCount()
                }
                // The total adds every sensor's count, including types other than the three shown.
                // Example: camera 2, microphone 1, location 3 and one other type with 4 give
                // labels 2, 1 and 3 and a total of 10.
                totalCount += sensor.getCount()
            }

            getBinding()?.surveillanceCard?.labelOne?.text =
                DeviceUtils.formatCount(cameraCount.toDouble())

            getBinding()?.surveillanceCard?.labelTwo?.text =
                DeviceUtils.formatCount(microphoneCount.toDouble())

            getBinding()?.surveillanceCard?.labelThree?.text =
                DeviceUtils.formatCount(locationCount.toDouble())

            // A zero total leaves labelFour unchanged instead of writing 0.
            if (totalCount > 0) {
                getBinding()?.surveillanceCard?.labelFour?.text =
                    DeviceUtils.formatCount(totalCount.toDouble())
            }
        }

        getBinding()?.surveillanceCard?.rowOne?.setOnClickListener {
            // isProUser is firewallViewModel.busy. When it is false, every paid row opens the
            // unlock screen instead of its usage screen.
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_cameraUsageFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        getBinding()?.surveillanceCard?.rowTwo?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_locationUsageFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        getBinding()?.surveillanceCard?.rowThree?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_microphoneUsageFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        // The first card always opens the firewall screen, with no purchase gate.
        getBinding()?.surveillanceCard?.firstCard?.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragmentV4_to_firewallFragment)
        }

        updateCardBackground() // Set initial background
    }

    /**
     * If the write permission is granted or all-files access exists, it goes straight to
     * requestStoragePermission. Otherwise a dialog explains first, and its Continue button opens
     * the all-files settings page on API 30 and above, or asks for the legacy permission through
     * the activity. Results of requests made through the activity go to the activity's own
     * callback, not to this fragment's onRequestPermissionsResult.
     */
    fun checkStoragePermission() {
        if (context?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || DeviceUtils.hasAllFilesAccess()) {
            requestStoragePermission()
        } else {
            val dialog =
                MaterialAlertDialogBuilder(requireContext(), R.style.CustomAlertDialogTheme).setTitle(
                    getString(
                        R.string.permission_required_text
                    )
                ).setMessage(getString(R.string.storage_permission_request_text)).setPositiveButton(
                    getString(R.string.continue_text)
                ) { dialogInterface, i ->

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                                addCategory("android.intent.category.DEFAULT")
                                data = Uri.parse("package:${requireActivity().packageName}")
                            }

                        // The settings page's return reaches onActivityResult through
                        // handleActivityResult, and that is where isScanning gets set.
                        activityResultLauncher.launch(intent)
                    } else {
                        //below android 11
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            CoreModule.STORAGE_PERMISSION_CODE
                        )
                    }
                }.setNegativeButton(
                    getString(R.string.cancel)
                ) { dialogInterface, i ->
                    dialogInterface.dismiss() // Dismiss the dialog
                }
            dialog.show()

        }
    }

    /**
     * The binding and the bottom sheet behavior are dropped with the view. The scan receiver is
     * unregistered from the activity and the progress receiver from the local manager, matching
     * registerReceivers, which initViews calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        bottomSheetBehavior = null
        activity?.unregisterReceiver(scanResultReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dumpProgressReceiver)
    }

    /**
     * The open button goes to the secure vault for pro users and to the unlock screen for everyone
     * else.
     */
    fun bindScanClick() {
        getBinding()?.summaryGrid?.openButton?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_secureVaultFragment4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }
    }

    /**
     * If the selected language name does not contain English, the content card becomes invisible
     * and no listeners are set. Otherwise the card opens the translator, and the action button
     * shows a snackbar that stays up and calls prepareGuide, printing any exception.
     */
    fun setupLanguageCards() {
        //To HIDE The update button from UI
        if (!(getFirewallViewModel().getSelectedLanguage().contains("English"))) {
            getBinding()?.itemCard?.contentCard?.invisible()
        } else {
            getBinding()?.itemCard?.contentCard?.setOnClickListener {
                findNavController().navigate(R.id.action_homeFragmentV4_to_translatorFragment2)
            }

            getBinding()?.itemCard?.actionButton?.setOnClickListener {

                lifecycleScope.launch {
                    // The snackbar is shown before prepareGuide runs in the same coroutine, so it
                    // appears right away, whatever prepareGuide does.
                    SnackbarUtils.showInfiniteInfo(requireView(), "Request is Processing!!")

                    try {
                        getFirewallViewModel().prepareGuide(requireContext())

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Pings the server, and only a 401 status starts recovery. The user is registered again
     * through the fragment-scoped intro view model, then the stored language name is mapped to its
     * Language code and sent with event_key 23. A null status or any other code does nothing.
     */
    fun serverDamageRecovery() {
        lifecycleScope.launch {
            val repository = apiRepository
            val statusCode = repository.server_pinging()

            if (statusCode != null) {
                if (statusCode == 401) {
                    getIntroAndInitModule().registerUser(requireContext())

                    val language =
                        getSharedPreferences().getString("LANGUAGE_SELECTION", "English")
                    try {

                        // valueOf throws IllegalArgumentException for a stored name that is not an
                        // enum constant. The catch prints it, and no language request is sent.
                        val languageEnum = Language.valueOf(language!!)
                        val languageCode = languageEnum.code

                        val currentSystemTime = System.currentTimeMillis()
                        val languageRequest = LanguageRequest(
                            event_key = 23,
                            lang = languageCode,
                            timestamp = currentSystemTime
                        )

                        repository.changeLanguage(languageRequest)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    // active (Allow) state
    fun setSurveillanceEnabled(enabled: Boolean) {
        // Only stores the value. Neither the switch nor the reputation service is affected.
        isMicInUse = enabled
    }

    fun getSurveillanceEnabled(): Boolean {
        return isMicInUse

    }

    /**
     * The switch shows on only when the app reputation service reports RUNNING and the view model
     * has surveillance enabled; if either is false it shows off. setupSurveillanceSwitch's
     * listener reacts only to presses, so this sync neither starts nor stops anything.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun updateSurveillanceSwitch() {

        val state = AppReputationService.getSurveillanceState()
        if (state == SurveillanceState.RUNNING && getFirewallViewModel().isSurveillanceEnabled()) {
            // Service is active, switch should be ON
            getBinding()?.surveillanceCard?.toggle?.isChecked = true
            getBinding()?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(R.drawable.security_green_48dp))
        } else {
            // Service is inactive, switch should be OFF
            getBinding()?.surveillanceCard?.toggle?.isChecked = false
            getBinding()?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(2131231337))
        }
    }

    /**
     * The background follows the toggle's current checked state, so call this after the toggle has
     * been set. A missing binding counts as unchecked.
     */
    fun updateCardBackground() {
        val isEnabled = getBinding()?.surveillanceCard?.toggle?.isChecked == true
        if (isEnabled) {
            getBinding()?.surveillanceCard?.firstCard?.setBackgroundResource(R.drawable.bg_glass_card_gradient_enabled)
        } else {
            getBinding()?.surveillanceCard?.firstCard?.setBackgroundResource(R.drawable.bg_glass_card_gradient_disabled)
        }
    }

    /**
     * Settings.Secure stores enabled accessibility services as flattened component names joined by
     * colons. Each entry is unflattened and compared with the ComponentName of the given class.
     * Example: "pkg/.A:pkg/.BrowserAccessibilityService" splits into two entries, and the second
     * one matches. A null setting or no match returns false.
     */
    fun isAccessibilityServiceEnabled(context: Context, serviceClass: Class<*>): Boolean {
        val expectedComponentName = ComponentName(context, serviceClass)
        val enabledServicesSetting = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false

        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(enabledServicesSetting)

        while (colonSplitter.hasNext()) {
            val componentNameString = colonSplitter.next()
            val enabledService = ComponentName.unflattenFromString(componentNameString)
            // unflattenFromString returns null for a malformed entry, and that entry is skipped
            // instead of ending the loop.
            if (enabledService != null && enabledService == expectedComponentName) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing unless SecurityScanFragment reports the scan as completed. In that case it
     * swaps the animation for the status icon and shows the resolved button.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun updateScanViews(context: Context) {
        if (SecurityScanFragment.isScanCompleted()) {
            getBinding()?.scanAnimation?.invisible()
            getBinding()?.scanStatusImage?.visible()
            getBinding()?.scanButton?.visible()
            getBinding()?.scanStatusImage?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.icon_security)
            )
        }
    }

    /**
     * A suspend function, launched from initViews on the view's lifecycle scope. It awaits the
     * upload check first, so the card listeners below are set only after uploadAppsAfterInterval
     * returns. cardOne and cardTwo open the scan without a gate, while cards three, five and six
     * send non-pro users to the unlock screen.
     */
    suspend fun appReputationInit() {
        uploadAppsAfterInterval()

        getBinding()?.cardRow?.cardSix?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_unknownAppDetectedFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        getBinding()?.cardRow?.cardThree?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_badAppDetectedFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        getBinding()?.cardRow?.cardFive?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_unsafeAppDetectedFragmentV4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }

        getBinding()?.cardRow?.cardTwo?.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragmentV4_to_nav_scan)
        }

        getBinding()?.cardRow?.cardOne?.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragmentV4_to_nav_scan)
        }

        // collectReputation runs in its own coroutine on the fragment's lifecycleScope, so this
        // function returns without waiting for it.
        lifecycleScope.launch { collectReputation() }
    }

    /**
     * Called for NO_VIRUS_FOUND. Unlike updateScanViews it has no completion check, and it leaves
     * the resolved button as it is.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showSafeState(context: Context) {
        getBinding()?.scanAnimation?.invisible()
        getBinding()?.scanStatusImage?.visible()
        getBinding()?.scanStatusImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_security2))
    }

    override fun onDestroy() {
        super.onDestroy()
        flagEnabled = true
    }

    /**
     * Walks getRunningServices and returns the foreground flag of the first entry whose class name
     * matches. Since API 26 that list holds only the caller's own services, which covers the scan,
     * VPN and reputation services checked here because they belong to this app.
     */
    fun isServiceRunningInForeground(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Log.d("HomeFragmentV4", "isServiceRunningInForeground: ${service.foreground}")
                return service.foreground
            }
        }
        Log.d("HomeFragmentV4", "isServiceRunningInForeground: false")
        return false
    }

    /**
     * Web Guard stays on only when both the accessibility service and its stored flag are on; in
     * every other case the flag is written as false. Then the settings card is repainted and the
     * firewall counters are observed again.
     */
    fun refreshAccessibilityState() {
        val isAppEnabled = isAccessibilityServiceEnabled(
            context = requireContext(),
            serviceClass = BrowserAccessibilityService::class.java
        )

        if (!isAppEnabled || !getFirewallViewModel().isWebGuardEnabled()) {
            getFirewallViewModel().setWebGuardEnabled(false)
        }

        updateWebGuardState()
        observeFirewallData()
    }

    /**
     * Kills every running process whose name contains the app's VPN service process name, ignoring
     * case. Process.killProcess can only end processes that run under this app's user ID.
     */
    @SuppressLint("ServiceCast")
    fun killVpnProcess() {
        val context = requireContext()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        for (process in runningProcesses) {
            if (process.processName.contains("com.lanrivel.privacydefender:vpnserviceprocess", ignoreCase = true)) {
                android.os.Process.killProcess(process.pid)
            }
        }
    }

    /**
     * Sets up the bottom sheet.
     */
    fun setupBottomSheet() {
        // BottomSheetBehavior.from throws if the scroll view's layout params carry no
        // BottomSheetBehavior. The !! throws when there is no binding.
        bottomSheetBehavior =
            BottomSheetBehavior.from(getBinding()!!.scrollView)
        bottomSheetBehavior?.skipCollapsed = true
        bottomSheetBehavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // The sheet starts collapsed at the automatic peek height and cannot be hidden, because
        // isHideable is false.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.isFitToContents = true

        // -1 is the behavior's marker for no maximum height.
        bottomSheetBehavior?.maxHeight = -1
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
    }


    /**
     * Keeps the anchor view clickable only while the sheet is not fully expanded. During a drag,
     * onSlide makes it clickable only at offset 0, and whichever callback fires last decides.
     */
    inner class BottomSheetCallbackImpl : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            getBinding()?.anchorView?.isClickable = newState != BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            getBinding()?.anchorView?.isClickable = slideOffset == 0f
        }
    }


    /**
     * Receives the result of the system VPN consent dialog launched by startVpn. The VPN starts
     * only on RESULT_OK; any other result leads to nothing more.
     */
    private val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Log.e(
                "FirewallVPN",
                "activity result launcher it.resultCode :: ${it.resultCode} && ${Activity.RESULT_OK}"
            )
            if (it.resultCode == Activity.RESULT_OK) {
                FirewallVpnManager().start(requireContext())
            }
        }

    /**
     * VpnService.prepare returns null when consent has already been given, so the VPN starts at
     * once. Otherwise it returns the consent intent, which goes through vpnPermissionLauncher. The
     * firewall flag is set to true before either branch.
     */
    private fun startVpn() {
        firewallViewModel.setFirewallEnabled(true)
        val intent = VpnService.prepare(requireContext())
        if (intent == null) {
            // VPN permission is already granted, start the VPN directly
            FirewallVpnManager().start(requireContext())
        } else {
            // Need VPN permission
            vpnPermissionLauncher.launch(intent)
        }
    }

    /**
     * Collects the purchase flow on the fragment's lifecycleScope for the fragment's whole life.
     * Each emitted value is logged and passed to logSubscription, which treats null as false.
     */
    private fun logFirebaseEvent() {
        lifecycleScope.launch {
            val billingRepository: BillingRepository = appContainer.billingRepository()
            val purchased = billingRepository.checkPurchased()
            purchased.collect {
                Log.i("Billing", "$it isPurchased")
                logSubscription(it)
            }
        }
    }

    /**
     * Writes the scan view model's data usage, formatted by DeviceUtils.formatBytes, into
     * labelFifteen. It returns early when there is no view.
     */
    private fun updateDataUsageText() {
        if (view ==null) return
        val currentUsage =
            "${DeviceUtils.formatBytes(securityCheckViewModel.getDataUsage())}"
        binding?.rowLayout?.labelFifteen?.text = currentUsage
    }


    /**
     * Called once from onViewCreated with the dark blue color, which only labelSecond receives. It
     * lays out the row cards and shrinks three labels to 13sp.
     */
    private fun updateStatusView(color: Int) {
        binding?.rowLayout?.labelSixteen?.text =
            getString(R.string.first_you_have_to_activate_the_firewall)
        context?.let { ContextColors.getDrawable(it, 2131231293) }
        binding?.rowLayout?.cardFourth?.visibility = View.VISIBLE
        binding?.rowLayout?.cardFirst?.isVisible = true
        // The false default is stored only while no value exists yet; commit writes it
        // synchronously, before the card updates below.
        if (!prefs.contains("ads_status")) prefs.edit().putBoolean("ads_status", false).commit()


        // The third and second cards are hidden, while the first and fourth are made visible
        // above.
        binding?.rowLayout?.cardThird?.let { AppUtils.hide(it) }
        binding?.rowLayout?.cardSecond?.let { AppUtils.hide(it) }
        binding?.rowLayout?.iconSecond?.setImageDrawable(
            ContextDrawables.getDrawable(
                requireContext(), R.drawable.google_icon
            )
        )
        binding?.rowLayout?.labelSecond?.setTextColor(color)
        binding?.rowLayout?.labelFourth?.textSize = 13f
        binding?.rowLayout?.labelThirteenth?.textSize = 13f
        binding?.rowLayout?.labelSixteen?.textSize = 13f
        // follow up card
        binding?.footerLayout?.visibility = View.GONE

    }


    /**
     * The activity argument is not used; navigation goes through the fragment's own NavController.
     * Every "protection off" or "busy false" gate in this class ends up here, through this method
     * or through showFirewallRequiredDialog.
     */
    private fun navigateIfOnHome(activity: Activity) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.homeFragment11) {
            navController.navigate(
                HomeFragmentDirections.actionHomeToNextScreen()
            )
        }
    }


    /**
     * isFirewallMessageShown is read inside a coroutine, and true means the welcome message is
     * still due. "Got it" starts the VPN and Cancel does not, but both clear the flag, so the
     * message shows only once. setCancelable(false) after show stops back presses and outside taps
     * from skipping both buttons.
     */
    private fun showFirewallMessageDialog() {
        lifecycleScope.launch {
            val shouldShowFirewallMessage =
                firewallViewModel.isFirewallMessageShown()
            if (shouldShowFirewallMessage) {
                AlertBuilder(requireContext())
                    .setMessage(getString(R.string.welcome_firewall_message))
                    .setPositiveButton(getString(R.string.lbl_got_it)) { d, w ->
                        firewallViewModel.setFirewallMessageStatus(false)
                        forwardRefreshReputation()

                        d.dismiss()

                        // Update the switch without triggering its listener
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(null)
                        // Confirms the switch as on while the VPN start goes ahead through
                        // forwardRefreshReputation.
                        _binding!!.rowLayout.switchToggle.isChecked = true
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(
                            firewallSwitchListener
                        )
                    }
                    .setNegativeButton(getString(R.string.lbl_cancel)) { d, w ->
                        firewallViewModel.setFirewallMessageStatus(false)

                        d.dismiss()

                        // Update the switch without triggering its listener
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(null)
                        // Cancel turns the switch back off without running onFirewallToggled's off
                        // path, so no stop call and no notification cancel happen.
                        _binding!!.rowLayout.switchToggle.isChecked = false
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(
                            firewallSwitchListener
                        )
                    }
                    .show()
                    .apply {
                        setCancelable(false)
                    }
            } else {
                forwardRefreshReputation()
            }
        }
    }

    /**
     * Handles every request code by permission name. Example: a location-only request that is
     * granted sets fineLocationGranted and isVirusScanRunning. isScanning is set only if all-files
     * access already exists, so for code 161 the navigation waits until a storage answer sets it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // getOrNull covers a grant array shorter than the permission list, for example the empty
        // arrays delivered when a request is interrupted.
        if (permissions.any { it == Manifest.permission.ACCESS_FINE_LOCATION } && grantResults.getOrNull(permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED) {
            fineLocationGranted = true
        }

        // Storage counts as granted either from this dialog's result or from
        // DeviceUtils.hasAllFilesAccess().
        if (permissions.any { it == Manifest.permission.WRITE_EXTERNAL_STORAGE } && grantResults.getOrNull(permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED)
            allFilesAccessGranted = true
        else if (DeviceUtils.hasAllFilesAccess()) {
            allFilesAccessGranted = true
        }

        // isScanning is set whenever storage was part of the request, granted or denied, or when
        // all-files access exists.
        if (permissions.any { it == Manifest.permission.WRITE_EXTERNAL_STORAGE } || DeviceUtils.hasAllFilesAccess()) {
            isScanning = true
        }

        if (permissions.any { it == Manifest.permission.ACCESS_FINE_LOCATION }) {
            isVirusScanRunning = true
        }

        // Only the location request code moves on to the result screen. Storage answers wait for
        // the next location result or for onActivityResult.
        if (requestCode == 161) {
            navigateToPermissionResult(
                isAccessGranted = fineLocationGranted,
                isFileAccessGranted = allFilesAccessGranted
            )
        }
    }


    /**
     * Locks the status image for ten seconds and then restores its idle look. lifecycleScope
     * belongs to the fragment, not to the view, so the delayed writes go through _binding safe
     * calls in case the view was destroyed during the wait. lifecycleScope's dispatcher is already
     * Main.
     */
    private fun showNormalViewAfterDelay() = lifecycleScope.launch {
        _binding?.scanStatusImage?.isClickable = false
        delay(10000)
        _binding?.scanAnimation?.let { AppUtils.hide(it) }
        _binding?.scanStatusImage?.let { AppUtils.show(it) }
        _binding?.scanStatusImage?.isClickable = true
        withContext(Dispatchers.Main) {
            showNormalViewUi()
        }
    }

    private fun showNormalViewUi() {
    }

    /**
     * Each return to the fragment syncs the surveillance switch with the service again and
     * refreshes the firewall state. firewallDataInit then adds another set of counter observers to
     * the current view lifecycle.
     */
    override fun onResume() {
        super.onResume()
        updateSurveillanceSwitch()
        firewallViewModel.refreshFirewallState()
        flagEnabled = true
        observeFirewallData()
    }

    /**
     * When WebView is available, the news activity opens directly. Otherwise the first installed
     * candidate picks the intent: the main WebView package's details, the alternative WebView's
     * details, the Play Store listing, the alternative store's listing, or, with none installed,
     * the web store page. Each fallback goes through showFirewallConfirmDialog before it starts.
     */
    private fun openWebViewSettings() {
        if (!DeviceUtils.isWebViewAvailable()) {
            if (DeviceUtils.isPackageInstalled(requireContext(), "com.google.android.webview")) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", "com.google.android.webview", null)
                }
                showFirewallConfirmDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(requireContext(), "com.huawei.webview")) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", "com.huawei.webview", null)
                }
                showFirewallConfirmDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(requireContext(), "com.android.vending")) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.android.vending")
                    data = Uri.parse("market://details?id=com.google.android.webview")
                }
                showFirewallConfirmDialog(intent)
            } else if (DeviceUtils.isPackageInstalled(requireContext(), "com.huawei.appmarket")) {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setPackage("com.huawei.appmarket")
                    data = Uri.parse("appmarket://details?id=com.huawei.webview")
                }
                showFirewallConfirmDialog(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                }
                // The try covers only building and showing the dialog. The intent itself starts
                // later from the Confirm button, outside this catch.
                try {
                    showFirewallConfirmDialog(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            startActivity(Intent(requireContext(), NewsActivity::class.java))
        }
    }


    /**
     * Scrolls to y 2700 and then highlights the firewall switch. Tapping it continues with
     * showScanTutorialStep through forwardOvSupport.
     */
    private fun showSwitchTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.smoothScrollTo(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                _binding?.rowLayout?.switchToggle,
                getString(R.string.firewall_title),
                getString(R.string.android_settings_next)
            )
                .outerCircleColor(R.color.colorTapTargetLayoutBackground)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.colorTapTargetLayoutForeground)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.colorPrimary)
                .transparentTarget(true)
                .targetRadius(30)
            ,
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    forwardOvSupport()
                }
            })

    }

    /**
     * Only the GPS provider is checked. When it is off, turnOnGPS asks Play services for the
     * location settings.
     */
    private fun checkGpsEnabled() {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            turnOnGPS()
        }
    }

    /**
     * Highlights the surveillance card's footer. Its tap continues through forwardChopper, which
     * launches onTargetClickAfterDelay in a coroutine.
     */
    private fun showOptionsTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.smoothScrollTo(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                _binding?.surveillanceCard?.footerCard,
                getString(R.string.lbl_more_options),
                getString(R.string.more_options_description)
            )
                .outerCircleColor(R.color.colorTapTargetLayoutBackground)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.colorTapTargetLayoutForeground)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.colorPrimary)
                .transparentTarget(true)
                .targetRadius(70)
            ,
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    forwardChopper()
                }
            })

    }

    /**
     * Both answers must be in: isVirusScanRunning from a location result and isScanning from a
     * storage result or onActivityResult. Example: after startSecurityScan resets both, a location
     * grant alone returns here without navigating; once onActivityResult sets isScanning, the
     * result screen opens with fineLocationGranted, allFilesAccessGranted and true.
     */
    private fun navigateToPermissionResult(isAccessGranted: Boolean, isFileAccessGranted: Boolean) {

        if (isVirusScanRunning && isScanning) {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.homeFragment11) {
                navController.navigate(
                    HomeFragmentDirections.actionHomeToPermissionResult(
                        isAccessGranted,
                        isFileAccessGranted,
                        true
                    )
                )
            }
        }
    }

    /**
     * From API 29 unsafeCheckOpNoThrow takes the place of the deprecated checkOpNoThrow. Only
     * MODE_ALLOWED counts, so MODE_DEFAULT, which defers to the runtime permission, reads as not
     * granted.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                context.packageName
            )
        else
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                context.packageName
            )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Highlights cardRow's cardFour after scrolling to y 2700. Its tap continues with
     * highlightSurveillanceSwitch.
     */
    private fun showCardTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.smoothScrollTo(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                _binding?.cardRow?.cardFour,
                getString(R.string.lbl_privacy_reputation_card),
                getString(R.string.description_privacy_reputation_card)
            )
                .outerCircleColor(R.color.colorTapTargetLayoutBackground)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.colorTapTargetLayoutForeground)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.colorPrimary)
                .transparentTarget(true)
                .targetRadius(70)
            ,
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    forwardRefreshScore()
                }
            })
    }

    /**
     * Kept as a field so showFirewallMessageDialog can detach and reattach the same listener. It
     * is set in setupFirewallSwitch, and reading it before then throws.
     */
    private lateinit var firewallSwitchListener: CompoundButton.OnCheckedChangeListener

    /**
     * Without force, the guide opens only when the anchor view exists and the guide status is
     * unset. With force, a view is the only requirement. The status is set to true before showing,
     * so a later call without force does nothing. Tapping the target expands the sheet and moves
     * on to the scan card tour.
     */
    fun openHighLightViewFirst(force: Boolean) {
        if ((binding?.anchorView != null && !firewallViewModel.getUserGuideStatus()) || (force && view != null)) {
            firewallViewModel.setUserGuideStatus(true)

            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            binding?.scrollView?.smoothScrollTo(0, 0)

            // Tap-target highlight around the top shield view
            val target = TapTarget.forView(
                binding?.anchorView, getString(R.string.top_shield_protection_tittle), getString(R.string.top_shield_protection_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(80)

            TapTargetView.showFor(
                requireActivity(),
                target,
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        binding?.scrollView?.smoothScrollTo(0, 50)

                        // Launched on the fragment's lifecycleScope, so the delayed next step is
                        // cancelled if the fragment is destroyed during the one-second wait.
                        lifecycleScope.launch{
                            delay(1000)
                            openHighlightScan()
                        }

                    }
                }
            )
        }
    }

    /**
     * The state is synced before the listener is attached, and the listener reacts only to
     * presses. Neither this sync nor later updateSurveillanceSwitch calls start or stop the
     * reputation service.
     */
    fun setupSurveillanceSwitch() {
        updateSurveillanceSwitch()
        binding?.surveillanceCard?.toggle?.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) onSurveillanceToggled(isChecked)
        }
        updateCardBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val blue = ContextCompat.getColor(requireContext(), R.color.dark_blue)

        // Registering here is allowed because the fragment has not reached STARTED yet when
        // onViewCreated runs.
        activityResultLauncher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }

        // initViews needs the binding from onCreateView and viewLifecycleOwner, and both are
        // available from this point on.
        initViews()

        DialogFragment().isCancelable = false

        // Nulls are filtered out of the purchase flow, so SubscriptionChangeCollector sees only
        // real purchase states. This collection lives as long as the fragment, not just the view.
        lifecycleScope.launch {
            appContainer.billingRepository().checkPurchased().filterNotNull().collect(
                SubscriptionChangeCollector(this@HomeFragmentV4)
            )
        }

        if (binding != null) {

            // initPhotoCounts observes with viewLifecycleOwner, which is valid here because the
            // view now exists.
            initPhotoCounts()
            val data: FirebasePostRequest.RawData =
                FirebasePostRequest.RawData("Main Screen", System.currentTimeMillis().toString())
            sendFirebaseEvent(data, "screen_view", "open")
        }

        // Runs after initViews, so its ads_status default is stored only after setupFirewallSwitch
        // has already painted the icons once.
        updateStatusView(blue)
    }


    /**
     * When the activity's protection flag turns true, the guide opens with force, and the flag is
     * written back to false so the same value does not reopen it on the next observation.
     */
    fun delayView() {
        if (view != null) {
            MainActivityV4.protectionEnabledData().observe(viewLifecycleOwner) { aBoolean: Boolean ->
                if (aBoolean) {
                    openHighLightViewFirst(true)
                    MainActivityV4.protectionEnabledData().value = false
                }
            }
        }
    }


    /**
     * Scrolls to y 2000 and highlights the surveillance toggle, but only when the toggle and a
     * view both exist. Tapping continues with highlightPrimaryCard.
     */
    fun highlightSurveillanceSwitch() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val toggle = _binding?.surveillanceCard?.toggle

        if(toggle != null && view != null) {
            // Tap-target highlight around the surveillance switch
            val target = TapTarget.forView(
                toggle, getString(R.string.first_surveillance_protection_tittle), getString(R.string.first_surveillance_protection_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(30)

            TapTargetView.showFor(
                requireActivity(),
                target,
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        onSurveillanceSwitchTargetClick()
                    }
                }
            )
        }
    }


    /**
     * Non-cancelable. Cancel only dismisses, while Confirm starts the intent and then dismisses.
     * openWebViewSettings uses it for every fallback intent.
     */
    fun showFirewallConfirmDialog(intent: Intent) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.firewall_read_me))
            .setMessage(getString(R.string.firewall_warning_dialog))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { di, which ->
                onDialogDismissed(di, which)
            }
            .setPositiveButton(getString(R.string.confirm)) { di, which ->
                onIntentDialogConfirm(this, intent, di, which)
            }.show()
    }

    /**
     * Highlights the surveillance card's first card. Tapping continues with highlightStatusText.
     */
    fun highlightPrimaryCard() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val firstCard = _binding?.surveillanceCard?.firstCard

        // Tap-target highlight around the first option card
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                firstCard, getString(R.string.firewall_module_tittle), getString(R.string.firewall_module_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(70),

            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    onPrimaryCardTargetClick()
                }
            }
        )
    }

    /**
     * The switch is set from FirewallVpnService's foreground state before the listener is
     * attached, so this first sync does not run onFirewallToggled. The !! calls mean it must run
     * only while the binding exists, as it does inside initViews.
     */
    fun setupFirewallSwitch() {
        val firewallServiceRunning = isServiceRunningInForeground(requireContext(), FirewallVpnService::class.java)
        binding!!.rowLayout.switchToggle.isChecked = firewallServiceRunning
        Log.e("HomeDebug", firewallServiceRunning.toString() + "")
        firewallSwitchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onFirewallToggled(buttonView, isChecked)
        }

        binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(firewallSwitchListener)

        // The row click listeners are attached only after the switch's state and listener are in
        // place, because several of them read or write this switch.
        setupClickListeners()
        updateStatusIcons()
    }
    /**
     * Highlights the surveillance card's first label. Tapping continues with highlightStatsCard.
     */
    fun highlightStatusText() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val statusText = _binding?.surveillanceCard?.labelOne

        // Tap-target highlight around the status label
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                statusText, getString(R.string.dashboard_status_tittle), getString(R.string.dashboard_status_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(40),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    onStatusTextTargetClick()
                }
            }
        )
    }

    /**
     * Highlights the surveillance card's footer. Tapping continues with showOptionsTutorial.
     */
    fun highlightStatsCard() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val statsCard = _binding?.surveillanceCard?.footerCard

        // Tap-target highlight around the footer card
        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                statsCard, getString(R.string.network_stats_tittle), getString(R.string.network_stats_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(70),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    onStatsCardTargetClick()
                }
            }
        )
    }

    /**
     * An empty or missing last_security_scan_timestamp means no scan has been run yet, so the
     * resolved button hides and the last-scan text shows. Any stored value does the reverse.
     */
    fun updateScanTimeVisibility() {
        val lastScan: String? = prefs.getString("last_security_scan_timestamp", "")

        try {
            if (lastScan == "") {
                binding?.scanButton?.let { AppUtils.hide(it) }
                binding?.lastScanText?.let { AppUtils.show(it) }
            } else {
                binding?.scanButton?.let { AppUtils.show(it) }
                binding?.lastScanText?.let { AppUtils.hide(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Builds the post with the hashed Android ID and the platform "Android" and passes it to the
     * activity-shared view model's firebasePost. Without a context the ID is null and the !!
     * throws, so this must only run while the fragment is attached.
     */
    fun sendFirebaseEvent(data: FirebasePostRequest.RawData, screenView: String, eventName: String) {
        val androidId = context?.let { DeviceUtils.getHashedAndroidId(it) }
        val post = FirebasePostRequest(screenView, eventName,
            androidId!!, "Android", data)
        getIntroViewModule().firebasePost(post)
    }

    /**
     * Highlights the firewall switch when the switch and a view both exist. Tapping continues with
     * showFirstTutorialStep.
     */
    fun highlightFirewallSwitch() {
        val firewallSwitch = binding?.rowLayout?.switchToggle
        if(firewallSwitch != null && view != null) {
            // Tap-target highlight around the firewall switch
            val target = TapTarget.forView(
                binding?.rowLayout?.switchToggle, getString(R.string.firewall_switch_tittle), getString(R.string.firewall_switch_message)
            )
                .outerCircleColor(R.color.intro_background)
                .outerCircleAlpha(0.96f)
                .targetCircleColor(R.color.board_background)
                .titleTextSize(30)
                .descriptionTextSize(20)
                .textTypeface(Typeface.DEFAULT)
                .textColor(R.color.intro_light_text)
                .transparentTarget(true)
                .targetRadius(30)

            TapTargetView.showFor(
                requireActivity(),
                target,
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        onFirewallSwitchTargetClick()
                    }
                }
            )
        }
    }

    /**
     * Posts the click, forces the toggle and icon to match the request, records it with setActive,
     * and then informs the app reputation service. When enabling, the toggle and icon are written
     * only if the view model is not active yet; when disabling, they are always written.
     */
    fun onSurveillanceToggled(isChecked: Boolean) {
        val eventString = if (isChecked) "on" else "off"

        val data: FirebasePostRequest.RawData =
            FirebasePostRequest.RawData(
                "Button Surveillance Protection",
                System.currentTimeMillis().toString()
            )

        sendFirebaseEvent(data, "user_click", eventString)

        var surveillanceStatus: Boolean = false
        var correctedToggleState: SwitchCompat? = null

        if (isChecked) {
            // Enabling
            if (!firewallViewModel.isActive()) {
                correctedToggleState = binding?.surveillanceCard?.toggle
                // Called from the toggle's own pressed listener, the switch already holds this
                // value, and writing an unchanged value fires no listener.
                correctedToggleState?.isChecked = true

                binding?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(R.drawable.surveillance_enable))
            }
            surveillanceStatus = true
        } else {
            // Disabling
            correctedToggleState = binding?.surveillanceCard?.toggle
            correctedToggleState?.isChecked = false

            binding?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(R.drawable.surveillance_disable))
            surveillanceStatus = false
        }

        firewallViewModel.setActive(surveillanceStatus)

        val i = Intent(context, AppReputationService::class.java)
        if (isChecked) {
            // The shared appReputationIntent keeps whichever extra was written last, so each call
            // overwrites it before any broadcast.
            appReputationIntent.putExtra("surveillanceStatus", true)
        } else {
            appReputationIntent.putExtra("surveillanceStatus", false)
        }
        // A service already running in the foreground receives the shared intent with its extra.
        // Otherwise, when enabling, a fresh intent, without that extra, starts the service.
        if (isServiceRunningInForeground(requireContext(), AppReputationService::class.java)) {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(appReputationIntent)
        } else if (isChecked) {
            try {
                // Any exception from starting the foreground service is printed, and the toggle
                // and the setActive flag keep their new state.
                context?.startForegroundService(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Binds six counters to row labels, and needs a view because the observers use
     * viewLifecycleOwner. Totals, the "4" and "5" counts and IP counts go through
     * DeviceUtils.formatCount as doubles, while the app and domain counts are shown as plain
     * integers.
     */
    fun firewallDataInit() {
        if (view != null) {
            firewallViewModel.totalCount().observe(viewLifecycleOwner) { total ->
                binding?.rowLayout?.labelSixteen?.text = DeviceUtils.formatCount(total.toDouble())
            }
            firewallViewModel.countFor("4").observe(viewLifecycleOwner) { count ->
                binding?.rowLayout?.labelEighth?.text = DeviceUtils.formatCount(count.toDouble())
            }
            firewallViewModel.countMatching("5").observe(viewLifecycleOwner) { count ->
                binding?.rowLayout?.labelNinth?.text = DeviceUtils.formatCount(count.toDouble())
            }
           firewallViewModel.ipCount().observe(viewLifecycleOwner) { ips ->
                binding?.rowLayout?.labelEighteen?.text = DeviceUtils.formatCount(ips.toDouble())
            }
            firewallViewModel.appCount().observe(viewLifecycleOwner) { count ->
                binding?.rowLayout?.labelSixth?.text = count.toString()
            }
           firewallViewModel.domainCount().observe(viewLifecycleOwner) { domains ->
                binding?.rowLayout?.labelSeventh?.text = domains.toString()

            }
        }
    }


    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Runs only when cardSixth and a context exist. Tapping continues with highlightFirewallSwitch
     * through forwardRefreshScanData.
     */
    fun showSecurityCardTour() {
        getBinding()?.rowLayout?.cardSixth?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardSixth,
                        getString(2131951736),
                        getString(2131951735)
                    ).outerCircleColor(2131100471).outerCircleAlpha(0.96f).targetCircleColor(2131100472)
                        .titleTextSize(30).descriptionTextSize(20).textTypeface(Typeface.DEFAULT)
                        .textColor(2131100444).transparentTarget(true).targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            forwardRefreshScanData(this@HomeFragmentV4)
                        }

                    })
            }
        }

    }

    /**
     * Builds a location settings check from a single request with a 2-second interval and priority
     * 100. When the settings fall short, onLocationSettingsFailure offers the resolution; success
     * does nothing.
     */
    fun turnOnGPS() {
        val locationRequest = LocationRequest.create().apply {
            setInterval(2000L)
            setPriority(100)
        }
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client =
            LocationServices.getSettingsClient(requireActivity())
        val task = client.checkLocationSettings(builder.build())
        task.addOnFailureListener { exception ->

            onLocationSettingsFailure(exception)


        }.addOnSuccessListener {
            // Location settings already satisfied
        }
    }

    /**
     * Called from setupFirewallSwitch. rowFirst opens the ads toggle and rowSecond the adult
     * toggle. rowFifth and rowSixth open the malicious and insecure toggles, rowFourth opens app
     * usage and rowThird opens traffic control. The detail cards open their block lists, and
     * labelSixteen opens traffic.
     */
    fun setupClickListeners() {
        getBinding()?.rowLayout?.cardTwenty?.setOnClickListener {
            openUserBlockedDetails(
                it
            )
        }

        getBinding()?.rowLayout?.cardTwentyOne?.setOnClickListener {
            onWhitelistClick(it)
        }
        val adultClickListener = View.OnClickListener {
            onAdultToggleClick(it) }
        val adsClickListener = View.OnClickListener {
            onAdsToggleClick(it) }
        getBinding()?.rowLayout?.rowFirst?.setOnClickListener(adsClickListener)
        getBinding()?.rowLayout?.rowSecond?.setOnClickListener(adultClickListener)
        getBinding()?.rowLayout?.rowFifth?.setOnClickListener {
            onMaliciousToggleClick(it) }
        val unsecureWifiClickListener = View.OnClickListener {
            onInsecureToggleClick(it) }
        getBinding()?.rowLayout?.rowSixth?.setOnClickListener(unsecureWifiClickListener)
        val appUsageClickListener = View.OnClickListener {
            onAppUsageClick(it) }
        getBinding()?.rowLayout?.rowFourth?.setOnClickListener(appUsageClickListener)
        getBinding()?.rowLayout?.rowThird?.setOnClickListener {
            onTrafficControlClick(it) }
        getBinding()?.rowLayout?.cardEleventh?.setOnClickListener {
            openMaliciousDetails(it) }
        getBinding()?.rowLayout?.cardThird?.setOnClickListener {
            openPhishingDetails(it) }
        getBinding()?.rowLayout?.cardFourth?.setOnClickListener {
            openAdultDetails(it) }
        getBinding()?.rowLayout?.labelSixteen?.setOnClickListener {
            onTrafficClick(it) }
    }


    /**
     * Highlights cardTwenty when a binding and a context exist. Tapping continues with
     * showBrowserCardTour.
     */
    fun showVpnCardTour() {
        getBinding()?.rowLayout?.cardTwenty?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardTwenty,
                        getString(2131952096),
                        getString(2131952094)
                    ).outerCircleColor(2131100471).outerCircleAlpha(0.96f).targetCircleColor(2131100472)
                        .titleTextSize(30).descriptionTextSize(20).textTypeface(Typeface.DEFAULT)
                        .textColor(2131100444).textTypeface(Typeface.DEFAULT).textColor(2131100444) .transparentTarget(true)
                        .targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onVpnTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }

    }


    /**
     * Highlights cardTwentyOne. Tapping continues with showFirewallCardTour.
     */
    fun showBrowserCardTour() {
        getBinding()?.rowLayout?.cardTwentyOne?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardTwentyOne,
                        getString(2131952557),
                        getString(2131952556)
                    ).outerCircleColor(2131100471).outerCircleAlpha(0.96f).targetCircleColor(2131100472)
                        .titleTextSize(30).descriptionTextSize(20).textTypeface(Typeface.DEFAULT)
                        .textColor(2131100444).textTypeface(Typeface.DEFAULT).textColor(2131100444) .transparentTarget(true)
                        .targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onBrowserTourDone(this@HomeFragmentV4)

                        }

                    })
            }
        }

    }

    /**
     * Highlights cardEleventh. Tapping continues with showPrivacyCardTour.
     */
    fun showFirewallCardTour() {
        getBinding()?.rowLayout?.cardEleventh?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardEleventh,
                        getString(2131952095),
                        getString(2131952093)
                    ).outerCircleColor(2131100471)
                        .targetCircleColor(2131100472).titleTextSize(30).descriptionTextSize(20)
                        .textTypeface(Typeface.DEFAULT).textColor(2131100444) .transparentTarget(true)
                        .targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onFirewallTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }
    }

    /**
     * The time since the last upload is converted to whole days, rounding down. An upload starts
     * when apps were never uploaded or more than 7 days have passed, and only if the dump API was
     * called and the network is up. Example: 8.5 days gives 8, which passes, while exactly 7 does
     * not.
     */
    suspend fun uploadAppsAfterInterval() {
        val timeInMillis = TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - (getFirewallViewModel().getLastAppUploadTime())
        )
        val dumpFile = getFirewallViewModel().isAppsUploaded()
        if ((!dumpFile || timeInMillis > 7) && introViewModel.isDumpApiCalled() && context?.let {
                DeviceUtils.isNetworkConnected(
                    it
                )
            } == true) {
            requireContext().startForegroundService(
                Intent(
                    requireContext(), APKUploadService::class.java
                )
            )

            // The timestamp and the uploaded flag are written right after the service starts, not
            // when the upload finishes.
            getFirewallViewModel().setLastAppUploadTime(System.currentTimeMillis())
            getFirewallViewModel().setAppsUploaded(true)
        }
    }


    /**
     * Highlights cardFourth. Tapping continues with showSwitchTutorial.
     */
    fun showPrivacyCardTour() {
        getBinding()?.rowLayout?.cardFourth?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardFourth,
                        getString(2131952388),
                        getString(2131952387)
                    ).outerCircleColor(2131100471)
                        .targetCircleColor(2131100472).titleTextSize(30).descriptionTextSize(20)
                        .textTypeface(Typeface.DEFAULT).textColor(2131100444) .transparentTarget(true)
                        .targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onPrivacyTourDone(this@HomeFragmentV4)
                        }
                    })
            }
        }
    }

    /**
     * Reads getWebGuardStatus and sets the switch and icon to match. The setChecked call fires
     * onWebGuardCheckedChanged, which acts only on presses.
     */
    fun updateWebGuardState() {
        val isEnabled = getFirewallViewModel().getWebGuardStatus()
        val settingsView = getBinding()?.settingsCard

        if (isEnabled) {
            settingsView?.toggleSwitch?.setChecked(true)
            settingsView?.iconImage?.setImageDrawable(
                requireActivity().getDrawable(2131231181)
            )
        } else {
            settingsView?.toggleSwitch?.setChecked(false)
            settingsView?.iconImage?.setImageDrawable(
                requireActivity().getDrawable(2131231355)
            )
        }
    }

    fun showScanCardTour() {
        getBinding()?.rowLayout?.cardFifth?.let {
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.rowLayout?.cardFifth,
                        getString(2131951734),
                        getString(2131951733)
                    ).outerCircleColor(2131100471).outerCircleAlpha(0.96f).targetCircleColor(2131100472)
                        .titleTextSize(30).descriptionTextSize(20).textTypeface(Typeface.DEFAULT)
                        .textColor(2131100444) .transparentTarget(true).targetRadius(60),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onScanTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }
    }

    /**
     * When busy is false, it routes away through navigateIfOnHome and returns without repainting.
     * Without the accessibility service, it opens the WEB_GUARD feature screen and logs, and the
     * flag stays unset until the service is on. With the service on, it sets the status to true.
     * Both of the last two cases then repaint.
     */
    fun toggleWebGuard() {
        if (getFirewallViewModel().busy) {
            val hasAccessibility = isAccessibilityServiceEnabled(
                requireContext(), BrowserAccessibilityService::class.java
            )

            if (!hasAccessibility) {
                val currentDest = findNavController().currentDestination
                if (currentDest?.id == R.id.homeFragment11) {
                    val action = HomeFragmentDirections.actionOpenFeature("WEB_GUARD")
                    findNavController().navigate(action)
                }

                val bundle = Bundle()
                bundle.putString("${AnalyticsConstants.eventPrefix()}_webguard_on", "")
                firebaseAnalytics.logEvent(
                    "${AnalyticsConstants.eventPrefix()}_webguard_on", bundle
                )
            } else {
                // Accessibility service already running
                getFirewallViewModel().setWebGuardStatus(true)
            }
        } else {
            navigateIfOnHome(requireActivity())
            return
        }
        updateWebGuardState()
    }

    /**
     * Highlights the item card's action button. Tapping continues with showThreatNewsTutorial.
     */
    fun showUploadButtonTour() {
        getBinding()?.itemCard?.actionButton?.let { targetView ->
            context?.let { ctx ->
                TapTargetView.showFor(requireActivity(),
                    TapTarget.forView(
                        getBinding()?.itemCard?.actionButton,
                        getString(2131952428),
                        getString(2131952230)
                    ).outerCircleColor(2131100471).outerCircleAlpha(0.96f).targetCircleColor(2131100472)
                        .titleTextSize(30).descriptionTextSize(20).textTypeface(Typeface.DEFAULT)
                        .textColor(2131100444) .transparentTarget(true).targetRadius(30),
                    object : TapTargetView.Listener() {
                        override fun onTargetClick(view: TapTargetView) {
                            super.onTargetClick(view)
                            onUploadTourDone(this@HomeFragmentV4)
                        }
                    })
            }
        }
    }

    /**
     * Binds three browsing counters to the settings card, then wires its top card, bottom card and
     * switch. The observers use viewLifecycleOwner, so this must run while a view exists.
     */
    fun setupWebGuardObservers() {
        getFirewallViewModel().getBrowsingLogs().observe(viewLifecycleOwner) {
            getBinding()?.settingsCard?.valueText?.setText(DeviceUtils.formatCount(it.toDouble()))
        }

        getFirewallViewModel().getBrowsingLogFlow().observe(viewLifecycleOwner) {
            getBinding()?.settingsCard?.noteText?.setText(DeviceUtils.formatCount(it.toDouble()))
        }

        getFirewallViewModel().getBlockedUrls().observe(viewLifecycleOwner) {
            getBinding()?.settingsCard?.subtitleText?.setText(DeviceUtils.formatCount(it.toDouble()))
        }

        // Set up click listeners
        getBinding()?.settingsCard?.topCard?.setOnClickListener {
            onWebGuardClick(it)
        }

        getBinding()?.settingsCard?.bottomCard?.setOnClickListener {
            onWebVisitedClick(it)
        }

        // Set up WebGuard toggle
        getBinding()?.settingsCard?.toggleSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onWebGuardCheckedChanged(buttonView, isChecked)
        }
    }



    /**
     * Lazy because requireActivity throws before the fragment is attached. It is first read by the
     * purchase collection in onViewCreated or by logFirebaseEvent.
     */
    val appContainer: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }



    /**
     * Highlights the row's first card when it exists and a view is present. Tapping continues with
     * showSecondTutorialStep.
     */
    @SuppressLint("InflateParams")
    fun showFirstTutorialStep() {

        binding?.rowLayout?.cardFirst?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardFirst,
                    getString(R.string.find_out), getString(R.string.your_current_status)
                )
                    .outerCircleColor(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(30)
                    .descriptionTextSize(20)
                    .textTypeface(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .textColor(R.color.vpn_background)
                    .transparentTarget(true).targetRadius(60),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        forwardRefreshStatus()
                    }
                })
        }
    }

    /**
     * Highlights cardSeventh. Tapping continues with showThirdTutorialStep.
     */
    @SuppressLint("InflateParams")
    fun showSecondTutorialStep() {

        binding?.rowLayout?.cardSeventh?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardSeventh,
                    getString(R.string.control_title), getString(R.string.control)
                )
                    .outerCircleColor(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(30)
                    .descriptionTextSize(20)
                    .textTypeface(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .textColor(R.color.vpn_background)
                    .transparentTarget(true).targetRadius(60),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        onSecondTutorialStepDone()
                    }
                })
        }
    }

    /**
     * Highlights cardEighth. Tapping continues with showVpnCardTour.
     */
    fun showThirdTutorialStep() {

        binding?.rowLayout?.cardEighth?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardEighth,
                    getString(R.string.allow_app), getString(R.string.allow_tracing_network)
                )
                    .outerCircleColor(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(30)
                    .descriptionTextSize(20)
                    .textTypeface(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .textColor(R.color.vpn_background)
                    .transparentTarget(true).targetRadius(60),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        onThirdTutorialStepDone()
                    }
                })
        }
    }

    /**
     * The last target of the tour. ViewUpdatedListener scrolls back to the top when it is tapped.
     */
    fun showThreatNewsTutorial() {

        binding?.scrollView?.smoothScrollTo(0, 4000)

        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                _binding?.summaryGrid?.threatNewsCard,
                getString(R.string.three_a_level), getString(R.string.know_your_privacy_security)
            ).outerCircleColor(R.color.black).outerCircleAlpha(0.96f).targetCircleColor(R.color.white).titleTextSize(30)
                .textTypeface(Typeface.DEFAULT).textColor(R.color.vpn_background).descriptionTextSize(20).transparentTarget(true).targetRadius(130),ViewUpdatedListener()
        )


    }

    /**
     * Scrolls to y 900 and highlights cardRow's cardOne. Tapping continues with
     * showStatusTutorialStep.
     */
    @SuppressLint("InflateParams")
    fun showScanTutorialStep() {

        binding?.scrollView?.smoothScrollTo(0, 900)

        _binding?.cardRow?.cardOne?.let {
            if (view != null){
                TapTargetView.showFor(
                    requireActivity(),
                    TapTarget.forView(
                        _binding?.cardRow?.cardOne,
                        getString(R.string.privacy_defender_tap_get), getString(R.string.see_exactly_what_apps_browse_history)
                    )
                        .outerCircleColor(R.color.black)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(30)
                        .descriptionTextSize(20)
                    .textTypeface(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .textColor(R.color.vpn_background)
                    .transparentTarget(true).targetRadius(150),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)

                        forwardRefreshAppList()
                    }
                })
            }
        }
    }

    /**
     * Scrolls to y 900 and highlights cardRow's cardTwo. Tapping continues with showCardTutorial.
     */
    @SuppressLint("InflateParams")
    fun showStatusTutorialStep() {

        binding?.scrollView?.smoothScrollTo(0, 900)
        _binding?.cardRow?.cardTwo?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    _binding?.cardRow?.cardTwo,
                    getString(R.string.scan_your_internal_storage), getString(R.string.find_out_information)
                )
                    .outerCircleColor(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .targetCircleColor(R.color.white)
                    .titleTextSize(30)
                    .descriptionTextSize(20)
                    .textTypeface(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .textColor(R.color.vpn_background)
                    .transparentTarget(true).targetRadius(110),
                object : TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        onStatusTutorialStepDone()
                    }
                })
        }
    }

    /**
     * Posts the screen view and the Analytics event before openWebViewSettings chooses between the
     * news activity and the WebView fallback dialog.
     */
    fun onThreatNewsClicked() {
        sendFirebaseEvent(FirebasePostRequest.RawData("Security News",(System.currentTimeMillis()).toString()),"screen_view","open")
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_threat_news_clicked", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_threat_news_clicked", bundle)
        openWebViewSettings()
    }





    /**
     * There are two states. With the firewall switch off, or the view model reporting the firewall
     * inactive, every feature row is painted off and the firewall icon shows inactive. Otherwise
     * each row follows its own preference flag. Without a binding, the run block is skipped.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateStatusIcons() {
        val isVpnOn = binding?.rowLayout?.switchToggle?.isChecked

        val offColor = ContextCompat.getColor(requireContext(), R.color.off_color)
        val onColor = ContextCompat.getColor(requireContext(), R.color.white)

        binding?.rowLayout?.run {
            // Example: with the switch on but isFirewallActive false, this branch is still taken,
            // and the isVpnOn check below then lights iconEighth and labelNineteen.
            if(isVpnOn == false|| firewallViewModel.isFirewallActive() == false) {
                // Protection inactive: every indicator is shown as off
                iconThird.setImageDrawable(context?.getDrawable(R.drawable.ic_ads_blocked_off))
                labelThird.setTextColor(offColor)

                iconSecond.setImageDrawable(context?.getDrawable(R.drawable.ic_trackers_blocked_off))
                labelSecond.setTextColor(offColor)

                iconSixth.setColorFilter(offColor)
                labelEleventh.setTextColor(offColor)

                iconEighth.setColorFilter(offColor)
                labelNineteen.setTextColor(offColor)

                iconSeventh.setColorFilter(offColor)
                labelTwelfth.setTextColor(offColor)


                if (isVpnOn == true) {
                    iconEighth.setColorFilter(onColor)
                    binding!!.rowLayout.labelNineteen.setTextColor(onColor)
                }
                iconFifth.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_firewall))
            }else{
                iconFifth.setImageDrawable(
                    requireActivity().getDrawable(R.drawable.ic_firewall_activated)
                )

                // iconThird and labelThird follow adult_status, which defaults to true when
                // absent.
                val adsBlocked = prefs.getBoolean("adult_status", true)
                iconThird.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(),
                        if (adsBlocked) R.drawable.ic_ads else R.drawable.ic_ads_blocked_off
                    )
                )
                labelThird.apply {
                    setTextColor(
                        if (adsBlocked) {
                            onColor
                        } else {
                            offColor

                        }
                    )
                }

                // iconSecond and labelSecond follow ads_status, which defaults to true when
                // absent.
                val trackersBlocked = prefs.getBoolean("ads_status", true)
                iconSecond.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(),
                        if (trackersBlocked) R.drawable.ic_trackers_blocked else R.drawable.ic_trackers_blocked_off
                    )
                )
                labelSecond.apply {
                    setTextColor(
                        if (trackersBlocked) {
                            onColor

                        } else {
                            offColor

                        }
                    )
                }

                // insecure_status defaults to false, so an absent key paints this row off.
                val insecureEnabled = prefs.getBoolean("insecure_status", false)
                iconSixth.setColorFilter(
                    if (insecureEnabled) {
                        onColor

                    } else {
                        offColor
                    }
                )
                labelEleventh.apply {
                    setTextColor(
                        if (insecureEnabled) {
                            onColor

                        } else {
                            offColor
                        }
                    )
                }


                // malious_status defaults to true in this read, so an absent key paints this row
                // on.
                val maliciousEnabled = prefs.getBoolean("malious_status", true)
                iconSeventh.setColorFilter(
                    if (maliciousEnabled) {
                        onColor
                    } else {
                        offColor
                    }
                )
                labelTwelfth.apply {
                    setTextColor(
                        if (maliciousEnabled) {
                            onColor
                        } else {
                            offColor
                        }
                    )
                }

                // In the active state, the eighth icon and its label are always on.
                iconEighth.setColorFilter(onColor)
                labelNineteen.apply {
                    setTextColor(
                        onColor
                    )
                }

            }
        }
    }




    /**
     * Needs a network connection; without one, only a toast is shown. With one, it marks the scan
     * as requested for SecurityScanFragment and clears both answer flags, so
     * navigateToPermissionResult waits for fresh storage and location answers. Then it starts the
     * storage flow and the location flow, in that order.
     */
    fun startSecurityScan() {
        val context = requireContext()
        if (DeviceUtils.isNetworkConnected(context)) {
            sendFirebaseEvent(FirebasePostRequest.RawData("Security Scan",(System.currentTimeMillis()).toString()),"screen_view","open")
            SecurityScanFragment.setScanRequested(true)
            isScanning = false
            isVirusScanRunning=false

            checkStoragePermission()
            requestLocationPermission()
        } else {
            Toast.makeText(
                this.context,
                getString(R.string.check_internet_settings_and_try_again), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The list container opens the permissions screen through onPermissionsClick.
     */
    fun setScanButtonListener() {

        binding?.rowLayout?.listContainer?.setOnClickListener {
            onPermissionsClick(it)
        }

    }

    /**
     * Every activity result counts as the storage answer, whatever its request code. isScanning is
     * set, all-files access is checked again, and the result screen may open if the location
     * answer has already arrived.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isScanning = true

        if (DeviceUtils.hasAllFilesAccess()) {
            allFilesAccessGranted = true
        }

        navigateToPermissionResult(
            isAccessGranted = fineLocationGranted,
            isFileAccessGranted = allFilesAccessGranted
        )
    }

    /**
     * On API 33 and above the scan receiver is registered with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from this app reach it. The progress receiver uses LocalBroadcastManager, which
     * stays inside the process.
     */
    fun registerReceivers() {
        val scanReceiverFilter = IntentFilter("SECURITY_SCAN_SERVICE_RECEIVER")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                scanResultReceiver,
                scanReceiverFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(scanResultReceiver, scanReceiverFilter)
        }

        // Register for dump progress updates
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            dumpProgressReceiver,
            IntentFilter("DumpProgressUpdate")
        )
    }


    /**
     * Below API 30 it does nothing. If the app already manages external storage, both flags are
     * set without showing any screen. Otherwise the all-files settings page for this package
     * opens, but only if some activity resolves the intent; if none does, no answer ever arrives.
     */
    fun requestAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Permission already granted for Android 11+
                isScanning = true
                allFilesAccessGranted = true
            } else {
                // Request permission for Android 11+
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri = Uri.fromParts("package", context?.packageName ?: "", null)
                intent.data = uri
                if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
                    DeviceUtils.startActivityForResult(this, intent, 3)
                }
            }
        }
    }

    fun getBinding() = _binding

    /** The purchase gate of the paid cards: the purchase state that SubscriptionChangeCollector keeps in busy. */
    private val isProUser get() = firewallViewModel.busy
    internal val securityCheckViewModel get() = scanViewModel
    internal val prefs get() = injectedDependency
    private fun getIntroAndInitModule() = introViewModel
    private fun getSharedPreferences() = injectedDependency

    /** Sets up the dashboard once its view exists (onViewCreated). */
    private fun initViews() {
        // Order matters here. The surveillance switch is synced first, setupFirewallSwitch then
        // sets firewallSwitchListener and the row listeners, and refreshAccessibilityState
        // repaints the Web Guard switch only after setupWebGuardObservers has attached its
        // press-only listener.
        initHomeViews()
        setupFirewallSwitch()
        setupWebGuardObservers()
        refreshAccessibilityState()
        scanInit()
        setScanButtonListener()
        setupLanguageCards()
        bindScanClick()
        setupBottomSheet()
        registerReceivers()
        hidePrivateView()
        delayView()
        // Launched on the view's lifecycle scope, so the upload check and card wiring stop if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { appReputationInit() }
        // the surveillance card's "More options" card (showOptionsTutorial) and the threat news controls
        getBinding()?.surveillanceCard?.footerCard?.setOnClickListener(::onAdvanceOptionsClick)
        getBinding()?.summaryGrid?.threatNewsCard?.setOnClickListener(::onUpdateClick)
        getBinding()?.itemCard?.iconView?.setOnClickListener(::onRefreshClick)
        // init runs last, after every listener and observer is in place, so its tour and
        // permission steps act on a fully wired view.
        init()
    }

    private fun observeFirewallData() = firewallDataInit()
    private fun refreshSurveillanceState() = updateSurveillanceSwitch()
    /**
     * Background recording counts as allowed when usage-stats access is granted.
     */
    private fun canStartBackgroundRecording(context: Context) = hasUsageStatsPermission(context)
    /**
     * No dialog is shown; it navigates through navigateIfOnHome.
     */
    private fun showFirewallRequiredDialog(activity: Activity) = navigateIfOnHome(activity)
    /** Switching the firewall on: the firewall message first, then the VPN (forwardRefreshReputation). */
    private fun enableFire() = showFirewallMessageDialog()
    private fun forwardRefreshReputation() = startVpn()
    internal fun updateSubscriptionUi() = updateStatusIcons()
    internal fun forwardScanStart() = scanInit()
    internal fun forwardSetFlag(enabled: Boolean) { flagEnabled = enabled }
    /**
     * A null purchase state counts as not subscribed. A new SubscriptionCollector is created for
     * each emitted value.
     */
    private suspend fun logSubscription(subscribed: Boolean?) = SubscriptionCollector(this).emit(subscribed == true)
    private fun onIntentDialogConfirm(fragment: HomeFragmentV4, intent: Intent, dialog: DialogInterface, which: Int) {
        fragment.startActivity(intent)
        dialog.dismiss()
    }
    /**
     * Every launcher result enters onActivityResult with request code 0, so onActivityResult
     * cannot tell the launchers apart.
     */
    private fun handleActivityResult(result: ActivityResult) = onActivityResult(0, result.resultCode, result.data)
    private fun onSettingsResult(result: ActivityResult) = handleActivityResult(result)

    // The inventory dump's progress (dumpProgressReceiver): the main screen's loading overlay, then the app upload.
    private var progressHandled = false
    private fun isProgressHandled() = progressHandled
    private fun setProgressHandled(handled: Boolean) { progressHandled = handled }
    /**
     * postValue hands the value to the activity's LiveData for delivery on the main thread, so the
     * overlay hides asynchronously.
     */
    private fun setProgressVisible(visible: Boolean) = MainActivityV4.isLoading.postValue(visible)
    private suspend fun refreshAfterProgress() = uploadAppsAfterInterval()
    internal suspend fun handleMessageReceived() = refreshAfterProgress()

    // The steps of the permission chain of init().
    private fun checkAndShowVpnTour() = openHighLightViewFirst(false)
    // Each prompt opens only from home: after one has opened, the next waits for another visit.
    private fun isHome() = findNavController().currentDestination?.id == R.id.homeFragment11
    /**
     * The overlay step opens the permission screen with AVD_OPTIONS when drawing over other apps
     * is not allowed.
     */
    private fun checkAndShowOverlayPermissionTour() {
        if (!AppUtils.canDrawOverlay(requireContext()) && isHome()) findNavController().navigate(HomeFragmentDirections.toPermissionV4("AVD_OPTIONS"))
    }
    /**
     * The usage step opens the permission screen with USAGE_ACCESS when usage-stats access is
     * missing.
     */
    private fun checkUsageStatsPermission() {
        if (!hasUsageStatsPermission(requireContext()) && isHome()) findNavController().navigate(HomeFragmentDirections.toPermissionV4("USAGE_ACCESS"))
    }
    /**
     * Can show its own storage dialog on every init while access is missing.
     */
    private fun requestStorageUploadPermission() = checkStoragePermission()
    /**
     * Requests POST_NOTIFICATIONS with code 0 whenever notifications are disabled.
     * onRequestPermissionsResult ignores this answer, because it only looks for the location and
     * storage permission names.
     */
    private fun checkNotificationPermission() {
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }
    // The app declares no auto-start, biometric, default-app, battery, alarm, broker or notification-listener
    // permission, so these steps have nothing to ask for.
    private fun checkAutoStart() {}
    private fun checkBiometrics() {}
    private fun ensureDefaultAppDialogLogic() {}
    private fun requestBatteryOptimization() {}
    private fun checkAlarmPermission() {}
    private fun requestBrokerPermission() {}
    private fun requestNotificationAccessPermission() {}

    // The tour, one target after the other from the top shield (openHighLightViewFirst) down the dashboard.
    private fun openHighlightScan() = showScanCardTour()
    /**
     * After the scan card, the chain runs: security card, firewall switch, three row steps, VPN
     * card, browser card, firewall card, privacy card, switch tutorial, scan and status steps,
     * card tutorial, surveillance switch, primary card, status text, stats card, and options.
     */
    private fun onScanTourDone(fragment: HomeFragmentV4) = fragment.showSecurityCardTour()
    private fun forwardRefreshScanData(fragment: HomeFragmentV4) = fragment.highlightFirewallSwitch()
    private fun onFirewallSwitchTargetClick() = showFirstTutorialStep()
    private fun forwardRefreshStatus() = showSecondTutorialStep()
    private fun onSecondTutorialStepDone() = showThirdTutorialStep()
    private fun onThirdTutorialStepDone() = showVpnCardTour()
    private fun onVpnTourDone(fragment: HomeFragmentV4) = fragment.showBrowserCardTour()
    private fun onBrowserTourDone(fragment: HomeFragmentV4) = fragment.showFirewallCardTour()
    private fun onFirewallTourDone(fragment: HomeFragmentV4) = fragment.showPrivacyCardTour()
    private fun onPrivacyTourDone(fragment: HomeFragmentV4) = fragment.showSwitchTutorial()
    private fun forwardOvSupport() = showScanTutorialStep()
    private fun forwardRefreshAppList() = showStatusTutorialStep()
    private fun onStatusTutorialStepDone() = showCardTutorial()
    private fun forwardRefreshScore() = highlightSurveillanceSwitch()
    private fun onSurveillanceSwitchTargetClick() = highlightPrimaryCard()
    private fun onPrimaryCardTargetClick() = highlightStatusText()
    private fun onStatusTextTargetClick() = highlightStatsCard()
    private fun onStatsCardTargetClick() = showOptionsTutorial()
    /**
     * The step after the options target runs in a coroutine, because onTargetClickAfterDelay is a
     * suspend call.
     */
    private fun forwardChopper() { lifecycleScope.launch { onTargetClickAfterDelay() } }
    /**
     * There are two entry points into the tail: the English path adds the upload button step
     * before threat news, and the default path goes straight to threat news.
     */
    internal fun showNextHighlightEnglish() = showUploadButtonTour()
    internal fun showNextHighlightDefault() = showThreatNewsTutorial()
    private fun onUploadTourDone(fragment: HomeFragmentV4) = fragment.showThreatNewsTutorial()

    /** The tour's last step: back to the top of the dashboard. */
    inner class ViewUpdatedListener : TapTargetView.Listener() {
        // Ends the tour; no further target is shown.
        override fun onTargetClick(view: TapTargetView) {
            super.onTargetClick(view)
            binding?.scrollView?.smoothScrollTo(0, 0)
        }
    }
}
