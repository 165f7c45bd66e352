package com.lanrivel.privacydefender.newUI.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.services.SecurityScanService
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import app.util.AnalyticsConstants
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.utils.hide
import app.utils.show
import app.binding.MainScreenBinding2

/**
 * Home screen that shows blocking counts, scan status and guard switches, and routes taps to
 * detail screens.
 */
class HomeFragmentV4 :  Fragment(){
    /**
     * Binding is nullable and always read through safe calls, so view updates made while no view
     * exists do nothing.
     */
    private var binding: MainScreenBinding2? = null
    private var badAppCount: Int = 0
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val firewallViewModel: FirewallActivityViewModel by inject()
    /**
     * sharedViewModel scopes these to the host activity, so scan and dashboard state outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    private val scanViewModel: SecurityCheckViewModel by sharedViewModel()
    private val dashboardViewModel: IntroAndInitializationViewModule by sharedViewModel()
    private val apiRepository: ApiRepository by inject()
    private val injectedDependency: SharedPreferences by inject()
    private var flagEnabled = true

    /**
     * This runs before onCreateView, so binding is still null during recovery.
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
        binding = MainScreenBinding2.inflate(layoutInflater)

        // firebaseAnalytics is lateinit and set only here, so any click handler that logs before
        // onCreateView throws UninitializedPropertyAccessException.
        firebaseAnalytics = Firebase.analytics

        return getBinding()?.root
    }

    private fun getPrefs(): SharedPreferences {
        return injectedDependency
    }





    fun onPermissionsClick(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_permissions", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_permissions", bundle
        )

        // The destination check keeps a double tap, or a tap during a transition, from calling
        // navigate() on a destination that lacks this action, which would throw
        // IllegalArgumentException.
        if (findNavController().currentDestination?.id == R.id.navigation_home) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToPermissions()
            )
        }
    }

    fun openUserBlockedDetails(view: View) {
        // Log Screen Open
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_user_black_list", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_user_black_list", bundle
        )
        // When getBusy() is false, routing goes through navigateIfOnHome with the activity. Only
        // the busy path sends the screen_view event and opens the list screen directly.
        if (!getFirewallViewModel().getBusy()) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("User Blocked Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.navigation_home) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("USER_BLOCK_LIST", "USER_BLOCK_LIST")
                )
            }
        }
    }





    fun openPhishingDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_phishing_Blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_phishing_Blocked", bundle
        )
        if (!getFirewallViewModel().getBusy()) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Phishing Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.navigation_home) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("PHISHING_LIST", "PHISHING_LIST")
                )
            }
        }
    }

    fun openAdultDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_adult_Blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_adult_blocked", bundle
        )
        if (!getFirewallViewModel().getBusy()) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Adult Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.navigation_home) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("ADULT_LIST", "ADULT_LIST")
                )
            }
        }
    }

    fun onTrafficClick(view: View) {
        openAppTraffic()
    }

    fun openMaliciousDetails(view: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_malicious_blocked", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_malicious_blocked", bundle
        )

        if (!getFirewallViewModel().getBusy()) {
            navigateIfOnHome(requireActivity())
        } else {
            // Send Firebase Event
            sendFirebaseEvent(
                FirebasePostRequest.RawData("Malicious Details Screen", System.currentTimeMillis().toString()),
                "screen_view",
                "open"
            )


            if (findNavController().currentDestination?.id == R.id.navigation_home) {
                findNavController().navigate(
                    HomeFragmentDirections.actionHomeToBlockList("BLOCK_LIST", "BLOCK_LIST")
                )
            }
        }

    }

    fun onWebGuardCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only react to changes made by the user
        if (button.isPressed) {
            if (isChecked) {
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
                // The flag is cleared before updateWebGuardState so the refresh reads the new off
                // state.
                getFirewallViewModel().setWebGuardEnabled(false)
                updateWebGuardState()
            }
        }
    }

    fun openAppTraffic() {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_app_Logs", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.eventPrefix() + "_app_Logs", bundle
        )

        // Switch app logs on first; open the traffic screen only once they are on
        if (getBinding()?.cardRow?.toggleSwitch?.isChecked == false) {
            getBinding()?.cardRow?.toggleSwitch?.isChecked = true
            // Returning here means the first tap only turns app logs on, and a later tap with the
            // switch already on opens the traffic screen.
            return
        }

        if (findNavController().currentDestination?.id == R.id.navigation_home) {
            findNavController().navigate(
                HomeFragmentDirections.actionHomeToAppTraffic("APP_TRAFFIC", null)
            )
        }
    }

    fun requestStoragePermission() {
        // From API 30, WRITE_EXTERNAL_STORAGE no longer grants broad storage access, so all-files
        // access is requested there instead. The older path uses request code 0.
        if (Build.VERSION.SDK_INT >= 30) {
            requestAllFilesAccess()
        } else {
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 0)
        }
    }

    fun requestLocationPermission() {
        // Copying the context property into a local makes the null check and the permission call
        // see the same value.
        val context = context
        // 0 is PackageManager.PERMISSION_GRANTED. 161 is the request code the permission result
        // callback receives.
        if (context != null && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            checkGpsEnabled()
            requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 161)
        } else {
            MaterialAlertDialogBuilder(requireContext(), 2132017517)
                .setTitle(getString(2131952240))
                .setMessage(getString(2131952571))
                .setPositiveButton(getString(2131952003)) { dialog, which ->
                    onLocationPermissionAccepted(dialog, which)
                }
                .setNegativeButton(getString(2131951817)) { dialog, which ->
                    onLocationPermissionDeclined(dialog, which)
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


    private fun getIntroViewModule(): IntroAndInitializationViewModule {
        return dashboardViewModel
    }

    fun scanInit() {
        // viewLifecycleOwner throws while there is no view, so the observer is registered only
        // when the view exists.
        if (view != null && context != null) {
            updateScanTimeVisibility()

            // Show the scan button only when there are scan results and no scan is running
            getFirewallViewModel().getScanInfo().observe(viewLifecycleOwner) {
                if (it > 0) {
                    when {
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

    fun updateScanIndicator() {
        // requireContext() throws when the fragment is detached, so nothing runs unless it is
        // added and has an activity.
        if (isAdded && activity != null) {
            if (isServiceRunningInForeground(requireContext(), SecurityScanService::class.java)) {
                // Scan is in progress
                getBinding()?.scanAnimation?.let { scanIndicator ->
                    show(scanIndicator)
                }
                getBinding()?.scanAnimation?.setAnimation(2131886082)
                getBinding()?.scanAnimation?.u()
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

    fun hidePrivateView() {
        // Hide the private view only while the hidden feature is on and the shared flag asks for it
        if (view != null)
            // As in scanInit, every call registers one more observer until the view is destroyed.
            MainActivityV4.getPrivateViewHidden().observe(viewLifecycleOwner) { shouldHide: Boolean ->
                if (getIntroViewModule().isUserHiddenFeature() && shouldHide) {
                    getBinding()?.summaryGrid?.root?.let { hide(it) }
                } else {
                    getBinding()?.summaryGrid?.root?.let { show(it) }
                }
            }
    }

    fun init() {
        // These checks run one after another in a single coroutine tied to the fragment's
        // lifecycle, not the view's. If one suspends, the later ones wait, so this order is the
        // order the prompts appear. Destroying the fragment cancels the remaining steps.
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

        logFirebaseEvent()


        // Only JPEG, MP4 and PDF counts are shown and other types are ignored. A type absent from
        // the list keeps whatever text its cell already had; it is not reset to zero.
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
}
