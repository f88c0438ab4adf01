/*
 * Shows a section with a drop-down image and, when the state's primo trip is active, its title and
 * an embedded video. The video's action link is placed in a full-size iframe, and the HTML is
 * loaded into a WebView. When that page finishes loading, the video layout is made visible and an
 * EnableScrollAction(true) is dispatched. The drop-down gets a click listener carrying this model
 * and the number 9. The drop-down image and expanded group are internal, so other code in the
 * module can reach them.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.R

class VelreNiaPrimoItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPrimoItemState>(view) {
    internal val imageDropDown by bind<ImageView>(R.id.image_drop_down)
    internal val primoExpandedGroup by bind<ConstraintLayout>(R.id.primo_expanded_group)
    private val rootVideoView by bind<ConstraintLayout>(R.id.video_root_layout)
    private val primoTitle by bind<TextView>(R.id.text_primo_title)
    private val webView by bind<WebView>(R.id.web_view)

    override fun bind() {
        // The second argument selects which click action the listener performs
        imageDropDown.setOnClickListener(VelreNiaItemClickListener(this, 9))
        // A null primo trip or an inactive one leaves the title, web view and video layout
        // untouched.
        if (state.primoTrip?.isActive == true) {
            primoTitle.text = state.primoTrip?.title
            // The link is passed through htmlEncode so that quotes or ampersands in it cannot
            // close the src attribute early.
            val widthAndHeight = "width=\"100%\" height=\"100%\""
            // Embeds the video link in a full-size iframe
            val videoHtml = "<html><body><iframe id=\"ytplayer\" type=\"text/html\" $widthAndHeight\nsrc=\"" + TextUtils.htmlEncode(state.primoTrip?.actionLink.toString()) + "\" " +
                    "frameborder=\"0\" allowfullscreen></iframe></body></html>"
            // JavaScript is turned on so that scripts in the framed page can run.
            webView.settings.javaScriptEnabled = true;
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.getSettings().loadWithOverviewMode = true
            // Together with loadWithOverviewMode, this lays the page out at its viewport width and
            // then zooms out to fit the WebView's width.
            webView.getSettings().useWideViewPort = true
            webView.getSettings().defaultZoom = WebSettings.ZoomDensity.FAR
            // The client is replaced on every active bind and captures this model, so the finish
            // callback dispatches through this model's dispatchAction.
            webView.setWebViewClient(
                    object : WebViewClient() {
                        // Returning false keeps navigations inside this WebView instead of handing
                        // them to another app.
                        override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String?): Boolean {
                            return false
                        }

                        // The video layout stays hidden until this callback runs, so the user
                        // never sees a blank frame while loading.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            rootVideoView.visible()
                            dispatchAction(VelreNiaAction.EnableScrollAction(true))
                        }

                        override fun onPageStarted(view: WebView?, url: String?, facIcon: Bitmap?) {
                        }
                    })
            // The HTML is passed as inline data with its MIME type and encoding rather than loaded
            // from a URL.
            webView.loadData(videoHtml, "text/html", "utf-8")
        }
    }

    /**
     * Only the drop-down listener is cleared; the web view keeps its client and loaded page.
     */
    override fun unbind() {
        imageDropDown.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup) = VelreNiaPrimoItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_primo, parent, false)
        )
    }
}
