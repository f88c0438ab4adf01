/*
 * Shows a GarveVo ad card for the BUS_BUDDY_CARD_VIEW source and reports its events through
 * dispatchAction. Each bind loads the ad into adView, then sets a click listener and a render
 * listener. When ad details arrive with an advertisement id, a "Displayed" event is sent and the
 * title is shown. A finished render with no successful ids removes the container. A tap on an ad
 * with urlType 1 sends a "Tapped" event and, when a redirect URL is present, asks for a web view
 * screen with it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.garvevo.AdImageView
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.common.GarveVoView
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaGarveVoItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaGarveVoItemState>(view) {

    private val adView by bind<AdImageView>(R.id.adView)
    private val garveVoContainer by bind<LinearLayout>(R.id.linear_garvevo_container)
    private val title by bind<TextView>(R.id.title)

    /**
     * Sends an ad event keyed by where the placement context id sits in the list. For example, an
     * id at index 2 sends "VelreNia_2". A null list, a null id or an id not in the list sends
     * nothing.
     */
    private fun sendAdEvent(contextId: List<String>?, placementContextString: String?, eventString: String) {
        if (placementContextString != null && contextId != null) {
            val index = contextId.indexOf(placementContextString)
            if (index != -1) {
                dispatchAction.invoke(VelreNiaAction.SendAdsEventAction("VelreNia_$index", eventString))
            }
        }
    }

    override fun bind() {
        GarveVoView.loadView(adView, GarveVoView.AdSource.BUS_BUDDY_CARD_VIEW)
        // Assigning the property replaces any click listener set by an earlier bind.
        adView.adClickListener = object : AdImageView.AdClickListener {
            override fun onAdClicked(adMetaData: AdMetadata) {
                val redirectionUrl = adMetaData.redirectUrl
                val redirectionType = adMetaData.urlType
                val adId = adMetaData.advertisementId
                // Only urlType 1 is handled; a tap on any other type sends no event and opens
                // nothing.
                if (redirectionType == 1) {
                    // Tap events look positions up in GarveVoView's list for this source, while
                    // display events use state.contextId.
                    val contextIds = GarveVoView.getContextIdForCardAd(GarveVoView.AdSource.BUS_BUDDY_CARD_VIEW)
                    val contextId = adMetaData.placementContextId
                    sendAdEvent(contextIds, contextId, "Tapped")
                    if (redirectionUrl != null) {
                        dispatchAction.invoke(VelreNiaAction.OpenWebViewScreenAction(redirectionUrl))
                    }
                }
            }
        }
        adView.setAdRenderListener(object : AdImageView.AdRenderListener {
            override fun onAdDetailsReceived(adMetaData: AdMetadata) {
                // A null or empty advertisement id counts as no ad, so nothing is sent and the
                // title keeps its current visibility.
                if (!adMetaData.advertisementId.isNullOrEmpty()) {
                    sendAdEvent(state.contextId, adMetaData.placementContextId, "Displayed")
                    title.visible()
                }
            }

            override fun onAdRendered(adInfo: AdResponseInfo?) {
                adInfo?.let {
                    // Shows the title whenever at least one id succeeded, even if
                    // onAdDetailsReceived did not show it. An empty successIds removes the whole
                    // container, and a null adInfo changes nothing.
                    if (it.successIds.isNotEmpty() && title.visibility != View.VISIBLE) {
                        title.visible()
                    }
                    if (it.successIds.isEmpty()) {
                        garveVoContainer.gone()
                    }
                }
            }
        })
    }

    override fun unbind() {
        /* Not required */
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaGarveVoItemModel {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.velrenia_garvevo, parent, false
            )
            return VelreNiaGarveVoItemModel(view)
        }
    }
}
