/*
 * Builds the settings screen: it inflates the layout and wires each row to navigation, external
 * pages, sharing, feedback mail, copying or replacing the account ID, and subscription
 * cancellation. onViewCreated first gets the app container and builds SettingsViewModel only when
 * the payment repository exists, so every later viewModel?. call does nothing without it.
 * setupViews then restores the stored account code, attaches listeners, starts the purchase
 * watcher and registers LiveData observers tied to the view lifecycle. Cancelling runs through
 * fetchOTPSubscriptionStatus, which either cancels through the view-model or opens the store's
 * subscription page.
 */
package com.lanrivel.privacydefender.newUI.ui.settings

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.SettingsPageBinding
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.ui.agreement.LanguageSelection
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import com.lanrivel.privacydefender.viewModules.SettingsViewModel
import app.utils.hide
import app.utils.show
import app.util.DeviceUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any use before that throws because it is lateinit.
     */
    private lateinit var binding: SettingsPageBinding

    /**
     * These three stay null when the application has no container or no payment repository, and
     * then every view-model call is skipped.
     */
    private var appContainer: PrivacyDefender.AppContainer? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var viewModel: SettingsViewModel? = null

    private val firewallViewModel: FirewallActivityViewModel by viewModel()
    private val preferenceStore: SharedPreferences by inject()
    /**
     * Holds USER_CODE and USER_ID and is also passed to the SettingsViewModel factory.
     */
    private val preferences: SharedPreferences by inject()
    private val introViewModel: IntroAndInitializationViewModule by viewModel()
    /**
     * A fixed package id used to build store links in openPlayStore and openSubscriptionForSku,
     * instead of reading the package name at runtime.
     */
    private val packageName = "com.lanrivel.privacydefender"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and attaches
        // to no parent; the container adds the returned root.
        binding = SettingsPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the application class to be PrivacyDefender; any other class throws
        // ClassCastException.
        val app = requireActivity().application as PrivacyDefender
        appContainer = app.appContainer
        val repo = appContainer?.paymentDetailsRepository

        viewModelFactory = if (appContainer != null && repo != null) {
            SettingsViewModel.factory(repo, preferences)
        } else null

        viewModel = viewModelFactory?.let {
            // Scoped to this fragment's ViewModelStore, so the same instance is returned across
            // configuration changes.
            ViewModelProvider(this, it)[SettingsViewModel::class.java]
        }

        // Records the screen opening with the current epoch milliseconds as a string timestamp.
        postAnalyticsEvent(
            FirebasePostRequest.RawData("Setting Screen", System.currentTimeMillis().toString()),
            "screen_view", "open"
        )

        setupViews()
    }

    private fun postAnalyticsEvent(rawData: FirebasePostRequest.RawData, eventType: String, extraData: String) {
        // The fragment must be attached here; with a null context the !! throws before any request
        // is built.
        val deviceUid = context?.let { DeviceUtils.getHashedAndroidId(it) }!!
        introViewModel.firebasePost(
            FirebasePostRequest(
                eventType, extraData, deviceUid, "Android", rawData
            )
        )
    }

    private fun setupViews() {
        // restoreAccountId may start fetchUserCode before observeViewModel registers observers;
        // LiveData still hands the latest value to the new observer, so the fetched code is shown.
        restoreAccountId()
        setupToolbar()
        setupClickListeners()
        hideViews()
        observeViewModel()
    }

    private fun restoreAccountId() {
        // Logs the stored numeric user id, or 0 when none is saved.
        Log.d("initViews", preferences.getInt("USER_ID", 0).toString())
        val userCode = preferences.getString("USER_CODE", "")

        // A cached code is shown at once; a missing or empty one starts a fetch whose result
        // reaches showUserCode.
        if (!userCode.isNullOrEmpty()) {
            binding.includeRow.titleText.text = preferences.getString("USER_CODE", "")
        } else {
            viewModel?.fetchUserCode()
        }
    }

    private fun setupToolbar() {
        binding.includeHeader.titleText.text = binding.includeHeader.titleText.context.getString(R.string.menu_settings)
        binding.includeHeader.icon.setOnClickListener { onBackClick(it) }
    }

    private fun setupClickListeners() {
        // Account row
        binding.includeRow.iconFirst.setOnClickListener { onCopyIdClick(it) }
        binding.includeRow.iconSecond.setOnClickListener { onAddAccountClick(it) }

        // The card is the upgrade entry point and navigates to the upgrade destination.
        binding.card.setOnClickListener { onUpgradeClick(it) }

        // Container clicks
        binding.twelfthContainer.setOnClickListener { onNavigateAccountClick(it) }
        binding.thirdContainer.setOnClickListener { onLanguageClick(it) }
        binding.tenthContainer.setOnClickListener { onShareClick(it) }
        binding.eighthContainer.setOnClickListener { onRateClick(it) }
        binding.fourthContainer.setOnClickListener { onWebsiteClick(it) }
        // This row is visible only while hideViews sees a purchase.
        binding.cancelStoreSubscription.setOnClickListener { onSubscriptionClick(it) }
        binding.secondContainer.setOnClickListener { onEmailClick(it) }
        binding.fifthContainer.setOnClickListener { onTermsClick(it) }
        binding.seventhContainer.setOnClickListener { onPrivacyPolicyClick(it) }

        // Version
        binding.fourthValue.setText("v 5.2.1.19")
    }

    // Click handlers
    private fun onUpgradeClick(view: View) {
        findNavController().navigate(SettingsNavDirections.toUpgrade())
    }

    private fun onNavigateAccountClick(view: View) {
        findNavController().navigate(SettingsNavDirections.toAccount())
    }

    private fun onLanguageClick(view: View) {
        // Language selection opens a separate activity rather than a navigation destination.
        startActivity(Intent(requireContext(), LanguageSelection::class.java))
    }

    private fun onShareClick(view: View) {
        shareApp()
    }

    private fun onRateClick(view: View) {
        openPlayStore()
    }

    private fun onWebsiteClick(view: View) {
        openUrl("https://product.example")
    }

    private fun onSubscriptionClick(view: View) {
        // Starts the cancellation flow, which loads the payment details before choosing how to
        // cancel.
        fetchOTPSubscriptionStatus()
    }

    private fun onEmailClick(view: View) {
        // Nothing opens if no mail app can handle the request.
        sendFeedbackEmail(
            arrayOf("info@vendor.example"),
            "Feedback: Privacy Defender App"
        )
    }

    private fun onTermsClick(view: View) {
        openUrl("https://product.example/termsconditions")
    }

    private fun onPrivacyPolicyClick(view: View) {
        openUrl("https://product.example/PrivacyPolicy/")
    }

    private fun onCopyIdClick(view: View) {
        // Copies the stored USER_CODE, or an empty string if none is saved, not the text currently
        // on screen.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("accountId", preferences.getString("USER_CODE", ""))
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireActivity(), "ID Copied", Toast.LENGTH_SHORT).show()
    }

    private fun onAddAccountClick(view: View) {
        // The callback only receives non-empty input; the outcome comes back through
        // getAccountChangeStatus to onAccountUpdated.
        showAccountIdDialog { accountId ->
            viewModel?.submitAccountId(accountId)
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    // Helper methods
    private fun showAccountIdDialog(onSaveClick: (String) -> Unit) {
        val inflater = layoutInflater
        // Inflated without a root because the dialog supplies the parent when the view is set.
        val dialogView = inflater.inflate(R.layout.account_dialog, null)

        val editText = dialogView.findViewById<EditText>(R.id.editText)
        val btnSave = dialogView.findViewById<Button>(R.id.btnSave)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // Makes the window background transparent so only the custom layout's own background is
        // drawn.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Save keeps the dialog open when the field is empty.
        btnSave.setOnClickListener { onDialogSave(editText, onSaveClick, alertDialog, it) }
        btnCancel.setOnClickListener { onDialogCancel(alertDialog, it) }

        alertDialog.show()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again with each new view.
        viewModel?.getUserCodeData()?.observe(viewLifecycleOwner) { userCode ->
            showUserCode(userCode)
        }

        viewModel?.getAccountChangeStatus()?.observe(viewLifecycleOwner) { success ->
            onAccountUpdated(success)
        }

        viewModel?.getSubscriptionStatus()?.observe(viewLifecycleOwner) { status ->
            onSubscriptionPaused(status)
        }
    }

    private fun onAccountUpdated(success: Boolean?) {
        // true refetches the user code so the new ID is shown, false reports an invalid ID, and
        // null (a cleared status) shows nothing.
        when (success) {
            true -> {
                viewModel?.fetchUserCode()
                Toast.makeText(requireActivity(), "Account Updated", Toast.LENGTH_SHORT).show()
            }
            false -> Toast.makeText(requireActivity(), "Invalid Account Id", Toast.LENGTH_SHORT).show()
            null -> {}
        }
    }

    private fun onSubscriptionPaused(status: Boolean?) {
        // true means the view-model paused recurring billing, false is a failure, and null is a
        // cleared status that shows nothing.
        when (status) {
            true -> Toast.makeText(requireActivity(), "Subscription Recurring Paused", Toast.LENGTH_SHORT).show()
            false -> Toast.makeText(requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show()
            null -> {}
        }
    }

    private fun openSubscriptionForSku(sku: String) {
        // The sku and package query opens that subscription's own management page; if no activity
        // handles it, the general subscriptions page opens instead and a toast is shown.
        try {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/account/subscriptions" +
                                "?sku=$sku&package=${packageName}"
                    )
                )
            )
        } catch (e: android.content.ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
            Toast.makeText(requireContext(), "Cant open the browser", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun openPlayStore() {
        val appPackageName = packageName
        // The market scheme targets the store app directly; the https link below covers devices
        // without a handler for it.
        val uri = "market://details?id=$appPackageName".toUri()

        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                )
            )
        }
    }

    private fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "My application name")
            // trimIndent drops the blank first and last lines and the shared indentation, which
            // leaves the share text followed directly by the store link and two line breaks.
            val shareMessage = """
                ${binding.includeHeader.titleText.context.getString(R.string.share_message)}https://play.google.com/store/apps/details?id=com.lanrivel.privacydefender
                
                
                """.trimIndent()
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            // Any exception while building or launching the chooser is caught and ignored, so the
            // tap simply has no effect.
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
        }
    }

    private fun sendFeedbackEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a bare mailto: limits the choice to email apps; the recipients
            // and subject travel as extras.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        startActivity(intent)
    }

    private fun hideViews() {
        // Runs in the fragment's lifecycleScope and keeps collecting until that scope is
        // cancelled; with no billing repository the button keeps its layout default.
        lifecycleScope.launch {
            val billingRepo = appContainer?.billingRepository ?: return@launch
            billingRepo.checkPurchased()?.collect { purchased ->
                firewallViewModel.busy = purchased == true
                if (firewallViewModel.busy) {
                    binding.cancelStoreSubscription.show()
                } else {
                    binding.cancelStoreSubscription.hide()
                }
            }
        }
    }

    private fun handleCancelSubscription() {
        val repo = appContainer?.paymentDetailsRepository
        // With an active subscription in the payment repository, cancellation goes through the
        // view-model and its result arrives at onSubscriptionPaused; otherwise the store flow
        // below runs.
        if (repo != null && repo.hasActiveSubscription()) {
            viewModel?.cancelStripeSubscription()
        } else {
            lifecycleScope.launch {
                // The general subscriptions page opens first; then every sku the billing
                // repository emits opens that sku's own page.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/account/subscriptions".toUri()
                    )
                )

                val billingRepo = appContainer?.billingRepository ?: return@launch
                // Observed against the view lifecycle, and each emitted sku must be non-null
                // because of the !!.
                billingRepo.cancelSubscribtion()?.observe(viewLifecycleOwner) { sku ->
                    openSubscriptionForSku(sku!!)
                }
            }
        }
    }

    private fun fetchOTPSubscriptionStatus() {
        lifecycleScope.launch {
            // The loading layout covers the wait and is hidden as soon as any result arrives,
            // whatever its type.
            binding.loadingLayout.show()

            // collectLatest cancels handling of the previous emission when a new one arrives, and
            // each emission makes the cancel decision again.
            viewModel?.getPaymentDetailsFlow()?.collectLatest { result ->
                binding.loadingLayout.hide()

                when (result) {
                    is ApiResultState.Success -> {
                        // Success data is read as a Boolean; for example Success(true) only shows
                        // the cannot-cancel toast, while Success(false) or any non-success result
                        // goes on to handleCancelSubscription.
                        val status = result.data as Boolean
                        if (status) {
                            Toast.makeText(context, "You cannot cancel subscription", Toast.LENGTH_SHORT).show()
                        } else {
                            handleCancelSubscription()
                        }
                    }
                    else -> {
                        handleCancelSubscription()
                    }
                }
            }
        }
    }

    private fun showUserCode(userCode: String) {
        // An empty code leaves the previously shown text unchanged.
        if (userCode.isNotEmpty()) {
            binding.includeRow.titleText.text = userCode
        }
    }

    private fun onDialogCancel(alertDialog: AlertDialog, it: View) {
        alertDialog.dismiss()
    }

    private fun onDialogSave(editText: EditText, onSaveClick: (String) -> Unit, alertDialog: AlertDialog, it: View) {
        val userInput = editText.text.toString()
        // Input is not trimmed: "" shows the field error and keeps the dialog open, while "  "
        // counts as non-empty and is submitted.
        if (userInput.isNotEmpty()) {
            onSaveClick(userInput)
            alertDialog.dismiss()
        } else {
            editText.error = "Account ID is required"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view-model status so a later view does not receive an old success or failure
        // again.
        viewModel?.clearStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
