/*
 * Shows one of several blocked-traffic lists (ads, adult, phishing, malicious, insecure), picked
 * from a navigation argument, with a count panel above it. Tabs switch between a built-in block
 * list and user rules. A radio group switches user rules between a global list and a per-app list.
 * The toShow argument is read in onCreateView, then setupHeader sets listType and builds the first
 * list. Tab and radio listeners change blockMode and blockScope and rebuild the list. Each rebuild
 * swaps in a fresh adapter, replaces the single listJob collector and, through trackCount, drops
 * the previous count observer.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import privacy.adapters.AppDataUsageAdapter
import privacy.adapters.BlockDomainAdapter
import privacy.adapters.BlockedAppAdapter
import privacy.adapters.DomainBlockAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.DataUsageViewModel
import app.binding.FragmentTabsBinding
import app.utils.hide
import app.utils.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DeviceUtils.formatCount as getAppCount

/**
 * State lives in plain string fields, and every list rebuild reads them, so the order in which
 * they are set before a rebuild decides what is shown.
 */
class BlockTrafficFragment : Fragment() {

    private var _binding: FragmentTabsBinding? = null

    /**
     * This is null once onDestroyView has run, so every binding?. call after that is a no-op
     * rather than a crash.
     */
    private val binding: FragmentTabsBinding?
        get() = _binding

    /**
     * This can return null whenever no view exists, so callers must null-check it.
     */
    fun getFragmentBinding() = binding

    // ─── Arguments -------------------------------------------------------
    private lateinit var toShow: String            // BLOCK_LIST / USER_BLOCK_LIST …
    /**
     * This is set once in setupHeader from toShow. It, not the parameter of
     * populateGlobalBlockedList, selects which branch fills the list.
     */
    private var listType: String = ""              // current list type
    private var extraValue: String? = null         // app name argument

    // ─── State -----------------------------------------------------------
    private var listMode = "APPS_LIST"
    /**
     * DEFAULT_BLOCK means the built-in list of the current listType, and USER_BLOCK means user
     * rules; the tab listener switches between them.
     */
    private var blockMode = "DEFAULT_BLOCK"
    /**
     * Only the USER_BLOCK branches read this field, where GLOBAL_BLOCKING loads the global rule
     * list and APP_WISE_BLOCKING only sets a label.
     */
    private var blockScope = "GLOBAL_BLOCKING" // Only for User Defined Blocking

    // ─── ViewModel --------------------------------------------------------
    private val viewModel: DataUsageViewModel by viewModel()

    /**
     * Holds the one coroutine that currently feeds the visible adapter; each populate method
     * cancels it before launching a replacement.
     */
    private var listJob: Job? = null
    /**
     * Holds the last count LiveData handed to trackCount, so its observers can be removed before a
     * different count is shown.
     */
    private var countSource: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle back-press inside this screen
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The callback is tied to the fragment's lifecycle, so it only intercepts back presses
            // while this fragment is at least started, and it pops one destination.
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This inflates with the fragment's own inflater and without the container, so the view is
        // attached only when it is returned.
        _binding = FragmentTabsBinding.inflate(layoutInflater)

        // Safe-Args
        arguments?.let {
            // If no arguments bundle exists, toShow stays uninitialized, and setupHeader's read of
            // it would throw UninitializedPropertyAccessException.
            val args = BlockTrafficFragmentArgs.fromBundle(it)
            toShow = args.toShow
            extraValue = args.appName
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.unregisterAdapterDataObserver(dataObserver)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView, because setupHeader reads toShow and the binding,
        // which are both set there.
        setupHeader()
    }

