/*
 * Shows one domain taken from the navigation arguments, the apps the view model pages out for it,
 * two counters and a "last seen" time, and offers a dialog to unblock it. onCreateView must run
 * first, since it reads domain and listType that every later step uses. onViewCreated then sets
 * the title, binds LiveData observers to the view lifecycle, and starts collecting paged data into
 * a new adapter. A shared data observer shows or hides the list by item count. Confirming the info
 * dialog unblocks the domain and pops back.
 */
package com.lanrivel.privacydefender.newUI.ui.blockTraffic

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import privacy.adapters.AppDataUsageAdapter
import privacy.adapters.AppsListAdapter
import app.binding.PanelLayoutBinding
import callbacks.ConfirmListener
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.DataUsageViewModel
import dialogs.BlockConfirmDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.hide
import app.utils.show
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * All UI work goes through the nullable binding, so callbacks that arrive after onDestroyView do
 * nothing instead of touching a released view.
 */
class BlockAppsFragment : Fragment() {

    private var binding: PanelLayoutBinding? = null
    /**
     * Set only when arguments exist; if they are missing, the first read in setTitle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var domain: String
    private var adapter: AppDataUsageAdapter? = null

    private val viewModel by viewModel<DataUsageViewModel>()
    /**
     * The empty default matches no branch in setTitle or onInfoClicked, so the title stays as
     * inflated and the action button does nothing.
     */
    private var listType:String = ""
    var defaultBlockMode = "DEFAULT_BLOCK"
    var globalBlockMode = "GLOBAL_BLOCKING"

