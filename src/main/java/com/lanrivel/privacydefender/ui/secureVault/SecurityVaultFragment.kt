/*
 * Shows the secure vault home screen: three preview grids for images, videos and PDFs, a
 * fingerprint switch, an add-media button, and navigation to the detail and preview screens.
 * onCreateView inflates the binding, and every later step writes to it. onViewCreated then sets up
 * analytics and calls setupViews, which starts three LiveData observers and wires the click
 * listeners. Each observer rebuilds its grid on every emission, and shows a placeholder text
 * instead when the list is empty. Taps on a preview item come back through openMedia, which
 * navigates to the preview screen with the item's type and uuid.
 */
package com.lanrivel.privacydefender.ui.secureVault

import ad.MediaListener as VaultMediaCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainScreenBinding
import app.util.DeviceUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem
import com.lanrivel.privacydefender.viewModules.SecureVaultViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapters.VaultMediaAdapter

/**
 * Acts as the VaultMediaCallback for every VaultMediaItem it creates, so the items call openMedia
 * on this fragment.
 */
class SecurityVaultFragment : Fragment(), VaultMediaCallback {
    /**
     * Resolved lazily through Koin, so the view model is only fetched on first use in setupViews
     * or the observers.
     */
    private val viewModel: SecureVaultViewModel by viewModel()
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Only set in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the returned root view is attached
        // by the fragment itself.
        binding = MainScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before setupViews, so the add button's click handler always finds
        // firebaseAnalytics initialised.
        firebaseAnalytics = Firebase.analytics
        setupViews()
    }

    private fun setupAddMediaButton() {
        binding.fab.setOnClickListener {
            onAddMediaClick(it)
        }
    }

    private fun onAddMediaClick(viewCompo: View) {
        val bundle = Bundle()
        // The parameter key is the same string as the event name logged on the next line.
        bundle.putString("secure_vault_add_media", "Media added to vault")
        firebaseAnalytics.logEvent("secure_vault_add_media", bundle)
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        val dialog = com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog()
        DeviceUtils.showDialogFragment(
            dialog,
            childFragmentManager
        )
    }

    private fun setupViews() {
        observePhotos()
        observeVideos()
        observePdfFiles()
        setupAddMediaButton()

        // getFingerPrintScannerStatus is awaited in a coroutine, so the switch may show its layout
        // default until the stored value arrives.
        lifecycleScope.launch {
            binding.switchControl.isChecked = viewModel.getFingerPrintScannerStatus()
        }

        binding.switchControl.setOnClickListener {
            onSwitchClick(it)
        }

        binding.text3.setOnClickListener {
            onJpegClick(it)
        }

        binding.text5.setOnClickListener {
            onMp4Click(it)
        }

        binding.text1.setOnClickListener {
            onPdfClick(it)
        }

        binding.image.setOnClickListener {
            onBackClick(it)
        }
    }

    // Toggles the stored fingerprint setting and shows the stored value afterwards
    private fun onSwitchClick(viewCompo: View) {
        lifecycleScope.launch {
            // The current value is read once and inverted, then written back before the next line
            // reads it again.
            viewModel.setFingerPrintScannerStatus(!viewModel.getFingerPrintScannerStatus())
            binding.switchControl.isChecked = viewModel.getFingerPrintScannerStatus()
        }
    }

    private fun onJpegClick(viewCompo: View) {
        // Navigating only from this destination stops a second quick tap from firing the action
        // from the detail screen, where Navigation would throw for an unknown action.
        if (findNavController().currentDestination?.id == R.id.secureVaultFragment) {
            // The detail screen receives the filter type as a Long built from PhotoType.typeId.
            findNavController().navigate(
                SecureVaultFragmentDirections.actions.vaultDetailAction(
                    PhotoType.JPEG.typeId.toLong()
                )
            )
        }
    }

    private fun onMp4Click(viewCompo: View) {
        if (findNavController().currentDestination?.id == R.id.secureVaultFragment) {
            findNavController().navigate(
                SecureVaultFragmentDirections.actions.vaultDetailAction(
                    PhotoType.MP4.typeId.toLong()
                )
            )
        }
    }

    private fun onPdfClick(viewCompo: View) {
        if (findNavController().currentDestination?.id == R.id.secureVaultFragment) {
            findNavController().navigate(
                SecureVaultFragmentDirections.actions.vaultDetailAction(
                    PhotoType.PDF.typeId.toLong()
                )
            )
        }
    }

    private fun onBackClick(viewCompo: View) {
        if (findNavController().currentDestination?.id == R.id.secureVaultFragment) {
            findNavController().navigateUp()
        }
    }

    /**
     * The callback can arrive after the fragment has left the screen, so isAdded and the view are
     * checked before findNavController is used.
     */
    override fun openMedia(uuid: String, file: ByteArray, type: PhotoType, photo: VaultMediaItem) {
        // The preview screen gets the type name, numeric type id and uuid; the decrypted bytes are
        // not passed along.
        val bundle = bundleOf(
            "type" to type.typeName,
            "typeid" to type.typeId,
            "uuid" to uuid,
        )
        if (isAdded && view != null && findNavController().currentDestination?.id == R.id.secureVaultFragment) {
            findNavController().navigate(R.id.action_secureVaultFragment_to_mediaPreviewFragment, bundle)
        }
    }

    private fun observePhotos() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and restart with
        // the new view.
        viewModel.observePhotos().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.text2.visibility = View.VISIBLE
                binding.list2.visibility = View.GONE
                return@observe
            }
            binding.text2.visibility = View.GONE
            binding.list2.visibility = View.VISIBLE
            val items = mutableListOf<com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem>()
            for (imageVideoFile in it) {
                // Only PNG and JPEG entries are kept, and skipped types do not count toward the
                // preview limit.
                if (imageVideoFile.type == PhotoType.PNG || imageVideoFile.type == PhotoType.JPEG) {
                    // Only a short preview of the vault content is shown here
                    if (items.size > 5) {
                        continue
                    }
                    items.add(
                        VaultMediaItem(
                            requireContext(),
                            imageVideoFile,
                            this,
                            false,
                            MutableLiveData(false)
                        )
                    )
                }
            }
            // A new adapter is built on each emission, so the grid shows a full replacement rather
            // than a diff.
            val adapter = VaultMediaAdapter()
            adapter.setItems(items)
            binding.list2.apply {
                setHasFixedSize(true)
                // Three columns means the 6-item limit fills at most two rows.
                layoutManager = GridLayoutManager(context, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                this.adapter = adapter
            }
        }
    }

    private fun observeVideos() {
        // The list is already queried by the MP4 type id, and the loop below checks the type
        // again.
        viewModel.observePhoto(PhotoType.MP4.typeId).observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.text4.visibility = View.VISIBLE
                binding.list3.visibility = View.GONE
                return@observe
            }

            binding.list3.visibility = View.VISIBLE
            binding.text4.visibility = View.GONE
            val items = mutableListOf<com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem>()
            for (imageVideoFile in it) {
                if (imageVideoFile.type == PhotoType.MP4) {
                    if (items.size > 5) {
                        continue
                    }
                    items.add(
                        VaultMediaItem(
                            requireContext(),
                            imageVideoFile,
                            this,
                            false,
                            MutableLiveData(false)
                        )
                    )
                }
            }
            val adapter = VaultMediaAdapter()
            adapter.setItems(items)
            binding.list3.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                this.adapter = adapter
            }
        }
    }

    private fun observePdfFiles() {
        // The PDF section uses title as its empty placeholder and list as its grid, mirroring the
        // other two observers.
        viewModel.observePhoto(PhotoType.PDF.typeId).observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.title.visibility = View.VISIBLE
                binding.list.visibility = View.GONE
                return@observe
            }

            binding.title.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            val items = mutableListOf<com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem>()
            for (imageVideoFile in it) {
                if (imageVideoFile.type == PhotoType.PDF) {
                    // Same cap as the other grids: at most 6 PDF entries are shown.
                    if (items.size > 5) {
                        continue
                    }
                    items.add(
                        VaultMediaItem(
                            requireContext(),
                            imageVideoFile,
                            this,
                            false,
                            MutableLiveData(false)
                        )
                    )
                }
            }
            val adapter = VaultMediaAdapter()
            adapter.setItems(items)
            binding.list.apply {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                this.adapter = adapter
            }
        }
    }
}
