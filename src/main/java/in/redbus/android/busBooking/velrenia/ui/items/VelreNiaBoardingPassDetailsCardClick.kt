/*
 * Turns a tap on the boarding pass details card into actions sent through onAction. It first sends
 * a click action carrying the item state, then sends an analytics action only when that state's
 * boardingPassDetailsStatus is not null.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaBoardingPassDetailsCardClick(
    private val onAction: (VelreNiaAction) -> Unit,
    private val itemState: VelreNiaItemState.VelreNiaBoardingPassDetailsItemState
) {
    operator fun invoke() {
        onAction(
            VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassClickAction(itemState)
        )
        itemState.boardingPassDetailsStatus?.let {
            onAction(
                VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassCardClickedAnalyticsAction(it))
        }
    }
}
