/*
 * Handles taps on the partner offer terms sheet, where index 0 only closes it. Any other index
 * sends three actions built from the sheet's partnerOfferDetails, in order: submit the offer, open
 * the claim-refund web view at its bankUrl, and record a click tagged "Order Card".
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class PartnerOfferTermsClickListener(val bottomSheet: PartnerOfferTermsAndConditionBS, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                bottomSheet.dismiss()
            }
            else -> {
                // This path does not dismiss the sheet.
                bottomSheet.dispatchAction(VelreNiaAction.SubmitSelectedPartnerOfferDetailsAction(bottomSheet.partnerOfferDetails))
                bottomSheet.dispatchAction(
                    VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction(bottomSheet.partnerOfferDetails.bankUrl)
                )
                bottomSheet.dispatchAction(VelreNiaAction.PartnerOfferClickedAction(bottomSheet.partnerOfferDetails.partnerId, "Order Card"))

            }

        }
    }
}
