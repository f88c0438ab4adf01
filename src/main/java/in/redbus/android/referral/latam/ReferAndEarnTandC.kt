/*
 * Shows the page at a given URL in a WebView inside a dialog with no title bar and an explode
 * enter transition. Setup runs in three framework callbacks: onCreate sets the dialog style,
 * onCreateDialog requests window features on the new dialog, and onCreateView inflates the layout,
 * starts loading the URL and sets a WebViewClient. When the page finishes loading, that client
 * fills in the heading, but only while the fragment is still attached.
 */
package `in`.redbus.android.referral.latam

import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.transition.Explode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIdResources
class ReferAndEarnTandC(val url: String, internal var context: Context) : DialogFragment() {

    lateinit var termsWebView: WebView
    lateinit var heading: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog runs, because it is applied when the
        // dialog is built.
        this.setStyle(DialogFragment.STYLE_NO_TITLE,
            android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before any content is set on the dialog, which happens
        // after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // If the dialog has no window yet, the safe call skips setting the transition.
        dialog.window?.enterTransition  = Explode()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container (false) because the dialog attaches it later.
        val rootView = inflater!!.inflate(R.layout.refer_and_earn_terms_and_condition, container, false)
        termsWebView = rootView.findViewById(ViewIdResources.terms_and_condtion)
        termsWebView.loadUrl(url)

        heading = rootView.findViewById(ViewIdResources.tandcHeading)

        termsWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The page can finish loading after the fragment is detached, and getString would
                // then throw, so the update is skipped.
                if (activity != null && isAdded) {
                    heading.text = getString(R.string.terms_and_cond)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
        })


        return rootView
    }
}
