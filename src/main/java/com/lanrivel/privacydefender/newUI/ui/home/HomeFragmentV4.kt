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

/**
 * Home screen fragment. Each tap handler logs an analytics event, checks preconditions (protection
 * enabled, overlay permission), and navigates only from homeFragment11.
 */
class HomeFragmentV4 : Fragment() {

    private var isScanning = false
    private var isVirusScanRunning = false

    private var fineLocationGranted: Boolean = false
    private var allFilesAccessGranted: Boolean = false
    private var isMicInUse = false
    private var badAppCount: Int = 0


    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var activityResultLauncher2: ActivityResultLauncher<Intent>? = null

    private val firewallViewModel: FirewallActivityViewModel by viewModel()
    private val scanViewModel: ScanViewModel by viewModel<ScanViewModel>()
    private val introViewModel: IntroViewModel by viewModel()
    /**
     * Lazy because requireActivity() throws until the fragment is attached. The first access must
     * come after attach.
     */
    private val _appController: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }

    private val dashboardViewModel: DashboardViewModel by viewModel()
    private var _binding: MainScreenBinding2? = null
    /**
     * This is null before the view is created and after it is destroyed, so callers use safe
     * calls.
     */
    private val binding get() = _binding
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val apiRepository: ApiRepository by KoinJavaComponent.inject(ApiRepository::class.java)
    private val injectedDependency: Any by inject()

    private var flagEnabled = true;

    /**
     * This action string is what receivers must register for to get app reputation updates.
     */
    private val appReputationIntent = Intent("appReputationInfoUpdate")

    /**
     * Registered as a property initializer because the result API only accepts registration before
     * the fragment reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResultReceived(result)
        }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                bottomSheetBehavior?.state
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val progress = intent?.getIntExtra("progressValue", 1)
            // A missing extra defaults to 1 and a null intent gives null, so neither counts as
            // complete. Only an explicit 100 triggers the steps below.
            if (progress == 100) {
                // The progress view is hidden once per handled flag. The refresh below still runs
                // on every broadcast that reports 100.
                if (!isProgressHandled()) {
                    setProgressVisible(false)
                    setProgressHandled(true)
                }

                // The refresh runs on the IO dispatcher, so any view work it does has to be posted
                // back to the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    refreshAfterProgress()
                }
            }
        }
    }

    private var scanResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A result without ACTION_ID, or with a null value, returns before the scan service is
            // stopped.
            if (!intent.hasExtra("ACTION_ID")) return

            val result = intent.getStringExtra("ACTION_ID") ?: return
            Log.d("Receiver", "scanDataApiCall:recive $result")
            // The service is stopped for any ACTION_ID value, including unrecognised ones, before
            // the screen reacts to the result.
            context.stopService(Intent(context, SecurityScanService::class.java))

            when (result) {
                "VIRUS_FOUND" -> {
                    updateScanViews(context)
                }

                "NO_VIRUS_FOUND" -> {
                    showSafeState(context)
                }

                "ERROR_IN_SCANNING" -> {

                }
            }

            // This runs after every result, including ERROR_IN_SCANNING and values not listed in
            // the when.
            showNormalViewAfterDelay()
        }
    }

    /**
     * The scan button and the scan card start the same scan.
     */
    fun onScanButtonClick(view: View) {
        startSecurityScan()
    }

    fun onScanCardClick(view: View) {
        startSecurityScan()
    }

    fun onLastScanClick(view: View) {
        val bundle = Bundle()
        // The parameter key equals the event name and its value is always empty, so only the event
        // count carries information.
        bundle.putString(AnalyticsConstants.eventPrefix() + "_Last_Scan", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_Last_Scan", bundle)

        try {
            val context = requireContext()
            // A new scan screen opens only when SecurityScanService is not in the foreground.
            // Otherwise the user just gets a toast.
            if (!isServiceRunningInForeground(context, SecurityScanService::class.java)) {
                val currentDest: NavDestination? =
                    findNavController()
                        .currentDestination
                // Navigate only while home is the current destination. A second tap after
                // navigation has started would otherwise run an action that the new destination
                // does not define, and NavController throws IllegalArgumentException for that.
                if (currentDest?.id != R.id.homeFragment11) return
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

    fun onLocationPermissionConfirmed(dialog: DialogInterface, which: Int) {
        // The permission result comes back with request code 161, so the result handler has to
        // match that value.
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            161
        )
        dialog.dismiss()
    }

    fun onDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun onCameraUsageClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_camera_used", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_camera_used", bundle)

        // With protection off, the user is routed through navigateIfOnHome and no screen_view
        // event is sent. The tap event above is still logged.
        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }
        // The screen_view event is sent before the destination check, so it is logged even when
        // that check skips navigation.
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
     * The storage permission request starts before the dialog is dismissed.
     */
    fun onConfirmDialogYes(dialog: DialogInterface, which: Int) {
        requestStoragePermission()
        dialog.dismiss()
    }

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

    fun onAdvanceOptionsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_advance_options", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_advance_options", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        // A null binding or toggle counts as unchecked, which shows the toast instead of
        // navigating.
        val isToggleChecked = binding?.surveillanceCard?.toggle?.isChecked == true

        // Advanced options open only while the toggle is checked.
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
     * Both update and refresh open the threat news view.
     */
    fun onUpdateClick(view: View) {
        onThreatNewsClicked()
    }

    fun onRefreshClick(view: View) {
        onThreatNewsClicked()
    }

    fun onUnknownAppsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_unknown_apps", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_unknown_apps", bundle)

        if (!firewallViewModel.isProtectionEnabled()) {
            navigateIfOnHome(requireActivity())
            return
        }

        // Without overlay permission the user is sent to the permissions screen with
        // "AVD_OPTIONS". That return skips the screen_view event.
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

    fun onSuspiciousAppsClick(view: View) {
        // The tap is logged under the same event name as onBadAppsClick.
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
     * Forwards settings screen results to onSettingsResult.
     */
    private fun settingsResultLambda(result: ActivityResult) {
        onSettingsResult(result)
    }
}
