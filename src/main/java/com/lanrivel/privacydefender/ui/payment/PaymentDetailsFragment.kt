/*
 * Shows the three subscription plans on one expandable card, with prices from the billing
 * repository, purchase state, a server plan list and an unsubscribe flow. Each plan row's card
 * carries its product ID as a tag, and the price queries, purchase observers and click handlers
 * all read that tag back. Android calls onCreateView before onViewCreated, so the binding exists
 * when onViewCreated builds the view model and calls initialize. Results come back only through
 * collectors and observers, which show or hide the shared loading dialog and switch between the
 * subscribed and unsubscribed layouts.
 */
package com.lanrivel.privacydefender.ui.payment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.ProductDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.request.FirebasePostRequest
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.network.response.SubscriptionPlan
import com.lanrivel.privacydefender.utils.Language
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import com.lanrivel.privacydefender.viewModules.PaymentDetailsViewModel
import firebase.AppHost
import app.binding.ExpandableCardBinding
import app.binding.ItemSummaryBinding
import app.util.AnalyticsConstants
import app.util.DeviceUtils
import app.util.LoadingDialog
import formatting.PercentFormatter
import app.utils.AppUtils.hide
import app.utils.AppUtils.show
import analytics.EventBundle
import analytics.FirebaseAnalyticsProvider
import androidx.core.content.ContextCompat as ContextColors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaymentDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView and read by almost every method, so nothing here may run before the
     * view is inflated.
     */
    private lateinit var binding: ExpandableCardBinding
    /**
     * Created in initialize; the status and events collectors and onPause all show or hide this
     * one instance.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var appController: PrivacyDefender.AppContainer
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: PaymentDetailsViewModel
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Both delegates resolve through Koin on first access; the intro view model is used only to
     * post the screen-open event.
     */
    private val sharedPreferencesLazy: SharedPreferences by inject()
    private val introViewModelLazy: IntroAndInitializationViewModule by viewModel()


    private val preferences: SharedPreferences
        get() = sharedPreferencesLazy

    /**
     * Returns "English" when no language has been stored yet.
     */
    private val selectedLanguage: String?
        get() = preferences.getString("LANGUAGE_SELECTION", "English")

    /**
     * The view model must exist before initialize, because initialize requests subscription status
     * and attaches collectors to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appController = (requireActivity().application as PrivacyDefender).appContainer
        viewModelFactory = PaymentDetailsViewModel.createFactory(appController.paymentRepository,preferences)
        viewModel = ViewModelProvider(this,viewModelFactory)[PaymentDetailsViewModel::class.java]

        val currentTimeMillis = System.currentTimeMillis()
        // The raw data pairs the screen label with the current time in milliseconds, sent as a
        // string.
        postScreenEvent(FirebasePostRequest.RawData("Payment Screen","$currentTimeMillis"),"screen_view","open")

        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated from the fragment's own layoutInflater with no parent, so the fragment attaches
        // the returned root itself.
        binding = ExpandableCardBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Order matters: setupPlans writes the product-ID tags that setPrice and checkSubscriptions
     * read, and the loading dialog must exist before the collectors that show and hide it.
     */
    private fun initialize() {
        loadingDialog = LoadingDialog(requireActivity())
        firebaseAnalytics = FirebaseAnalyticsProvider.getAnalytics(AppHost)
        setupPlans()
        viewModel.fetchSubscriptionStatus()
        initViews()
        setObservers()
        logPageView()
        setupUnsubscribeObserver()


    }


    private fun logPageView() {
        val bundle = Bundle().apply {
            putString("page_name", "PaymentDetailsFragment")
        }
        firebaseAnalytics.logEvent("${AnalyticsConstants.eventPrefix()}_subscription_page_view", bundle)
    }

    private fun logPlanSelection(plan: String) {
        val eventName = "${AnalyticsConstants.eventPrefix()}_subscription_plan_selection"
        // EventBundle wraps a Bundle; logEvent is given the wrapped bundle.
        val bundle =  EventBundle()
        bundle.putString("subscription_plan_name", plan)
        firebaseAnalytics.logEvent(eventName, bundle.bundle)
    }


    /**
     * The tags must be set before checkSubscriptions and setPrice run, since both build their
     * queries from them.
     */
    private fun setupPlans() {

        // Save plan IDs
        binding.titleRow.cardSecond.tag = "pda_subs_one_month"
        binding.statusRow.cardSecond.tag = "pda_subs_six_month"
        binding.subtitleRow.cardSecond.tag = "pda_subs_twelve_month_winter"


        // Set Names
        binding.titleRow.labelSecond.text = getString(R.string.otp_plan1_subscription_period)
        binding.statusRow.labelSecond.text = getString(R.string.otp_plan2_subscription_period)
        binding.subtitleRow.labelSecond.text = getString(R.string.otp_plan3_subscription_period)
        checkSubscriptions()
        setPrice()



        setupPlanClicks()
    }

    /**
     * Starts one independent coroutine per plan. Each collects product details and picks a layout
     * by offer count: more than one offer means a discounted first phase plus an original price,
     * and one offer means a single price.
     */
    private fun setPrice() {

        // Plan 1
        lifecycleScope.launch {
            // A null flow from querySkuDetails makes the safe call skip collection, and the row
            // keeps its label text.
            appController.billingRepository.querySkuDetails(binding.titleRow.cardSecond.tag.toString())
                ?.collect { productDetails ->

                    binding.titleRow.labelFirst.text = getString(R.string.first_year_discounted_price)
                    // The non-null assertion throws if the product has no subscription offer list.
                    val offersList = productDetails.subscriptionOfferDetails?.size!!


                    if (offersList > 1) {
                        showPriceDetails(binding.titleRow, productDetails)
                    } else {
                        showMonthlyPrice(binding.titleRow, productDetails)
                    }
                }
        }

        // Plan 2
        lifecycleScope.launch {
            appController.billingRepository.querySkuDetails(binding.statusRow.cardSecond.tag.toString())
                ?.collect { productDetails ->

                    binding.statusRow.labelFirst.text = getString(R.string.first_year_discounted_price1)

                    val offersList = productDetails.subscriptionOfferDetails?.size!!
                    if (offersList > 1) {

                        showPriceDetails(binding.statusRow, productDetails)
                    } else {
                        showMonthlyPrice(binding.statusRow, productDetails)
                    }
                }
        }

        // Plan 3
        lifecycleScope.launch {
            appController.billingRepository.querySkuDetails(binding.subtitleRow.cardSecond.tag.toString())
                ?.collect { productDetails ->

                    val offersList = productDetails.subscriptionOfferDetails?.size!!
                    // Only the twelve-month row also gets the savings label when it has a discount
                    // offer.
                    if (offersList > 1) {

                        showPriceDetails(binding.subtitleRow, productDetails)
                        showSavingsLabel(binding.subtitleRow)
                    } else {

                        binding.subtitleRow.labelFirst.text = getString(R.string.monthly_price)
                        showMonthlyPrice(binding.subtitleRow, productDetails)
                    }
                }
        }
    }

    /**
     * Language.valueOf needs the stored string to match an enum constant name exactly; any other
     * value throws IllegalArgumentException.
     */
    private val selectedLanguageCode: String
        get() = Language.valueOf(selectedLanguage!!).code


    /**
     * Each plan card starts a purchase of the product ID in its tag.
     */
    private fun setupPlanClicks() {
        binding.icon.setOnClickListener {onNavigateBackClick()  }

        binding.titleRow.cardSecond.setOnClickListener {

            onOneMonthClick()
        }

        binding.statusRow.cardSecond.setOnClickListener {
            onSixMonthClick()
        }

        binding.subtitleRow.cardSecond.setOnClickListener {

            onOneYearClick()
        }
    }

    /**
     * Logs and buys the same tag value, so the analytics plan name always matches the product
     * bought.
     */
    private fun onOneMonthClick() {
        logPlanSelection(binding.titleRow.cardSecond.tag.toString())
        startPurchase(binding.titleRow.cardSecond.tag.toString())
    }

    private fun onSixMonthClick() {
        logPlanSelection(binding.statusRow.cardSecond.tag.toString())
        startPurchase(binding.statusRow.cardSecond.tag.toString())
    }

    private fun onOneYearClick() {
        logPlanSelection(binding.subtitleRow.cardSecond.tag.toString())
        startPurchase(binding.subtitleRow.cardSecond.tag.toString())
    }

    /**
     * Navigates up only while this fragment is still the current destination, so a repeated tap
     * after leaving does nothing.
     */
    private fun onNavigateBackClick() {
        when {
            findNavController().currentDestination?.id == R.id.paymentDetailsFragment ||
                    findNavController().currentDestination?.id == R.id.paymentDetailsFragment -> {
                findNavController().navigateUp()
            }
        }

    }

    /**
     * Nothing is sent unless the user confirms; the outcome arrives through viewModel.events in
     * setupUnsubscribeObserver.
     */
    private fun onUnsubscribeClick() {

        showUnsubscribeDialog {
            viewModel.unsubscribeOTPUser()
        }
    }

    private fun initViews() {
        binding.progressRow.homeButton.setOnClickListener {
            navigateBackOnClick()
        }

        binding.progressRow.unsubscribeButton.setOnClickListener {
            onUnsubscribeClick()
        }

        val languageCode = selectedLanguageCode
        // For a language code "fr", this looks up the drawable subscription_details_fr.
        val resourceName = "subscription_details_$languageCode"
        val drawableId = resources.getIdentifier(resourceName, "drawable", context?.packageName)

        // getIdentifier returns 0 when no drawable has that name; the container then keeps its
        // layout background.
        if (drawableId != 0) {
            val selectedBackground = ContextColors.getDrawable(requireContext(), drawableId)
            binding.container.background = selectedBackground
        }

    }

    private fun startPurchase(productId: String) {
        appController.billingRepository.launchPurchaseFlow(
            activity = requireActivity(),
            sku = productId
        )
    }

    /**
     * Each collector stays active with the fragment and restyles its row on every emission. A
     * false emission only makes the card visible and does not undo colors that
     * applySubscribedStyle set earlier.
     */
    private fun checkSubscriptions(){
        lifecycleScope.launch {
            appController.billingRepository.observePurchase("pda_subs_one_month").collect { isPurchased ->
                if (isPurchased) {
                    applySubscribedStyle(binding.titleRow)
                } else {
                    binding.titleRow.cardSecond.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            appController.billingRepository.observePurchase("pda_subs_six_month").collect { isPurchased ->
                if (isPurchased) {
                    applySubscribedStyle(binding.statusRow)
                } else {
                    binding.statusRow.cardSecond.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            appController.billingRepository.observePurchase("pda_subs_twelve_month_winter").collect { isPurchased ->
                if (isPurchased) {
                    applySubscribedStyle(binding.subtitleRow)
                } else {
                    binding.subtitleRow.cardSecond.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Brand-colored text on the plain background, with the subscribed badge and footer hidden.
     * layoutExtra is left as it is, so a savings label shown earlier stays visible.
     */
    private fun applyUnsubscribedStyle(item: ItemSummaryBinding) {
        item.valueSecond.setTextColor(ContextColors.getColor(requireContext(), R.color.brandcolor))
        item.labelThird.setTextColor(ContextColors.getColor(requireContext(), R.color.brandcolor))
        item.labelSecond.setTextColor(ContextColors.getColor(requireContext(), R.color.brandcolor))
        item.labelFirst.setTextColor(ContextColors.getColor(requireContext(), R.color.brandcolor))
        item.layoutTop.setBackgroundColor(ContextColors.getColor(requireContext(), R.color.background))
        hide(item.cardFirst)
        hide(item.footerText)
    }

    /**
     * Inverts the unsubscribed colors, shows the subscribed badge and footer, and hides the
     * savings area.
     */
    private fun applySubscribedStyle(item: ItemSummaryBinding) {
        item.valueSecond.setTextColor(ContextColors.getColor(requireContext(), R.color.background))
        item.labelThird.setTextColor(ContextColors.getColor(requireContext(), R.color.background))
        item.labelSecond.setTextColor(ContextColors.getColor(requireContext(), R.color.background))
        item.labelFirst.setTextColor(ContextColors.getColor(requireContext(), R.color.background))

        item.layoutTop.setBackgroundColor(ContextColors.getColor(requireContext(), R.color.brandcolor_selected))

        show(item.cardFirst)
        show(item.footerText)
        hide(item.layoutExtra)


    }

    /**
     * Shows the savings area in place of the badge and footer. bindPlan calls this after showPlans
     * has styled a row, so a discounted plan loses the badge that applySubscribedStyle showed.
     */
    private fun showSavingsLabel(subtitleRow: ItemSummaryBinding) {
        hide(subtitleRow.cardFirst)
        show(subtitleRow.layoutExtra)
        hide(subtitleRow.footerText)
    }

    /**
     * Offer 0's first pricing phase is read as the discounted price and offer 1's first phase as
     * the original price. Any failure while reading them, such as a missing index or a null, ends
     * in the catch and a toast.
     */
    private fun showPriceDetails(
        priceRow: ItemSummaryBinding,
        productDetails: ProductDetails
    ) {
        try {



            val discountedPrice =
                productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
            val originalPrice =
                productDetails.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

            // Micros are cut to whole currency units by integer division before the percentage is
            // computed. Example: original 59_990_000 and discounted 29_990_000 give 59 and 29, a
            // difference of 30, and 30 / 59 * 100 ≈ 50.85.
            val firstYearPrice = productDetails.subscriptionOfferDetails?.get(1)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros!! / 1_000_000
            // Division binds tighter than subtraction, so only the discounted micros are scaled
            // here before being subtracted.
            val firstYearDiscountPrice = firstYearPrice - productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros!! / 1_000_000

            // Float division, so an original price under one unit (truncated to 0) gives NaN or
            // Infinity instead of throwing.
            val percentage = (firstYearDiscountPrice.toFloat() / firstYearPrice) * 100

            priceRow.titleText.text = "${PercentFormatter.format(percentage)} %"
            priceRow.valueSecond.text = "$discountedPrice/"
            show(priceRow.valueFirst)
            priceRow.valueFirst.text =originalPrice
            priceRow.labelThird.text = "For first year"



        } catch (e: Exception) {
            Toast.makeText(
                context,
                "Something went wrong,Contact Support",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Uses only offer 0's first phase. If any part of the chain is null, the template prints
     * "null/".
     */
    private fun showMonthlyPrice(
        priceRow: ItemSummaryBinding,
        productDetails: ProductDetails
    ) {
        val discountedPrice =
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice

        priceRow.valueSecond.text = "$discountedPrice/"
    }

    /**
     * Attaches three streams: the server plan list, plan-update messages and subscription status.
     */
    private fun setObservers(){
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.subscriptionPlans.collect { state ->
                if (state.apiStatus != null) {

                    hideLoading()
                    if (state.apiStatus == true) {
                        showPlans(state.subscriptionPlans)
                    } else {

                        Toast.makeText(requireActivity(),"Something went wrong,Please try later",Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
        // On success the plans are fetched again, and the refreshed list comes back through the
        // subscriptionPlans collector above.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { status ->
            if (status) {
                Toast.makeText(requireActivity(), "Plan Updated", Toast.LENGTH_SHORT).show()
                viewModel.fetchStripeSubscriptionPlans()
                hideLoading()


            } else {
                Toast.makeText(requireActivity(), "Error: Something went wrong", Toast.LENGTH_SHORT)
                    .show()

            }
        }

        // Runs in the fragment's scope, not the view's, and collectLatest drops handling of an
        // older result when a newer one arrives.
        lifecycleScope.launch {
            viewModel.status.collectLatest { result ->
                when (result) {
                    is ApiResultState.Loading -> {
                        loadingDialog.show()
                    }

                    is ApiResultState.Success -> {
                        loadingDialog.hide()
                        // The Success payload is used as the subscribed flag for the layout
                        // switch.
                        showPaymentLayout(result.data)
                    }

                    is ApiResultState.Error -> {
                        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                        loadingDialog.hide()
                        showPaymentLayout(false)
                    }

                    else -> {
                        loadingDialog.hide()
                    }
                }
            }
        }
    }

    /**
     * Needs at least three plans in row order (0 one month, 1 six months, 2 twelve months); a
     * shorter list throws IndexOutOfBoundsException.
     */
    private fun showPlans(plans: List<SubscriptionPlan>) {




            if (plans[0].isSubscribed) {
                applySubscribedStyle(binding.titleRow)
            } else {
                binding.titleRow.cardSecond.visibility = View.VISIBLE
                applyUnsubscribedStyle(binding.titleRow)
            }

            if (plans[1].isSubscribed) {
                applySubscribedStyle(binding.statusRow)
            } else {
                binding.statusRow.cardSecond.visibility = View.VISIBLE
                applyUnsubscribedStyle(binding.statusRow)
            }

            if (plans[2].isSubscribed) {
                applySubscribedStyle(binding.subtitleRow)
            } else {
                binding.subtitleRow.cardSecond.visibility = View.VISIBLE
                applyUnsubscribedStyle(binding.subtitleRow)
            }


        bindPlan(binding.titleRow, plans[0])
        bindPlan(binding.statusRow, plans[1])
        bindPlan(binding.subtitleRow, plans[2])
    }

    private fun bindPlan(row: ItemSummaryBinding, plan: SubscriptionPlan) {
        row.valueSecond.text = plan.discountedPrice

        // String comparison: any difference in the formatted text, not only a lower price, shows
        // the savings label.
        if (plan.discountedPrice != plan.originalPrice) {
            showSavingsLabel(row)
        }
    }

    /**
     * Subscribed users see only the subscribed panel; others see the plan content together with
     * the unsubscribe panel.
     */
    private fun showPaymentLayout(isSubscribe: Boolean) {

        if (isSubscribe) {

            show(binding.progressRow.subscribedLayout)
            hide(binding.progressRow.unsubscribebLayout)
            hide(binding.content)

        } else {

            show(binding.content)
            show(binding.progressRow.unsubscribebLayout)
            hide(binding.progressRow.subscribedLayout)
        }
    }

    private fun setupUnsubscribeObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so events
            // are not handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { result ->
                    when (result) {
                        is ApiResultState.Loading -> {
                            loadingDialog.show()
                        }

                        is ApiResultState.Success -> {
                            Toast.makeText(requireContext(), result.data , Toast.LENGTH_SHORT).show()
                            loadingDialog.hide()
                            // After a successful unsubscribe the plan content is shown again
                            // without re-querying status.
                            showPaymentLayout(false)
                        }

                        is ApiResultState.Error -> {
                            Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                            loadingDialog.hide()
                        }

                        else -> {
                            loadingDialog.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * Show a confirmation dialog before unsubscribing
     */
    private fun showUnsubscribeDialog(onConfirm: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.dialog_unsubscribe_title))
            .setMessage(getString(R.string.dialog_unsubscribe_message))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.dialog_btn_no)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.dialog_btn_yes)) { dialog, _ ->
                onConfirm()
                dialog.dismiss()
            }
            .show()
    }

    private fun postScreenEvent(rawData:FirebasePostRequest.RawData,screenName:String, event_action:String){
        // The non-null assertion throws if the fragment has no context; it is called from
        // onViewCreated, when a context is attached.
        val uuid  =  context?.let { DeviceUtils.getHashedAndroidId(it) }!!
        val requestModel = FirebasePostRequest(screenName, event_action, uuid, "Android", rawData)
        introViewModelLazy.firebasePost(requestModel)

    }

    private fun navigateBackOnClick() {
        // Uses the navigation action to the main graph rather than popping the back stack like the
        // header back icon.
        findNavController().navigate(R.id.action_paymentDetailsFragment_to_MainNav)
    }

    private fun hideLoading() {
        loadingDialog.hide()
    }


    override fun onPause() {
        super.onPause()
        // Hides the loading dialog so it does not stay up while the fragment is paused.
        hideLoading()
    }


}
