package `in`.redbus.android.insurance

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Terms and conditions of an insurance or add-on, opened from the customer info and trip screens:
 * a web view with the given page, or with the given HTML when the text is not a web address.
 */
class InsuranceDetailsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            val tnc = arguments?.getString(KEY_TNC).orEmpty()
            if (URLUtil.isNetworkUrl(tnc)) {
                loadUrl(tnc)
            } else {
                loadDataWithBaseURL(null, tnc, "text/html", "UTF-8", null)
            }
        }

    companion object {
        private const val KEY_TNC = "tnc"

        @JvmStatic
        fun newInstance(tnc: String?): InsuranceDetailsDialog = InsuranceDetailsDialog().apply {
            arguments = Bundle().apply { putString(KEY_TNC, tnc) }
        }
    }
}
