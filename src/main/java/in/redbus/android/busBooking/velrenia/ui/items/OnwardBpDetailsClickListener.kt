/*
 * Turns a tap on a ferry onward boarding point item into an action dispatched through its model,
 * chosen by the constructor's position. Position 0 navigates to the point in Google Maps, and any
 * other position opens the report-an-issue popup with the state's issue details.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class OnwardBpDetailsClickListener(
    val model: VelreNiaFerryOnwardBpDetailsItemModel,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            // The parsed coordinates are force-unwrapped, so a latLang for which getLatLongDetails
            // returns null throws NullPointerException on tap.
            0 -> model.dispatchAction(
                VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction(
                    VelreNiaUtilsV3.getLatLongDetails(
                        (model.state as VelreNiaItemState.VelreNiaFerryOnwardBPDetailItemState).onwardBpDetails.latLang
                    )!!
                )
            )
            else -> model.dispatchAction(
                VelreNiaAction.OpenReportAnIssuePopupAction(
                    (model.state as VelreNiaItemState.VelreNiaFerryOnwardBPDetailItemState).reportIssueDetails
                )
            )
        }
    }
}
