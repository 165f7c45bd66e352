/*
 * Fragment that manages app locking. It shows two paged lists (all apps, filtered by a search box,
 * and locked apps), switches for the lock service, ask-once, fingerprint, overlay and usage-access
 * permissions, and a hidden bottom sheet opened by the FAB. onViewCreated wires all views through
 * initViews. onResume re-checks both permissions on every resume and toggles between the
 * permission layout and the normal layout. Ask-once is stored directly in the injected
 * SharedPreferences under "ASK_ONCE". Fingerprint is read from "FINGER_PRINT_ENABLED", but changes
 * to it and to the lock service go through the view model.
 */
package com.lanrivel.privacydefender.newUI.ui.appLock

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.AppLockViewModel
import app.utils.isServiceRunning
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.service.AppLockService
import app.service.ControlService
import app.binding.ScreenListBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pc.AppLockAdapter
import app.utils.AppUtils

class AppLockFragment : Fragment() {

    private val viewModel: AppLockViewModel by viewModel()

    private val prefs: SharedPreferences by inject()

    lateinit var binding : ScreenListBinding
    lateinit var standardBottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Holds the current search collection. It is cancelled before each new query, so only one
     * collector ever feeds the all-apps adapter.
     */
    private var searchJob: Job? = null



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The permission switches are reset to the real grant state on every resume. Returning
        // from a settings screen therefore shows the actual result, whatever the user toggled.
        binding.switchFour.isChecked = AppUtils.canDrawOverlay(requireContext())
        binding.switchFive.isChecked = AppUtils.hasUsageStatsPermission(requireContext())

        if (AppUtils.canDrawOverlay(requireContext()) && AppUtils.hasUsageStatsPermission(requireContext())){

            // The normal layout is shown only while this fragment is the current destination. If
            // both permissions are granted but the destination differs, the visibility is left
            // unchanged.
            findNavController().currentDestination?.let {  navhost ->
                if (navhost.id == R.id.appLockFragment){
                    AppUtils.hide(binding.permission)
                    AppUtils.show(binding.normalLayout)
                    AppUtils.show(binding.fab)
                }
            }

        } else {
            AppUtils.show(binding.permission)
            AppUtils.hide(binding.normalLayout)
            AppUtils.hide(binding.fab)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews(){
        setupBottomSheet()
        initFingerprint()
        initHelpButton()
        populateAllApps()
        populateLockedApps()
        initLockSwitch()

        // The saved value is applied before the listener is attached below. This keeps the restore
        // from calling onAskOnceChanged and writing the pref back.
        lifecycleScope.launch {
            // Load saved state
            binding.switchSecond.isChecked = prefs.getBoolean("ASK_ONCE", false)

        }

        binding.fab.setOnClickListener{ showSheet(it) }

        binding.switchSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            onAskOnceChanged(buttonView, isChecked)
        }

    }

