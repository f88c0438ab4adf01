/*
 * Opens a single web page in a WebView, chosen and shaped by intent extras, and closes itself when
 * navigation reaches a given URL. onCreate reads the extras, configures the WebView and loads the
 * page. The inner WebViewV2Client is installed before the first load; it watches each navigation
 * for the exit URL and toggles the progress bar. Back steps through the page history before
 * leaving the screen, while the toolbar's up button leaves at once.
 */
package `in`.redbus.android.common.screens.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import io.branch.referral.Branch
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.databinding.ActivityWebViewV2Binding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

/**
 * Shows a web page (contentUrl) under a toolbar titled title. With addDefaultHeaders the app's
 * request headers go with the first load, with formSubmissionIntent the page is posted that form
 * body, with applyExternalSettings the page gets DOM storage, file access and pop-up windows. The
 * screen closes once a URL containing exitUrl is reached.
 */
class WebViewV2Activity : BaseActivityK() {

    /**
     * Intent extra keys. open sets only URL and TITLE, so the other options take their defaults
     * (false or absent).
     */
    companion object {
        const val URL = "contentUrl"
        const val TITLE = "title"
        const val APPLY_EXTERNAL_SETTINGS = "applyExternalSettings"
        const val ADD_DEFAULT_HEADERS = "addDefaultHeaders"
        const val EXIT_URL = "exitUrl"
        const val FORM_SUBMISSION_INTENT = "formSubmissionIntent"

        @JvmStatic
        fun open(activity: AppCompatActivity, url: String, title: String?) {
            val intent = android.content.Intent(activity, WebViewV2Activity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWebViewV2Binding
    private var exitUrl: String? = null

    /** Set once the page has reported the feedback as sent (app.webview.callback.ResultCallback2). */
    var feedbackShown = false

    /** Campaign of the Branch link that opened this page ("GA_EVENT" of its referring params). */
    fun getCampaignName(): String =
        try { Branch.getInstance().latestReferringParams.getString("GA_EVENT") } catch (e: Exception) { "" }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing title leaves the toolbar with no title at all, not with an empty label.
        val title = intent.getStringExtra(TITLE)
        supportActionBar?.title = title ?: ""
        supportActionBar?.setDisplayShowTitleEnabled(title != null)
        binding.proceed.gone()
        binding.closeIcon.setOnClickListener { finish() }

        // Read before the first load, so the client can check even the first redirect against it.
        exitUrl = intent.getStringExtra(EXIT_URL)
        with(binding.webViewV2.settings) {
            javaScriptEnabled = true
            // Only this option adds DOM storage, pop-up windows and file access; JavaScript is on
            // for every page.
            if (intent.getBooleanExtra(APPLY_EXTERNAL_SETTINGS, false)) {
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
            }
        }
        binding.webViewV2.webViewClient = WebViewV2Client()

        val url = intent.getStringExtra(URL)
        // With no page to show, the user is told and the screen closes; return stops the rest of
        // onCreate from running on a finishing activity.
        if (url.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val formSubmission = intent.getStringExtra(FORM_SUBMISSION_INTENT)
        // A form body takes precedence over the header option. The headers map goes only with this
        // first request, not with pages the user navigates to next.
        when {
            !formSubmission.isNullOrEmpty() -> binding.webViewV2.postUrl(url, formSubmission.toByteArray())
            intent.getBooleanExtra(ADD_DEFAULT_HEADERS, false) -> binding.webViewV2.loadUrl(url, Utils.getHeaderAsMap())
            else -> binding.webViewV2.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        if (binding.webViewV2.canGoBack()) {
            binding.webViewV2.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class WebViewV2Client : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Matching is by substring. The empty check matters because every URL contains an
            // empty string, which would close the screen on any navigation. Returning false lets
            // the WebView load the URL itself.
            if (url != null && !TextUtils.isEmpty(exitUrl) && url.contains(exitUrl.orEmpty())) {
                view.stopLoading()
                finish()
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visible()
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.gone()
        }
    }
}
