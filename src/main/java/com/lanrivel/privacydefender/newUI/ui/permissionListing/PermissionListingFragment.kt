/*
 * Shows permissions in two lists, one per service and one per sensor, each filled by collecting a
 * SurveillanceViewModel flow into its own PermissionAdapter. The refresh button collects the view
 * model's repository initialization flow: the header appears with an image when the work starts
 * and disappears when it completes. Progress arrives separately as "DumpProgressUpdate" local
 * broadcasts, which update the header's progress bar and text. The receiver is registered when the
 * view is set up and unregistered in onDestroyView. Tapping a permission opens its details screen.
 */
package com.lanrivel.privacydefender.newUI.ui.permissionListing

import adapters.PermissionAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import callbacks.PermissionCallback
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.utils.ProcessStatus
import com.lanrivel.privacydefender.viewModules.SurveillanceViewModel
import app.binding.DetailListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class PermissionListingFragment : Fragment() , PermissionCallback {

    private lateinit var binding: DetailListBinding
    private val viewModel : SurveillanceViewModel by viewModel()

    /**
     * Reads "progressValue", which defaults to 1 when the extra is absent. At 99 or above only the
     * bar is hidden, so a value of 99 hides the bar while the text still shows "99 %".
     */
    private val progressReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val progressValue = intent?.getIntExtra("progressValue",1)
            binding.header.progressBar?.progress = progressValue!!
            binding.header.progressText?.text = "$progressValue %"
            if (progressValue!! >= 99){
                binding.header.progressBar?.let { AppUtils.hide(it) }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Unregisters before the view is torn down, so later broadcasts cannot write into the binding
     * of a destroyed view.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(progressReceiver)
        super.onDestroyView()
    }

    private fun setupViews() {
        // Runs on every view creation and pairs with the unregister in onDestroyView, so a single
        // registration is active per view.
        registerProgressReceiver()
        binding.toolbar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.button.setOnClickListener {
            refreshPermissions()
        }
        binding.toolbar.headerText.text = getString(R.string.sensors_data)
        populatePerServiceList()
        populatePerSensorList()
    }

    private fun populatePerSensorList() {
        // The two lists use the same adapter class and differ only in this tag string and the
        // RecyclerView they fill.
        val adapter = PermissionAdapter(this, "SENSORS")
        binding.secondList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Scoped to the view lifecycle, so collection stops with the view. collectLatest drops
            // an unfinished submission when a newer value arrives.
            viewModel.sensorPermissionsGraph.collectLatest { permissions ->
                adapter.submitData(permissions)
            }
        }
    }

    private fun populatePerServiceList() {
        // Initialize the adapter with only the service permissions
        val adapter = PermissionAdapter(this, "SERVICE")
        binding.list.adapter = adapter
        binding.tabs.title.text = getString(R.string.per_service)
        // Load data for service permissions
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.servicePermissionsGraph.collectLatest { permissions ->
                adapter.submitData(permissions)
            }
        }
    }

    private fun refreshPermissions(){
        // Uses the fragment's scope rather than the view's, so this collection is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.initializeRepository().collect{
                // INITIATED shows the header and loads its image, COMPLETED hides it again, and
                // every other status is ignored. Each view change switches to the main thread.
                when(it){
                    ProcessStatus.INITIATED -> withContext(Dispatchers.Main){
                        AppUtils.show(binding.header.mainLayout)
                        loadHeaderImage()
                    }
                    ProcessStatus.COMPLETED ->  withContext(Dispatchers.Main){
                        AppUtils.hide(binding.header.mainLayout)
                    }

                    else -> {

                    }
                }
            }

        }
    }

    private fun registerProgressReceiver(){
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            progressReceiver,
            IntentFilter("DumpProgressUpdate")
        )
    }

    private fun loadHeaderImage(){
        Glide.with(this).load(R.raw.ic_device_status).into(binding.header.image)
    }

    /**
     * Only permissionName is passed to the details destination, and it must be non-null.
     */
    override fun onPermissionClicked(permissionType: String, permissionName: String?) {
        findNavController().navigate(ActionPermissionListingFragmentDirections.Companion.toPermissionDetailsFragment(
            permissionName!!))
    }
}
