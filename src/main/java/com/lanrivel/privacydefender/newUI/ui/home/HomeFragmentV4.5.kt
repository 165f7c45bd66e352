package com.lanrivel.privacydefender.newUI.ui.home

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.newUI.ui.news.NewsActivity
import com.lanrivel.privacydefender.playBilling.BillingRepository
import com.lanrivel.privacydefender.services.FirewallVpnManager
import content.ContextColors
import app.util.DeviceUtils
import dialog.AlertBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.MainScreenBinding2
import resources.ContextDrawables
import app.utils.AppUtils

/**
 * Home screen: firewall VPN switch, permission results, status cards, WebView check and tutorial
 * chain.
 */
class HomeFragmentV4 : Fragment() {

    private var fineLocationGranted = false
    private var allFilesAccessGranted = false
    private var isVirusScanRunning = false
    private var isScanning = false

    private var _binding: MainScreenBinding2? = null
    private var flagEnabled = false

    /**
     * registerForActivityResult has to run while the fragment is being created, so the launcher is
     * a field rather than being made inside startVpn.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Log.e(
                "FirewallVPN",
                "activity result launcher it.resultCode :: ${it.resultCode} && ${Activity.RESULT_OK}"
            )
            // The VPN only starts on RESULT_OK; a cancelled consent screen leaves it stopped.
            if (it.resultCode == Activity.RESULT_OK) {
                FirewallVpnManager().start(requireContext())
            }
        }

    private fun startVpn() {
        // The enabled flag is set before consent is known, so it is already true while the consent
        // screen is showing.
        firewallViewModel.setFirewallEnabled(true)
        // prepare returns null once the user has already given this app VPN consent.
        val intent = VpnService.prepare(requireContext())
        if (intent == null) {
            // VPN permission is already granted, start the VPN directly
            FirewallVpnManager().start(requireContext())
        } else {
            // Need VPN permission
            activityResultLauncher.launch(intent)
        }
    }

    private fun logFirebaseEvent() {
        // collect keeps running for the fragment's lifecycle, so logSubscription runs on every
        // purchase-state emission, not just the first.
        lifecycleScope.launch {
            val billingRepository: BillingRepository = appContainer.billingRepository()
            val purchased = billingRepository.checkPurchased()
            purchased.collect {
                Log.i("Billing", "$it isPurchased")
                logSubscription(it)
            }
        }
    }

    private fun updateDataUsageText() {
        // Without a view there is no binding to write to, so the usage text is skipped.
        if (view ==null) return
        val currentUsage =
            "${DeviceUtils.formatDataUsage(securityCheckViewModel.getDataUsage().toString().toDouble())}"
        binding?.rowLayout?.labelFifteen?.text = currentUsage
    }


    private fun updateStatusView(color: Int) {
        binding?.rowLayout?.labelSixteen?.text =
            getString(R.string.first_you_have_to_activate_the_firewall)
        context?.let { ContextColors.getDrawable(it, 2131231293) }
        binding?.rowLayout?.cardFourth?.visibility = View.VISIBLE
        binding?.rowLayout?.cardFirst?.isVisible = true
        // commit writes synchronously, so the false value is stored before the card updates below.
        prefs.edit().putBoolean("ads_status", false).commit()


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


    private fun navigateIfOnHome(activity: Activity) {
        val navController = findNavController()
        // Same guard as navigateToPermissionResult: the action is only fired while home is the
        // current destination.
        if (navController.currentDestination?.id == R.id.nav_home) {
            navController.navigate(
                HomeFragmentDirections.actionHomeToNextScreen()
            )
        }
    }


    private fun showFirewallMessageDialog() {
        lifecycleScope.launch {
            val shouldShowFirewallMessage =
                firewallViewModel.isFirewallMessageShown()
            // The dialog shows only while this returns true; both buttons set the status to false,
            // so it appears once. Without it, the flow goes straight to forwardRefreshReputation.
            if (shouldShowFirewallMessage) {
                AlertBuilder(requireContext())
                    .setMessage(getString(R.string.welcome_firewall_message))
                    .setPositiveButton(getString(R.string.lbl_got_it)) { d, w ->
                        firewallViewModel.setFirewallMessageStatus(false)
                        // Only "got it" goes on to forwardRefreshReputation; cancel just leaves
                        // the switch off.
                        forwardRefreshReputation()

                        d.dismiss()

                        // Update the switch without triggering its listener
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(null)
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
                        _binding!!.rowLayout.switchToggle.isChecked = false
                        _binding!!.rowLayout.switchToggle.setOnCheckedChangeListener(
                            firewallSwitchListener
                        )
                    }
                    .show()
                    .apply {
                        // Not cancelable, so the dialog can only close through a button, and that
                        // button always clears the message status.
                        setCancelable(false)
                    }
            } else {
                forwardRefreshReputation()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each permission is looked up by its index in the request; getOrNull keeps an empty
        // grantResults (an interrupted request) from throwing and counts it as not granted.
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

        // These two flags record only that storage or location was part of a result, not that it
        // was granted; navigateToPermissionResult needs both before it moves on.
        if (permissions.any { it == Manifest.permission.WRITE_EXTERNAL_STORAGE } || DeviceUtils.hasAllFilesAccess()) {
            isScanning = true
        }

        if (permissions.any { it == Manifest.permission.ACCESS_FINE_LOCATION }) {
            isVirusScanRunning = true
        }

        // Only request code 161 leads to the permission result screen; other codes just update the
        // flags.
        if (requestCode == 161) {
            navigateToPermissionResult(
                isAccessGranted = fineLocationGranted,
                isFileAccessGranted = allFilesAccessGranted
            )
        }
    }


    private fun showNormalViewAfterDelay() = lifecycleScope.launch {
        _binding?.scanStatusImage?.isClickable = false
        // 10000 ms = 10 s, and the overlay stays unclickable for that whole time. If the fragment
        // is destroyed first, lifecycleScope cancels the coroutine.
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

    override fun onResume() {
        super.onResume()
        updateSurveillanceSwitch()
        firewallViewModel.refreshFirewallState()
        // onResume re-reads the switch and firewall state every time the user returns, for example
        // from the VPN consent screen or system settings.
        flagEnabled = true
        observeFirewallData()
    }

    /**
     * Fallback order when WebView is unavailable: the WebView app's settings page (Google, then
     * Huawei), then its store page in Play or AppGallery, then the Play web page.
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
                // Last resort for devices with neither WebView package nor either store app.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                }
                try {
                    showFirewallConfirmDialog(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // With WebView available, NewsActivity opens directly.
            startActivity(Intent(requireContext(), NewsActivity::class.java))
        }
    }


    /**
     * The three tutorials share all builder settings except the target view, texts, the .o value
     * (30 here, 70 in the others) and the step run from c.
     */
    private fun showSwitchTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.V(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                _binding?.rowLayout?.switchToggle,
                getString(R.string.firewall_title),
                getString(R.string.android_settings_next)
            )
                .k(R.color.colorTapTargetLayoutBackground)
                .j(0.96f)
                .m(R.color.colorTapTargetLayoutForeground)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.colorPrimary)
                .u(true)
                .o(30)
            ,
            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    forwardOvSupport()
                }
            })

    }

    private fun checkGpsEnabled() {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // Only GPS_PROVIDER is checked, so network-based location alone still leads to turnOnGPS.
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            turnOnGPS()
        }
    }

    private fun showOptionsTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.V(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                _binding?.surveillanceCard?.footerCard,
                getString(R.string.lbl_more_options),
                getString(R.string.more_options_description)
            )
                .k(R.color.colorTapTargetLayoutBackground)
                .j(0.96f)
                .m(R.color.colorTapTargetLayoutForeground)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.colorPrimary)
                .u(true)
                .o(70)
            ,
            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    forwardChopper()
                }
            })

    }

    private fun navigateToPermissionResult(isAccessGranted: Boolean, isFileAccessGranted: Boolean) {

        if (isVirusScanRunning && isScanning) {
            val navController = findNavController()
            // Navigating only from nav_home keeps a repeated result from calling an action the
            // current destination lacks, which the Navigation component rejects with an exception.
            if (navController.currentDestination?.id == R.id.nav_home) {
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

    fun hasUsageStatsPermission(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow replaces checkOpNoThrow from Android Q; both report the same mode.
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
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all return false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun showCardTutorial() {
        val scrollPos = 2700

        binding?.scrollView?.V(
            /* x = */ 0,
            /* y = */ scrollPos
        )

        i4.c_2.w(
            requireActivity(),
            i4.b_2.h(
                _binding?.cardRow?.cardFour,
                getString(R.string.lbl_privacy_reputation_card),
                getString(R.string.description_privacy_reputation_card)
            )
                .k(R.color.colorTapTargetLayoutBackground)
                .j(0.96f)
                .m(R.color.colorTapTargetLayoutForeground)
                .s(30)
                .d(20)
                .q(Typeface.DEFAULT)
                .p(R.color.colorPrimary)
                .u(true)
                .o(70)
            ,
            object : i4.c_2.m_2() {
                override fun c(view: i4.c_2) {
                    super.c(view)
                    forwardRefreshScore()
                }
            })
    }
}
