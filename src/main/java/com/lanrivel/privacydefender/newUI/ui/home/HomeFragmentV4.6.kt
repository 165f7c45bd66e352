package com.lanrivel.privacydefender.newUI.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.newUI.MainActivityV4
import com.lanrivel.privacydefender.newUI.ui.loader.DialogFragment
import com.lanrivel.privacydefender.services.AppReputationService
import com.lanrivel.privacydefender.services.FirewallVpnService
import app.binding.MainScreenBinding2
import app.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.DeviceUtils

class HomeFragmentV4() : Fragment() {

    private var _binding: MainScreenBinding2? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var firewallSwitchListener: CompoundButton.OnCheckedChangeListener
    private var activityResultLauncher2: ActivityResultLauncher<Intent>? = null
    /**
     * A single Intent is reused across calls, so each surveillance toggle overwrites its
     * "surveillanceStatus" extra rather than building a new one.
     */
    private val appReputationIntent = Intent()

    fun openHighLightViewFirst(force: Boolean) {
        // Runs once on its own: the first time the anchor exists it sets ready, which blocks later
        // calls. A forced call skips the ready check but still needs an attached view.
        if ((binding?.anchorView != null && !firewallViewModel.isReady()) || (force && view != null)) {
            firewallViewModel.setReady(true)

            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            binding?.scrollView?.smoothScrollTo(0, 0)

            // Tap-target highlight around the top shield view
            val target = i4.b_2.h(
                binding?.anchorView, getString(R.string.top_shield_protection_tittle), getString(R.string.top_shield_protection_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(80)

            i4.c_2.w(
                requireActivity(),
                target,
                object : i4.c_2.m_2() {
                    // Chains the tour: the sheet is fully expanded, and openHighlightScan follows
                    // 1000 ms later.
                    override fun c(view: i4.c_2) {
                        super.c(view)
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        binding?.scrollView?.smoothScrollTo(0, 50)

                        // lifecycleScope cancels this delayed step if the fragment is destroyed
                        // before the 1000 ms pass.
                        lifecycleScope.launch{
                            delay(1000)
                            openHighlightScan()
                        }

                    }
                }
            )
        }
    }

    fun setupSurveillanceSwitch() {
        // Runs before the listener is attached, so any checked state it sets on the toggle does
        // not reach onSurveillanceToggled.
        updateSurveillanceSwitch()
        binding?.surveillanceCard?.toggle?.setOnCheckedChangeListener { _, isChecked ->
            onSurveillanceToggled(isChecked)
        }
        updateCardBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val blue = c0.a_2.c(requireContext(), R.color.dark_blue)

        // AndroidX only allows registering a result launcher before the fragment is started, so
        // this has to stay in onViewCreated and not move to a later callback.
        activityResultLauncher2 = registerForActivityResult(e.k_2()) { result: ActivityResult ->
            handleActivityResult(result)
        }

        initViews()

        DialogFragment().isCancelable = false

        lifecycleScope.launch {
            // Collects for the fragment's lifetime, not the view's, so the collector can run after
            // the binding is gone.
            appContainer.billingRepository().checkPurchased().collect(
                SubscriptionChangeCollector(this@HomeFragmentV4)
            )
        }

        // The photo counts and the screen_view event are skipped when there is no binding. The
        // status view below is updated either way.
        if (binding != null) {

            initPhotoCounts()
            val data: FirebasePostRequest.RawData =
                FirebasePostRequest.RawData("Main Screen", System.currentTimeMillis().toString())
            sendFirebaseEvent(data, "screen_view", "open")
        }

        updateStatusView(blue)
    }


    fun delayView() {
        // viewLifecycleOwner throws when there is no view, hence the check.
        if (view != null) {
            MainActivityV4.protectionEnabledData().observe(viewLifecycleOwner) { aBoolean: Boolean ->
                if (aBoolean) {
                    openHighLightViewFirst(true)
                    // Resetting to false makes each true value open the highlight only once. The
                    // false that this re-dispatches is ignored by the check above.
                    MainActivityV4.protectionEnabledData().value = false
                }
            }
        }
    }


    fun highlightSurveillanceSwitch() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val toggle = _binding?.surveillanceCard?.toggle

        if(toggle != null && view != null) {
            // Tap-target highlight around the surveillance switch
            val target = i4.b_2.h(
                toggle, getString(R.string.first_surveillance_protection_tittle), getString(R.string.first_surveillance_protection_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(30)

            i4.c_2.w(
                requireActivity(),
                target,
                object : i4.c_2.m_2() {
                    override fun c(view: i4.c_2) {
                        super.c(view)
                        onSurveillanceSwitchTargetClick()
                    }
                }
            )
        }
    }


    fun showFirewallConfirmDialog(intent: Intent) {
        k8.b_2(requireContext())
            .setTitle(getString(R.string.firewall_read_me))
            .e(getString(R.string.firewall_warning_dialog))
            .b(false)
            .v(getString(R.string.cancel)) { di, which ->
                onDialogDismiss(di, which)
            }
            .i(getString(R.string.confirm)) { di, which ->
                onIntentDialogConfirm(this, intent, di, which)
            }.k()
    }

    fun highlightPrimaryCard() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val firstCard = _binding?.surveillanceCard?.firstCard

        // Tap-target highlight around the first option card
        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                firstCard, getString(R.string.firewall_module_tittle), getString(R.string.firewall_module_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(70),

            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    onPrimaryCardTargetClick()
                }
            }
        )
    }

