/*
 * Shows a survey page from the "url" intent extra in a JavaScript-enabled WebView under a toolbar
 * with a close icon. When the user leaves through the back key or the home button, it sends the
 * "nps_SurveyBack_Clicked" analytics event with the page's "uuid" query parameter. The inner
 * client shows a progress bar while each page loads and closes the screen once navigation leaves a
 * "/npsSurvey" URL.
 */
package `in`.redbus.android.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.ActivityWebviewFiledownloadBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class NPSWebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebviewFiledownloadBinding
    /**
     * Set only when the URL extra is present, so both exit paths check isInitialized before
     * reading it.
     */
    lateinit var uri : Uri

    companion object {
        const val URL = "url"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (::uri.isInitialized) {
            // A missing "uuid" parameter gives null, which toString turns into the text "null", so
            // the event is still sent rather than skipped.
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(uri.getQueryParameter("uuid").toString(), 0, "nps_SurveyBack_Clicked")
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewFiledownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_thin_white)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.webViewClient = UriWebViewClient()
        // With no extra, nothing loads, the page stays blank and uri stays unset, so no exit event
        // is sent.
        intent.getStringExtra(URL)?.let {
            uri = Uri.parse(it)
            binding.webView.loadUrl(it)
        }

    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (::uri.isInitialized) {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendNPSEvent(uri.getQueryParameter("uuid").toString(), 0, "nps_SurveyBack_Clicked")
                }
                finish()
                true
            }
            else                     -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Declared inner so it can reach the enclosing activity's binding and finish().
     */
    inner class UriWebViewClient : WebViewClient() {
        override fun onPageFinished(view : WebView, url : String) {
            binding.progressBar.gone()
        }

        override fun onPageStarted(view : WebView, url : String, favicon : Bitmap?) {
            binding.progressBar.visible()
        }

        // Any navigation away from the survey closes the screen
        override fun shouldOverrideUrlLoading(view : WebView?, url : String?) : Boolean {
            // A null URL is handled like a foreign one; returning true stops the WebView from
            // loading it, while false lets a survey URL load in place.
            if (url == null || !url.contains("/npsSurvey")) {
                finish()
                return true
            }
            return false
        }
    }
}
