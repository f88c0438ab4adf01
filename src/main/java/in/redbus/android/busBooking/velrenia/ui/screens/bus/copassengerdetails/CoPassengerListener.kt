package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

/**
 * Both callbacks pass seatNumber so the handler knows which passenger's field asked.
 */
interface CoPassengerListener {
    fun openPhoneCodeDialog(seatNumber: String)

    fun openContactPicker(seatNumber: String)

    /** A row's selection changed; the screen keeps nothing derived from it, so nothing to redo. */
    fun onDataInvalidated() {}
}
