/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript and cookies enabled,
 * and shows a progress bar while each page loads. The inner client sends links followed from the
 * page to an external ACTION_VIEW intent instead of loading them in this WebView.
 */
package `in`.redbus.android.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.databinding.BasicWebviewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class BasicWebViewActivity : AppCompatActivity() {
    companion object {
        const val URL = "url"
    }

    /**
     * Set in onCreate before the client is attached, because the client's callbacks read the
     * progress bar through it.
     */
    lateinit var binding: BasicWebviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BasicWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CookieManager.getInstance().setAcceptCookie(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = UriWebViewClient()
        // Without the extra nothing is loaded and the view stays blank.
        intent.getStringExtra(URL)?.apply {
            binding.webView.loadUrl(this)
        }
    }

    inner class UriWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no app can handle the URI, the exception is swallowed and the link does nothing.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
            // Returning true stops the WebView from loading the URL itself, even when the external
            // launch failed.
            return true
        }

        /**
         * The bar is shown when a page starts and hidden when it finishes.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visible()
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.gone()
        }
    }
}
