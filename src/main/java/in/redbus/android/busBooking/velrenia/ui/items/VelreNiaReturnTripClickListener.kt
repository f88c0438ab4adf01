package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Attached per button; actionType picks the branch, and model.state must be a
 * VelreNiaReturnTripItemState or the offer-code branch throws ClassCastException.
 */
class VelreNiaReturnTripClickListener(val model: VelreNiaReturnTripModel, val actionType: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (actionType) {
            BRAND_CODE -> {
                model.dispatchAction(
                    VelreNiaAction.CopyToClipBoardAction(
                        (model.state as VelreNiaItemState.VelreNiaReturnTripItemState).offerCode ?: ""
                    )
                )
            }
            // Any other action type is the book-now button
            else -> {
                // The navigation action goes out before the click event, for every value other
                // than BRAND_CODE.
                model.dispatchAction(VelreNiaAction.OpenCalendarScreenForBookReturnTrip)
                model.dispatchAction(VelreNiaAction.BookReturnTripCardClickEvent)
            }
        }
    }

    companion object {
        const val BRAND_CODE = 0
    }
}
