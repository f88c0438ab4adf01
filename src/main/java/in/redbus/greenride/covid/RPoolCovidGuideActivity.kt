/*
 * Shows a web page under a toolbar, taking its URL from the "SAFETY_URL" extra; the up arrow acts
 * like the back button.
 */
package `in`.redbus.greenride.covid

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R

/**
 * The rides safety guide: the page at "SAFETY_URL".
 */
class RPoolCovidGuideActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RPoolCovidGuideActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_web_page)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = findViewById<WebView>(R.id.web_view)
        // With a plain WebViewClient set, links clicked on the page load in this WebView rather
        // than being handed to another app.
        webView.webViewClient = WebViewClient()
        // A missing extra loads an empty URL; the screen stays open.
        webView.loadUrl(intent.getStringExtra("SAFETY_URL") ?: "")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