    fun setupFirewallSwitch() {
        val firewallServiceRunning = isServiceRunningInForeground(requireContext(), FirewallVpnService::class.java)
        // The initial state is set before the listener is attached, so syncing with the running
        // service does not call onFirewallToggled. Throws if the binding is already gone.
        binding!!.rowLayout.switchToggle.isChecked = firewallServiceRunning
        Log.e("HomeDebug", firewallServiceRunning.toString() + "")
        // The listener is stored in a lateinit field, so reading firewallSwitchListener before
        // this method has run throws.
        firewallSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onFirewallToggled(this@HomeFragmentV4, isChecked)
        }

        binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(firewallSwitchListener)

        setupClickListeners()
        updateStatusIcons()
    }
    fun highlightStatusText() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val statusText = _binding?.surveillanceCard?.labelOne

        // Tap-target highlight around the status label
        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                statusText, getString(R.string.dashboard_status_tittle), getString(R.string.dashboard_status_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(40),
            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    onStatusTextTargetClick()
                }
            }
        )
    }

    fun highlightStatsCard() {
        binding?.scrollView?.smoothScrollTo(0, 2000)
        val statsCard = _binding?.surveillanceCard?.footerCard

        // Tap-target highlight around the footer card
        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                statsCard, getString(R.string.network_stats_tittle), getString(R.string.network_stats_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(70),
            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    onStatsCardTargetClick()
                }
            }
        )
    }

    fun updateScanTimeVisibility() {
        // A missing key falls back to "". That case hides the scan button and shows the last-scan
        // text, and any stored value does the reverse.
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


    fun sendFirebaseEvent(data: FirebasePostRequest.RawData, screenView: String, eventName: String) {
        // Requires an attached fragment: with no context the id is null and the !! below throws.
        val androidId = context?.let { DeviceUtils.getHashedAndroidId(it) }
        val post = FirebasePostRequest(screenView, eventName,
            androidId!!, "Android", data)
        introViewModule.sendEvent(post)
    }

    fun highlightFirewallSwitch() {
        val firewallSwitch = binding?.rowLayout?.switchToggle
        if(firewallSwitch != null && view != null) {
            // Tap-target highlight around the firewall switch
            val target = i4.b_2.h(
                binding?.rowLayout?.switchToggle, getString(R.string.firewall_switch_tittle), getString(R.string.firewall_switch_message)
            )
                .k(R.color.intro_background)
                .j(0.96f)
                .m(R.color.board_background)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.intro_light_text)
                .u(true)
                .o(30)

            i4.c_2.w(
                requireActivity(),
                target,
                object : i4.c_2.m_2() {
                    override fun c(view: i4.c_2) {
                        super.c(view)
                        onFirewallSwitchTargetClick()
                    }
                }
            )
        }
    }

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

        // The toggle is set to the value it already has. CompoundButton only notifies on a change,
        // so this does not call back into this method.
        if (isChecked) {
            // Enabling
            if (!firewallViewModel.isActive()) {
                correctedToggleState = binding?.surveillanceCard?.toggle
                correctedToggleState?.isChecked = true

                binding?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(R.drawable.surveillance_enable))
                surveillanceStatus = true
            } else {
                surveillanceStatus = false
            }
        } else {
            // Disabling
            correctedToggleState = binding?.surveillanceCard?.toggle
            correctedToggleState?.isChecked = false

            binding?.surveillanceCard?.icon?.setImageDrawable(requireActivity().getDrawable(R.drawable.surveillance_disable))
            surveillanceStatus = false
        }

        // The view model's active flag is written before the service is contacted. A failed start
        // below does not roll it back.
        firewallViewModel.setActive(surveillanceStatus)

        val i = Intent(context, AppReputationService::class.java)
        if (isChecked) {
            appReputationIntent.putExtra("surveillanceStatus", true)
        } else {
            appReputationIntent.putExtra("surveillanceStatus", false)
        }
        // A service already running in the foreground receives the shared intent with its extra.
        // Otherwise a fresh intent, without that extra, starts the service.
        if (isServiceRunningInForeground(requireContext(), AppReputationService::class.java)) {
            p1.a_2.b(requireContext())
                .d(appReputationIntent)
        } else {
            try {
                // On Android 12 and later, starting a foreground service from the background can
                // throw. Any exception is only printed, and the toggle keeps its new state.
                context?.startForegroundService(i)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun firewallDataInit() {
        // All observers below are bound to the view's lifecycle and drop off when the view is
        // destroyed. Calling this again while the view lives adds duplicate observers.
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
            // App and domain counts are shown with plain toString, while the other counts go
            // through DeviceUtils.formatCount.
            firewallViewModel.appCount().observe(viewLifecycleOwner) { count ->
                binding?.rowLayout?.labelSixth?.text = count.toString()
            }
           firewallViewModel.domainCount().observe(viewLifecycleOwner) { domains ->
                binding?.rowLayout?.labelSeventh?.text = domains.toString()

            }
        }
    }

}
