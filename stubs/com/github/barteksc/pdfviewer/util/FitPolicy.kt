/*
 * Only WIDTH exists; the library also offers HEIGHT and BOTH.
 */
package com.github.barteksc.pdfviewer.util

/** Stand-in for the PDF viewer library's fit policy (com.github.barteksc is not served): how a page fills the view. */
enum class FitPolicy {
    WIDTH
}
