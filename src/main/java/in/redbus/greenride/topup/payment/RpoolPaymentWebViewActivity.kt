package `in`.redbus.greenride.topup.payment

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToConfirmationActivity

/**
 * The payment page of a points top-up: "postData" is posted to "url". When the page returns to the
 * top-up's success or failure address (RpoolPaymentFragment.SURL/FURL) the confirmation screen opens with
 * the amount, order id and SRP flag; the cancel address, like back, ends here with RESULT_CANCELED.
 */
class RpoolPaymentWebViewActivity : SplitBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolPaymentWebViewActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_web_page)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setResult(RESULT_CANCELED)
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                when {
                    url.startsWith(RpoolPaymentFragment.SURL) -> showConfirmation(true)
                    url.startsWith(RpoolPaymentFragment.FURL) -> showConfirmation(false)
                    url.startsWith(RpoolPaymentFragment.CURL) -> finish()
                }
            }
        }
        webView.postUrl(intent.getStringExtra("url") ?: "", (intent.getStringExtra("postData") ?: "").toByteArray())
    }

    private fun showConfirmation(isSuccess: Boolean) {
        navigateToConfirmationActivity(this, intent.getFloatExtra("WHEEL_RECHARGE_AMOUNT", 0f), isSuccess,
            intent.getStringExtra(RpoolPaymentFragment.ORDER_ID) ?: "", intent.getBooleanExtra(RpoolPaymentFragment.PAYMENT_FROM_SRP_VIEW, false))
        setResult(RESULT_OK)
        finish()
    }
}
