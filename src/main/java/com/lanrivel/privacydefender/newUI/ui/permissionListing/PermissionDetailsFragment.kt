/*
 * Shows one permission, passed in as a navigation argument, on a screen that lists the apps
 * holding it, with a footer count and a title and description picked for that permission.
 * onCreateView inflates the layout and reads the argument, then onViewCreated calls setupViews,
 * which sets the static texts and starts two subscriptions: a LiveData count and a flow of list
 * data fed into an AppsAdapter. Both subscriptions and the text lookup read the permission field,
 * so it must be set before setupViews runs. The toolbar icon navigates up.
 */
package com.lanrivel.privacydefender.newUI.ui.permissionListing

import adapters.AppsAdapter
import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.SurveillanceViewModel
import app.binding.RecyclerListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class PermissionDetailsFragment : Fragment() {
    /**
     * Supplied by Koin and scoped to this fragment, so it lives across view re-creation.
     */
    private val viewModel: SurveillanceViewModel by viewModel()
    private lateinit var binding: RecyclerListBinding
    /**
     * Set only when an arguments bundle exists; without one it stays unset, and the first read in
     * initPermission throws UninitializedPropertyAccessException.
     */
    private lateinit var permission: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater, not the inflater parameter, and passes no
        // container, so the root is not attached to a parent here.
        binding = RecyclerListBinding.inflate(layoutInflater)
        arguments?.let {
            // Reads the permission string through the Safe Args class generated for this
            // destination.
            permission = PermissionDetailsFragmentArgs.Companion.fromBundle(it).permission
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupViews() {
        // Cleared first so that a permission matching no branch below leaves the title blank.
        binding.toolbar.titleText.text = ""
        binding.toolbar.icon.setOnClickListener {
            onBackButtonClick(it)
        }
        initPermission()
        populateList()
    }

    fun initPermission() {

        // The coroutine only registers the observer, and the observer is bound to
        // viewLifecycleOwner, so count updates stop when the view is destroyed.
        lifecycleScope.launch {
            viewModel.observeGrantedPermission(permission).observe(viewLifecycleOwner) {
                // Shows whatever value the LiveData emits through toString, with no formatting.
                binding.footer.countText.text = it.toString()
            }
        }

        // Maps each supported permission string to a footer label, a title and a description. Some
        // cases match raw strings instead of Manifest constants. Any other string sets none of
        // these, so the footer keeps the texts from the layout.
        when (permission) {
            Manifest.permission.CAMERA -> {
                binding.toolbar.titleText.text = getString(R.string.camera)
                setPermissionLabel("Camera")
                binding.footer.descriptionText.text = getString(R.string.camera_description)
            }

            Manifest.permission.RECORD_AUDIO -> {
                setPermissionLabel("Mic")
                binding.toolbar.titleText.text = getString(R.string.microphone)
                binding.footer.descriptionText.text = getString(R.string.microphone_description)
            }

            Manifest.permission.ACCESS_FINE_LOCATION -> {
                setPermissionLabel("GPS")
                binding.toolbar.titleText.text =
                    getString(R.string.gps_tracking)
                binding.footer.descriptionText.text = getString(R.string.gps_description)
            }

            "android.permission.SYSTEM_ALERT_WINDOW" -> {
                setPermissionLabel("Overlay")
                binding.toolbar.titleText.text =
                    getString(R.string.system_alert)
                binding.footer.descriptionText.text = getString(R.string.system_alert_description)
            }

            Manifest.permission.READ_CONTACTS -> {
                setPermissionLabel("Contacts")
                binding.toolbar.titleText.text = getString(R.string.contacts)
                binding.footer.descriptionText.text = getString(R.string.contact_description)
            }

            "android.permission.BIND_DEVICE_ADMIN" -> {
                setPermissionLabel("Admin")
                binding.toolbar.titleText.text =
                    getString(R.string.device_admin)
                binding.footer.descriptionText.text = getString(R.string.device_admin_description)
            }

            Manifest.permission.READ_SMS -> {
                binding.toolbar.titleText.text = getString(R.string.sms_filtering)
                setPermissionLabel("SMS")
                binding.footer.descriptionText.text = getString(R.string.sms_description)
            }

            Manifest.permission.BLUETOOTH -> {
                setPermissionLabel("Bluetooth")
                binding.toolbar.titleText.text = getString(R.string.bluetooth)
                binding.footer.descriptionText.text = getString(R.string.bluetooth_description)
            }

            "android.permission.NFC" -> {
                setPermissionLabel("NFC")
                binding.toolbar.titleText.text = getString(R.string.nfc)
                binding.footer.descriptionText.text = getString(R.string.nfc_description)
            }

            "android.permission.QUERY_ALL_PACKAGES" -> {
                setPermissionLabel("Packages")
                binding.toolbar.titleText.text = getString(R.string.query_packages)
                binding.footer.descriptionText.text = getString(R.string.package_description)
            }

            "android.permission.BIND_ACCESSIBILITY_SERVICE" -> {
                setPermissionLabel("Accessibility")
                binding.toolbar.titleText.text = getString(R.string.accessibility)
                binding.footer.descriptionText.text = getString(R.string.accessibility_description)
            }

            Manifest.permission.READ_CALL_LOG -> {
                setPermissionLabel("Call")
                binding.toolbar.titleText.text = getString(R.string.call_filtering)
                binding.footer.descriptionText.text = getString(R.string.call_description)
            }

            "android.permission.READ_EXTERNAL_STORAGE" -> {
                binding.toolbar.titleText.text = getString(R.string.media_and_files)
                setPermissionLabel("Storage")
                binding.footer.descriptionText.text = getString(R.string.media_description)
            }
        }
    }

    fun populateList() {
        val adapter = AppsAdapter()
        // Removes any child views before the adapter is attached.
        binding.list.removeAllViews()
        binding.list.adapter = adapter
        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed.
        // collectLatest cancels the block still handling an older value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getGrantedAppsByPermission(permission).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Builds prefix, then the label inside a coloured font tag with a line break, then suffix. For
     * "GPS" that is the prefix string, then " <font COLOR='#ffc200'>GPS<br /></font>", then the
     * suffix string, before conversion by AppUtils.toSpanned.
     */
    fun setPermissionLabel(label: String) {
        // The label is HTML so the permission name is shown highlighted
        binding.footer.permissionLabel.text = AppUtils.toSpanned(
            getString(R.string.footer_permission_desc) + " <font COLOR='#ffc200'>${label}<br /></font>" +
                getString(R.string.footer_permission_desc_suffix)
        )
    }

    private fun onBackButtonClick(v: View?) {
        // Returns to the previous destination on the navigation back stack.
        findNavController().navigateUp()
    }
}