    // ───────────────────────── Mode‑specific helpers ─────────────────────────
    fun selectAppWiseBlocking() {
        listMode = "APPS_LIST"
        // PHISHING_BLOCK_LIST and INSECURE match no case here, so their panel labels keep whatever
        // text they had before.
        when (listType) {
            "ADULT_BLOCK_LIST" -> {
                binding?.includedPanel?.labelFirst?.text = getString(R.string.each_val_applies_to_ur_app)
                binding?.includedPanel?.labelThird?.text = getString(R.string.app_block_list)
            }

            "MALICIOUS_BLOCK_LIST" -> {
                binding?.includedPanel?.labelFirst?.text = getString(R.string.each_val_applies_to_ur_app_malicious)
                binding?.includedPanel?.labelThird?.text = getString(R.string.custom_malicious_block_list)
            }

            "ADS_BLOCK_LIST" -> {
                binding?.includedPanel?.labelFirst?.text = getString(R.string.each_val_applies_to_ur_app)
                binding?.includedPanel?.labelThird?.text = getString(R.string.app_block_list)
            }
        }
        // This is set before the list is built, so a later rebuild through
        // populateGlobalBlockedList takes the APP_WISE_BLOCKING branch, which only changes a
        // label.
        blockScope = "APP_WISE_BLOCKING"
        // Registering the source through trackCount first removes the observer of the previously
        // shown count, so two counts never race to write titleText.
        viewModel.getAppBlockedDataCount().also { trackCount(it) }
            .observe(viewLifecycleOwner) { count ->
                if (count == null) {
                    // A null count is shown as the literal "0" instead of going through the
                    // formatter.
                    binding?.includedPanel?.titleText?.text = "0"
                } else {
                    binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                }
            }
        // The app list replaces the domain list and its collector, and the labels set above stay
        // because this path never enters the when in populateGlobalBlockedList.
        populateBlockedAppList()
    }


    fun resetToDefaultBlock() {
        // The radio group and footer only apply to user rules, so they are hidden as soon as the
        // default tab is chosen.
        binding?.radioGroup?.visibility = View.GONE
        binding?.footerText?.visibility = View.GONE
        blockMode = "DEFAULT_BLOCK"
        populateGlobalBlockedList(listType)
    }

    fun onGlobalRadioSelected() {
        // This clears child views before the rebuild, which installs a new adapter and collector
        // anyway.
        binding?.list?.removeAllViews()
        lifecycleScope.launch {
            // blockScope must be set before the call, because the USER_BLOCK branch reads it to
            // choose the global rule list.
            blockScope = "GLOBAL_BLOCKING"
            populateGlobalBlockedList("GLOBAL_BLOCKING")
        }
    }

    /** Routes item clicks from the global domain list adapter */
    fun handleListItemEvent(domain: String, clickType: String) {
        // Any clickType other than ITEM_CLICK and ITEM_DELETE is ignored.
        if (clickType == "ITEM_CLICK") {
            // navigate to details
            val action = BlockTrafficFragmentDirections.actionDomain(domain, listType)
            findNavController().navigate(action)
            // This hides the panel card after navigate has been called.
            binding?.includedPanel?.cardSecondary?.hide()
        } else if (clickType == "ITEM_DELETE") {
            // perform unblock / delete
            if (listType == "INSECURE") {
                // Insecure entries go through their own removal call, and every other list type
                // uses the generic unblock call with fixed flag and number arguments.
                viewModel.removeDomain(domain)
            } else {
                viewModel.unblockAndDeleteDomain(
                    false,
                    false,
                    false,
                    false,
                    domain,
                    0,
                    false
                )
            }
        }
    }


    // ───────────────────────── Header / tabs --------------------------------
    private fun setupHeader() {
        // choose list based on navigation arg
        when (toShow) {
            "APP_TRAFFIC" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.block_app_traffic)
                // APP_TRAFFIC maps to the ads list; each mapped case sets listType before
                // setupTabs and the populate call, because both rely on it.
                listType = "ADS_BLOCK_LIST"
                setupTabs()
                populateGlobalBlockedList(listType)
            }

