/*
 * Runs the consent screen that must be passed before the home screen opens. onCreate inflates the
 * binding, starts user registration in a coroutine, wires the click and checkbox listeners, and on
 * Android 13 and later asks for notification permission through a dialog and then the system
 * prompt. Each checkbox change recomputes allChecked and restyles the button and the warning
 * texts. Continue repeats that check and, only when both boxes are checked, sends the caption's
 * language, records agreement through the view model and navigates home. onResume fills the
 * caption with the view model's stored language selection, which continue later reads back.
 */
package com.lanrivel.privacydefender.ui.agreement

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ScrollCardBinding
import app.util.DeviceUtils
import app.util.AppNavigation
import app.utils.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.utils.Language
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AgreementActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate inflates it, so every access goes through safe calls.
     */
    var binding: ScrollCardBinding? = null
    /**
     * True only when checkBox and checkBox2 are both checked. updateAgreeButton and
     * checkAgreements rewrite it, and onContinueClicked reads it straight after checkAgreements.
     */
    var allChecked: Boolean = false
    private val viewModule: IntroAndInitializationViewModule by viewModel()

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. The callback receives only the grant flag.
     */
    private val notificationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> showPermissionDeniedMessage(isGranted) }

    private fun showPermissionDeniedMessage(isGranted: Boolean) {
        if (!isGranted) {
            Snackbar.make(
                findViewById<View>(android.R.id.content).rootView,
                getString(R.string.warning_permission_denied),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * If the view model reports the API as already called, registration is skipped and the loading
     * overlay is hidden. Otherwise the overlay is hidden only when registerUser returns true, and
     * it stays visible on false.
     */
    private fun createUser() {
        lifecycleScope.launch {
            if (viewModule.isApiCalled()) {
                hideLoading()
                return@launch
            }
            if (viewModule.registerUser(this@AgreementActivity)) {
                hideLoading()
            } else {
                Log.d("", "")
            }
        }
    }

    /**
     * The language string must equal a Language constant name. valueOf throws for any other value,
     * and the catch then ends the coroutine before the selection is stored, the request is sent or
     * the app locale is changed.
     */
    private fun changeLanguage(language: String) {
        lifecycleScope.launch {
            try {
                val request = LanguageRequest(
                    23,
                    Language.valueOf(language).code,
                    System.currentTimeMillis(),
                )
                viewModule.updateLanguageSelection(language)
                viewModule.changeLanguage(request)
                AppUtils.setAppLanguage(this@AgreementActivity, applicationContext, language)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Posting through DeviceUtils keeps the view changes on the main thread whichever thread calls
     * it. The layout becomes clickable again and is then hidden.
     */
    private fun hideLoading() {
        DeviceUtils.postOnMainThread {
            binding?.layout?.setClickable(true)
            binding?.layout?.let { AppUtils.hide(it) }
        }
    }

    private fun showNotificationPermissionDialog() {
        MaterialAlertDialogBuilder(this, R.style.Theme_PrivacyDefender_Dialog_Alert)
            .setTitle(getString(R.string.title_notification_permission))
            .setMessage(getString(R.string.msg_notification_permission))
            .setPositiveButton(getString(R.string.allow),
                DialogInterface.OnClickListener { dialog, which -> requestNotificationPermission(dialog) }
            )
            .setNegativeButton(getString(R.string.deny),
                DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog) }
            )
            .show()
    }

    /**
     * The system request is launched first and the dialog is dismissed afterwards, so the outcome
     * arrives in showPermissionDeniedMessage.
     */
    private fun requestNotificationPermission(dialog: DialogInterface) {
        notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The terms warning takes priority. The privacy-only warning appears only when checkBox is
     * checked and checkBox2 is not. For example, with both unchecked, a single toast shows
     * warning_accept_terms_and_privacy.
     */
    private fun checkAgreements() {
        allChecked = binding?.checkBox?.isChecked == true && binding?.checkBox2?.isChecked == true
        if (!allChecked) {
            if (binding?.checkBox?.let { checkBox -> !checkBox.isChecked } == true) {
                Toast.makeText(
                    this,
                    getString(R.string.warning_accept_terms_and_privacy),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (binding?.checkBox2?.let { checkBox -> !checkBox.isChecked } == true) {
                Toast.makeText(
                    this,
                    getString(R.string.warning_accept_privacy),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Swaps the button background between the selected and not-selected drawables so it reflects
     * allChecked after every checkbox change.
     */
    private fun updateAgreeButton() {
        allChecked = binding?.checkBox?.isChecked==true && binding?.checkBox2?.isChecked==true
        if (allChecked) {
            binding?.button?.setBackgroundDrawable(getDrawable(R.drawable.ic_button_selected))
        } else {
            binding?.button?.setBackgroundDrawable(getDrawable(R.drawable.ic_button_not_selected))
        }
    }

    private fun setupListeners() {
        binding?.checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermsCheckedChanged(buttonView, isChecked)
        }
        binding?.checkBox2?.setOnCheckedChangeListener { buttonView, isChecked ->
            onPrivacyCheckedChanged(buttonView, isChecked)
        }
        binding?.image?.setOnClickListener { view -> openTermsConditions(view) }
        binding?.image2?.setOnClickListener { view -> openPrivacyPolicy(view) }
        binding?.button?.setOnClickListener { view -> onContinueClicked(view) }
        binding?.primaryCard?.setOnClickListener { view -> onHelpClicked(view) }
    }

    /**
     * The note text is red while checkBox is unchecked and dark grey once it is checked. It reads
     * the checkbox directly, which matches the isChecked argument.
     */
    private fun onTermsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateAgreeButton()
        binding?.note?.let{
            it.setTextColor(resources.getColor(
                if (binding?.checkBox?.let { checkBox -> !checkBox.isChecked } == true) R.color.red else R.color.darkGrey
            ))
        }
    }

    /**
     * Mirrors the terms handler, but for checkBox2 and the footer text.
     */
    private fun onPrivacyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateAgreeButton()
        binding?.footer?.setTextColor(resources.getColor(
            if (binding?.checkBox2?.let { checkBox -> !checkBox.isChecked } == true) R.color.red else R.color.darkGrey
        ))
    }

    /**
     * startActivity throws when no app can handle ACTION_VIEW for the link. The catch turns that
     * into a long no-browser toast.
     */
    private fun openTermsConditions(view: View) {
        try {
            val intent= Intent(Intent.ACTION_VIEW)
            intent.data= Uri.parse("https://vendor.example/termsconditions")
            startActivity(intent)
        }catch (e:Exception){
            Toast.makeText(this, getString(R.string.warning_no_browser), Toast.LENGTH_LONG).show()
        }
    }

    private fun openPrivacyPolicy(view: View) {
        try {
            val policyIntent=Intent(Intent.ACTION_VIEW)
            policyIntent.data= Uri.parse("https://vendor.example/policy/")
            startActivity(policyIntent)
        }catch (e:Exception){
            Toast.makeText(this, getString(R.string.warning_no_browser), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * changeLanguage only launches a coroutine, so the agreement status and the navigation home do
     * not wait for the language update to finish.
     */
    private fun onContinueClicked(view: View) {
        checkAgreements()
        if (allChecked) {
            changeLanguage(binding?.caption?.text.toString())
            viewModule.updateAgreementStatus()
            AppNavigation.openHome(this)
        }
    }

    private fun onHelpClicked(view: View) {
        AppNavigation.openHelp(this)
    }

    /**
     * Registration starts before the listeners are attached. The dialog appears only on API 33 and
     * later, where POST_NOTIFICATIONS is a runtime permission, and only if it is not already
     * granted.
     */
    private fun initialize() {
        createUser()
        setupListeners()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            showNotificationPermissionDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollCardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        initialize()
    }

    /**
     * Refreshes the caption each time the activity resumes, so onContinueClicked sends the latest
     * stored selection.
     */
    override fun onResume() {
        super.onResume()
        val language=viewModule.getLanguageSelection().toString()
        binding?.apply {
            caption?.text = language
        }
    }
}
