/*
 * Drives the secure vault end to end under Robolectric. Each pick imports one in-memory file
 * through the vault's import dialog: PickedFiles supplies the file's MIME type and the shadow
 * content resolver supplies its bytes. The test then reads the rows back from the PhotoDao and
 * checks that each stored file is unreadable yet decrypts to the original. Finally the PDF is
 * opened, exported into a captured Downloads stream and deleted. Each wait on a row count finishes
 * before the next pick, so every count is unambiguous.
 */
package com.lanrivel.privacydefender.vault

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImportMenuBindingImpl
import app.photos.PhotoDao
import com.github.barteksc.pdfviewer.PDFView
import com.lanrivel.privacydefender.NavHostTestActivity
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.database.secureVault.entity.PhotoType
import com.lanrivel.privacydefender.reposotries.PhotoRepository
import com.lanrivel.privacydefender.runUntil
import com.lanrivel.privacydefender.tearDownApp
import com.lanrivel.privacydefender.ui.secureVault.PdfViewerFragment
import com.lanrivel.privacydefender.ui.secureVault.SecurityVaultFragment
import com.lanrivel.privacydefender.ui.secureVault.importDialog.ImportMenuDialog
import com.lanrivel.privacydefender.viewModules.MasterPasswordViewModel
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import model.Photo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Names the MIME types of the test's content URIs, as a picker's provider would (the resolver serves their bytes). */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    /**
     * The MIME type comes from the extension of the last path segment: photo.png gives image/png,
     * photo.jpeg gives image/jpeg and paper.pdf gives application/pdf. A URI with no path segment
     * fails on the !!.
     */
    override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else "image/" + uri.lastPathSegment!!.substringAfter('.')
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/** The secure vault: media imported encrypted, listed, opened, exported and deleted. */
@RunWith(RobolectricTestRunner::class)
class SecureVaultTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An 8 by 8 RGB image written through ImageIO, so the bytes form a complete PNG file (and, on
     * the next line, a complete JPEG file) rather than a header alone.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
    /**
     * A minimal one-page PDF; its page count of 1 is what the viewer is later awaited to report.
     */
    private val pdf = ("%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
        "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").toByteArray()

    @After fun tearDown() = tearDownApp()

    /** The vault's rows of [type] once there are [count] of them. */
    private fun photos(type: PhotoType, count: Int): List<Photo> {
        // The empty forever observer keeps the LiveData active so its value is loaded. The block
        // yields null until there are exactly count rows, so a call with 0 waits for a deletion to
        // land.
        val rows = GlobalContext.get().get<PhotoDao>().getPhotosByType(type.value).also { it.observeForever {} }
        return runUntil { rows.value?.takeIf { it.size == count } }
    }

    private fun pick(vault: SecurityVaultFragment, file: String, bytes: ByteArray, button: (ImportMenuBindingImpl) -> Unit) {
        val uri = Uri.parse("content://picked.files/$file")
        // Makes the resolver serve these bytes for the URI, with a fresh stream on each open; this
        // is set up before the result below hands the URI to the vault.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        vault.binding.fab.performClick()
        // Idling the main looper lets the dialog opened by the FAB be added, so exactly one
        // ImportMenuDialog is found.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = vault.childFragmentManager.fragments.filterIsInstance<ImportMenuDialog>().single()
        button(dialog.binding as ImportMenuBindingImpl)
        val activity = shadowOf(vault.requireActivity())
        // Answers the activity that the chosen option started with RESULT_OK and the picked URI,
        // as a system file picker would.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test fun mediaIsStoredEncryptedListedOpenedExportedAndDeleted() {
        runBlocking { GlobalContext.get().get<MasterPasswordViewModel>().saveMasterKey("Passw0rd1") }
        // Registered under picked.files, the authority that pick's URIs use, so the resolver's
        // getType reaches PickedFiles.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.files")
        val host = NavHostTestActivity.start(R.id.secureVaultFragment).host
        val vault = host.childFragmentManager.primaryNavigationFragment as SecurityVaultFragment
        pick(vault, "photo.png", png) { it.mboundView1.performClick() }
        // The PNG is counted among the JPEG rows: there is one after it and two after the JPEG
        // pick.
        val image = photos(PhotoType.JPEG, 1).single()
        pick(vault, "photo.jpeg", jpeg) { it.mboundView1.performClick() }
        photos(PhotoType.JPEG, 2)
        pick(vault, "paper.pdf", pdf) { it.mboundView3.performClick() }
        val doc = photos(PhotoType.PDF, 1).single()

        for ((photo, bytes) in listOf(image to png, doc to pdf)) {
            val stored = app.getFileStreamPath(photo.fileName).readBytes()
            // The stored file must not contain the plain file's first 8 bytes (for the PDF,
            // %PDF-1.1). ISO_8859_1 maps each byte to exactly one char, so this substring test
            // compares bytes.
            assertFalse(String(stored, Charsets.ISO_8859_1).contains(String(bytes.copyOfRange(0, 8), Charsets.ISO_8859_1)))
            assertArrayEquals(bytes, runBlocking { GlobalContext.get().get<PhotoRepository>().getFile(app, photo.uuid) })
        }
        runUntil { vault.binding.list2.adapter?.itemCount?.takeIf { it == 2 } }
        runUntil { vault.binding.list.adapter?.itemCount?.takeIf { it == 1 } }

        // the PDF tile opens the viewer on the decrypted document, which exports it and deletes it
        val tile = runUntil { vault.binding.list.findViewHolderForAdapterPosition(0) }
        tile.itemView.performClick()
        runUntil { host.navController.currentDestination?.id?.takeIf { it == R.id.pdfViewerFragment2 } }
        val viewer = host.childFragmentManager.primaryNavigationFragment as PdfViewerFragment
        val page = viewer.requireView().findViewById<PDFView>(R.id.pdf_view)
        runUntil { page.text.toString().takeIf { it == "1 page" } }
        val export = ByteArrayOutputStream()
        // With the id counter at 0, the export's insert into Downloads gets the URI ending in /1,
        // whose output stream is captured in export.
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), export)
        viewer.requireView().findViewById<android.view.View>(R.id.icon_three).performClick()
        runUntil { export.toByteArray().takeIf { it.isNotEmpty() } }
        assertArrayEquals(pdf, export.toByteArray())
        assertEquals("application/pdf", shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        viewer.requireView().findViewById<android.view.View>(R.id.icon_two).performClick()
        runUntil { host.navController.currentDestination?.id?.takeIf { it == R.id.secureVaultFragment } }
        // Deleting removes both the PDF row and its encrypted file, while the two image rows stay.
        photos(PhotoType.PDF, 0)
        assertFalse(app.getFileStreamPath(doc.fileName).exists())
        photos(PhotoType.JPEG, 2)

        // the Images list shows both photos, and each opens on its decrypted bytes
        vault.binding.text3.performClick()
        // Each image child opens a PdfViewerFragment whose file argument holds the decrypted
        // bytes, and popping back returns to the list for the next click. The bytes become lists
        // because arrays compare by identity, and the results are compared as a set because the
        // order of the list's children is not checked.
        val opened = (0..1).map { i ->
            runUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.mediaRecyclerView)?.takeIf { it.childCount == 2 } }
                .getChildAt(i).performClick()
            val viewer = runUntil { host.childFragmentManager.primaryNavigationFragment as? PdfViewerFragment }
            host.navController.popBackStack()
            viewer.requireArguments().getByteArray("file")!!.toList()
        }
        assertEquals(setOf(png.toList(), jpeg.toList()), opened.toSet())
    }
}