    private fun populateAllApps(){
        val adapter = AppLockAdapter(false)
        binding.recyclerMain.setHasFixedSize(true)
        binding.recyclerMain.adapter = adapter

        binding.query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchJob?.cancel()
                // Running in the view lifecycle scope stops the collection when the view is
                // destroyed. collectLatest drops work on an older PagingData once a newer one
                // arrives.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {

                    // Wrap the query in SQL LIKE wildcards
                    viewModel.searchPagedAppsToBlock("%${s}%")
                        .collectLatest {
                            adapter.submitData(it)
                        }

                }

            }
        })

        // Setting empty text fires afterTextChanged, so the list loads at once with "%%", which in
        // SQL LIKE matches every value.
        binding.query.setText("")
    }

    private fun populateLockedApps(){
        val adapter = AppLockAdapter(true)
        binding.recyclerSecond.setHasFixedSize(true)
        binding.recyclerSecond.adapter = adapter

        // Locked apps are collected for the whole view lifetime. The list has no filter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPagedBlockedApps()
                .collectLatest {
                    adapter.submitData(it)
                }
        }
    }

    private fun initFingerprint(){
        binding.imageBanner.setOnClickListener{ hideSheet(it) }
        binding.switchFour.setOnClickListener{ onOverlayPermissionClick(it) }
        binding.switchFive.setOnClickListener{ onUsagePermissionClick(it) }
        // The initial state is set before the listener exists, so setFingerPrintEnabled is called
        // only on user changes.
        binding.switchThird.isChecked = prefs.getBoolean("FINGER_PRINT_ENABLED", false)
        binding.switchThird.setOnCheckedChangeListener { buttonView, isChecked ->
            onFingerprintChanged(buttonView, isChecked)
        }
    }

    private fun initHelpButton(){
        binding.headerBinding.headerText.text = getString(R.string.details)
        binding.headerBinding.backButton.setOnClickListener{ navigateBack(it) }
    }

    private fun setupBottomSheet() {
        // The sheet starts hidden. setSkipCollapsed makes a drag down from expanded go straight to
        // hidden. A peekHeight of -1 equals PEEK_HEIGHT_AUTO.
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.rowBottom)
        standardBottomSheetBehavior.setSkipCollapsed(true)
        standardBottomSheetBehavior.setHideable(true)
        standardBottomSheetBehavior.peekHeight = -1
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun initLockSwitch() {
        // The switch reflects whether the service is running now, not any stored flag.
        val isEnabled = isServiceRunning(requireContext(), AppLockService::class.java)
        binding.switchFirst.isChecked = isEnabled
        binding.switchFirst.setOnCheckedChangeListener { buttonView, isChecked ->
            onLockServiceChanged(buttonView, isChecked)
        }
    }

    /**
     * The view argument is unused. It exists so the method fits the click-listener lambda.
     */
    private fun showSheet(view: View?) {
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideSheet(view: View?) {
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun onAskOnceChanged(button: CompoundButton, isActive: Boolean){
        // Only turning ask-once off touches ControlService.enabled. Turning it on leaves that flag
        // as it was.
        if (!isActive){
            ControlService.enabled = true
        }

        lifecycleScope.launch {
            // commit() writes synchronously on the main-thread coroutine, unlike apply().
            prefs.edit()
                .putBoolean("ASK_ONCE", isActive)
                .commit()
        }

    }

    private fun onOverlayPermissionClick(view: View){
        // A click handler runs after the toggle, so isChecked is the new state. Settings open only
        // when the user switches it on. Switching it off does nothing here, and onResume later
        // restores the real state.
        if (binding.switchFour.isChecked){
            AppUtils.openOverlaySettings(requireContext())
        }

    }

    private fun onUsagePermissionClick(view: View){
        if (binding.switchFive.isChecked){
            AppUtils.openUsageAccessSettings(requireContext())
        }
    }

    private fun onFingerprintChanged(button: CompoundButton, isActive: Boolean){
        viewModel.setFingerPrintEnabled(isActive)
    }

    private fun navigateBack(view: View?) {
        findNavController().navigateUp()
    }

    /**
     * Each start or stop is guarded by the running check, so a repeated toggle never starts a
     * second service or stops one that is not running. The resulting flag is then passed to the
     * view model.
     */
    private fun onLockServiceChanged(button: CompoundButton, isActive: Boolean){
        val i = Intent(requireContext(), AppLockService::class.java)
        var isAppLockEnabled = false

        if (binding.switchFirst.isChecked){
            if (!isServiceRunning(requireContext(), AppLockService::class.java)) {
                requireContext().startForegroundService(i)
            }

            isAppLockEnabled = true
        } else {
            if (isServiceRunning(requireContext(), AppLockService::class.java)) {
                requireContext().stopService(i)
            }

            isAppLockEnabled = false
        }

        viewModel.setAppLockEnabled(isAppLockEnabled)
    }

}
