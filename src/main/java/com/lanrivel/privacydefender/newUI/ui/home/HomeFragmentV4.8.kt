package com.lanrivel.privacydefender.newUI.ui.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.newUI.ui.securityScan.SecurityScanFragment
import com.lanrivel.privacydefender.reposotries.ApiRepository
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import app.binding.MainScreenBinding2
import app.util.AnalyticsConstants
import app.util.DeviceUtils

class HomeFragmentV4 : Fragment() {

    private lateinit var dumpProgressReceiver: BroadcastReceiver


    private var scanResultReceiver: BroadcastReceiver? = null

    var isScanning = false

    private var isVirusScanRunning = false

    private var fineLocationGranted = false

    private var allFilesAccessGranted = false

    private var _binding: MainScreenBinding2? = null

    /**
     * Null whenever no view binding is held, so callers reach views through safe calls.
     */
    val binding: MainScreenBinding2?
        get() = _binding

    lateinit var firebaseAnalytics: FirebaseAnalytics


    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    val introViewModel: IntroAndInitializationViewModule by viewModels()

    val appContainer: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }

    val apiRepository: ApiRepository by lazy { appContainer.apiRepository }


    @SuppressLint("InflateParams")
    fun showFirstTutorialStep() {

        // The tutorial is skipped when the card is absent or the fragment has no view. Showing a
        // tap target on a detached fragment would fail in requireActivity().
        binding?.rowLayout?.cardFirst?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardFirst,
                    getString(R.string.find_out), getString(R.string.your_current_status)
                )
                    .k(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .m(R.color.white)
                    .s(30)
                    .d(20)
                    .q(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .p(R.color.vpn_background)
                    .u(true).o(60),
                object : TapTargetView.Listener() {
                    // Each step's callback hands off to the next action of the tutorial. Removing
                    // it breaks the chain from status card to refresh.
                    override fun c(view: TapTargetView) {
                        super.c(view)
                        forwardRefreshStatus()
                    }
                })
        }
    }

    @SuppressLint("InflateParams")
    fun showSecondTutorialStep() {

        binding?.rowLayout?.cardSeventh?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardSeventh,
                    getString(R.string.control_title), getString(R.string.control)
                )
                    .k(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .m(R.color.white)
                    .s(30)
                    .d(20)
                    .q(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .p(R.color.vpn_background)
                    .u(true).o(60),
                object : TapTargetView.Listener() {
                    // Continues the tutorial sequence after the control card step.
                    override fun c(view: TapTargetView) {
                        super.c(view)
                        onSecondTutorialStepDone()
                    }
                })
        }
    }

    fun showThirdTutorialStep() {

        binding?.rowLayout?.cardEighth?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    binding?.rowLayout?.cardEighth,
                    getString(R.string.allow_app), getString(R.string.allow_tracing_network)
                )
                    .k(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .m(R.color.white)
                    .s(30)
                    .d(20)
                    .q(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .p(R.color.vpn_background)
                    .u(true).o(60),
                object : TapTargetView.Listener() {
                    // Continues the tutorial sequence after the network-tracing step.
                    override fun c(view: TapTargetView) {
                        super.c(view)
                        onThirdTutorialStepDone()
                    }
                })
        }
    }

    fun showThreatNewsTutorial() {

        binding?.scrollView?.V(0, 4000)

        TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(
                _binding?.summaryGrid?.threatNewsCard,
                getString(R.string.three_a_level), getString(R.string.know_your_privacy_security)
            ).k(R.color.black).outerCircleAlpha(0.96f).m(R.color.white).s(30)
                .q(Typeface.DEFAULT).p(R.color.vpn_background).d(20).u(true).o(130),ViewUpdatedListener()
        )


    }

    @SuppressLint("InflateParams")
    fun showScanTutorialStep() {

        binding?.scrollView?.V(0, 900)

        _binding?.cardRow?.cardOne?.let {
            if (view != null){
                TapTargetView.showFor(
                    requireActivity(),
                    TapTarget.forView(
                        _binding?.cardRow?.cardOne,
                        getString(R.string.privacy_defender_tap_get), getString(R.string.see_exactly_what_apps_browse_history)
                    )
                        .k(R.color.black)
                        .outerCircleAlpha(0.96f)
                        .m(R.color.white)
                        .s(30)
                        .d(20)
                    .q(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .p(R.color.vpn_background)
                    .u(true).o(150),
                object : TapTargetView.Listener() {
                    override fun c(view: TapTargetView) {
                        super.c(view)

                        // Finishing this step refreshes the app list rather than advancing to
                        // another card.
                        forwardRefreshAppList()
                    }
                })
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showStatusTutorialStep() {

        binding?.scrollView?.V(0, 900)
        _binding?.cardRow?.cardTwo?.let {
            if (view != null)TapTargetView.showFor(
                requireActivity(),
                TapTarget.forView(
                    _binding?.cardRow?.cardTwo,
                    getString(R.string.scan_your_internal_storage), getString(R.string.find_out_information)
                )
                    .k(R.color.black)
                    .outerCircleAlpha(0.96f)
                    .m(R.color.white)
                    .s(30)
                    .d(20)
                    .q(Typeface.DEFAULT) // Specify a typeface for your text instances
                    .p(R.color.vpn_background)
                    .u(true).o(110),
                object : TapTargetView.Listener() {
                    override fun c(view: TapTargetView) {
                        super.c(view)
                        // Continues the tutorial sequence after the storage-scan step.
                        onStatusTutorialStepDone()
                    }
                })
        }
    }

    fun onThreatNewsClicked() {
        // Two events are logged: one to the app's own backend, stamped with the current time in
        // milliseconds, and one to Firebase Analytics. The Firebase bundle uses the event name as
        // its key with an empty value.
        sendFirebaseEvent(FirebasePostRequest.RawData("Security News",(System.currentTimeMillis()).toString()),"screen_view","open")
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.eventPrefix() + "_threat_news_clicked", "")
        firebaseAnalytics.logEvent(AnalyticsConstants.eventPrefix() + "_threat_news_clicked", bundle)
        openWebViewSettings()
    }





    /**
     * Protection counts as off when the VPN switch is explicitly unchecked or the firewall reports
     * inactive. A null switch state (no binding) is not treated as off, because the comparison is
     * with == false.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateStatusIcons() {
        val isVpnOn = binding?.rowLayout?.switchToggle?.isChecked

        // Both colors are resolved once per call and shared by every indicator below.
        val offColor = ContextCompat.getColor(requireContext(), R.color.off_color)
        val onColor = ContextCompat.getColor(requireContext(), R.color.white)

        binding?.rowLayout?.run {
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


                // The eighth indicator follows only the VPN switch. With the VPN on but the
                // firewall inactive it still shows as on, while the other indicators stay off.
                if (isVpnOn == true) {
                    iconEighth.setColorFilter(onColor)
                    binding!!.rowLayout.labelNineteen.setTextColor(onColor)
                }
                iconFifth.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_firewall))
            }else{
                iconFifth.setImageDrawable(
                    requireActivity().getDrawable(R.drawable.ic_firewall_activated)
                )

                // The pref keys must match the ones used where these flags are written. Unset
                // flags default to on, except insecure_status, which defaults to off.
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
     * A scan needs a network connection. Without one, only a toast is shown and no state changes.
     */
    fun startSecurityScan() {
        val context = requireContext()
        if (DeviceUtils.isNetworkAvailable(context)) {
            sendFirebaseEvent(FirebasePostRequest.RawData("Security Scan",(System.currentTimeMillis()).toString()),"screen_view","open")
            // The scan request is flagged and both running flags are reset before the permission
            // checks start. The permission callbacks then begin from a clean state.
            SecurityScanFragment.setScanRequested(true)
            isScanning = false
            isVirusScanRunning=false

            // Storage is checked before location is requested.
            checkStoragePermission()
            requestLocationPermission()
        } else {
            Toast.makeText(
                this.context,
                getString(R.string.check_internet_settings_and_try_again), Toast.LENGTH_LONG
            ).show()
        }
    }

    fun setScanButtonListener() {

        binding?.rowLayout?.listContainer?.setOnClickListener {
            onPermissionsClick(it)
        }

    }

    /**
     * The result code and request code are not inspected, so returning from any launched screen
     * counts as the end of the permission flow. The grant itself is re-read from
     * DeviceUtils.hasAllFilesAccess() because the user may have changed it in Settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isScanning = true

        // allFilesAccessGranted is only ever raised here, never cleared, so a grant seen once
        // stays true for this fragment instance.
        if (DeviceUtils.hasAllFilesAccess()) {
            allFilesAccessGranted = true
        }

        navigateToPermissionResult(
            fineLocationGranted = fineLocationGranted,
            filesGranted = allFilesAccessGranted
        )
    }

    /**
     * dumpProgressReceiver is lateinit and must be assigned before this runs, or the
     * LocalBroadcastManager call throws UninitializedPropertyAccessException.
     */
    fun registerReceivers() {
        // The action strings must match the ones the senders broadcast. The scan result arrives as
        // a system broadcast, while dump progress comes through LocalBroadcastManager.
        val scanReceiverFilter = IntentFilter("SECURITY_SCAN_SERVICE_RECEIVER")
        // From Android 13 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out of
        // this receiver. Earlier versions lack that overload and use the two-argument form.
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
     * Below Android 11 this does nothing and leaves allFilesAccessGranted unchanged.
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
                // Opens this app's own page of the all-files-access settings, because the URI is
                // built as package:<this package>.
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                val uri = Uri.fromParts("package", context?.packageName ?: "", null)
                intent.data = uri
                // Launch only when some activity resolves the intent, so devices without this
                // settings screen do not throw ActivityNotFoundException.
                if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
                    // Request code 3. onActivityResult handles every result the same way, whatever
                    // the code.
                    DeviceUtils.startActivityForResult(this, intent, 3)
                }
            }
        }
    }




}