    /**
     * Only onChanged is overridden, so visibility is recomputed only on full data-set change
     * notifications, not on range inserts or removals.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if ((binding?.listView?.adapter?.itemCount ?: 0) > 0) binding?.listView?.show()
            else binding?.listView?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PanelLayoutBinding.inflate(layoutInflater)
        val safeArgs = arguments?.let { BlockAppsFragmentArgs.fromBundle(it) }
        safeArgs?.let {
            domain = it.domain
            listType = it.listType
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.unregisterAdapterDataObserver(dataObserver)
        // Released so the view hierarchy is not held past the view's life; every later binding?.
        // access becomes a no-op.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    private fun bindListeners() {
        setTitle()
        populateBlockedAppListUI()
        binding?.headerPanel?.icon?.setOnClickListener(this::onBackClicked)
        binding?.bodyPanel?.actionButton?.setOnClickListener(::onInfoClicked)
    }

    private fun populateBlockedAppListUI() {
        // Clears the list; the header icon is tagged only when it exists
        binding?.headerPanel?.icon?.tag = binding?.listView?.removeAllViews()
        val adapter = AppsListAdapter { }
        // The observer is attached before the adapter is set, so the first onChanged already
        // adjusts list visibility.
        adapter.registerAdapterDataObserver(dataObserver)
        binding?.listView?.adapter = adapter

        // Tied to the view lifecycle, so collection stops when the view is destroyed;
        // collectLatest cancels a pending submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAppsFromDomain(domain).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    private fun setTitle() {
        binding?.bodyPanel?.textSecond?.text = domain
        // PHISHING_BLOCK_LIST has no case here, so for it the title keeps its layout text,
        // although onInfoClicked handles it.
        when (listType) {
            "ADULT_BLOCK_LIST" ->{
                binding?.headerPanel?.titleText?.text = getString(R.string.adult_content)
            }
            "MALICIOUS_BLOCK_LIST" ->{
                binding?.headerPanel?.titleText?.text = getString(R.string.malicious)
            }
            "ADS_BLOCK_LIST" ->{
                binding?.headerPanel?.titleText?.text = getString(R.string.ads)
            }
        }

        viewModel.getDomainLogCountObservable(domain).observe(viewLifecycleOwner) {
            binding?.bodyPanel?.textFifth?.text = it.toString()
        }

        viewModel.getDomainCountObservable(domain).observe(viewLifecycleOwner) {
            binding?.bodyPanel?.textSixth?.text = it.toString()
        }

        viewModel.getDomainAppCountObservable(domain).observe(viewLifecycleOwner) {
            // A null or zero timestamp leaves textFirst unchanged, so no "last seen" line appears
            // before a real time is known.
            val millis = it ?: return@observe
            if (millis == 0L) return@observe
            val currentDate = Calendar.getInstance().time
            val blockTime = getElapsedTimeText(currentDate, Date(millis))
            // The elapsed text is appended after two spaces inside a font tag, so only the time
            // shows in the accent colour.
            binding?.bodyPanel?.textFirst?.text =
                Html.fromHtml(
                    getString(R.string.last_seen) + "  <font COLOR=#FFC200>${blockTime}</font>"
                )
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onInfoClicked(view: View) {
        when(listType){
            "PHISHING_BLOCK_LIST" -> {
                // The !! throws if the fragment is detached when the click arrives; both phishing
                // and malicious lists reuse info_desc.
                showBlockDialog(context?.getString(R.string.info_desc)!!)
            }
            "ADS_BLOCK_LIST" -> {
                showBlockDialog(context?.getString(R.string.ad_domain_desc)!!)
            }
            "MALICIOUS_BLOCK_LIST" -> {
                showBlockDialog(context?.getString(R.string.info_desc)!!)
            }
            "ADULT_BLOCK_LIST" -> {
                showBlockDialog(context?.getString(R.string.adult_domain_desc)!!)
            }
        }
    }

    private fun showBlockDialog(message: String) {
        // Skips the dialog when there is no host activity or it is finishing, since the dialog
        // needs a live activity to attach to.
        if (activity == null || requireActivity().isFinishing) return
        val dialog = BlockConfirmDialog(message, requireActivity(), object : ConfirmListener {
            override fun onConfirm() {
                // Called with all flags false and 0 for the domain in this fragment; after it the
                // screen is left, so the list is not shown again here.
                viewModel.unblockAndDeleteDomain(
                    false,
                    false,
                    false,
                    false,
                    domain, 0, false
                )
                findNavController().navigateUp()
            }
        })
        dialog.show(requireActivity())
    }

    // Builds an "... ago" text for the time from date2 to date1
    private fun getElapsedTimeText(date1: Date, date2: Date): String {
        // HOUR is 3,600,000 ms, DAY 86,400,000, MONTH is 30 days and YEAR 365 days; all are Long,
        // so the larger multiples do not overflow Int.
        val HOUR = (60 * 60000).toLong()
        val DAY = (24 * HOUR)
        val MONTH = (30 * DAY)
        val YEAR = 365 * DAY
        try {
            // A negative difference, from a timestamp later than now, falls into the seconds
            // branch, e.g. -5,000 ms gives "-5" plus seconds_ago.
            val differenceMs = date1.time - date2.time
            return if (differenceMs < (60 * 1000)) {
                if ((differenceMs / 1000).toDouble().roundToInt() == 1) (differenceMs / 1000).toDouble().roundToInt()
                    .toString() + getString(R.string.second_ago) else (differenceMs / 1000).toDouble().roundToInt().toString() + getString(
                    R.string.seconds_ago
                )
            } else if (differenceMs < HOUR) {
                if ((differenceMs / (60 * 1000)).toDouble().roundToInt() == 1) (differenceMs / (60 * 1000)).toDouble().roundToInt()
                    .toString() + getString(R.string.minute_ago) else (differenceMs / (60 * 1000)).toDouble().roundToInt().toString() + getString(
                    R.string.minutes_ago
                )
            } else if (differenceMs < DAY) {
                if ((differenceMs / HOUR).toDouble().roundToInt() == 1) (differenceMs / HOUR).toDouble().roundToInt()
                    .toString() + getString(R.string.hour_ago) else (differenceMs / HOUR).toDouble().roundToInt().toString() + getString(
                    R.string.hours_ago
                )
            } else if (differenceMs < MONTH) {
                if ((differenceMs / DAY).toDouble().roundToInt() == 1) (differenceMs / DAY).toDouble().roundToInt()
                    .toString() + getString(R.string.day_ago) else (differenceMs / DAY).toDouble().roundToInt().toString() + getString(
                    R.string.days_ago
                )
            } else if (differenceMs < YEAR) {
                if ((differenceMs / MONTH).toDouble().roundToInt() == 1) (differenceMs / MONTH).toDouble().roundToInt()
                    .toString() + getString(R.string.month_ago) else (differenceMs / MONTH).toDouble().roundToInt().toString() + getString(
                    R.string.months_ago
                )
            } else {
                if ((differenceMs / YEAR).toDouble().roundToInt() == 1) (differenceMs / YEAR).toDouble().roundToInt()
                    .toString() + getString(R.string.year_ago) else (differenceMs / YEAR).toDouble().roundToInt().toString() + getString(
                    R.string.years_ago
                )
            }
        } catch (e: java.lang.Exception) {
            // getString throws if the fragment is not attached; that lands here and the method
            // returns an empty string.
            e.printStackTrace()
        }
        return ""
    }
}
