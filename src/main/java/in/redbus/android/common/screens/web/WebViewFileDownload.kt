/*
 * An activity that shows a URL in a WebView with a progress bar and a close button, and downloads
 * files through the system DownloadManager. When an end-scheme extra is present, navigation is
 * watched, and the first URL containing that scheme is returned as the activity result. The four
 * download fields hold a pending download's arguments so that onRequestPermissionsResult can start
 * it after storage permission is granted.
 */
package `in`.redbus.android.common.screens.web

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.databinding.ActivityWebviewFiledownloadBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class WebViewFileDownload : BaseActivityK() {
    /**
     * lateinit, so reading it in onRequestPermissionsResult before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUrl: String
    var mUserAgent: String? = null
    var mContentDisposition: String? = null
    var mMimeType: String? = null
    /**
     * Substring that marks the result URL; when it is null or empty, no navigation is intercepted.
     */
    private var endUrlScheme: String? = null
    private lateinit var binding: ActivityWebviewFiledownloadBinding

    companion object {
        internal const val INTENT_URL = "intentUrl"
        internal const val END_URL_SCHEME = "endUrlScheme"
        internal const val TITLE = "title"
        internal const val URL = "contentUrl"
        internal const val CLASSNAME = "WebViewV2Activity"

        /**
         * Only the URL and title extras are set and startActivity is used, so a screen opened this
         * way has no end scheme and returns no result.
         */
        fun open(activity: AppCompatActivity, url: String, title: String, addDefaultHeaders: Boolean = true) {
            val intent = Intent(activity, WebViewFileDownload::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            activity.startActivity(intent)
        }
    }

    /**
     * Back steps through the WebView's history first and closes the screen only when there is no
     * page to go back to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewFiledownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val fetchUrl: String? = intent.getStringExtra(URL)
        endUrlScheme = intent.getStringExtra(END_URL_SCHEME)
        val url = intent.getStringExtra(URL)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_thin_white)

        with (binding.webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            cacheMode = -1
            allowFileAccess = true
        }
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        binding.webView.webViewClient = WVClient()

        // With no URL, a toast is shown and finish() is called, but finish() does not return, so
        // the rest of onCreate still runs.
        url?.let {
            binding.webView.loadUrl(it, Utils.getHeaderAsMap())
        } ?: run {

            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            finish()
        }
        val title = intent.getStringExtra(TITLE)
        // A missing title hides the toolbar title instead of showing an empty one.
        if (title != null) {
            supportActionBar?.title = title
            supportActionBar?.setDisplayShowTitleEnabled(true)
        } else {
            supportActionBar?.title = ""
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding.webView.isFocusable = true
        binding.webView.isFocusableInTouchMode = true
        binding.webView.requestFocus()
        // The listener is given this activity; downloads in the page go through it rather than the
        // WebView.
        binding.webView.setDownloadListener(WebViewDownloadListener(this))
    }

    inner class WVClient : WebViewClient() {
        // Once a URL containing the end scheme is reached, hand it back to the caller as the result
        override fun shouldOverrideUrlLoading(v: WebView, u: String?): Boolean {

            if (!TextUtils.isEmpty(endUrlScheme) && u != null && u.contains(endUrlScheme.orEmpty())) {

                v.stopLoading()
                Intent().apply {
                    putExtra(INTENT_URL, u)
                    putExtra(END_URL_SCHEME, endUrlScheme)
                    setResult(Activity.RESULT_OK,this)
                }
                finish()
                return true
            } else {
                // Any other URL is loaded in this same WebView instead of an external app; a null
                // URL throws here.
                v.loadUrl(u!!)


                return true
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.gone()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visible()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon finishes without setting a result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The request carries the WebView's cookies for the URL and its user agent, so the server sees
     * the same session as the page. One name, guessed from the URL, Content-Disposition and MIME
     * type, serves as both the notification title and the file name in the public Downloads
     * folder.
     */
    fun downloadFile(
        url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?
    ) {

        val request = DownloadManager.Request(Uri.parse(url))
        request.setMimeType(mimeType)
        request.addRequestHeader(
            "cookie",
            CookieManager.getInstance().getCookie(url)
        )
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading file...")
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
        request.allowScanningByMediaScanner()
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            URLUtil.guessFileName(url, contentDisposition, mimeType)
        )
        // If the service lookup returns null, the !! on the next call throws.
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager?


        dm!!.enqueue(request)
        Toast.makeText(applicationContext, "Downloading File", Toast.LENGTH_LONG).show()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission and result are checked. A granted storage permission retries
        // the download with the stored fields, and any other outcome shows the explanation dialog.
        if (permissions.isNotEmpty() && permissions.get(0) == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadFile(mUrl, mUserAgent, mContentDisposition, mMimeType)
        } else {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setCancelable(true)
            alertDialogBuilder.setTitle(this.getString(R.string.permission_necessary))
            alertDialogBuilder.setMessage(this.getString(R.string.permission_necessary_desc))
            // Opens this app's system details page, where the user can grant the permission by
            // hand.
            alertDialogBuilder.setPositiveButton(this.getString(R.string.go_to_setting)) { dialog, id ->
                run {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            }
            // "No" only closes the dialog; the pending download is not started.
            alertDialogBuilder.setNegativeButton(this.getString(R.string.option_no)) { dialog, id ->
                run {


                }
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }
}
