package com.lanrivel.privacydefender.newUI.ui.home

import app.util.AnalyticsConstants
import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.services.BrowserAccessibilityService
import com.lanrivel.privacydefender.services.FirewallVpnManager
import com.lanrivel.privacydefender.services.FirewallVpnService

class HomeFragmentV4 : Fragment() {

    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    // fields
    private var badAppCount = 0
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var checkLocationSettings: ActivityResultLauncher<IntentSenderRequest>

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // On return, open the security scan if home is still showing
            val navController = findNavController()
            if (navController.currentDestination != null && navController.currentDestination?.id == R.id.homeFragmentV4) {
                val action = HomeFragmentDirections.actionsToSecurityScan()
                navController.navigate(action)
            }
        }

    private val vpnPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            FirewallVpnManager().enableFirewall(requireContext())
        }
    }

    private fun onSurveillanceSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // isPressed is true only while the user is touching the switch, so setting isChecked from
        // code runs none of this; the isChecked parameter is not read, and the switch state is
        // read again below.
        if (button.isPressed) {
            // When firewallViewModel.busy is false, the firewall dialog is shown and no analytics
            // or toggling happens.
            if (!firewallViewModel.busy) {
                showFirewallRequiredDialog(requireActivity())
                return
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsConstants.scags() + "_surveillance_on", "")
            firebaseAnalytics.logEvent(AnalyticsConstants.scags() + "_surveillance_on", bundle)
            if (!canStartBackgroundRecording(requireContext())) {
                val currentDestination = findNavController().currentDestination
                // Navigating with a HomeFragmentDirections action from any destination other than
                // home throws, for example after a quick double tap; so navigation happens only
                // while home is current.
                if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
                    findNavController().navigate(HomeFragmentDirections.toPermissionV4("SURVEILLANCE"))
                }
            } else {
                // The double-bang throws if the binding or the surveillance card is null at this
                // point.
                onSurveillanceToggled(binding?.surveillanceCard?.toggle?.isChecked!!)
            }
            refreshSurveillanceState()
        }
    }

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
            // The view model is marked off before the VPN is torn down and the card is redrawn, so
            // the card shows the new state.
            firewallViewModel.setEnabled(false)
            // Switch OFF
            FirewallVpnManager().disableFirewall(requireContext())
            updateCardBackground()
            // Stopped from here as well, after the firewall is disabled, so the service does not
            // keep running.
            val svc = Intent(context, FirewallVpnService::class.java)
            context?.stopService(svc)
            // Clears the notification posted under id 999.
            NotificationManagerCompat.from(requireContext()).cancel(999)
        }
        // Runs for both branches so the status icons match the switch.
        updateStatusIcons()
    }

    private fun showIntentDialog(
        title: String,
        message: String,
        intent: Intent,
        dialogAnimation: Int
    ) {
        // Any failure while building or showing the dialog, such as requireContext on a detached
        // fragment, is dropped and no dialog appears.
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
            // Dialog buttons exist only once the dialog is shown, so their styling waits for the
            // show callback; getButton returns null before that.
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

    private fun onLocationSettingsFailure(exception: Exception) {
        // Only resolvable failures get a dialog; any other exception is ignored.
        if (exception is ResolvableApiException) {
            try {
                // Let the user turn location on through the resolution dialog
                val resolution: PendingIntent = exception.resolution
                val request = IntentSenderRequest.Builder(resolution).build()
                checkLocationSettings.launch(request)
            } catch (e: IntentSender.SendIntentException) {
                // The resolution could not be started
            }
        }
    }

    private fun onScannedLayoutClick(it: View?) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+"_FilesScannedLayout","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_bad_apps", bundle)

        // With detections, the list opens; with none, the bottom sheet half-expands and the page
        // scrolls to the top.
        if (badAppCount > 0) {
            val currentDestination = findNavController().currentDestination

            if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
                val action = HomeFragmentDirections.toNotificationDetail("")
                findNavController().navigate(action)
            }
        } else {
            // Nothing detected: show the report in the bottom sheet
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            binding?.scrollView?.smoothScrollTo(0, 0)
        }
    }

    private fun onDetectedLayoutClick(it: View?) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+"_FilesDetectedLayout","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_bad_apps", bundle)

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.getScanHistory().observe(viewLifecycleOwner,
            Observer(AppReputationInit6Handler(this))
        )
    }

    fun onWhitelistClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_white_list","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_white_list", bundle)
        // The event above is logged even when the dialog stops the click here.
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
        if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
            val action = HomeFragmentDirections.toWhiteList("AppWise_White_List")
            findNavController().navigate(action)
        }
    }

    fun onAdultToggleClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_adult_on","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_adult_on", bundle)
        // switchEnabled is true when the switch is off. In that case the click only turns the
        // switch on and stops, so the toggle below needs a second click. A null binding compares
        // unequal to false and falls through.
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

        // Reads back the value written just above; apply updates the in-memory preferences at
        // once, so this already sees the new value.
        val status = if (prefs.getBoolean("adult_status",true)) "on" else "off"
        sendFirebaseEvent(
            FirebasePostRequest.RawData("Button Adult Protection", System.currentTimeMillis().toString()),
            "user_click",
            status
        )

        updateStatusIcons()
    }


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
        // commit writes to disk before returning, unlike apply in the sibling handlers.
        prefs.edit().putBoolean("malious_status", newValue).commit()

        val status = if (prefs.getBoolean("malious_status",true)) "on" else "off"
        sendFirebaseEvent(
            FirebasePostRequest.RawData("Button Block Online Threads", System.currentTimeMillis().toString()),
            "user_click",
            status
        )

        updateStatusIcons()
    }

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

    fun onAppUsageClick(it: View) {
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_app_usage","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_app_usage", bundle)
        val switchEnabled = binding?.rowLayout?.switchToggle?.isChecked == false
        // As in the toggle handlers, an unchecked switch is only turned on; usage access opens on
        // a later click.
        if (switchEnabled) {
            binding?.rowLayout?.switchToggle?.isChecked = true
            return
        }

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
            val action = HomeFragmentDirections
                .toPermissionV4("USAGE_ACCESS")
            findNavController().navigate(action)
        }
    }

    /** Web Guard card: toggles Web Guard and, once the accessibility service is on, opens the blocked sites */
    fun onWebGuardClick(view: View) {
        val enabled = isAccessibilityServiceEnabled(requireContext(), BrowserAccessibilityService::class.java)
        // While the accessibility service is off, the click only toggles Web Guard and opens
        // nothing.
        if (!enabled) {
            toggleWebGuard()
            return
        }

        // The service is on, so Web Guard toggles and the blocked sites screen opens as well.
        toggleWebGuard()

        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags() + "_web_blocked_sites", "")
        firebaseAnalytics.logEvent(
            AnalyticsConstants.scags() + "_web_blocked_sites", bundle
        )

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
            val action = HomeFragmentDirections.toInsecureTraffic("WEB_GUARD", null)
            findNavController().navigate(action)
        }
    }

    /** App Traffic */
    fun onTrafficControlClick(view: View) {
        sendFirebaseEvent(
            FirebasePostRequest.RawData("App Traffic Control Screen", System.currentTimeMillis().toString()),
            "screen_view",
            "open"
        )
        // Only the screen-view event is sent before opening; no firewall check is done here.
        openAppTraffic()
    }


    /** Opens the visited sites once the accessibility service is on; otherwise toggles Web Guard */
    fun onWebVisitedClick(view: View) {
        val enabled = isAccessibilityServiceEnabled(requireContext(), BrowserAccessibilityService::class.java)
        if (!enabled) {
            toggleWebGuard()
            return
        }
        val bundle = Bundle()
        bundle.putString(AnalyticsConstants.scags()+ "_web_visited","")
        firebaseAnalytics.logEvent(AnalyticsConstants.scags()+"_web_visited", bundle)

        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragmentV4) {
            val action = HomeFragmentDirections.toUsageAccess("WEB_GUARD", null, null, null, null)
            findNavController().navigate(action)
        }
    }


}
