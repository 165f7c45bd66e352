/*
 * Shows a non-cancelable dialog that asks the user to grant one permission, chosen by the toShow
 * navigation argument: usage access, the browser accessibility service, or drawing over other
 * apps. onViewCreated reads the argument and bindButtons sets the text and button actions. The
 * negative button opens the matching system settings screen, and the positive button just
 * navigates up. Each onResume, such as on return from settings, rechecks that permission; if it is
 * granted, the dialog closes itself or, for USAGE_ACCESS, moves on to the usage access fragment.
 * toShow is only assigned when arguments are present, and both onResume and bindButtons read it.
 */
package com.lanrivel.privacydefender.newUI.ui.premission

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.services.BrowserAccessibilityService
import app.binding.ButtonPanelBinding
import app.utils.AppUtils

/**
 * Permission dialog.
 *
 * Controls UI and listeners based on the requested permission type passed via the toShow argument
 * (surveillance (usage access), web guard (accessibility), overlay, usage access).
 * Handles dynamic titles, text, and actions.
 */
class PermissionFragmentV4 : DialogFragment() {

    // View binding for the button panel layout
    private lateinit var binding: ButtonPanelBinding
    /**
     * Holds the request type from the navigation arguments; the when branches handle
     * "SURVEILLANCE", "WEB_GUARD", "AVD_OPTIONS" and "USAGE_ACCESS", and other values get only the
     * positive button.
     */
    private lateinit var toShow: String

    /**
     * Reads the secure setting ENABLED_ACCESSIBILITY_SERVICES, a colon-separated list of flattened
     * component names such as "pkg/.A:pkg/.B", and compares each entry with the ComponentName of
     * service in this package. It returns false when the setting is absent or no entry matches.
     */
    fun isAccessibilityServiceEnabled(context: Context, service: Class<*>): Boolean {
        val expectedComponentName = ComponentName(context, service)
        val enabledServicesSetting = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(enabledServicesSetting)
        while (colonSplitter.hasNext()) {
            val componentNameString = colonSplitter.next()
            // unflattenFromString yields null for a malformed entry, which is then skipped rather
            // than matched.
            val enabledService = ComponentName.unflattenFromString(componentNameString)
            if (enabledService != null && enabledService == expectedComponentName) {
                return true
            }
        }
        return false
    }
    /**
     * Restarts the app from its launcher intent; NEW_TASK together with CLEAR_TASK discards the
     * current task so the launch activity starts fresh. It is called from the receiver that
     * openAccessibilitySettings registers.
     */
    private fun relaunchApp() {

        val intent = requireContext().packageManager
            .getLaunchIntentForPackage(requireContext().packageName)

        intent?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        requireContext().startActivity(intent)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ButtonPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one, so a permission that is already granted
        // closes the dialog straight away.
        when (toShow) {

            "SURVEILLANCE" -> {

                if (hasUsageAccess(requireContext())) {

                    // Acts only while this dialog is the current destination, so a later resume
                    // after navigation has already moved on does not pop or navigate a second
                    // time.
                    if (NavHostFragment.findNavController(this)
                            .currentDestination?.id == R.id.permissionFragmentV4
                    ) {

                        findNavController().navigateUp()
                    }
                }
            }

            "WEB_GUARD" -> {

                if (isAccessibilityServiceEnabled(
                        requireContext(),
                        BrowserAccessibilityService::class.java
                    )
                ) {

                    if (NavHostFragment.findNavController(this)
                            .currentDestination?.id == R.id.permissionFragmentV4
                    ) {

                        findNavController().navigateUp()

                    }
                }
            }

            "AVD_OPTIONS" -> {

                // For AVD_OPTIONS the granted check is overlay permission, not accessibility.
                if (AppUtils.canDrawOverlay(requireContext())) {

                    if (NavHostFragment.findNavController(this)
                            .currentDestination?.id == R.id.permissionFragmentV4
                    ) {

                        findNavController().navigateUp()

                    }
                }
            }

            "USAGE_ACCESS" -> {

                if (hasUsageAccess(requireContext())) {

                    if (NavHostFragment.findNavController(this)
                            .currentDestination?.id == R.id.permissionFragmentV4
                    ) {
                        // Unlike the other branches, this goes forward to the usage access screen,
                        // passing "USAGE_ACCESS" and four null arguments.
                        findNavController().navigate(
                            PermissionFragmentV4Directions.Companion.toUsageAccessFragment("USAGE_ACCESS", null, null, null, null)
                        )
                    }

                }
            }
        }


    }
    override fun onStart() {
        super.onStart()

        // Sizing is applied in onStart, once the dialog window exists; window!! relies on that
        // window being present when a dialog is set.
        dialog?.let {
            it.window!!.apply {
                // Set the layout parameters to match the parent width and wrap content height.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                // The transparent window background lets the layout's own background and shape
                // show instead of the default dialog frame.
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps do not dismiss; only the buttons or the onResume checks
        // close the dialog.
        isCancelable = false

        arguments?.let {
            val args = PermissionFragmentV4Args.Companion.fromBundle(it)
            toShow = args.toShow

        }
        bindButtons()

    }


    /**
     * Registers a receiver for the action "com.lanrivel.privacydefender.my_app" and then opens
     * accessibility settings. If that broadcast arrives while the fragment is attached, the
     * receiver unregisters itself and relaunches the app.
     */
    fun openAccessibilitySettings() {
        val intentFilter = android.content.IntentFilter("com.lanrivel.privacydefender.my_app")

        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Safely check if the fragment is still attached to a context before the operation.
                if (isAdded && this@PermissionFragmentV4.context != null) {
                    // Unregister the receiver upon receiving the intent
                    // Use the safe reference to the fragment's context.
                    requireContext().unregisterReceiver(this)

                    // Relaunch happens only after unregistering, so the receiver does not stay
                    // registered on the context across the restart.
                    relaunchApp()
                }
            }
        }

        // Check if the fragment is in a valid state before proceeding.
        if (!isAdded || context == null) {
            return
        }

        // Now, use a safe call or requireContext() for the rest of the calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The receiver is not exported on Android 13+
            requireContext().registerReceiver(
                broadcastReceiver,
                intentFilter,
                android.content.Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireContext().registerReceiver(broadcastReceiver, intentFilter)
        }

        val intent = Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // NEW_TASK opens the settings screen in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    // Check if usage stats access is granted
    fun hasUsageAccess(context: Context): Boolean {
        // Asks AppOps for the GET_USAGE_STATS mode for this uid and package; only MODE_ALLOWED
        // counts as granted, so MODE_DEFAULT, MODE_IGNORED or MODE_ERRORED all return false.
        val appOpsManager =
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // On API 29 and above unsafeCheckOpNoThrow is used; older versions use the deprecated
        // checkOpNoThrow. Both return a mode instead of throwing.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
        } else {
            @Suppress("DEPRECATION")
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.packageName
            )
        }

