/*
 * Shows one of several lists in a single fragment, chosen by a navigation argument: the web-guard
 * browsing log, suspicious, unknown or bad apps, per-sensor surveillance usage, per-app traffic,
 * or insecure traffic. init reads toShow, logs an analytics event, sets the header and summary
 * texts, and calls one populate method. Each populate method builds a paging adapter, sets it on
 * the shared RecyclerView, cancels listJob and launches a new collector, so one flow feeds the
 * list at a time. currentState records the visible list and drives onRefresh and
 * handleBackNavigation, which step detail lists back to their parent list or pop the back stack.
 * Purchase state from the billing repository sets the view model's traffic-blocked flag, and while
 * that flag is false the blocking toggle and row actions call navigateBack instead of changing
 * data.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.lanrivel.privacydefender.PrivacyDefender
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.ui.secureVault.importDialog.WebGuardDeleteDialogue
import com.lanrivel.privacydefender.viewModules.BlockedContentViewModel
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import privacy.adapters.AppsListAdapter
import privacy.adapters.BlockedAppAdapter
import privacy.adapters.BlockedAppDomainAdapter
import privacy.adapters.PerAppAdapter
import callback.BlockedContentCallBack
import callbacks.SurveillanceCallback
import callbacks.WebGuardDeleteCallback
import app.binding.ListScreenBinding
import app.db.AppInfo
import app.utils.AppUtils.hide
import app.utils.AppUtils.show
import app.utils.toSpanned
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import malware.MalwareAppsAdapter
import app.firewall.stats.AppNameAndUid
import app.firewall.stats.BlockedDomainData
import app.firewall.stats.SafeBrowsingLogItem
import app.firewall.stats.PackageUsage
import androidx.lifecycle.LiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import surveillance.SurveillanceAdapter
import app.util.AnalyticsConstants
import app.util.DeviceUtils
import webguard.BlockedDomainAdapter

class InsecureTrafficFragment : Fragment() {
    /**
     * Assigned in onCreateView; every view access goes through it, so no method here may run
     * before onCreateView.
     */
    private lateinit var binding: ListScreenBinding
    /**
     * Replaced with a new dialogue each time showWebGuardDeleteDialogue runs.
     */
    private lateinit var webGuardDialogue: WebGuardDeleteDialogue
    /**
     * Source of every paging flow used here and holder of the traffic-blocked flag that gates
     * toggle and row actions.
     */
    val blockedContentViewModel: BlockedContentViewModel by viewModel()
    private val firewallActivityViewModel: FirewallActivityViewModel by viewModel()
    /**
     * Set from the navigation arguments in onCreateView; init branches on it once, and
     * recyclerObserver reads it on every data change.
     */
    private lateinit var toShow: String
    /**
     * Uid of the app whose detail list is open, so onRefresh can reload that same detail list.
     */
    var selectedIndex: Int = 0
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Empty until init sets it. It can also hold the keys "INSECURE_TRAFFIC_DETAIL" and
     * "APP_TRAFFIC_DETAIL", which never come from toShow; they mark the drill-down lists.
     */
    private var currentState: String = ""
    /**
     * The one coroutine feeding the current adapter; populate methods cancel it before launching
     * the next.
     */
    private var listJob: Job? = null
    /**
     * Sensor name from the arguments; init handles "CAMERA", "LOCATION" and "MICROPHONE", and
     * surveillanceInit passes the value on to the adapter and the view model.
     */
    private var surveillanceType: String? = ""
    /**
     * Lazy, so the application cast happens on first use, which is inside onCreateView when the
     * fragment is already attached.
     */
    private val appController: PrivacyDefender.AppContainer by lazy {
        (requireActivity().application as PrivacyDefender).appContainer
    }

    // Switches between the list and the empty state whenever the adapter's data changes
    private val recyclerObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // True when the current adapter holds at least one row; for example 3 rows shows the
            // refresh layout and the clear-all button.
            val count = binding.recyclerView.adapter?.itemCount!! > 0
            if (count) {
                show(binding.refresh)
                hide(binding.emptyState.view)
                show(binding.first.clearAll)
                // The three malware lists offer no clear action, so clearAll is hidden again even
                // when rows exist.
                if (toShow == "SUSPICIOUS" || toShow == "BAD_APPS" || toShow == "UNKNOWN_APPS") hide(
                    binding.first.clearAll
                )
            } else {
                // Empty list: hides the list and shows the empty-state view, keeps the count
                // header visible and hides the clear action and the third layout.
                hide(binding.refresh)
                show(binding.emptyState.view)
                show(binding.second.blockCountStatus)
                show(binding.first.mainLayout)
                hide(binding.first.clearAll)
                hide(binding.third.mainLayout)
            }
        }
    }


    /**
     * Inflates the layout, reads toShow and sensor from the arguments, and starts collecting
     * purchase state. Each emission updates the blocking toggle and the view model's
     * traffic-blocked flag; setupListeners and the row callbacks read that flag later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(layoutInflater)
        // When no arguments are present, toShow stays uninitialised and surveillanceType keeps its
        // empty default.
        arguments?.let {
            val args = InsecureTrafficFragmentArgs.factory.fromBundle(it)
            toShow = args.toShow
            surveillanceType = args.sensor
        }
        lifecycleScope.launch {
            appController.billingRepository.checkPurchased().collect { isPurchased ->
                binding.instanceBlocking.isChecked = isPurchased == true
                blockedContentViewModel.setTrafficBlocked(isPurchased == true)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtained before init because every init branch logs an event with it.
        firebaseAnalytics = Firebase.analytics
        init()
    }

    /**
     * Exactly one branch runs per toShow value. An unmatched value sets up no list and leaves
     * currentState empty, so onRefresh does nothing and back only hides the toggle; the back
     * button, back callback and refresh listener are still wired.
     */
    private fun init() {
        when {
            toShow == "WEB_GUARD" -> {
                currentState = "WEB_GUARD"
                binding.header.headerText.text = getString(2131952549)
                // The bundle key equals the event name and carries an empty value; the other
                // branches follow the same pattern.
                val domainBundle = Bundle()
                domainBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_WebGuard_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_WebGuard_OnPage",
                    domainBundle
                )
                show(binding.first.mainLayout)
                show(binding.first.clearAll)
                binding.second.subtitle.text = getString(2131951786)
                binding.emptyState.item.text = getString(2131952372)
                binding.second.title.text = getString(2131951785)
                show(binding.second.blockCountStatus)
                binding.refresh.isRefreshing = false
                hide(binding.refresh)
                // The list is populated before the count observer is attached; recyclerObserver,
                // not this step, controls the empty state.
                populateWebGuardList()
                (firewallActivityViewModel.getBlockedUrls() as LiveData<Int>).observe(
                    viewLifecycleOwner,
                    Observer<Int> { count ->
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                        // A zero count hides clearAll; a nonzero count does not show it here,
                        // because recyclerObserver shows it when rows arrive.
                        if (count == 0) {
                            hide(binding.first.clearAll)
                        }
                    }
                )
            }

            toShow == "SUSPICIOUS" -> {
                val malwareProtectionSuspeciousPageBundle = Bundle()
                malwareProtectionSuspeciousPageBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_Suspecious_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_Suspecious_OnPage",
                    malwareProtectionSuspeciousPageBundle
                )

                binding.header.headerText.text = getString(2131952403)
                binding.emptyState.item.text = getString(2131951763)
                // Built as HTML and turned into styled text with toSpanned, so the middle phrase
                // is coloured and the br tags break the line before the word "Apps".
                binding.second.subtitle.text = (getString(2131952438) +
                        " <font COLOR='#FF6B00'>" +
                        getString(2131952402) +
                        " <br> </br></font> Apps").toSpanned()
                // Must be set before populateApps, which picks its list from currentState.
                currentState = "SUSPICIOUS"
                populateApps()
            }

            toShow == "UNKNOWN_APPS" -> {
                val malwareProtectionUnverifiedPageBundle = Bundle()
                malwareProtectionUnverifiedPageBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_UnVerified_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_UnVerified_OnPage",
                    malwareProtectionUnverifiedPageBundle
                )

                // Set before populateApps so it takes the unknown-apps branch; the same order
                // holds in the bad-apps branch below.
                currentState = "UNKNOWN_APPS"
                binding.header.headerText.text = getString(2131952490)
                binding.emptyState.item.text = getString(2131951764)
                binding.second.subtitle.text = (getString(2131952439) +
                        " <font COLOR='#ffc200'>" +
                        getString(2131952487) +
                        "<br> </br></font> Apps").toSpanned()
                populateApps()
            }

            toShow == "BAD_APPS" -> {
                val malwareProtectionMaliciousPageBundle = Bundle()
                malwareProtectionMaliciousPageBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_Malicious_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_MalwareProtection_Malicious_OnPage",
                    malwareProtectionMaliciousPageBundle
                )

                currentState = "BAD_APPS"
                binding.header.headerText.text = getString(2131952106)
                binding.emptyState.item.text = getString(2131951762)
                binding.second.title.text = getString(2131952099)
                binding.second.subtitle.text = (getString(2131952439) +
                        " <font COLOR='#B60308' >" +
                        getString(2131952091) +
                        "<br> </br></font> Apps").toSpanned()
                populateApps()
            }

            // This branch does not set currentState itself; surveillanceInit sets it to
            // "SURVEILLANCE" at the end.
            toShow == "SURVEILLANCE" -> {
                hide(binding.surveillanceTitle)
                show(binding.third.mainLayout)
                show(binding.third.icon)
                show(binding.second.blockCountStatus)
                if ("CAMERA" == surveillanceType) {
                    val surveillanceCameraBundle = Bundle()
                    surveillanceCameraBundle.putString(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Camera_OnPage",
                        ""
                    )
                    firebaseAnalytics.logEvent(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Camera_OnPage",
                        surveillanceCameraBundle
                    )

                    binding.surveillanceTitle.text = (getString(2131951804))
                    binding.header.headerText.text = (getString(2131951813))
                    binding.second.subtitle.text = (getString(2131952452))
                    binding.second.title.text = (getString(2131951810))
                    binding.emptyState.item.text = (getString(2131951806))
                    // Shows the count of the last usage entry whose sensorType is "CAMERA"; for
                    // example [CAMERA 4, LOCATION 2] shows 4, and a list with no camera entry
                    // shows 0.
                    firewallActivityViewModel.getSensorUsageStats().observe(viewLifecycleOwner) { list ->
                        var count = 0
                        for (usage in list!!) {
                            if (usage.sensorType == "CAMERA") {
                                count = usage.count
                            }
                        }
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                } else if ("LOCATION" == surveillanceType) {
                    val surveillanceGpsBundle = Bundle()
                    surveillanceGpsBundle.putString(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Gps_OnPage",
                        ""
                    )
                    firebaseAnalytics.logEvent(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Gps_OnPage",
                        surveillanceGpsBundle
                    )

                    binding.surveillanceTitle.text = (getString(2131952066))
                    binding.header.headerText.text = (getString(2131952069))
                    binding.second.subtitle.text = (getString(2131952455))
                    binding.second.title.text = (getString(2131952068))
                    binding.emptyState.item.text = (getString(2131952067))
                    // Same lookup as the camera branch, keyed on "LOCATION".
                    firewallActivityViewModel.getSensorUsageStats().observe(viewLifecycleOwner) { list ->
                        var count = 0
                        for (usage in list!!) {
                            if (usage.sensorType == "LOCATION") {
                                count = usage.count
                            }
                        }
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                } else if ("MICROPHONE" == surveillanceType) {
                    val surveillanceMicBundle = Bundle()
                    surveillanceMicBundle.putString(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Mic_OnPage",
                        ""
                    )
                    firebaseAnalytics.logEvent(
                        AnalyticsConstants.eventPrefix() + "_Surveillance_Mic_OnPage",
                        surveillanceMicBundle
                    )

                    binding.surveillanceTitle.text = (getString(2131952138))
                    binding.header.headerText.text =
                        (getString(2131952149))
                    binding.second.subtitle.text =
                        (getString(2131952458))
                    binding.second.title.text = (getString(2131952145))
                    binding.emptyState.item.text = (getString(2131952141))
                    // Same lookup again, keyed on "MICROPHONE".
                    firewallActivityViewModel.getSensorUsageStats().observe(viewLifecycleOwner) { list ->
                        var count = 0
                        for (usage in list!!) {
                            if (usage.sensorType == "MICROPHONE") {
                                count = usage.count
                            }
                        }
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                }
                // Runs whatever surveillanceType is, so the list is built even when none of the
                // three sensor branches matched.
                surveillanceInit()
            }

            toShow == "APP_TRAFFIC" -> {
                val firewallAppTrafficBundle = Bundle()
                firewallAppTrafficBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_Firewall_APP_TRAFFIC_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_Firewall_APP_TRAFFIC_OnPage",
                    firewallAppTrafficBundle
                )

                // Set again inside populateAppsList, which also replaces the header text set on
                // the next line.
                currentState = "APP_TRAFFIC"
                binding.header.headerText.text = (getString(2131951747))
                populateAppsList()
            }

            toShow == "INSECURE" -> {
                // The state key is "INSECURE_TRAFFIC", not the toShow value "INSECURE", because
                // onRefresh and handleBackNavigation match on the longer key.
                currentState = "INSECURE_TRAFFIC"
                binding.header.headerText.text = getString(2131951637)
                val domainBundle = Bundle()
                domainBundle.putString(
                    AnalyticsConstants.eventPrefix() + "_Firewall_Insecure_Traffic_OnPage",
                    ""
                )
                firebaseAnalytics.logEvent(
                    AnalyticsConstants.eventPrefix() + "_Firewall_Insecure_Traffic_OnPage",
                    domainBundle
                )

                populateInsecureRecyclerView()
            }
        }
        // The header back button and the system back press share handleBackNavigation, so both
        // step back the same way.
        binding.header.backButton.setOnClickListener { view: View ->
            onBackButtonClick(view)
        }
        registerBackPressedCallback()
        setupListeners()
    }

    /**
     * The traffic-blocked flag is read once here; if it is false at this moment, the toggle sends
     * the user away through navigateBack. populateAppPerDomainList later sets its own toggle
     * listener.
     */
    private fun setupListeners() {
        binding.refresh.setOnRefreshListener { onRefresh() }
        if (blockedContentViewModel.getTrafficBlocked().not()) {
            binding.instanceBlocking.setOnClickListener { view: View ->
                onNavigateButtonClick(view)
            }
        }
    }

    private fun onNavigateButtonClick(view: View) {
        navigateBack(requireActivity())
    }

    /**
     * Reloads whichever list currentState names. Detail states reload the drill-down for
     * selectedIndex instead of returning to the parent list.
     */
    private fun onRefresh() {
        when (currentState) {
            "SURVEILLANCE" -> surveillanceInit()
            "INSECURE_TRAFFIC_DETAIL" -> populateInsecureTraffic(selectedIndex)
            "APP_TRAFFIC" -> populateAppsList()
            "APP_TRAFFIC_DETAIL" -> {
                // The toggle belongs to the per-app detail list, so it is shown again before that
                // list reloads.
                show(binding.instanceBlocking)
                populateAppPerDomainList(selectedIndex)
            }

            "WEB_GUARD" -> populateWebGuardList()
            "INSECURE_TRAFFIC" -> populateInsecureRecyclerView()
            "SUSPICIOUS",
            "BAD_APPS",
            "UNKNOWN_APPS"
                -> populateApps()
        }
    }

    private fun onBackButtonClick(view: View) {
        handleBackNavigation()
    }

    /**
     * Confirm re-enables web guard and clears the browsing log; cancel clears the extra record.
     * status selects the dialogue's mode through showDialogWithMode.
     */
    private fun showWebGuardDeleteDialogue(
        mcontext: Context,
        status: Boolean
    ) {
        webGuardDialogue = WebGuardDeleteDialogue(
            mcontext,
            object : WebGuardDeleteCallback {
                override fun onConfirm() {
                    firewallActivityViewModel.enableWebGuard()
                    firewallActivityViewModel.clearBrowsingLog()
                }

                override fun onCancel() {
                    firewallActivityViewModel.clearExtraRecord()
                }
            }
        )
        webGuardDialogue.showDialogWithMode(status)
    }

    private fun populateWebGuardList() {
        binding.refresh.isRefreshing = false
        val blockedAdapter = BlockedDomainAdapter(
            object : BlockedContentCallBack {
                // Updates the log time for this entry's url and visit time.
                override fun removeItem(data: SafeBrowsingLogItem) {
                    firewallActivityViewModel.updateBrowsingLogTime(
                        data.url,
                        data.visitTime
                    )
                }

                // Deletes the endpoint first, then sets the log status to 0. updateStatus does the
                // same two calls in the reverse order with the given status.
                override fun removeByQuery(url: String) {
                    firewallActivityViewModel.deleteBrowserEndPoint(url)
                    firewallActivityViewModel.updateBrowsingLogStatus(url, 0)
                }

                override fun updateStatus(
                    data: SafeBrowsingLogItem,
                    status: Int
                ) {
                    firewallActivityViewModel.updateBrowsingLogStatus(data.url, status)
                    firewallActivityViewModel.deleteBrowserEndPoint(data.url)
                }
            }
        )
        // Registering the shared observer lets the empty state follow this adapter's contents.
        blockedAdapter.registerAdapterDataObserver(recyclerObserver)
        binding.recyclerView.adapter = blockedAdapter
        // Each call builds a fresh adapter, and its collector replaces the one an earlier list left.
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            blockedContentViewModel.getWebGuardFlow().collect { pagingData ->
                blockedAdapter.submitData(pagingData)
            }
        }
        // Reassigned on each call, so clearAll always opens the web-guard dialogue for the list
        // now shown.
        binding.first.clearAll.setOnClickListener { view: View ->
            onWebGuardClick(view)
        }
    }

    private fun onWebGuardClick(view: View) {
        // Skips the dialogue when the fragment has no context; requireContext inside is reached
        // only when one exists.
        context?.let {
            showWebGuardDeleteDialogue(
                requireContext(),
                true
            )
        }
    }

    /**
     * Sets the state to "SURVEILLANCE" so refresh and back treat this list as top level. A row
     * click opens the usage-access destination in "SURVEILLANCE_DETAILS" mode with the app's name,
     * package, the sensor and the count as text.
     */
    private fun surveillanceInit() {
        binding.refresh.isRefreshing = false
        currentState = "SURVEILLANCE"
        val adapter = SurveillanceAdapter(
            surveillanceType!!,
            object : SurveillanceCallback {
                override fun onItemClick(app: PackageUsage) {
                    findNavController().navigate(
                        InsecureTrafficFragmentDirections.actions.toUsageAccess(
                            "SURVEILLANCE_DETAILS",
                            app.appName,
                            app.packageName,
                            surveillanceType,
                            app.count.toString()
                        )
                    )
                }
            }
        )
        adapter.registerAdapterDataObserver(recyclerObserver)
        binding.recyclerView.adapter = adapter
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            // collectLatest cancels a submitData call that is still suspended when a newer
            // PagingData arrives, so the adapter ends on the latest page data.
            blockedContentViewModel.getAppsBySensor(surveillanceType!!).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun populateInsecureRecyclerView() {
        binding.refresh.isRefreshing = false
        currentState = "INSECURE_TRAFFIC"
        // Removes the old rows from the RecyclerView before the new adapter is attached.
        binding.recyclerView.removeAllViews()
        // A row click opens that app's insecure-traffic detail by uid and stores the uid for
        // refresh; clickType is not used.
        val insecureAppsAdapter = BlockedAppAdapter { appData: AppNameAndUid, clickType: String ->
            populateInsecureTraffic(appData.uid)
            selectedIndex = appData.uid
        }
        insecureAppsAdapter.registerAdapterDataObserver(recyclerObserver)
        binding.recyclerView.adapter = insecureAppsAdapter
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            blockedContentViewModel.getInsecureTrafficApps()
                .collectLatest { insecureAppsAdapter.submitData(it) }
        }
    }

    /**
     * Detail list for one app's insecure traffic. The adapter is created and attached inside the
     * launched coroutine, so it appears only once that coroutine starts.
     */
    private fun populateInsecureTraffic(uid: Int) {
        binding.refresh.isRefreshing = false
        currentState = "INSECURE_TRAFFIC_DETAIL"
        binding.recyclerView.removeAllViews()
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            val insecureAppTrafficAdapter = BlockedAppDomainAdapter(
                "INSECURE_TRAFFIC",
                { _: BlockedDomainData -> },
                {
                    if (!blockedContentViewModel.getTrafficBlocked()) {
                        navigateBack(requireActivity())
                    }
                    blockedContentViewModel.getTrafficBlocked()
                }
            )
            binding.recyclerView.adapter = insecureAppTrafficAdapter
            blockedContentViewModel.getInsecureAppTraffic(uid).collectLatest {
                insecureAppTrafficAdapter.submitData(
                    it
                )
            }
        }
    }

    /**
     * Resets the header to the list title and hides the toggle, since the toggle belongs only to
     * the per-app detail list.
     */
    private fun populateAppsList() {
        binding.header.headerText.text = getString(2131951748)
        hide(binding.instanceBlocking)
        binding.refresh.isRefreshing = false
        currentState = "APP_TRAFFIC"
        binding.recyclerView.removeAllViews()
        val allowedAdapter = AppsListAdapter { data ->
            binding.header.headerText.text = data.name
            lifecycleScope.launch {
                selectedIndex = data.uid
                populateAppPerDomainList(data.uid)
            }
        }
        allowedAdapter.registerAdapterDataObserver(recyclerObserver)
        binding.recyclerView.adapter = allowedAdapter
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            blockedContentViewModel.getAllApps().collectLatest { allowedAdapter.submitData(it) }
        }
    }

    /**
     * Does nothing when the view is gone. Otherwise it picks one of three malware lists from
     * currentState; they differ in the adapter flag pair, the LiveData used for the count, the
     * count colour and the paging flow.
     */
    private fun populateApps() {

        if (view != null) {
            binding.refresh.isRefreshing = false
            if (currentState == "BAD_APPS") {
                binding.recyclerView.removeAllViews()
                // Flag pair (true, false) is used for bad apps; suspicious apps use (false, false)
                // and unknown apps use (false, true).
                val badAppAdapter = MalwareAppsAdapter(true, false)
                badAppAdapter.registerAdapterDataObserver(recyclerObserver)
                show(binding.second.blockCountStatus)
                // The count shown comes from appReputationList, formatted by
                // DeviceUtils.formatCount.
                firewallActivityViewModel.appReputationList.observe(
                    viewLifecycleOwner,
                    Observer<Int> { count ->
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                )
                binding.second.count.setTextColor(
                    ContextCompat.getColor(requireContext(), 2131100448)
                )
                binding.second.label.setTextColor(
                    ContextCompat.getColor(requireContext(), 2131100448)
                )
                show(binding.first.mainLayout)
                hide(binding.first.clearAll)
                binding.recyclerView.adapter = badAppAdapter
                listJob?.cancel()
                listJob = lifecycleScope.launch {
                    blockedContentViewModel.getBadApps().collectLatest { badAppAdapter.submitData(it) }
                }
            } else if (currentState == "SUSPICIOUS") {
                val suspiciousAdapter = MalwareAppsAdapter(false, false)
                suspiciousAdapter.registerAdapterDataObserver(recyclerObserver)
                show(binding.second.blockCountStatus)
                binding.second.title.text = getString(2131952406)
                // The suspicious list takes its count from appReputationStatusFlow instead.
                firewallActivityViewModel.appReputationStatusFlow.observe(
                    viewLifecycleOwner,
                    Observer<Int> { count ->
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                )
                binding.second.count.setTextColor(
                    ContextCompat.getColor(requireContext(), 2131100443)
                )
                binding.second.label.setTextColor(
                    ContextCompat.getColor(requireContext(), 2131100443)
                )
                show(binding.first.mainLayout)
                hide(binding.first.clearAll)
                binding.recyclerView.adapter = suspiciousAdapter
                listJob?.cancel()
                listJob = lifecycleScope.launch {
                    blockedContentViewModel.getSuspiciousApps()
                        .collectLatest { suspiciousAdapter.submitData((it)) }
                }
            } else {
                // The else branch covers "UNKNOWN_APPS" and any other state that reaches this
                // method.
                val unknownAdapter = MalwareAppsAdapter(false, true)
                unknownAdapter.registerAdapterDataObserver(recyclerObserver)
                show(binding.second.blockCountStatus)
                binding.second.title.text = getString(2131952480)
                // The unknown list takes its count from appReputationCountFlow and keeps the
                // default count colour.
                firewallActivityViewModel.appReputationCountFlow.observe(
                    viewLifecycleOwner,
                    Observer<Int> { count ->
                        binding.second.count.text = DeviceUtils.formatCount(count.toDouble())
                    }
                )
                show(binding.first.mainLayout)
                hide(binding.first.clearAll)
                binding.recyclerView.adapter = unknownAdapter
                listJob?.cancel()
                listJob = lifecycleScope.launch {
                    blockedContentViewModel.getUnknownApps()
                        .collectLatest { unknownAdapter.submitData(it) }
                }
            }
        }
    }

    /**
     * Opens one app's domain log. App details are looked up by the current header text, and the
     * toggle's checked state mirrors app.isPreinstalled. While the traffic-blocked flag is false,
     * toggle clicks call navigateBack and uncheck the toggle; otherwise a click writes the
     * inverted value for app.uid. Each emission replaces the toggle listener with one bound to the
     * newest AppInfo.
     */
    fun populateAppPerDomainList(uid: Int) {
        if (blockedContentViewModel.getTrafficBlocked()
                .not()
        ) binding.instanceBlocking.setOnClickListener { onNavigateClick(it) }
        blockedContentViewModel.getDomainFlow(binding.header.headerText.text.toString())
            .observe(
                viewLifecycleOwner,
                Observer { app: AppInfo? ->
                    if (app != null) {
                        // A null AppInfo leaves the toggle and its listener as they were.
                        binding.instanceBlocking.isChecked = app.isPreinstalled

                        binding.instanceBlocking.setOnClickListener { view: View ->
                            if (blockedContentViewModel.getTrafficBlocked().not()
                            ) {
                                navigateBack(requireActivity())
                                binding.instanceBlocking.isChecked = false
                            } else {
                                blockedContentViewModel.updateTrafficBlockStatus(
                                    !app.isPreinstalled,
                                    app.uid
                                )
                            }
                        }
                    }
                }
            )

        show(binding.instanceBlocking)
        binding.refresh.isRefreshing = false
        // Marks the detail state so back returns to the app list and refresh reloads this uid.
        currentState = "APP_TRAFFIC_DETAIL"
        binding.recyclerView.removeAllViews()
        // A delete request opens showDeleteDialog, or calls navigateBack when blocking is off. The
        // check callback returns the flag. The removal callback passes its seven values to
        // removeEntityFromDb unchanged.
        val perAppsAdapter = PerAppAdapter(
            uid,
            { data: BlockedDomainData, returnCallBack: () -> Unit ->
                if (blockedContentViewModel.getTrafficBlocked().not()) {
                    navigateBack(requireActivity())
                } else {
                    showDeleteDialog(data) { returnCallBack() }
                }
            },
            {
                if (blockedContentViewModel.getTrafficBlocked().not()) {
                    navigateBack(requireActivity())
                }
                blockedContentViewModel.getTrafficBlocked()
            },
            { block: Boolean,
              allow: Boolean,
              isGlobal: Boolean,
              isException: Boolean,
              domain: String,
              index: Int,
              status: Boolean ->
                blockedContentViewModel.removeEntityFromDb(
                    block,
                    allow,
                    isGlobal,
                    isException,
                    domain,
                    index,
                    status
                )
            }
        )
        binding.recyclerView.adapter = perAppsAdapter

        listJob?.cancel()
        listJob = lifecycleScope.launch {
            // The pager is fetched inside the coroutine, so cancelling listJob also stops this
            // collection.
            val insecureTrafficPager = blockedContentViewModel.getAppDomainLogs(uid)
            insecureTrafficPager.collectLatest { pagingData ->
                perAppsAdapter.submitData(pagingData)
            }
        }
    }

    private fun onNavigateClick(view: View) {
        navigateBack(requireActivity())
    }

    /**
     * Positive button: writes a global domain rule with the value 3 and the four flags shown.
     * Negative button: inserts a rule for this app's uid and domain. Both send the same feedback
     * string with the domain and then run returnCallBack, which comes from the adapter.
     */
    private fun showDeleteDialog(
        data: BlockedDomainData,
        returnCallBack: () -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext(), 2132017293)
        builder.setTitle(getString(2131951777))
            .setMessage(getString(2131951772))
        builder.setPositiveButton(getString(2131952563)) { _, _ ->
            blockedContentViewModel.updateGlobalDomainRule(
                3,
                data.domain,
                true,
                false,
                false,
                false
            )
            blockedContentViewModel.sendFeedback(getString(2131952484), data.domain)
            returnCallBack()
        }
        builder.setNegativeButton(getString(2131952250))
        { _, _ ->
            blockedContentViewModel.insertAppDomainRule(data.uid, data.domain)
            blockedContentViewModel.sendFeedback(getString(2131952484), data.domain)
            returnCallBack()
        }
        builder.show()
    }

    /**
     * Navigates only while this fragment is the current destination, so a repeated call after
     * navigation has already left it does nothing.
     */
    fun navigateBack(activity: Activity) {
        if (findNavController().currentDestination != null) {
            if (findNavController().currentDestination!!.id == R.id.insecureTrafficFragment
            ) {
                findNavController().navigate(InsecureTrafficFragmentDirections.actions.toActionWithoutArgs())
            }
        }
    }

    /**
     * Detail states step back to their parent list and rebuild it; every other known state pops
     * the back stack. The final hide runs after every branch, including the step from app detail
     * back to the app list.
     */
    private fun handleBackNavigation() {
        when (currentState) {
            "APP_TRAFFIC" -> findNavController().popBackStack()
            "SURVEILLANCE" -> findNavController().popBackStack()
            "WEB_GUARD" -> findNavController().popBackStack()
            "INSECURE_TRAFFIC_DETAIL" -> {
                // Set before populateInsecureRecyclerView, which sets the same key again.
                currentState = "INSECURE_TRAFFIC"
                populateInsecureRecyclerView()
            }
            "APP_TRAFFIC_DETAIL" -> {
                show(binding.instanceBlocking)
                currentState = "APP_TRAFFIC"
                populateAppsList()
            }
            "INSECURE_TRAFFIC" -> findNavController().popBackStack()
            "SUSPICIOUS" -> findNavController().popBackStack()
            "UNKNOWN_APPS" -> findNavController().popBackStack()
            "BAD_APPS" -> findNavController().popBackStack()
        }
        hide(binding.instanceBlocking)
    }

    private fun registerBackPressedCallback() {
        // Registers nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Because it is created enabled, it handles every back press while the view exists.
        activity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackNavigation()
                }
            }
        )
    }
}
