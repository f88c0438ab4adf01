package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import android.view.View
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem

/**
 * Clicks on a co-passenger row: kind 0 (phone code) and 1 (its drop-down icon) open the phone code
 * selector, any other kind opens the contact picker, each for the row's seat.
 */
class CoPassengerItemClickListener(
    private val listener: CoPassengerListener,
    private val coPassengerInfoItem: CoPassengerInfoItem,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> listener.openPhoneCodeDialog(coPassengerInfoItem.seatNumber)
            else -> listener.openContactPicker(coPassengerInfoItem.seatNumber)
        }
    }
}
