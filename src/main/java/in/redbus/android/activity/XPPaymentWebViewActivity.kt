/*
 * Activity that runs a payment page inside a Dortarix browser fragment and reports the outcome to
 * its caller. onCreate builds the presenter and calls its init. When the fragment reports that its
 * web view is ready, the activity installs a client that forwards each page start to the
 * presenter, registers the back-button callback again, and starts payment with a bundle built from
 * the launch intent. Results carry string error codes, unlike the numeric codes used by
 * XPPaymentScreen.
 */
package `in`.redbus.android.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import `in`.dortarix.godel.browser.DortarixWebViewClient
import `in`.dortarix.godel.ui.DortarixBrowserFragment
import `in`.redbus.android.R
import `in`.redbus.android.activity.presenters.XPPaymentWebviewPresenter
import `in`.redbus.android.payment.common.PaymentBaseActivity
import org.json.JSONObject

/**
 * Hosts the Dortarix browser fragment that runs the payment page; the presenter acts on each page
 * load.
 */
class XPPaymentWebViewActivity : PaymentBaseActivity(), XPPaymentWebviewInterface.XPPaymentWebViewInterface {

    companion object {

        const val REQ_CODE = 10001
        /**
         * setActivityResult places whichever code string it receives under the errorCode extra
         * unchanged.
         */
        const val PRESSED_BACK_FROM_PAYMENT = "PRESSED_BACK_FROM_PAYMENT"

        const val PAYMENT_FAILED = "PAYMENT_FAILED"
        const val PAYMENT_CANCELED = "PAYMENT_CANCELED"

    }

    /**
     * Assigned in onCreate, and used by back presses and by every page start.
     */
    lateinit var presenter: XPPaymentWebviewInterface.XPPaymentWebViewPresenterInterface

    /**
     * Set in initJustPayBrowser; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var browserFragment: DortarixBrowserFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pay_ubrowser)

        initiatePresenter()
    }

    /**
     * Replacing the web view client here routes every page start through CustomWebViewClient to
     * the presenter.
     */
    private val dortarixWebviewCallback = object : DortarixBrowserFragment.DortarixWebviewCallback {
        override fun webviewReady() {
            val mWebView = browserFragment.webView
            mWebView.webViewClient = CustomWebViewClient(mWebView, browserFragment)
            // The same back-button callback is also registered in initJustPayBrowser.
            browserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback)
            // Payment starts only after the web view exists and the custom client is in place.
            browserFragment.startPaymentWithArguments(getDortaRixBrowserArguments())

        }
    }

    private val backButtonCallback = object : DortarixBrowserFragment.DortarixBackButtonCallback() {
        override fun transactionCancelled(jsonObject: JSONObject?) {
        }
    }

    /**
     * The layout must contain a DortarixBrowserFragment with id dortarix_browser_fragment, or the cast
     * below throws.
     */
    override fun initJustPayBrowser() {
        // The connection is opened before the fragment is looked up and given its callbacks.
        DortarixBrowserFragment.openDortarixConnection(this)
        browserFragment = supportFragmentManager.findFragmentById(R.id.dortarix_browser_fragment) as DortarixBrowserFragment
        browserFragment.setupDortarixWebviewCallbackInterface(dortarixWebviewCallback)
        browserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback)
    }

    private fun getDortaRixBrowserArguments(): Bundle {
        val arguments = Bundle()
        // A missing extra becomes an empty string, so every value in the bundle is non-null. The
        // intent's token extra is passed as transactionId.
        arguments.putString("transactionId", intent?.getStringExtra("token") ?: "")
        arguments.putString("postData", intent?.getStringExtra("postData") ?: "")
        arguments.putString("pi_name", intent?.getStringExtra("pi_name") ?: "")
        arguments.putString("pi_type", intent?.getStringExtra("pi_type") ?: "")
        arguments.putString("pi_type", intent?.getStringExtra("pi_type") ?: "")
        arguments.putString("url", intent?.getStringExtra("url") ?: "")
        arguments.putString("merchantId", "YOUR_MERCHANT_ID")
        arguments.putString("clientId", "YOUR_CLIENT_ID")
        arguments.putString("displayNote", "Booking your favourite deal")
        // Asks the browser not to clear cookies.
        arguments.putBoolean("clearCookies", false)

        return arguments
    }

    override fun onBackPressed() {
        // The presenter acts before the base back handling runs.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    private fun initiatePresenter() {
        presenter = XPPaymentWebviewPresenter(this)
        presenter.init()
    }

    private inner class CustomWebViewClient(webView: WebView, fragment: DortarixBrowserFragment) : DortarixWebViewClient(webView, fragment) {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Page starts are ignored once the activity is finishing, so a late navigation does
            // not reach the presenter.
            if (!isFinishing) {
                presenter.handleWebPageLoad(url)
            }
        }

        /**
         * The progress bar pbar is hidden both on finish and on error, so a failed load does not
         * leave it showing.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            (findViewById<View>(R.id.pbar) as ProgressBar).visibility = View.GONE
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            (findViewById<View>(R.id.pbar) as ProgressBar).visibility = View.GONE
        }
    }

    override fun updateUi() {
        // The booking timer text is hidden on this screen, and the title is set to the payment
        // string.
        hideTimerTextView()
        title = getString(R.string.payment)
    }

    override fun showProgressBar() {

    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun hideProgressBar() {

    }

    override fun showSnackMessage(resId: Int) {

    }

    override fun showSnackMessage(msg: String?) {

    }

    override fun hideSnackMessage() {

    }

    override fun onTimeOut() {

    }

    override fun onTimeOutInfoDialogClick() {

    }

    override fun setActivityResult(result: Int, errorCode: String) {
        if (errorCode.isEmpty()) {
            setResult(result)
        } else {
            val data = Intent()
            // The code is passed as a string, so PAYMENT_FAILED arrives as the errorCode extra
            // "PAYMENT_FAILED".
            data.putExtra("errorCode", errorCode)
            setResult(result, data)
        }
    }

    override fun finishActivity() {
        finish()
    }

}
