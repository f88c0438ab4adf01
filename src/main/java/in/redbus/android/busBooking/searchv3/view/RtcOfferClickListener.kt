/*
 * A single callback for an offer click that passes its position and offer data.
 */
package `in`.redbus.android.busBooking.searchv3.view

import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse

interface RtcOfferClickListener {
    fun onRtcOfferClick(position: Int, data: RtcOfferResponse.RtcOffer)
}
