package com.lanrivel.privacydefender.newUI.ui.news

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.binding.WebPageBinding
import com.lanrivel.privacydefender.R

/**
 * The security news: the product's news page in a WebView, under a header with the screen's name
 * and a back button. Opened from the drawer, the home screen and the notifications screen, which
 * first make sure a WebView is installed.
 */
class NewsActivity : AppCompatActivity() {

    private lateinit var binding: WebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarInclude.headerText.text = getString(R.string.news)
        binding.toolbarInclude.backButton.setOnClickListener { finish() }
        binding.refreshLayout.isEnabled = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progress.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(getString(R.string.news_url))
    }
}
