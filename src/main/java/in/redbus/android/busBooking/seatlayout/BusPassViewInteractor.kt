package `in`.redbus.android.busBooking.seatlayout

import com.lorralin.core.entities.seat.StaticOfferPoko
import `in`.redbus.android.buspass.data.BusPassPoko

/**
 * Hands the selected bus pass data over to the seat layout.
 */
interface BusPassViewInteractor {
    /**
     * busPassData and staticOfferPoko are nullable, so implementations must handle calls without
     * them.
     */
    fun busPassDataToSeatLayout(
        busPassData: BusPassPoko.Pass?,
        position: Int,
        txtMsg: String,
        passFare: String,
        staticOfferPoko: StaticOfferPoko?
    )
}
