/*
 * Offers three pickers that all feed one multiple-document launcher. The chosen Uris are imported
 * one by one through the view model, and the sheet closes. A failed import shows a toast on the
 * main thread.
 */
package com.lanrivel.privacydefender.ui.secureVault.importDialog

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ImportMenuBinding
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.ui.securityVault.importDialog.BindableBottomSheetDialogFragment
import com.lanrivel.privacydefender.viewModules.SecureVaultViewModel
import app.util.DeviceUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The vault's add-media sheet: pick images, PDFs, or any media the vault keeps (only the kind of
 * the selected option, when a vault list opened it); each picked file is imported encrypted.
 */
class ImportMenuDialog : BindableBottomSheetDialogFragment<ImportMenuBinding>(R.layout.dialog_import_menu) {
    private val viewModel: SecureVaultViewModel by viewModel()
    /**
     * -1 means no type was chosen, so the general picker offers images, videos and PDFs.
     */
    private var selectedOption = -1

    /**
     * Registered as a field, before the fragment starts, as result launchers must be. A cancelled
     * pick gives an empty list and just dismisses.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        uris.forEach { importFile(it) }
        dismiss()
    }

    /**
     * Only launchDocumentPicker reads this, so it must be set before that picker opens; the image
     * and PDF pickers ignore it.
     */
    fun setSelectedOption(typeId: Int) {
        selectedOption = typeId
    }

    override fun attachBinding(binding: ImportMenuBinding) {
        super.attachBinding(binding)
        binding.setImportMenu(this)
    }

    fun launchImagePicker() = picker.launch(arrayOf("image/*"))

    fun launchPdfPicker() = picker.launch(arrayOf("application/pdf"))

    fun launchDocumentPicker() = picker.launch(
        when (selectedOption) {
            PhotoType.JPEG.value, PhotoType.PNG.value -> arrayOf("image/*")
            PhotoType.MP4.value -> arrayOf("video/*")
            PhotoType.PDF.value -> arrayOf("application/pdf")
            else -> arrayOf("image/*", "video/*", "application/pdf")
        }
    )

    private fun importFile(uri: Uri) {
        // The application context is kept because the sheet is dismissed right after the imports
        // begin, while their result and toast may come later.
        val context = requireContext().applicationContext
        viewModel.importPhotoToApp(uri) { imported ->
            if (!imported) DeviceUtils.postOnMainThread {
                Toast.makeText(context, context.getString(R.string.import_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
