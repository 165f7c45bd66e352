/*
 * Shows the vault's stored media of one type in a three-column grid, where a tap either opens an
 * item or toggles it in a multi-selection. onCreateView copies the navigation argument into the
 * ViewModel's selectedIndex before onViewCreated uses it to choose both the observed list and the
 * empty-state text, so that order must hold. The shared SecureVaultViewModel carries the state:
 * busy decides what a tap does, and selectedPhotos feeds export and delete. After either action
 * the selection is reset and the left icon is rebound so that it pops the back stack.
 */
package com.lanrivel.privacydefender.ui.secureVault.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.VaultListBinding
import app.util.DeviceUtils
import com.bumptech.glide.Glide
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog
import com.lanrivel.privacydefender.ui.secureVault.recyclerItem.VaultMediaItem
import com.lanrivel.privacydefender.viewModules.SecureVaultViewModel
import ad.MediaListener as VaultMediaListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Photo
import adapters.VaultMediaAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the media listener so that every VaultMediaItem built in toMediaItems reports its
 * taps back through openMedia.
 */
class VaultDetailFragment : Fragment(), VaultMediaListener {
    private val viewModel by viewModel<SecureVaultViewModel>()
    private lateinit var binding: VaultListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VaultListBinding.inflate(layoutInflater)

        // Store the media type argument in the ViewModel
        arguments?.let {
            val args = VaultDetailFragmentArgs.fromBundle(it)
            // The argument is converted with toInt so it can be compared with PhotoType values in
            // updateTitleForType and observeItems.
            viewModel.selectedIndex = args.photoType.toInt()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        // The container starts hidden, and export and delete hide it again when they finish.
        binding.container.visibility = View.GONE
        observeItems()
        updateTitleForType()
        setupBackListener()
        setupClickListeners()
    }


    private fun setupClickListeners() {
        binding.menuIcon.setOnClickListener { onClearClick(it) }
        binding.rightIcon.setOnClickListener { onEditMenuClick(it) }
        binding.fab.setOnClickListener { onImportClick(it) }
    }

    /**
     * With busy false, the item's bytes, type name and uuid go into the bundle for the decrypted
     * view. With busy true, the tap only toggles the item's membership in selectedPhotos.
     */
    override fun openMedia(uuid: String, file: ByteArray, type: PhotoType,item: VaultMediaItem) {
        if (!viewModel.busy) {
            val bundle = bundleOf(
                "file" to file,
                "type" to type.name,
                "uuid" to uuid,
            )


            val currentDest = findNavController().currentDestination
            // Navigation runs only while this fragment is the current destination, so a second
            // quick tap after navigation has already left does not trigger a second navigate call.
            if (currentDest != null && currentDest.id == R.id.vaultListFragment) {
                findNavController().navigate(R.id.vaultDecryptedFragment, bundle)
            }
        } else {
            // For example, tapping an already selected photo removes it and clears its mark, and
            // tapping it again adds it back.
            if (viewModel.selectedPhotos.contains(item.photo)) {
                viewModel.selectedPhotos.remove(item.photo)
                item.selected = false
            } else {
                viewModel.selectedPhotos.add(item.photo)
                item.selected = true
            }
            // The item redraws itself here because the adapter is not told about the change.
            item.refresh()
        }
    }


    private fun observeItems() {
        // Every emission builds a new layout manager and adapter from scratch. The selection marks
        // survive because toMediaItems reads selectedPhotos again.
        viewModel.observePhoto(viewModel.selectedIndex).observe(viewLifecycleOwner) { media ->
            binding.recyclerView.apply {
                // set up view for empty or non-empty list
                if (media.isEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                }

                // init recycler view
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(context, 3).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = VaultMediaAdapter().apply {
                    addAll(media.toMediaItems())
                }
            }
        }
    }

    // ───── BACK button ─────────────────────────────────────────────
    private fun setupBackListener() {
        binding.leftIcon.setOnClickListener { onNavigateUpClick(it) }
    }

    private fun updateTitleForType() {
        // No branch matches a type outside these three, so emptyText keeps its layout default in
        // that case.
        when (viewModel.selectedIndex) {
            PhotoType.JPEG.value -> {
                binding.emptyText.text = getString(R.string.imported_images)
            }

            PhotoType.MP4.value -> {
                binding.emptyText.text = getString(R.string.imported_videos)
            }

            PhotoType.PDF.value -> {
                binding.emptyText.text = getString(R.string.imported_docs)
            }
        }
    }


    /**
     * Each item starts selected when selectedPhotos contains its photo, so this relies on Photo
     * equality.
     */
    private fun List<Photo>.toMediaItems() =
        map { photo -> VaultMediaItem(requireContext(), photo, this@VaultDetailFragment, viewModel.selectedPhotos.contains(photo), viewModel.fingerprintEnabled) }

    private fun onClearClick(it: View) {
        val context: Context = requireContext()
        // The export receives the selection before it is cleared further down.
        viewModel.exportMedia(context, viewModel.selectedPhotos, viewModel.selectedIndex)
        viewModel.fingerprintEnabled.value = false
        viewModel.busy = false
        binding.container.visibility = View.GONE
        viewModel.selectedPhotos.clear()
        Glide.with(this).load(R.drawable.ic_arrow_left).into(binding.leftIcon)
        // After this, the back icon also resets busy when it pops, unlike the initial
        // onNavigateUpClick binding.
        binding.leftIcon.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(it: View) {
        findNavController().popBackStack()
        viewModel.busy = false
    }

    private fun onEditMenuClick(it: View) {
        // This coroutine is not tied to the fragment's lifecycle, and the UI resets without
        // waiting for it to finish, so it deletes a copy of the selection cleared below.
        val photos = viewModel.selectedPhotos.toList()
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.deletePhotoFromVault(requireContext(), photos)
        }
        viewModel.fingerprintEnabled.value = false
        viewModel.busy = false
        binding.container.visibility = View.GONE
        viewModel.selectedPhotos.clear()
        Glide.with(this).load(R.drawable.ic_arrow_left).into(binding.leftIcon)
        binding.leftIcon.setOnClickListener { onEditBackClick(it) }
    }

    private fun onEditBackClick(it: View) {
        findNavController().popBackStack()
        viewModel.busy = false
    }

    private fun onImportClick(it: View) {
        val dialog = ImportMenuDialog()
        // The import dialog opens preset to the media type currently shown.
        dialog.setSelectedOption(viewModel.selectedIndex)
        DeviceUtils.showDialogFragment(dialog, childFragmentManager)
    }

    private fun onNavigateUpClick(it: View) {
        // This is a plain pop that leaves busy and selectedPhotos unchanged.
        findNavController().popBackStack()
    }
}
