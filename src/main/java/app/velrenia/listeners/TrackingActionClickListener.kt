/*
 * Routes taps on the tracking card's actions by index: 0 opens the report-an-issue popup and 1 the
 * boarding point feedback screen. Index 2 opens full-screen live tracking at the item's adapter
 * position, and any other index hides the feedback layout.
 */
package app.velrenia.listeners

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone

class TrackingActionClickListener(private val model: VelreNiaTrackingItemModel, private val actionIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(actionIndex){
            0 -> {
                // Throws if the model's state is not a boarding/dropping point state.
                val state = model.state as VelreNiaItemState.VelreNiaBpDpItemState
                model.dispatchAction(
                    VelreNiaAction.OpenReportAnIssuePopupAction(
                        state.reportIssueDetails
                    )
                )
            }
            1 -> model.dispatchAction(VelreNiaAction.BpFeedbackAction.OpenBpFeedbackScreenAction)
            2 -> model.dispatchAction(
                VelreNiaAction.OpenFullScreenLiveTrackingScreenAction(
                    model.adapterPosition
                )
            )
            else -> {
                // Only hides the view; no action is dispatched.
                model.feedBackLayout.gone()
            }
        }
    }

}