            "ADULT_LIST" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.adult_websites)
                listType = "ADULT_BLOCK_LIST"
                setupTabs()
                populateGlobalBlockedList(listType)
            }

            "PHISHING_LIST" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.phishing_threats)
                listType = "PHISHING_BLOCK_LIST"
                setupTabs()
                populateGlobalBlockedList(listType)
            }

            "INSECURE" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.insecure_traffic)
                listType = "INSECURE"
                // The insecure list has no default/user split, so tabs, radio group and footer are
                // all hidden and setupTabs is never called.
                binding?.tabs?.visibility = View.GONE
                binding?.radioGroup?.visibility = View.GONE
                binding?.footerText?.visibility = View.GONE
                populateGlobalBlockedList(listType)
            }

            "BLOCK_LIST" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.malicious_threats)
                listType = "MALICIOUS_BLOCK_LIST"
                setupTabs()
                populateGlobalBlockedList(listType)
            }

            "USER_BLOCK_LIST" -> {
                binding?.includedHeader?.titleText?.text = getString(R.string.user_defined)
                // This uses the same listType as BLOCK_LIST, but it jumps straight to the user
                // tab.
                listType = "MALICIOUS_BLOCK_LIST"
                setupTabs()
                populateGlobalBlockedList(listType)
                // Selecting tab 1 fires the tab listener added in setupTabs, which runs
                // showUserBlockMode and rebuilds the list as user rules right after the default
                // build above.
                binding?.tabs?.getTabAt(1)?.select()
                // The tabs are hidden after the selection, so this screen cannot switch back to
                // the default list.
                binding?.tabs?.visibility = View.GONE
            }
        }

        // back arrow
        binding?.includedHeader?.icon?.setOnClickListener { findNavController().navigateUp() }
    }

    private fun showUserBlockMode() {
        // The radio group and footer appear only in user mode, and resetToDefaultBlock hides them
        // again.
        binding?.radioGroup?.visibility = View.VISIBLE
        binding?.footerText?.visibility = View.VISIBLE
        blockScope = "GLOBAL_BLOCKING"
        blockMode = "USER_BLOCK"
        // check() notifies the radio listener installed by populateGlobalBlockedList when the
        // checked id changes, which can trigger one more global rebuild.
        binding?.radioGroup?.check(R.id.global_radio)
        // The list branch is still chosen by listType; the GLOBAL_BLOCKING string only reaches the
        // adapter as its list type.
        populateGlobalBlockedList("GLOBAL_BLOCKING")
    }


    // ───────────────────────── List creation helpers ------------------------
    /** Detailed domain list for a single app (uid) **/
    private fun populateAppWiseDomainList(appUID: Int?) {
        binding?.list?.removeAllViews()
        // The unblock callback and the log query both force appUID with !!, so a null uid throws,
        // either on click or inside the collector coroutine.
        val adapter = BlockDomainAdapter { data ->
            viewModel.unblockDomain(data.domain, appUID!!)
        }
        // Registering the shared observer makes the list hide or show itself on this adapter's
        // change notifications.
        adapter.registerAdapterDataObserver(dataObserver)
        binding?.list?.adapter = adapter
        // The old collector must stop first, or it would keep submitting pages into an adapter
        // that is no longer attached.
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            // collectLatest drops the work on an older emission when a newer one arrives, so only
            // the latest data reaches submitData.
            viewModel.getAppBlockedDomainLogs(appUID!!).collectLatest { logs ->
                adapter.submitData(logs)
            }
        }
    }

    /** Apps‑level list **/
    private fun populateBlockedAppList() {
        binding?.includedHeader?.icon?.tag = binding?.list?.removeAllViews()
        // A row click drills into that app's domain list, while a delete unblocks every domain for
        // the app's uid.
        val adapter = BlockedAppAdapter { appData, clickType ->
            if (clickType == "ITEM_CLICK") {
                // This field is set here and in selectAppWiseBlocking.
                listMode = "DOMAIN_LIST"
                populateAppWiseDomainList(appUID = appData.uid)
            } else if (clickType == "ITEM_DELETE") {
                viewModel.unblockAllDomains(appData.uid)
            }
        }
        adapter.registerAdapterDataObserver(dataObserver)
        binding?.list?.adapter = adapter
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            // This loads the per-app summary data, whose count is shown by selectAppWiseBlocking
            // and not here.
            viewModel.getAppBlockedData().collectLatest { adapter.submitData(it) }
        }
    }

    /** Domain list (global) **/
    private fun populateGlobalBlockedList(requestedListType: String) {
        binding?.list?.removeAllViews()
        // The adapter gets requestedListType, while the branch below follows the listType field.
        // For example, showUserBlockMode passes "GLOBAL_BLOCKING" to the adapter but still enters
        // the branch of, say, ADS_BLOCK_LIST.
        val adapter = DomainBlockAdapter(requestedListType) { domain, clickType ->
            handleListItemEvent(domain, clickType)
        }
        adapter.registerAdapterDataObserver(dataObserver)
        binding?.list?.adapter = adapter

        // Each call cancels the previous collector and starts a new one in lifecycleScope. These
        // collectors are tied to the fragment, not to its view, hence the binding?. guards inside.
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            // Within each branch, labels and the count observer must be set before collectLatest,
            // because collectLatest suspends until listJob is cancelled and nothing after it runs
            // before then.
            when (listType) {
                /* ---------- PHISHING ---------- */
                "PHISHING_BLOCK_LIST" -> when (blockMode) {
                    "DEFAULT_BLOCK" -> {
                        // The string argument "4" is passed to the view model as-is; the ads
                        // branch passes the same value to getBlockRuleCount.
                        binding?.includedPanel?.labelFirst?.text = getString(R.string.browse_our_phishing_block_list)
                        // Each observe call here replaces the count observer left by an earlier call.
                        viewModel.getBlockRuleDomainCount("4").also { trackCount(it) }
                            .observe(viewLifecycleOwner) { count ->
                                if (count == null) {
                                    binding?.includedPanel?.titleText?.text = "0"
                                } else {
                                    binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                }
                            }
                        binding?.includedPanel?.labelThird?.text = getString(R.string.phishing_block_list)
                        // This collector occupies the coroutine until the next populate call
                        // cancels it.
                        viewModel.getPhishingBlockListWithCount().collectLatest { adapter.submitData(it) }
                    }

                    "USER_BLOCK" -> when (blockScope) {
                        "GLOBAL_BLOCKING" -> {
                            binding?.includedPanel?.labelFirst?.text = getString(R.string.this_value_applies_to_all_your_apps)
                            binding?.includedPanel?.labelThird?.text = getString(R.string.global_block_list)
                            // All four user-global branches show the same firewall rule count and
                            // global list, and they differ only in the listType that reached them.
                            viewModel.getFirewallRulesCount().also { trackCount(it) }
                                .observe(viewLifecycleOwner) { count ->
                                    if (count == null) {
                                        binding?.includedPanel?.titleText?.text = "0"
                                    } else {
                                        binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                    }
                                }
                            viewModel.getGlobalBlockListWithCount().collectLatest { adapter.submitData(it) }
                        }

                        "APP_WISE_BLOCKING" -> {
                            // The APP_WISE_BLOCKING branches neither load data nor set a count.
                            // The app list and its count come from selectAppWiseBlocking, so this
                            // only relabels the panel.
                            binding?.includedPanel?.labelThird?.text = getString(R.string.custom_phishing_block_list)
                        }
                    }
                }

                /* ---------- ADS ---------- */
                "ADS_BLOCK_LIST" -> when (blockMode) {
                    "DEFAULT_BLOCK" -> {
                        binding?.includedPanel?.labelFirst?.text = getString(R.string.browse_our_ads_block_list)
                        viewModel.getBlockRuleCount("4").also { trackCount(it) }
                            .observe(viewLifecycleOwner) { count ->
                                if (count == null) {
                                    binding?.includedPanel?.titleText?.text = "0"
                                } else {
                                    binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                }
                            }
                        binding?.includedPanel?.labelThird?.text = getString(R.string.ads_block_list)
                        viewModel.getAdsBlockListWithCount().collectLatest { adapter.submitData(it) }
                    }

                    "USER_BLOCK" -> when (blockScope) {
                        "GLOBAL_BLOCKING" -> {
                            binding?.includedPanel?.labelFirst?.text = getString(R.string.this_value_applies_to_all_your_apps)
                            binding?.includedPanel?.labelThird?.text = getString(R.string.global_block_list)
                            viewModel.getFirewallRulesCount().also { trackCount(it) }
                                .observe(viewLifecycleOwner) { count ->
                                    if (count == null) {
                                        binding?.includedPanel?.titleText?.text = "0"
                                    } else {
                                        binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                    }
                                }
                            viewModel.getGlobalBlockListWithCount().collectLatest { adapter.submitData(it) }
                        }

                        "APP_WISE_BLOCKING" -> {
                            binding?.includedPanel?.labelThird?.text = getString(R.string.app_block_list)
                        }
                    }
                }

                /* ---------- MALICIOUS ---------- */
                "MALICIOUS_BLOCK_LIST" -> when (blockMode) {
                    "DEFAULT_BLOCK" -> {
                        binding?.includedPanel?.labelFirst?.text = getString(R.string.browse_our_malicious_block_list)
                        binding?.includedPanel?.labelThird?.text = getString(R.string.malicious_block_list)
                        // This observe call is chained on one line, but it follows the same
                        // trackCount-then-observe order as the other branches.
                        viewModel.getMaliciousBlockListCount().also { trackCount(it) }.observe(viewLifecycleOwner) { count ->
                            if (count == null) {
                                binding?.includedPanel?.titleText?.text = "0"
                            } else {
                                binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                            }
                        }
                        viewModel.getMaliciousBlockListWithCount().collectLatest { adapter.submitData(it) }
                    }

                    "USER_BLOCK" -> when (blockScope) {
                        "GLOBAL_BLOCKING" -> {
                            binding?.includedPanel?.labelFirst?.text = getString(R.string.this_value_applies_to_all_your_apps)
                            binding?.includedPanel?.labelThird?.text = getString(R.string.global_block_list)
                            viewModel.getFirewallRulesCount().also { trackCount(it) }
                                .observe(viewLifecycleOwner) { count ->
                                    if (count == null) {
                                        binding?.includedPanel?.titleText?.text = "0"
                                    } else {
                                        binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                    }
                                }
                            viewModel.getGlobalBlockListWithCount().collectLatest { adapter.submitData(it) }
                        }

                        "APP_WISE_BLOCKING" -> {
                            binding?.includedPanel?.labelThird?.text = getString(R.string.custom_malicious_block_list)
                        }
                    }
                }

                /* ---------- ADULT ---------- */
                "ADULT_BLOCK_LIST" -> when (blockMode) {
                    "DEFAULT_BLOCK" -> {
                        binding?.includedPanel?.labelFirst?.text = getString(R.string.browse_our_adult_block_list)
                        // The adult default count comes from getBlockRuleAppCount with "5", unlike
                        // the ads and phishing branches, which pass "4".
                        viewModel.getBlockRuleAppCount("5").also { trackCount(it) }
                            .observe(viewLifecycleOwner) { count ->
                                if (count == null) {
                                    binding?.includedPanel?.titleText?.text = "0"
                                } else {
                                    binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                }
                            }
                        binding?.includedPanel?.labelThird?.text = getString(R.string.adult_block_list)
                        viewModel.getAdultBlockListWithCount().collectLatest { adapter.submitData(it) }
                    }

                    "USER_BLOCK" -> when (blockScope) {
                        "GLOBAL_BLOCKING" -> {
                            binding?.includedPanel?.labelFirst?.text = getString(R.string.this_value_applies_to_all_your_apps)
                            binding?.includedPanel?.labelThird?.text = getString(R.string.global_block_list)
                            viewModel.getFirewallRulesCount().also { trackCount(it) }
                                .observe(viewLifecycleOwner) { count ->
                                    if (count == null) {
                                        binding?.includedPanel?.titleText?.text = "0"
                                    } else {
                                        binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                                    }
                                }
                            viewModel.getGlobalBlockListWithCount().collectLatest { adapter.submitData(it) }
                        }

                        "APP_WISE_BLOCKING" -> {
                            binding?.includedPanel?.labelThird?.text = getString(R.string.custom_adult_block_list)
                        }
                    }
                }

                /* ---------- INSECURE ---------- */
                "INSECURE" -> {
                    // Insecure ignores blockMode and blockScope entirely, so it always shows the
                    // same count and list.
                    binding?.includedPanel?.labelFirst?.text = getString(R.string.total_insecure_traffic_blocked)
                    viewModel.getBlockedInsecureTrafficCount().also { trackCount(it) }
                        .observe(viewLifecycleOwner) { count ->
                            if (count == null) {
                                binding?.includedPanel?.titleText?.text = "0"
                            } else {
                                binding?.includedPanel?.titleText?.text = getAppCount(count.toDouble())
                            }
                        }
                    binding?.includedPanel?.labelThird?.text = getString(R.string.insecure_block_list)
                    // The delete action for these rows goes to removeDomain in
                    // handleListItemEvent, because listType is INSECURE.
                    viewModel.getBlockedInsecureTrafficWithCount().collectLatest { adapter.submitData(it) }
                }
            }
        }

        // setup radio listeners
        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Choosing per-app scope shows the blocked-app list; tapping an app then leads to
                // populateAppWiseDomainList.
                R.id.appwise_radio -> selectAppWiseBlocking()
                R.id.global_radio -> onGlobalRadioSelected()
            }
        }
    }

    private fun setupTabs() {
        // The !! throws if the binding is null, so this may only run while the view exists.
        // Calling it twice on one view would add duplicate tabs.
        binding?.tabs?.addTab(binding?.tabs?.newTab()?.setText(getString(R.string.default_title))!!)
        binding?.tabs?.addTab(binding?.tabs?.newTab()?.setText(getString(R.string.user_defined))!!)
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // does not fire it; setupHeader builds the default list itself.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The listener reads the tab position from the TabLayout, not from the tab
                // argument; position 0 restores the default list and position 1 enters user mode.
                when (binding?.tabs?.selectedTabPosition) {
                    0 -> resetToDefaultBlock()
                    1 -> showUserBlockMode()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun trackCount(source: LiveData<*>) {
        // Observers are removed only for viewLifecycleOwner, which every count observer here uses,
        // before the new source is remembered.
        countSource?.removeObservers(viewLifecycleOwner)
        // If the same LiveData instance comes back again, its old observer is removed first, and
        // the caller's observe then adds a single fresh one.
        countSource = source
    }

    private var adapter: AppDataUsageAdapter? = null

    // Shows the list only while its adapter has items
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only onChanged is overridden, so visibility updates on full-change notifications and not
        // on range insert or remove callbacks.
        override fun onChanged() {
            super.onChanged()
            // This reads whichever adapter is currently attached, so one observer object serves
            // the domain, app and global adapters alike.
            val itemCount = binding?.list?.adapter?.itemCount
            // A null count (no binding or no adapter) is treated like zero, and the list is
            // hidden.
            if (itemCount != null && itemCount > 0) {
                binding?.list?.show()
            } else {
                binding?.list?.hide()
            }
        }
    }

}
