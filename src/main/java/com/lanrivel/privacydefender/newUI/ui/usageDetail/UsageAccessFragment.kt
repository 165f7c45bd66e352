package com.lanrivel.privacydefender.newUI.ui.usageDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.HomeScreenBinding
import app.firewall.stats.SafeBrowsingLogItem
import app.utils.AppUtils
import callback.BlockedContentCallBack
import com.google.android.material.tabs.TabLayout
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.ui.secureVault.importDialog.WebGuardDeleteDialogue
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import com.lanrivel.privacydefender.viewModules.DataUsageViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import privacy.adapters.AppDataUsageAdapter
import surveillance.SurveillanceDetailAdapter
import webguard.PagingDataCollector

/**
 * Usage over a period chosen in the tabs (today, 7 or 30 days). USAGE_ACCESS: each app's data
 * usage with its Wi-Fi and mobile-data block switches, and the switches that block every app.
 * SURVEILLANCE_DETAILS: each use of one sensor by one app (packageName), as the app's row in the
 * surveillance list counted them. WEB_GUARD: the sites visited in a browser that web guard
 * watches (not the blocked ones), each with its visits; a row's status and removal, and clearing them all.
 */
class UsageAccessFragment : Fragment() {

    private var binding: HomeScreenBinding? = null
    private val dataUsageViewModel: DataUsageViewModel by viewModel()
    private lateinit var args: UsageAccessFragmentArgs
    private var pagingCollector: AppDataUsageAdapter? = null
    private var listJob: Job? = null
    private val firewallActivityViewModel: FirewallActivityViewModel by viewModel()
    private var webGuardAdapter: PagingDataCollector? = null
    /** The web guard's clear dialog last opened (ScanningOverlayAction). */
    var overlayDialog: WebGuardDeleteDialogue? = null

    /** What the clear dialog's answer acts on (UsageAccessFragmentScanOverlayListener). */
    fun getOverlayController() = firewallActivityViewModel

    fun getViewModel() = dataUsageViewModel

    fun getPagingCollector() = pagingCollector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        args = UsageAccessFragmentArgs.fromBundle(requireArguments())
        binding = HomeScreenBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.appBar.backButton.setOnClickListener { findNavController().navigateUp() }
        val periods = listOf(R.string.usage_period_day to 1L, R.string.usage_period_week to 7L, R.string.usage_period_month to 30L)
        periods.forEach { (label, _) -> binding.tabs.addTab(binding.tabs.newTab().setText(label), false) }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPeriod(periods[tab.position].second)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (args.toShow == "SURVEILLANCE_DETAILS") {
            binding.appBar.headerText.text = args.appName ?: args.packageName
            binding.primaryText.text = args.appName ?: args.packageName
            binding.secondaryText.text = args.sensor
            binding.badgeText.text = args.sensorUsageCount
            AppUtils.hide(binding.closeIcon)
            AppUtils.hide(binding.heroImage)
        } else if (args.toShow == "WEB_GUARD") {
            binding.appBar.headerText.setText(R.string.web_guard_visited)
            listOf(binding.closeIcon, binding.heroImage, binding.actionBar).forEach(AppUtils::hide)
            webGuardAdapter = PagingDataCollector(object : BlockedContentCallBack {
                override fun updateStatus(data: SafeBrowsingLogItem, status: Int) {
                    firewallActivityViewModel.updateBrowsingLogStatus(data.url, status)
                    firewallActivityViewModel.deleteBrowserEndPoint(data.url)
                }
                override fun removeByQuery(url: String) {} // only the blocked sites' rows remove by query
                override fun removeItem(data: SafeBrowsingLogItem) = firewallActivityViewModel.updateBrowsingLogTime(data.url, data.visitTime)
            })
            binding.itemList.adapter = webGuardAdapter
            binding.headerSection.clearAll.setOnClickListener { context?.let { ScanningOverlayAction(this, it, true)() } }
        } else {
            binding.appBar.headerText.setText(R.string.usage_title)
            AppUtils.hide(binding.actionBar)
            val adapter = AppDataUsageAdapter(dataUsageViewModel.getStartTimeLiveData())
            pagingCollector = adapter
            binding.itemList.adapter = adapter
            viewLifecycleOwner.lifecycleScope.launch {
                dataUsageViewModel.getAppsForDataUsage().collectLatest { collectRecyclerPage(this@UsageAccessFragment, it) }
            }
            binding.closeIcon.setOnClickListener { lifecycleScope.launch { syncWifiBlockStatus(this@UsageAccessFragment) } }
            binding.heroImage.setOnClickListener { lifecycleScope.launch { syncMobileDataBlockStatus(this@UsageAccessFragment) } }
            lifecycleScope.launch { refreshBlockStatus() }
        }
        binding.tabs.getTabAt(periods.size - 1)?.select()
    }

    /** Shows the usage since [days] days ago. */
    private fun showPeriod(days: Long) {
        val startTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)
        dataUsageViewModel.setStartTime(startTime)
        webGuardAdapter?.let { adapter ->
            listJob?.cancel()
            listJob = viewLifecycleOwner.lifecycleScope.launch {
                dataUsageViewModel.webGuardLogList(startTime).collectLatest(UsageAccessFragmentWebGuardCollector(adapter)::emit)
            }
            return
        }
        if (args.toShow != "SURVEILLANCE_DETAILS") {
            dataUsageViewModel.getStartTimeLiveData().value = startTime
            return
        }
        val adapter = SurveillanceDetailAdapter()
        binding?.itemList?.adapter = adapter
        listJob?.cancel()
        listJob = viewLifecycleOwner.lifecycleScope.launch {
            dataUsageViewModel.getAppLogsBySensor(args.packageName.orEmpty(), args.sensor.orEmpty(), startTime)
                .collectLatest { collectSurveillancePage(adapter, it) }
        }
    }

    /** Shows the block-all switches as stored and redraws the apps, whose flags they set. */
    suspend fun refreshBlockStatus() {
        val binding = binding ?: return
        val context = binding.root.context
        binding.closeIcon.setImageDrawable(ContextCompat.getDrawable(context,
            if (dataUsageViewModel.wifiBlockStatus()) R.drawable.stop2_ic else R.drawable.play1))
        binding.heroImage.setImageDrawable(ContextCompat.getDrawable(context,
            if (dataUsageViewModel.mobileDataBlockStatus()) R.drawable.dot else R.drawable.circle))
        pagingCollector?.refresh()
    }
}
