/*
 * Shows a checkout web page whose URL comes from the navigation arguments, and leaves the screen
 * when the page calls back through a JavaScript bridge or the toolbar back button is pressed.
 * onCreateView must run first, binding the layout and reading the URL, before onResume calls
 * setupWebView; without arguments webURL stays unset and reading it throws. The WebViewClient
 * callbacks set pageLoaded and switch between spinner and page, and both the bridge and the back
 * button end in navigateBack.
 */
package com.lanrivel.privacydefender.stripe

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import app.binding.WebPageBinding
import app.util.DeviceUtils
import java.util.Objects
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.HomeClickListener
import app.utils.AppUtils

class StripeFragment : Fragment() , HomeClickListener {

    private lateinit var binding: WebPageBinding
    /**
     * Set true by onPageFinished and false by onReceivedError; onResume reloads the page while it
     * is false.
     */
    private var pageLoaded: Boolean = false
    private lateinit var webURL: String

    override fun onPause() {
        super.onPause()
    }

    /**
     * Loads the checkout page until it has finished loading once, so a return to the foreground
     * keeps the page where the user left it; a page that failed to load is loaded again.
     */
    override fun onResume() {
        if (!pageLoaded) setupWebView()
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = WebPageBinding.inflate(layoutInflater)

        // Read the checkout URL from the navigation arguments
        val args = arguments
        if (args != null) {
            val safeArgs = StripeFragmentArgs.fromBundle(args)
            webURL = safeArgs.checkoutUrl
        }

        return binding.root
    }

    private fun navigateBack() {
        try {
            // Pops only when the home screen is in the navigation graph; failures such as a detached
            // fragment are printed and swallowed.
            val navDestination = findNavController().findDestination(R.id.homeFragment11)
            if (navDestination != null) {
                DeviceUtils.postOnMainThread {
                    findNavController().popBackStack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.toolbarInclude.headerText.text = ""
        binding.toolbarInclude.backButton.setOnClickListener { navigateBack() }
        // Pull-to-refresh stays off, so the page is reloaded only through onResume.
        binding.refreshLayout.isEnabled = false
    }

    private fun setupWebView() {
        val settings = binding.webView.settings
        // JavaScript must be on for the page to reach the bridge registered below; DOM storage and
        // the database let the page keep its own client-side data.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        val webAppInterface = WebAppInterface(this)
        binding.webView.run {
            // Page scripts reach webAppInterface under this name, so
            // AndroidInterface.onHomeButtonClick() in the page leads to navigateBack.
            addJavascriptInterface(webAppInterface,"AndroidInterface")
            loadUrl(webURL)
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    pageLoaded = true
                    setProgressDialogVisibility(visible = false)
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    setProgressDialogVisibility(visible = true)
                    super.onPageStarted(view, url, favicon)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // Cleared so the next onResume loads the page again instead of keeping the
                    // failed one.
                    pageLoaded = false
                    getString(R.string.server_error)
                    Objects.toString(error)
                    setProgressDialogVisibility(visible = false)
                    super.onReceivedError(view, request, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url.toString()
                    // Each requested link is loaded into this same WebView rather than handed to
                    // another app.
                    view?.loadUrl(url)
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

    /**
     * Showing happens at once, while hiding waits 1000 ms in lifecycleScope and is dropped if the
     * fragment is destroyed first; a page finishing at 0 ms keeps the spinner on screen until 1000
     * ms.
     */
    private fun setProgressDialogVisibility(visible: Boolean) {
        if (visible) {
            AppUtils.show(binding.progress)
            AppUtils.hide(binding.webView)
        } else {
            lifecycleScope.launch {
                delay(1000)
                AppUtils.hide(binding.progress)
                AppUtils.show(binding.webView)
            }
        }
    }

    override fun onHomeClick() {
        navigateBack()
    }

    class WebAppInterface(private val callback: HomeClickListener) {
        @JavascriptInterface
        fun onHomeButtonClick() {
            // Exceptions are printed and kept from reaching the WebView's JavaScript thread.
            try {
                callback.onHomeClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
