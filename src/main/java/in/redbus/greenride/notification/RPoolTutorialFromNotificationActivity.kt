/*
 * Shows a feature description page in a WebView and leads the user on to the RPool home screen.
 * The page URL comes from the feature config in MemCache, with a built-in fallback when that value
 * is null. An inner WebViewClient shows a progress loader when each page starts and hides it when
 * the page finishes. Store links are handed to an outside app instead of being loaded in the view.
 * The back key, the toolbar home button and the get-started button all open the home screen.
 */
package `in`.redbus.greenride.notification

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatButton
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen

class RPoolTutorialFromNotificationActivity : SplitBaseActivity() {


    /**
     * Holds the most recently added loader; no loader exists until the first page start, so every
     * use is guarded by isInitialized.
     */
    private lateinit var progressDialogFragment: ProgressDialogFragment


    private fun showProgressLoader() {
        if (!isFinishing && !isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            // A loader left from an earlier page start is taken down before the new one goes up.
            if (this::progressDialogFragment.isInitialized) {
                transaction.remove(progressDialogFragment)
            }
            progressDialogFragment = ProgressDialogFragment.newInstance(getString(`in`.redbus.android.R.string.loading_text))
            transaction
                .add(
                    progressDialogFragment,
                    ProgressDialogFragment::class.java.name
                ).commitAllowingStateLoss()
        }
    }

    private fun hideProgressLoader() {
        // Does nothing if no loader was ever created, if its dialog is null, or if the activity is
        // finishing or destroyed.
        if (this::progressDialogFragment.isInitialized && progressDialogFragment.dialog != null && !isFinishing && !isDestroyed) {
            progressDialogFragment.dialog?.dismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                hideProgressLoader()
                navigateToRPOOlHomeScreen(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        hideProgressLoader()
        navigateToRPOOlHomeScreen(this)
        // Home is opened first; super then runs the default back handling for this activity.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rpool_tutorial_from_notification)
        title = getString(R.string.rpool_desripton_txt)
        // The fallback is used only when the config value is null; a blank string is kept and then
        // skipped by the check below, leaving the view empty.
        val rpoolDecriptionUrl = MemCache.getFeatureConfig().rpoolDescriptionUrl?:"https://www.carpool.example/rpool"
        findViewById<android.webkit.WebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<android.webkit.WebView>(R.id.web_view).settings.loadWithOverviewMode = true
        findViewById<android.webkit.WebView>(R.id.web_view).settings.builtInZoomControls = false
        // An inner class, so it can reach this activity's loader methods and startActivity.
        findViewById<android.webkit.WebView>(R.id.web_view).webViewClient = WebView()

        if (rpoolDecriptionUrl.trim().isNotEmpty()) {
            findViewById<android.webkit.WebView>(R.id.web_view).loadUrl(rpoolDecriptionUrl)
        }

        findViewById<AppCompatButton>(R.id.btn_get_started).setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
                .sendOnClickEvent("rPoolTutorialGetStartClick")
            navigateToRPOOlHomeScreen(this)
        }

    }

    override fun onStart() {
        // Reports the screen view before the base onStart runs.
        BusEvents.gaOpenScreen(RPoolTutorialFromNotificationActivity::class.java.simpleName)
        super.onStart()
    }

    private inner class WebView : WebViewClient() {
        override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
            hideProgressLoader()
        }

        override fun onPageStarted(
            view: android.webkit.WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            if (!isFinishing || !isDestroyed) {
                showProgressLoader()
            }
        }

        /**
         * Overload called by older platform versions; it behaves like the request-based overload
         * below.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
            var openApp = false
            if (url?.startsWith("market://") == true) {
                val it = Intent(Intent.ACTION_VIEW)
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.data = Uri.parse(url)
                startActivity(it)
                openApp = true
            }
            return openApp
        }

        override fun shouldOverrideUrlLoading(
            view: android.webkit.WebView?,
            request: WebResourceRequest?
        ): Boolean {
            var openApp = false
            val url = request?.url
            if (url?.toString()?.startsWith("market://") == true) {
                val it = Intent(Intent.ACTION_VIEW)
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.data = url
                startActivity(it)
                openApp = true
            }
            return openApp
        }
    }


}
