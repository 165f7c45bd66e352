/*
 * Shows one tabbed screen for three sensors: microphone, camera and location. All three tabs share
 * a single view binding, so they use the same toggle, mode toggle, search field, label and list.
 * Selecting a tab runs updateTabContent, which rewrites the shared texts, installs a new paging
 * adapter and search watcher, and rebinds both toggles' click handlers, so only the current tab's
 * handlers stay attached. Typed search text goes through the watcher into a view-model query, and
 * its paged results are collected into the adapter after the previous collection job is cancelled.
 * The sensor toggle checks overlay permission before flipping a stored status, and the mode toggle
 * writes a sensor-wide flag, then rebuilds the tab.
 */
package com.lanrivel.privacydefender.newUI.ui.surviellanceAdvance

import privacy.adapters.AppInfoAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.AvdViewModel
import com.lanrivel.privacydefender.viewModules.FirewallActivityViewModel
import app.binding.VaultSettingsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.utils.AppUtils

class SurveillanceAdvOptionFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VaultSettingsBinding
    private val avdViewModel: AvdViewModel by inject()
    private val firewallViewModel : FirewallActivityViewModel by inject()
    /**
     * The watcher currently attached to the search field, kept so the next tab can detach it. It
     * is null until the first tab is populated.
     */
    private var queryWatcher: TextWatcher? = null
    /**
     * The collection of the current search results, shared by all tabs so a new query or tab can
     * cancel the old one.
     */
    private var queryJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VaultSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab listener is registered before the first updateTabContent call. onTabSelected is
        // not fired for the tab already selected at creation, so that first call fills it
        // directly.
        setupViews()

    }

    private fun setupViews() {
        setupTabLayout()
        setupToolbar()
        updateTabContent()
    }
    private fun setupTabLayout() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabContent()
            }
            // Reselecting the current tab does nothing, so it does not reload the list.
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }
    private fun setupToolbar() {
        binding.appBar.backButton.setOnClickListener{
            onNavigateUpClicked(it)
        }
        binding.appBar.headerText.text = getString(R.string.surveillance_advance_description)
    }
    private fun updateTabContent() {
        // Position 0 is microphone, 1 is camera and 2 is location. Any other position, such as -1
        // when no tab is selected, leaves the screen unchanged.
        when (binding.tabs.selectedTabPosition) {
            0 -> {
                populateMicBlockRecyclerView()
                setupMicBlockSwitch()

            }
            1 -> {
                populateCameraBlockRecyclerView()
                setupCameraBlockSwitch()

            }
            2 -> {
                populateGpsBlockRecyclerView()
                setupGpsBlockSwitch()
            }
        }
    }

    private fun setupCameraBlockSwitch() {
        // The stored statuses are read inside lifecycleScope, so the toggles may show them after
        // the click listener below is already attached.
        lifecycleScope.launch {
            binding.toggle.isChecked = avdViewModel.getCameraStatus()
            binding.modeToggle.isChecked = avdViewModel.getAllCameraStatus()
        }
        // setOnClickListener replaces the handler left by the previous tab, so a click never
        // reaches another sensor's handler.
        binding.toggle.setOnClickListener { onCameraSwitchClicked(it) }
    }

    private fun setupGpsBlockSwitch() {
        lifecycleScope.launch {
            binding.toggle.isChecked = avdViewModel.getGpsStatus()
            binding.modeToggle.isChecked = avdViewModel.getAllGpsStatus()
        }
        binding.toggle.setOnClickListener { onGpsSwitchClicked(it) }
    }

    private fun setupMicBlockSwitch() {
        lifecycleScope.launch {
            binding.toggle.isChecked = avdViewModel.getMicStatus()
            binding.modeToggle.isChecked = avdViewModel.getAllMicStatus()
        }
        binding.toggle.setOnClickListener { onMicSwitchClicked(it) }
    }

    private fun populateCameraBlockRecyclerView() {
        binding.emptyText.text = getString(R.string.camera_block_list_empty)
        binding.footerText.text = getString(R.string.camera_footer_message)
        binding.hintText.text = getString(R.string.allow_install_app_using_camera)
        binding.modeToggle.background = requireContext().getDrawable(R.drawable.ic_camera_light)

        // The label shows whatever getPermissionStatus returns for the camera permission,
        // converted with toString.
        binding.label.text = firewallViewModel.getPermissionStatus("android.permission.CAMERA").toString()

        // Clears the list's child views before the new adapter for this tab is attached.
        binding.list.removeAllViews()
        // The callback acts only when the adapter reports the "CAMERA" tag. It passes the row's
        // isVpnUsed value and package name to updateCameraStatus.
        val adapter = AppInfoAdapter("CAMERA") { appInfo,sensor ->
            if (sensor == "CAMERA") {
                avdViewModel.updateCameraStatus(appInfo.isVpnUsed, appInfo.packageName)
            }
        }
        binding.list.adapter = adapter
        // The watcher must be swapped in before setText below. Otherwise the previous tab's
        // watcher would fire and requery its own adapter.
        setQueryWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A collectLatest on the paging flow does not end by itself, so the old job is
                // cancelled to keep two collectors from submitting to one adapter.
                queryJob?.cancel()
                queryJob = lifecycleScope.launch {
                    // wrapped in % for a LIKE match on the app list
                    avdViewModel.getAllAppsCamera("%$editable%").collectLatest {
                        adapter.submitData(it)
                    }
                }
            }
        })
        // Setting the text fires the watcher just installed, even when the field is already empty.
        // That starts the first query with the pattern "%%", which matches every app.
        binding.query.setText("")
        binding.modeToggle.setOnClickListener { onCameraButtonClicked(it) }
    }

    private fun populateGpsBlockRecyclerView() {
        binding.emptyText.text = getString(R.string.gps_block_list_empty)
        binding.footerText.text = getString(R.string.gps_footer_message)
        binding.hintText.text = getString(R.string.gps_footer_hint_message)
        binding.modeToggle.background = requireContext().getDrawable(R.drawable.ic_gps_light)

        binding.label.text =
            firewallViewModel.getPermissionStatus("android.permission.ACCESS_FINE_LOCATION").toString()
        binding.list.removeAllViews()

        // Same flow as the camera tab, but with the "LOCATION" tag. It passes the row's
        // isAutoStart value to updateGpsStatus.
        val adapter = AppInfoAdapter("LOCATION") { appInfo, sensor ->
            if (sensor == "LOCATION") {
                avdViewModel.updateGpsStatus(appInfo.isAutoStart, appInfo.packageName)
            }
        }
        binding.list.adapter = adapter
        setQueryWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                queryJob?.cancel()
                queryJob = lifecycleScope.launch {
                    // The typed text is wrapped in % on both sides; typing "map" queries "%map%".
                    avdViewModel.getAllAppsGps("%$editable%").collectLatest {
                        adapter.submitData(it)
                    }
                }
            }

        })
        binding.query.setText("")
        binding.modeToggle.setOnClickListener { onGpsButtonClicked(it) }
    }

    private fun populateMicBlockRecyclerView() {
        binding.emptyText.text = getString(R.string.microphone_block_list_empty)
        binding.footerText.text = getString(R.string.microphone_message_footer)
        binding.hintText.text = getString(R.string.mic_footer_hint_message)
        binding.modeToggle.background = requireContext().getDrawable(R.drawable.ic_mic_light)

        binding.label.text = firewallViewModel.getPermissionStatus("android.permission.RECORD_AUDIO").toString()
        binding.list.removeAllViews()

        // Same flow again for the microphone, passing the row's isMicrophoneUsed value to
        // updateStatusOfMic.
        val adapter = AppInfoAdapter("MICROPHONE") { appInfo, sensor ->
            // identity comparison against the sensor tag handed to the adapter
            if (sensor === "MICROPHONE") {
                avdViewModel.updateStatusOfMic(appInfo.isMicrophoneUsed, appInfo.packageName)
            }
        }
        binding.list.adapter = adapter
        setQueryWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                queryJob?.cancel()
                queryJob = lifecycleScope.launch {
                    // The microphone list is read through getListOfApps with the same %text%
                    // pattern.
                    avdViewModel.getListOfApps("%$editable%").collectLatest {
                        adapter.submitData(it)
                    }
                }
            }

        })
        binding.query.setText("")
        binding.modeToggle.setOnClickListener { onMicButtonClicked(it) }

    }
    /**
     * Detaches the previous tab's watcher before attaching the new one, so at most one watcher
     * from this method is on the search field.
     */
    private fun setQueryWatcher(watcher: TextWatcher) {
        queryWatcher?.let { binding.query.removeTextChangedListener(it) }
        queryWatcher = watcher
        binding.query.addTextChangedListener(watcher)
    }

    private fun onNavigateUpClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onCameraSwitchClicked(view: View) {
        // The overlay check and navigation below apply only while this fragment is the current
        // navigation destination.
        val currentDestination = findNavController().currentDestination?.id
        val onAvdDestination = currentDestination == R.id.surveillanceAdvOptionFragment
        if(onAvdDestination){
            if(!AppUtils.canDrawOverlay(requireContext())){
                // Without overlay permission, the user is sent to the AVD options destination with
                // the "AVD_OPTIONS" argument, and the toggle is forced back to unchecked.
                findNavController().navigate(
                    SurveillanceAdvNavDirections.actionAvdOptions("AVD_OPTIONS")
                )
                binding.toggle.isChecked = false
                return
            }
        }
        // Reached with no overlay permission only when this fragment is not the current
        // destination; then a toast is shown and nothing changes.
        if(!AppUtils.canDrawOverlay(requireContext())){
            Toast.makeText(requireContext(),"permission request",Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            // The new state is derived from the stored camera status, not from the widget. The
            // toggle is then set to match, so a stored false becomes true and the toggle ends
            // checked.
            val value = !avdViewModel.getCameraStatus()
            avdViewModel.setCameraStatus(value)
            binding.toggle.isChecked = value
        }
    }

    /**
     * Same permission and toggle flow as the camera switch, applied to the stored GPS status.
     */
    private fun onGpsSwitchClicked(view: View) {
        val currentDestination = findNavController().currentDestination?.id
        val onAvdDestination = currentDestination == R.id.surveillanceAdvOptionFragment
        if(onAvdDestination){
            if(!AppUtils.canDrawOverlay(requireContext())){
                findNavController().navigate(
                    SurveillanceAdvNavDirections.actionAvdOptions("AVD_OPTIONS")
                )
                binding.toggle.isChecked = false
                return
            }
        }
        if(!AppUtils.canDrawOverlay(requireContext())){
            Toast.makeText(requireContext(),"permission request",Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            val value = !avdViewModel.getGpsStatus()
            avdViewModel.setGpsStatus(value)
            binding.toggle.isChecked = value
        }
    }

    /**
     * Same permission and toggle flow, applied to the stored microphone status.
     */
    private fun onMicSwitchClicked(view: View) {
        val currentDestination = findNavController().currentDestination?.id
        val onAvdDestination = currentDestination == R.id.surveillanceAdvOptionFragment
        if(onAvdDestination){
            if(!AppUtils.canDrawOverlay(requireContext())){
                findNavController().navigate(
                    SurveillanceAdvNavDirections.actionAvdOptions("AVD_OPTIONS")
                )
                binding.toggle.isChecked = false
                return
            }
        }
        if(!AppUtils.canDrawOverlay(requireContext())){
            Toast.makeText(requireContext(),"permission request",Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            val value = !avdViewModel.getMicStatus()
            avdViewModel.setMicStatus(value)
            binding.toggle.isChecked = value
        }
    }

    private fun onCameraButtonClicked(view: View) {
        // updateAllCameraStatus gets the negation of the mode toggle's current checked state, and
        // setAllCameraStatus gets the state itself. For example, a checked toggle sends false to
        // the first call and true to the second.
        avdViewModel.updateAllCameraStatus(!binding.modeToggle.isChecked)
        avdViewModel.setAllCameraStatus(binding.modeToggle.isChecked)
        // Rebuilding the tab rereads both stored statuses into the toggles and reloads the list.
        updateTabContent()
    }

    private fun onGpsButtonClicked(view: View) {
        // Same pattern as the camera mode toggle, with the GPS calls.
        avdViewModel.updateAllGpsStatus(!binding.modeToggle.isChecked)
        avdViewModel.setAllGpsStatus(binding.modeToggle.isChecked)
        updateTabContent()
    }

    private fun onMicButtonClicked(view: View) {
        // Same pattern as the camera mode toggle, with the microphone calls.
        avdViewModel.updateAllMicStatus(!binding.modeToggle.isChecked)
        avdViewModel.setAllMicStatus(binding.modeToggle.isChecked)
        updateTabContent()
    }

}
