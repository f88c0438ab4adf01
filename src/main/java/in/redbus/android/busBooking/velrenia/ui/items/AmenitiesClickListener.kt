/*
 * Turns a tap on the bus amenities item into an action dispatched through its model, chosen by the
 * constructor's position: 0 opens the amenities screen with the state's amenity list, and any
 * other value opens amenities feedback.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class AmenitiesClickListener(
    val model: VelreNiaAmenitiesItemModel,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> model.dispatchAction(
                VelreNiaAction.OpenBusAmenitiesScreenAction(
                    (model.state as VelreNiaItemState.VelreNiaBusAmenitiesItemState).amenities
                )
            )
            else -> model.dispatchAction(
                VelreNiaAction.OpenBusAmenitiesFeedbackScreenAction
            )
        }
    }
}
