package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

/**
 * Stand-in for the PDF viewer library's view (com.github.barteksc is not served; a renderer is not
 * rebuilt): it shows one page of the document, the default page, drawn by the platform's
 * PdfRenderer, and says how many pages the document has. The configurator keeps the settings it
 * is given; swiping, zoom, annotations and passwords are not offered.
 */
class PDFView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    fun fromBytes(bytes: ByteArray) = Configurator(bytes)

    inner class Configurator(private val bytes: ByteArray) {
        private var page = 0

        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun defaultPage(page: Int) = apply { this.page = page }
        fun enableAnnotationRendering(enable: Boolean) = this
        fun password(password: String?) = this
        fun scrollHandle(scrollHandle: Any?) = this
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(spacing: Int) = this
        fun pageFitPolicy(policy: FitPolicy) = this

        /** Renders the page; a document the platform can't open leaves the view empty. */
        fun load() {
            val file = File.createTempFile("pdf", ".pdf", context.cacheDir)
            try {
                file.writeBytes(bytes)
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                    contentDescription = "${renderer.pageCount} pages"
                    renderer.openPage(page.coerceIn(0, renderer.pageCount - 1)).use { pdfPage ->
                        // pages fit the view's width (FitPolicy.WIDTH, the one policy there is)
                        val width = if (this@PDFView.width > 0) this@PDFView.width else pdfPage.width
                        val bitmap = Bitmap.createBitmap(width, pdfPage.height * width / pdfPage.width, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        setImageBitmap(bitmap)
                    }
                }
            } catch (e: Exception) {
                setImageDrawable(null)
            } finally {
                file.delete()
            }
        }
    }
}
