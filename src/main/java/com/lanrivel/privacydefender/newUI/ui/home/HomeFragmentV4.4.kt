package com.lanrivel.privacydefender.newUI.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.SurveillanceState
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.newUI.ui.securityScan.SecurityScanFragment
import com.lanrivel.privacydefender.services.AppReputationService
import com.lanrivel.privacydefender.services.BrowserAccessibilityService
import com.lanrivel.privacydefender.utils.Language
import app.binding.MainScreenBinding2
import extensions.invisible
import extensions.visible
import kotlinx.coroutines.launch
import app.util.DeviceUtils

class HomeFragmentV4 : Fragment() {
    private var binding: MainScreenBinding2? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var scanResultReceiver: BroadcastReceiver

    private var isMicInUse = false
    private var flagEnabled = false

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // Process the returned data
                val data = result.data
                // The result counts as granted only if the returned intent carries the extra set
                // to true. A missing intent or a missing extra counts as denied.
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
        }

    private val bottomSheetCallback = BottomSheetCallbackImpl()

    @SuppressLint("StringFormatInvalid")
    fun initHomeViews() {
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
                // The total adds every entry, including sensor types other than the three shown.
                // It can therefore exceed the sum of the three labels. If a type appears twice,
                // its label shows the last count, but both counts go into the total.
                totalCount += sensor.getCount()
            }

            getBinding()?.surveillanceCard?.labelOne?.text =
                DeviceUtils.formatCount(cameraCount.toDouble())

            getBinding()?.surveillanceCard?.labelTwo?.text =
                DeviceUtils.formatCount(microphoneCount.toDouble())

            getBinding()?.surveillanceCard?.labelThree?.text =
                DeviceUtils.formatCount(locationCount.toDouble())

            // When the total is zero, the total label keeps whatever text it already had.
            if (totalCount > 0) {
                getBinding()?.surveillanceCard?.labelFour?.text =
                    DeviceUtils.formatCount(totalCount.toDouble())
            }
        }

        getBinding()?.surveillanceCard?.rowOne?.setOnClickListener {
            // Non-pro users are sent to the unlock screen instead of the detail screen. The same
            // gate is used for the other surveillance and app cards.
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

        getBinding()?.surveillanceCard?.firstCard?.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragmentV4_to_firewallFragment)
        }

        // The card background follows the switch's checked state, so this must run after
        // setupSurveillanceSwitch.
        updateCardBackground() // Set initial background
    }

    fun checkStoragePermission() {
        // The explanation dialog appears only when neither the legacy write permission nor
        // all-files access is held.
        if (context?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || DeviceUtils.hasAllFilesAccess()) {
            requestStoragePermission()
        } else {
            val dialog =
                k8.b(requireContext(), R.style.CustomAlertDialogTheme).setTitle(
                    getString(
                        R.string.permission_required_text
                    )
                ).e(getString(R.string.storage_permission_request_text)).i(
                    getString(R.string.continue_text)
                ) { dialogInterface, i ->

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and later, this opens the system page for this package's
                        // all-files access. The result arrives in activityResultLauncher.
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                                addCategory("android.intent.category.DEFAULT")
                                data = Uri.parse("package:${requireActivity().packageName}")
                            }

                        activityResultLauncher.launch(intent)
                    } else {
                        //below android 11
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            CoreModule.STORAGE_PERMISSION_CODE
                        )
                    }
                }.v(
                    getString(R.string.cancel)
                ) { dialogInterface, i ->
                    dialogInterface.dismiss() // Dismiss the dialog
                }
            dialog.k()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and behavior both hold views, so they are dropped here. This prevents them
        // from outliving the fragment's view.
        binding = null
        bottomSheetBehavior = null
    }

    fun bindScanClick() {
        getBinding()?.summaryGrid?.openButton?.setOnClickListener {
            if (isProUser) {
                findNavController().navigate(R.id.action_homeFragmentV4_to_secureVaultFragment4)
            } else {
                findNavController().navigate(R.id.action_homeFragmentV4_to_infiniteFeatureUnlockFragment)
            }
        }
    }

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
                    // The snackbar appears before the guide request starts. Any exception from
                    // prepareGuide is only printed, and the coroutine is cancelled with the
                    // fragment's lifecycle.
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

    fun serverDamageRecovery() {
        // lifecycleScope cancels this request if the fragment is destroyed before the ping or
        // language change finishes.
        lifecycleScope.launch {
            val repository = getApiRepository()
            val statusCode = repository.serverPinging()

            if (statusCode != null) {
                // A 401 re-initializes the device and then resends the stored language. A null
                // status, meaning no response, does nothing.
                if (statusCode == 401) {
                    getIntroAndInitModule().initializeDevice(requireContext())

                    val language =
                        getSharedPreferences().getString("LANGUAGE_SELECTION", "English")
                    try {

                        // valueOf throws IllegalArgumentException if the stored name is not a
                        // Language constant. The catch below absorbs this, so changeLanguage is
                        // skipped.
                        val languageEnum = Language.valueOf(language!!)
                        val languageCode = languageEnum.getCode()

                        // The change timestamp is in epoch milliseconds.
                        val currentSystemTime = System.currentTimeMillis()
                        val languageRequest = LanguageRequest(
                            deviceModelInt = 23,
                            language = languageCode,
                            languageChangeTs = currentSystemTime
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
        isMicInUse = enabled
    }

    fun getSurveillanceEnabled(): Boolean {
        return isMicInUse

    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun updateSurveillanceSwitch() {

        val state = AppReputationService.getSurveillanceState()
        // The switch is ON only when the service reports RUNNING and the stored preference is
        // enabled. Either condition failing turns it OFF.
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

    fun updateCardBackground() {
        // A missing binding or switch counts as disabled.
        val isEnabled = getBinding()?.surveillanceCard?.toggle?.isChecked == true
        if (isEnabled) {
            getBinding()?.surveillanceCard?.firstCard?.setBackgroundResource(R.drawable.bg_glass_card_gradient_enabled)
        } else {
            getBinding()?.surveillanceCard?.firstCard?.setBackgroundResource(R.drawable.bg_glass_card_gradient_disabled)
        }
    }

    fun isAccessibilityServiceEnabled(context: Context, serviceClass: Class<*>): Boolean {
        val expectedComponentName = ComponentName(context, serviceClass)
        // The setting is null when no accessibility service has ever been enabled, so that case
        // reports the service as off.
        val enabledServicesSetting = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false

        // The setting stores enabled services as flattened component names joined by ':'.
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(enabledServicesSetting)

        while (colonSplitter.hasNext()) {
            val componentNameString = colonSplitter.next()
            val enabledService = ComponentName.unflattenFromString(componentNameString)
            // ComponentName equality compares both package and class name. unflattenFromString
            // returns null for a malformed entry, and that entry is skipped rather than ending the
            // search.
            if (enabledService != null && enabledService == expectedComponentName) {
                return true
            }
        }
        return false
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun updateScanViews(context: Context) {
        // The views change only once a scan has completed. Otherwise they are left as they are.
        if (SecurityScanFragment.isScanCompleted()) {
            getBinding()?.scanAnimation?.invisible()
            getBinding()?.scanStatusImage?.visible()
            getBinding()?.scanButton?.visible()
            getBinding()?.scanStatusImage?.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.icon_security)
            )
        }
    }

    suspend fun appReputationInit() {
        // Because this suspends, the click listeners below are attached only after the upload call
        // returns.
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

        lifecycleScope.launch { }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun showSafeState(context: Context) {
        getBinding()?.scanAnimation?.invisible()
        getBinding()?.scanStatusImage?.visible()
        getBinding()?.scanStatusImage?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_security2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // scanResultReceiver is lateinit. If it was never assigned before this point, this line
        // throws.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scanResultReceiver)
        flagEnabled = true
    }

    fun isServiceRunningInForeground(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE removes the result limit. The first service whose class name matches
        // decides the answer. On Android O and later, this list only covers the caller's own
        // services.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Log.d("HomeFragmentV4", "isServiceRunningInForeground: ${service.foreground}")
                return service.foreground
            }
        }
        Log.d("HomeFragmentV4", "isServiceRunningInForeground: false")
        return false
    }

    fun refreshAccessibilityState() {
        val isAppEnabled = isAccessibilityServiceEnabled(
            context = requireContext(),
            serviceClass = BrowserAccessibilityService::class.java
        )

        // Web guard stays enabled only if the accessibility service is enabled and the stored flag
        // is already on. Otherwise the flag is forced off before the UI reads it.
        if (!isAppEnabled || !getFirewallViewModel().isWebGuardEnabled()) {
            getFirewallViewModel().setWebGuardEnabled(false)
        }

        updateWebGuardState()
        observeFirewallData()
    }

    @SuppressLint("ServiceCast")
    fun killVpnProcess() {
        val context = requireContext()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        for (process in runningProcesses) {
            // The match is a case-insensitive substring, so any process whose name contains this
            // one is killed too. killProcess only succeeds for processes under the same user ID.
            if (process.processName.contains("com.lanrivel.privacydefender:vpnserviceprocess", ignoreCase = true)) {
                android.os.Process.killProcess(process.pid)
            }
        }
    }

    /**
     * Sets up the bottom sheet.
     */
    fun setupBottomSheet() {
        // getBinding()!! throws if this runs while no view exists. Call it only between view
        // creation and onDestroyView.
        bottomSheetBehavior =
            BottomSheetBehavior.from(getBinding()!!.scrollView)
        bottomSheetBehavior?.V0(true)
        bottomSheetBehavior?.T0(-1)
        bottomSheetBehavior?.W0(4)
        bottomSheetBehavior?.O0(false)
        bottomSheetBehavior?.J0(true)

        bottomSheetBehavior?.R0(-1)
        bottomSheetBehavior?.c0(bottomSheetCallback)
    }


    inner class BottomSheetCallbackImpl : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Content under the sheet stops taking clicks while the sheet is fully expanded.
            getBinding()?.anchorView?.isClickable = newState != BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset is 0 at the collapsed position and 1 when expanded. Content is clickable
            // only when the sheet rests exactly at collapsed.
            getBinding()?.anchorView?.isClickable = slideOffset == 0f
        }
    }

}
