/*
 * Shows a two-tab whitelist screen, one tab for domains and one for apps, fed by paged flows and
 * count LiveData from DataUsageViewModel. The navigation argument toShow picks the starting tab,
 * and later tab clicks reach the same setup methods through the tab listener. Each setup method
 * points the stats card at its own count source and starts a new list job. Before doing so it
 * cancels the previous list job and removes the previous count observers, so only the visible tab
 * updates the shared RecyclerView and counter.
 */
package com.lanrivel.privacydefender.newUI.ui.whiteList

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.DataUsageViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import privacy.adapters.BlockListAdapter
import privacy.adapters.WhiteListAppAdapter
import app.binding.TabbedListBinding
import app.firewall.stats.BlockedItem
import app.utils.AppUtils

/**
 * Hosts the domain and app whitelist tabs, which share one RecyclerView and one stats card.
 */
class WhiteListFragment : Fragment() {

    private var binding : TabbedListBinding? = null
    /**
     * Holds the app-tab adapter so that the search watcher can submit filtered pages into the same
     * adapter.
     */
    private lateinit var adapter : WhiteListAppAdapter
    private lateinit var toShow : String
    private var searchJob : Job? = null
    private var listJob : Job? = null
    /**
     * Holds the count LiveData of the current tab, so that trackCount can detach its observers
     * when the tab changes.
     */
    private var countSource : LiveData<*>? = null

    private val viewModel : DataUsageViewModel by viewModel()


    // Shows the list only while its adapter has items
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (binding?.itemList?.adapter?.itemCount!! > 0) {
                binding?.itemList?.let { AppUtils.show(it) }
            } else {
                binding?.itemList?.let { AppUtils.hide(it) }
            }
        }
    }

    /**
     * Turns a whitelisted domain row into a global domain rule, then sends feedback naming that
     * domain.
     */
    private val addToBlockListener: (data: BlockedItem) -> Unit = {
        viewModel.updateGlobalDomainRule(
            3,
            it.domain,
            true,
            false,
            false,
            false
        )
        viewModel.feedbackApi(
            getString(R.string.feedback_domain_added_to_blocklist),
            it.domain
        )
    }

    /**
     * Removes the row's domain from the whitelist; the paged domain flow then supplies the updated
     * list.
     */
    private val clearListener: (data: BlockedItem) -> Unit = {
        viewModel.removeFromWhiteList(it.domain)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabbedListBinding.inflate(layoutInflater)
        arguments?.let {
            val args = WhiteListFragmentArgs.fromBundle(it)
            // Any value other than "URL_WHITE_LIST" makes setupTabs open the app tab.
            toShow = args.toShow
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupAppWiseTab() {
        binding?.tabs?.getTabAt(1)?.select()
        setupSearch()
        binding?.searchLayout?.let { AppUtils.show(it) }
        binding?.statsCard?.labelSecond?.text = context?.getString(R.string.label_apps)
        binding?.statsCard?.labelFirst?.text = getString(R.string.whitelisted_apps)
        // also runs trackCount before observe, so the old tab's observers are removed and the new
        // one's stay attached.
        viewModel.getAppsCount().also { trackCount(it) }.observe(viewLifecycleOwner) {
            binding?.statsCard?.titleText?.text = it.toString()
        }
        populateAppWiseWhiteList()
    }

    private fun setupViews() {

        setupTabs()

        binding?.emptyStateBinding?.item?.text = getString(R.string.empty_white_list)

        binding?.headerBinding?.icon?.setOnClickListener { navigateBack() }

    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun setupSearch() {
        try {
            binding?.searchInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Cancels the previous search so results from an older query can't overwrite newer
                // ones; typing "ma" queries with "ma%".
                override fun afterTextChanged(s: Editable?) {
                    searchJob?.cancel()
                    searchJob = lifecycleScope.launch {
                        viewModel.searchWhiteListApps("${s}%").collectLatest {
                            adapter.submitData(it)
                        }
                    }
                }

            })
        } catch (_: Exception) {

        }
    }

    private fun populateAppWiseWhiteList() {
        binding?.itemList?.removeAllViews()
        // A fresh adapter is built for each app-tab setup; its callback passes the toggled package
        // name and its whitelist flag to the view model.
        adapter = WhiteListAppAdapter {
            viewModel.updateAppWhiteListStatus(it.packageName, it.isWhitelisted!!)
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)
        binding?.itemList?.adapter = adapter
        // Cancels the domain-tab collection so it stops submitting pages to a detached adapter.
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            viewModel.getAppWhiteList().collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun populateUrlWhiteList() {
        binding?.itemList?.removeAllViews()
        // A local adapter, so the search watcher, which uses the field, never writes into the
        // domain list.
        val adapter = BlockListAdapter(addToBlockListener, clearListener)
        adapter.registerAdapterDataObserver(adapterDataObserver)
        binding?.itemList?.adapter = adapter
        // Stops the app-tab stream before the domain stream takes over the shared RecyclerView.
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            viewModel.getDomainWhiteList().collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /** The tab's count replaces the count observer that an earlier tab left. */
    private fun trackCount(source : LiveData<*>) {
        countSource?.removeObservers(viewLifecycleOwner)
        countSource = source
    }

    private fun setupTabs() {

        // Tab order matters: position 0 is domains and position 1 is apps, matching the when
        // branches and getTabAt calls below.
        binding?.tabs?.addTab(binding?.tabs?.newTab()?.setText(getString(R.string.url_wise))!!)
        binding?.tabs?.addTab(binding?.tabs?.newTab()?.setText(getString(R.string.apps))!!)

        binding?.headerBinding?.titleText?.text = getString(R.string.whitelist)

        // The listener is registered before the initial tab is chosen, so select() inside the
        // setup methods also routes through it.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                when (binding?.tabs?.selectedTabPosition) {
                    0 -> {
                        setupUrlWiseTab()
                    }

                    1 -> {
                        setupAppWiseTab()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        if (toShow == "URL_WHITE_LIST") {
            setupUrlWiseTab()
        } else {
            setupAppWiseTab()
        }

    }

    private fun setupUrlWiseTab() {
        // Search stays hidden here because the search watcher only filters the app list.
        binding?.tabs?.getTabAt(0)?.select()
        binding?.searchLayout?.let { AppUtils.hide(it) }
        binding?.statsCard?.labelFirst?.text = getString(R.string.whitelisted_domains)
        binding?.statsCard?.labelSecond?.text = context?.getString(R.string.label_domains)
        viewModel.getDomainWhiteListCount().also { trackCount(it) }.observe(viewLifecycleOwner) {
            // Uses a safe call, so a null count shows as "null" instead of crashing.
            binding?.statsCard?.titleText?.text = it?.toString()
        }
        populateUrlWhiteList()
    }
}
