/*
 * Each click on a partner offer dispatches two actions in a fixed order through the offer's item
 * model. Type 0 and the default branch both open the terms sheet and record a click, but in
 * opposite orders and with different labels. Type 1 opens the bank URL and then submits the
 * selected offer.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class VelreNiaPartnerOfferClickListener(
        private val model: VelreNiaPartnerOffersItemModel.VelreNiaPartnerOfferItemModel,
        private val clickType: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (clickType) {
            // The terms sheet is dispatched before the click is recorded with the label "View
            // details".
            0 -> {
                model.dispatchAction(VelreNiaAction.OpenPartnerOfferTAndCBottomSheetAction(model.partnerOffer))
                model.dispatchAction(
                    VelreNiaAction.PartnerOfferClickedAction(
                        model.partnerOffer.partnerId,
                        "View details"
                    )
                )
            }
            // The offer's bankUrl is opened in the claim-refund web view before the offer details
            // are submitted.
            1 -> {
                model.dispatchAction(
                    VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction(
                        model.partnerOffer.bankUrl
                    )
                )
                model.dispatchAction(VelreNiaAction.SubmitSelectedPartnerOfferDetailsAction(model.partnerOffer))
            }
            else -> {
                // This branch records the click as "Card click" before it opens the terms sheet,
                // the reverse of type 0's order.
                model.dispatchAction(
                    VelreNiaAction.PartnerOfferClickedAction(
                        model.partnerOffer.partnerId,
                        "Card click"
                    )
                )
                model.dispatchAction(VelreNiaAction.OpenPartnerOfferTAndCBottomSheetAction(model.partnerOffer))
            }
        }
    }
}
