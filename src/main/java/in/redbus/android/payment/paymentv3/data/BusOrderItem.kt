/*
 * Holds the display data for a bus order as two kinds of item under one sealed type, order details
 * and fare breakup. Each subclass passes its own id up as the shared itemId. Because the type is
 * sealed, a when over BusOrderItem can cover both cases exhaustively.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.base.ViewState
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response

/**
 * View items of a bus order: the order details and its fare breakup.
 */
sealed class BusOrderItem(val itemId: String) : ViewState {

    /**
     * Passengers and fareBreakUp are nullable, so any code reading them must handle their absence.
     */
    data class BusOrder(
        val id: String,
        val busOrderSummary: BusOrderSummary,
        val busDetailSectionTitle: String,
        val busDetail: BusDetail,
        val passengerSectionTitle: String,
        val passengers: List<Passenger>?,
        val fareBreakUp: FareBreakUp?
    ) : BusOrderItem(id) {

        /**
         * Dates, times and duration are plain strings, so no parsing or arithmetic happens here.
         * Unlike BusDetail and Passenger, this class also implements ViewState.
         */
        data class BusOrderSummary(
            val sourcePlace: String,
            val destinationPlace: String,
            val startDate: String,
            val endDate: String,
            val startTime: String,
            val endTime: String,
            val duration: String
        ) : ViewState

        data class BusDetail(
            val operatorName: String,
            val busType: String,
            val boardingPointName: String,
            val droppingPointName: String,
            val boardingPointTitle: String,
            val droppingPointTitle: String
        )

        /**
         * Age is kept as a String rather than a number.
         */
        data class Passenger(
            val name: String,
            val gender: String,
            val age: String,
            val seatIdentification: String
        )
    }

    /**
     * Separate from BusOrder's own nullable fareBreakUp, this item holds the fare lines directly
     * as response objects, alongside a total.
     */
    data class FareBreakUp(
        val id: String,
        val title: String,
        val fareBreakUps: List<BusGetOrderV3Response.FareBreakUpResponse>,
        val totalFare: TotalFare
    ) : BusOrderItem(id)
}
