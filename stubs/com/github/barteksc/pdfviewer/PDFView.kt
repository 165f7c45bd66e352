package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.github.barteksc.pdfviewer.util.FitPolicy

/**
 * Stand-in for the PDF viewer library's view (com.github.barteksc is not served; a renderer is not
 * rebuilt, and the platform's PdfRenderer has no native part in the host): it shows how many pages
 * the loaded document has, counting the page objects of its (uncompressed) page tree. The
 * configurator takes the settings it is given; swiping, zoom and page drawing are not offered.
 */
class PDFView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun fromBytes(bytes: ByteArray) = Configurator(bytes)

    inner class Configurator(private val bytes: ByteArray) {
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun defaultPage(page: Int) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun password(password: String?) = this
        fun scrollHandle(scrollHandle: Any?) = this
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(spacing: Int) = this
        fun pageFitPolicy(policy: FitPolicy) = this

        // Counts page markers in the raw bytes without parsing the file, so bytes that are not a
        // PDF show "0 pages" where the library would fail to load.
        fun load() {
            val pages = Regex("/Type\\s*/Page(?![A-Za-z])").findAll(String(bytes, Charsets.ISO_8859_1)).count()
            text = if (pages == 1) "1 page" else "$pages pages"
        }
    }
}