        return mode == AppOpsManager.MODE_ALLOWED
    }

    // Direct the user to the usage access system settings
    fun openUsageAccessSettings() {
        val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
        // Started without extra flags from the fragment, so returning from settings resumes this
        // dialog and onResume rechecks access.
        startActivity(intent)

    }
    /**
     * Binds the permission details to the button panel UI elements based on the request type.
     */
    private fun bindButtons() {

        // The positive button behaves the same for every request type and only dismisses by
        // navigating up.
        binding.positiveButton.setOnClickListener {
            navigateBack()
        }


        // SURVEILLANCE and USAGE_ACCESS keep the layout's default title and message; the other two
        // types replace both.
        when (toShow) {
            "SURVEILLANCE", "USAGE_ACCESS" -> {

                binding.negativeButton.setOnClickListener {
                    onUsageAccessClick()
                }
            }

            "WEB_GUARD" -> {
                binding.title.text = getString(R.string.web_guard)

                binding.message.text = getString(R.string.web_guard_msg)
                binding.negativeButton.setOnClickListener {
                    onAccessibilityClick()
                }
            }

            "AVD_OPTIONS" -> {
                binding.title.text = getString(R.string.accessibility)

                binding.message.text =
                    getString(R.string.hugging_monkey_msg)

                binding.negativeButton.setOnClickListener {
                    onRestartClick()
                }
            }


        }
    }

    /**
     * Navigates back when the positive button is pressed.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun onAccessibilityClick() {
        openAccessibilitySettings()
    }
    private fun onUsageAccessClick() {
        openUsageAccessSettings()
    }
    private fun onRestartClick() {
        // Although named for a restart, the AVD_OPTIONS action opens overlay settings; onResume
        // then checks canDrawOverlay on return.
        AppUtils.openOverlaySettings(requireContext())
    }

}
