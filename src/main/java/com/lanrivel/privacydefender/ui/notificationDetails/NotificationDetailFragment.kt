/*
 * Displays a scanned-file count, a scan-history value and a list of infected files, all read from
 * a Koin-provided SecurityCheckViewModel. Two LiveData streams are observed against the view
 * lifecycle, and each infected-files emission rebuilds the list adapter. The fragment is the
 * adapter's listener, so delete actions in the list come back here and are passed to the view
 * model.
 */
package com.lanrivel.privacydefender.ui.notificationDetails

import privacy.adapters.ScanIssueAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrivel.privacydefender.newUI.ui.securityScan.SecurityScanFragment
import com.lanrivel.privacydefender.viewModules.SecurityCheckViewModel
import app.binding.RecyclerPanelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class NotificationDetailFragment : Fragment(), ScanIssueAdapter.OnIssueActionListener {

    private lateinit var binding: RecyclerPanelBinding
    private val viewModel: SecurityCheckViewModel by viewModel<SecurityCheckViewModel>()
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so it is dropped automatically; unlike
        // the header icon, system back only navigates up and does not call setScanActive.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPanelBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.icon.setOnClickListener {
            handleBackClick(it)
        }

        // The caption is set once, right away; the other two fields fill in whenever their
        // LiveData emits.
        showTotalCount()
        getTotalDetectedFiles()
        getInfectedFilesInfo()
    }

    private fun handleBackClick(it: View?) {
        // Reset the scan screen's state before leaving
        SecurityScanFragment.setScanActive(false)
        findNavController().navigateUp()
    }

    private fun getInfectedFilesInfo() {
        // An empty list hides the list views and shows the no-virus message and title, and any
        // non-empty list does the reverse. Either way a new adapter and layout manager are created
        // on every emission.
        viewModel.getInfectedFilesLiveData().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                AppUtils.show(binding.panel.mainLayout)
                AppUtils.show(binding.recyclerViewScanIssuesList)
                AppUtils.hide(binding.noVirusFound)
                AppUtils.hide(binding.title)

            } else {
                AppUtils.hide(binding.panel.mainLayout)
                AppUtils.hide(binding.recyclerViewScanIssuesList)
                AppUtils.show(binding.noVirusFound)
                AppUtils.show(binding.title)
            }
            binding.recyclerViewScanIssuesList.adapter = ScanIssueAdapter(it, this)
            layoutManager = LinearLayoutManager(context)
            binding.recyclerViewScanIssuesList.layoutManager = layoutManager

        }
    }

    private fun getTotalDetectedFiles() {
        viewModel.getScanHistory().observe(viewLifecycleOwner) {
            // Whatever getScanHistory emits is shown through toString, so its type decides the
            // text.
            binding.progress.primaryText.text = it.toString()
        }
    }

    private fun showTotalCount() {
        // Read once and not observed, so later changes to this count are not shown.
        binding.progress.captionText.text = (viewModel.getTotalFileScanned()).toString()
    }

    /**
     * Called through the listener given to ScanIssueAdapter in getInfectedFilesInfo.
     */
    override fun onDelete(fileHash: String, fileName: String) {
        viewModel.deleteInfectedFileName(fileHash, fileName)
    }
}
