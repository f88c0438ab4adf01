/*
 * Shows or hides a refund-claim message for a travel-protection plan, depending on the bound
 * state's flow flag. Outside the cover flow the message carries the ticket TIN, and tapping it
 * asks the screen to copy the TIN to the clipboard.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class VelreNiaTravelPlanRefundClaimItemModel private constructor(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaTravelProtectionRefundClaimItemState>(view)
{
    val refundClaimMsgText:ConstraintLayout by bind(R.id.tppRefundClaimMsg)
    val tinText: TextView by bind(R.id.text_msg_tin)

    override fun bind() {
        // In the cover flow only the container is hidden; the TIN text and its click listener are
        // left as an earlier bind set them.
        if (state.isCoverGeniusFlow) {
            refundClaimMsgText.invisible()
        } else {
            refundClaimMsgText.visible()
            tinText.visible()
            // The TIN is formatted into the string resource, and the result is passed through
            // Utils.getDecodedString before it is displayed.
            tinText.text = Utils.getDecodedString(App.getContext().resources.getString(R.string.travel_plan_tin_msg, state.tin))
            // The listener captures state.tin at bind time, so the copied value matches the text
            // just shown.
            tinText.setOnClickListener { dispatchAction(VelreNiaAction.CopyToClipBoardAction(state.tin)) }
        }
    }
    override fun unbind()  {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaTravelPlanRefundClaimItemModel {
            return VelreNiaTravelPlanRefundClaimItemModel(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bus_buddy_ticket_details_refund_claim_msg, parent, false)
            )
        }
    }
}
