/*
 * Turns clicks on a modified or cancelled booking item into actions. Types 0 and 1 both request
 * the refund status, passing the ticket id, the uuId and the order uuid from the item state. Every
 * other type opens the travel-plan claim-refund web view.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Every branch casts model.state to VelreNiaModifiedCancelledItemState, so any other state type
 * throws ClassCastException.
 */
class VelreNiaModifiedCancelledClickListener(
    val model: VelreNiaModifiedCancelledItemModel,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (clickType) {
            // Types 0 and 1 dispatch identical actions, so either view can be wired to the refund
            // status.
            0 -> {
                model.dispatchAction(
                    VelreNiaAction.ViewRefundStatusAction(
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).ticketId,
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).uuId,
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).orderUuid)
                )
            }
            1 -> {
                model.dispatchAction(
                    VelreNiaAction.ViewRefundStatusAction(
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).ticketId,
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).uuId,
                        (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).orderUuid)
                )
            }
            else -> {
                // The !! throws NullPointerException when travelPlanClaimRefundLink is null, so
                // only views whose state carries a link should use an unlisted type.
                model.dispatchAction(VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction(
                    (model.state as VelreNiaItemState.VelreNiaModifiedCancelledItemState).travelPlanClaimRefundLink!!))
            }
        }
    }
}
