package com.lanrivel.privacydefender.newUI.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.services.APKUploadService
import com.lanrivel.privacydefender.services.BrowserAccessibilityService
import java.util.concurrent.TimeUnit
import app.util.AnalyticsConstants
import app.util.DeviceUtils

class HomeFragmentV4 : Fragment() {

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Shows a tour step on the security card. It does nothing if the card is missing or the
     * fragment is detached. When the step's callback fires, the scan data is refreshed.
     */
    fun showSecurityCardTour() {
        getBinding()?.rowLayout?.cardSixth?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardSixth,
                        getString(2131951736),
                        getString(2131951735)
                    ).k(2131100471).j(0.96f).m(2131100472)
                        .s(30).d(20).q(Typeface.DEFAULT)
                        .p(2131100444).u(true).o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            forwardRefreshScanData(this@HomeFragmentV4)
                        }

                    })
            }
        }

    }

    /**
     * A failed location-settings check is passed to onLocationSettingsFailure. When the settings
     * are already satisfied, nothing happens.
     */
    fun turnOnGPS() {
        val locationRequest = LocationRequest.d().apply {
            L(2000L)
            M(100)
        }
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client =
            t7.c_2.a(requireActivity())
        val task = client.a(builder.b())
        task.d { exception ->

            onLocationSettingsFailure(this, exception)


        }.f {
            // Location settings already satisfied
        }
    }

    /**
     * Each binding lookup is null-safe, so a row or card missing from the current binding simply
     * gets no listener.
     */
    fun setupClickListeners() {
        getBinding()?.rowLayout?.cardTwenty?.setOnClickListener {
            openUserBlockedDetails(
                this, it
            )
        }

        getBinding()?.rowLayout?.cardTwentyOne?.setOnClickListener {
            onWhitelistClick(this, it)
        }
        val adultClickListener = View.OnClickListener {
            onAdultToggleClick(this, it) }
        val adsClickListener = View.OnClickListener {
            onAdsToggleClick(this, it) }
        getBinding()?.rowLayout?.rowFirst?.setOnClickListener(adsClickListener)
        getBinding()?.rowLayout?.rowSecond?.setOnClickListener(adultClickListener)
        getBinding()?.rowLayout?.rowFifth?.setOnClickListener {
            onMaliciousToggleClick(this, it) }
        val unsecureWifiClickListener = View.OnClickListener {
            onInsecureToggleClick(this, it) }
        getBinding()?.rowLayout?.rowSixth?.setOnClickListener(unsecureWifiClickListener)
        val appUsageClickListener = View.OnClickListener {
            onAppUsageClick(this, it) }
        getBinding()?.rowLayout?.rowFourth?.setOnClickListener(appUsageClickListener)
        getBinding()?.rowLayout?.rowThird?.setOnClickListener {
            onTrafficControlClick(this, it) }
        getBinding()?.rowLayout?.cardEleventh?.setOnClickListener {
            openMaliciousDetails(this, it) }
        getBinding()?.rowLayout?.cardThird?.setOnClickListener {
            openPhishingDetails(this, it) }
        getBinding()?.rowLayout?.cardFourth?.setOnClickListener {
            openAdultDetails(this, it) }
        getBinding()?.rowLayout?.labelSixteen?.setOnClickListener {
            onTrafficClick(this, it) }
    }


    /**
     * Same pattern for the VPN card. Completing it calls onVpnTourDone, which is where the tour
     * continues.
     */
    fun showVpnCardTour() {
        getBinding()?.rowLayout?.cardTwenty?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardTwenty,
                        getString(2131952096),
                        getString(2131952094)
                    ).k(2131100471).j(0.96f).m(2131100472)
                        .s(30).d(20).q(Typeface.DEFAULT)
                        .p(2131100444).q(Typeface.DEFAULT).p(2131100444) .u(true)
                        .o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onVpnTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }

    }


    /**
     * Browser card tour step. Completing it hands over to onBrowserTourDone.
     */
    fun showBrowserCardTour() {
        getBinding()?.rowLayout?.cardTwentyOne?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardTwentyOne,
                        getString(2131952557),
                        getString(2131952556)
                    ).k(2131100471).j(0.96f).m(2131100472)
                        .s(30).d(20).q(Typeface.DEFAULT)
                        .p(2131100444).q(Typeface.DEFAULT).p(2131100444) .u(true)
                        .o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onBrowserTourDone(this@HomeFragmentV4)

                        }

                    })
            }
        }

    }

    /**
     * Firewall card tour step. Completing it hands over to onFirewallTourDone.
     */
    fun showFirewallCardTour() {
        getBinding()?.rowLayout?.cardEleventh?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardEleventh,
                        getString(2131952095),
                        getString(2131952093)
                    ).k(2131100471)
                        .m(2131100472).s(30).d(20)
                        .q(Typeface.DEFAULT).p(2131100444) .u(true)
                        .o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onFirewallTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }
    }

    /**
     * Runs only when the apps were never uploaded or the last upload start is more than 7 whole
     * days old, uploads are allowed and the network is up.
     */
    suspend fun uploadAppsAfterInterval() {
        // Holds whole days, not milliseconds: toDays truncates, so 7.9 days elapsed gives 7, which
        // fails the "> 7" check. Upload resumes at 8 full days.
        val timeInMillis = TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - (getFirewallViewModel().getLastAppUploadTime())
        )
        val dumpFile = getFirewallViewModel().isAppsUploaded()
        // The network check runs last because of short-circuiting. If the fragment has no context,
        // the let yields null, "== true" is false, and nothing is started.
        if ((!dumpFile || timeInMillis > 7) && getIntroViewModel().isAppUploadAllowed() && context?.let {
                DeviceUtils.isNetworkAvailable(
                    it
                )
            } == true) {
            requireContext().startForegroundService(
                Intent(
                    requireContext(), APKUploadService::class.java
                )
            )

            // The timestamp and flag are written as soon as the service is started, so the next
            // 7-day window counts from this start request.
            getFirewallViewModel().setLastAppUploadTime(System.currentTimeMillis())
            getFirewallViewModel().setAppsUploaded(true)
        }
    }


    /**
     * Privacy card tour step. Completing it hands over to onPrivacyTourDone.
     */
    fun showPrivacyCardTour() {
        getBinding()?.rowLayout?.cardFourth?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardFourth,
                        getString(2131952388),
                        getString(2131952387)
                    ).k(2131100471)
                        .m(2131100472).s(30).d(20)
                        .q(Typeface.DEFAULT).p(2131100444) .u(true)
                        .o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onPrivacyTourDone(this@HomeFragmentV4)
                        }
                    })
            }
        }
    }

    /**
     * The switch and icon always follow the stored status, never the switch's own current state.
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

    /**
     * Scan card tour step. Completing it hands over to onScanTourDone.
     */
    fun showScanCardTour() {
        getBinding()?.rowLayout?.cardFifth?.let {
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.rowLayout?.cardFifth,
                        getString(2131951734),
                        getString(2131951733)
                    ).k(2131100471).j(0.96f).m(2131100472)
                        .s(30).d(20).q(Typeface.DEFAULT)
                        .p(2131100444) .u(true).o(60),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onScanTourDone(this@HomeFragmentV4)
                        }

                    })
            }
        }
    }

    /**
     * A false getBusy() only delegates to navigateIfOnHome and returns early, so the switch and
     * icon are not refreshed on that path.
     */
    fun toggleWebGuard() {
        if (getFirewallViewModel().getBusy()) {
            val hasAccessibility = isAccessibilityServiceEnabled(
                requireContext(), BrowserAccessibilityService::class.java
            )

            // Without the accessibility service the stored status is left unchanged. The user is
            // sent to the feature screen instead, and updateWebGuardState below re-applies the old
            // state.
            if (!hasAccessibility) {
                val currentDest = findNavController().D()
                // Navigates only from the home dashboard destination. The action is defined from
                // there, so other destinations skip it.
                if (currentDest?.D() == R.id.homeDashboardFragment) {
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
     * Upload button tour step. It targets itemCard rather than rowLayout and hands over to
     * onUploadTourDone.
     */
    fun showUploadButtonTour() {
        getBinding()?.itemCard?.actionButton?.let { targetView ->
            context?.let { ctx ->
                i4.c_2.w(requireActivity(),
                    i4.b_2.h(
                        getBinding()?.itemCard?.actionButton,
                        getString(2131952428),
                        getString(2131952230)
                    ).k(2131100471).j(0.96f).m(2131100472)
                        .s(30).d(20).q(Typeface.DEFAULT)
                        .p(2131100444) .u(true).o(30),
                    object : i4.c_2.m_2() {
                        override fun c(view: i4.c_2) {
                            super.c(view)
                            onUploadTourDone(this@HomeFragmentV4)
                        }
                    })
            }
        }
    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop with the view. Call this
     * only while the fragment has a view, because viewLifecycleOwner is unavailable otherwise.
     */
    fun setupWebGuardObservers() {
        getFirewallViewModel().getBrowsingLogs().observe(viewLifecycleOwner) {
            // The count is widened to Double because formatCount takes a Double.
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
            onWebGuardClick(this, it)
        }

        getBinding()?.settingsCard?.bottomCard?.setOnClickListener {
            onWebVisitedClick(this, it)
        }

        // Set up WebGuard toggle
        getBinding()?.settingsCard?.toggleSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onWebGuardToggled(this, buttonView, isChecked)
        }
    }


}
