/*
 * Models the order items that the payment flow renders as view states. The sealed OrderItem
 * carries an id and a list of order summaries that every subclass passes up from its own fields.
 * OrderItemDetail bundles one booking's summaries with its travel detail, passengers, optional
 * fare breakup, terms text and round-trip fare split. FareBreakUp holds the fare lines, total fare
 * and wallet amount. Because each summary variant is itself a view state, the same summary list
 * type serves both the detail and the fare breakup.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response

/**
 * Each subclass fills itemId and itemSummaryList from its own id and orderSummary, so code holding
 * only an OrderItem can read them without checking the subtype.
 */
sealed class OrderItem(val itemId: String, val itemSummaryList: List<OrderItemDetail.OrderSummary>) :
    ViewState {


    /**
     * The passengers, fareBreakUp, tncText and roundTripFareBreakup fields are nullable, so a
     * detail can be built without them, while travelDetail must always be given.
     */
    data class OrderItemDetail(
        val id: String,
        val orderSummary: List<OrderSummary>,
        val sectionTitle: String,
        val travelDetail: TravelDetail,
        val passengerSectionTitle: String,
        val passengers: List<Passenger>?,
        val fareBreakUp: FareBreakUp?,
        val tncText: String?,
        val roundTripFareBreakup: BusGetOrderV3Response.OrderFareSplitResponse?
    ) : OrderItem(id, orderSummary) {
        /**
         * The variants differ in nullability. Bus, Metro and Coupon summaries require both place
         * names, whereas Rails, Ferry and BusPass accept null for them, so readers of those
         * variants must handle missing places.
         */
        sealed class OrderSummary : ViewState {
            // Coupon Order Summary
            data class CouponOrderSummary(
                val sourcePlace: String,
                val destinationPlace: String,
                val bookingType: String,
                val validity: String

            ) : OrderSummary()

            // Activity Order Summary
            data class ActivitySummary(
                val addOnState: AddOnState,
                val addOnsSectionTitle: String
            ) :
                OrderSummary()

            // Bus Pass Order Summary
            data class BusPassSummary(
                val rides: Int?,
                val days: Int?,
                val expiryDate: String?,
                val travelsName: String?,
                val sourcePlace: String?,
                val destinationPlace: String?
            ) :
                OrderSummary()

            // Bus Order Summary
            data class BusOrderSummary(
                val sourcePlace: String,
                val destinationPlace: String,
                val startDate: String,
                val endDate: String,
                val startTime: String,
                val endTime: String,
                val upComingBp: String?,
                val duration: String
            ) : OrderSummary() {
                /**
                 * The arguments map in order: boardingDate becomes startDate, date becomes
                 * endDate, boardingTime becomes startTime and time becomes endTime. For example,
                 * arguments ending ("Mon", "Tue", "09:00", "18:00", ...) yield startDate "Mon" and
                 * endTime "18:00".
                 */
                companion object {
                    // Another version's form, called by cancellation's GetCancellationHomeScreenItems. This summary has
                    // no seats/travels fields (the header row shows the travels name itself); no duration or upcoming bp is given.
                    operator fun invoke(
                        src: String, dst: String, boardingDate: String, date: String, boardingTime: String, time: String,
                        seats: String, travels: String
                    ) = BusOrderSummary(src, dst, boardingDate, date, boardingTime, time, null, "")
                }
            }

            // Rails Order Summary
            data class RailsOrderSummary(
                val sourcePlace: String?,
                val destinationPlace: String?,
                val boardingPointName: String?,
                val droppingPointName: String?,
                val startDate: String,
                val endDate: String,
                val startTime: String,
                val endTime: String,
                val duration: String,
                val availabilityDetails: List<RailAvailability>?
            ) : OrderSummary()

            // Metro Order Summary
            data class MetroSummary(
                val sourcePlace: String,
                val destinationPlace: String,
                val validity: String,
                val journeyType: String
            ) : OrderSummary()

            // Ferry Order Summary
            data class FerrySummary(
                val sourcePlace: String?,
                val destinationPlace: String?,
                val journeyType: String,
                val startDate: String,
                val endDate: String?,
                val onwardTimeZone: String?,
                val returnBpDpTime: String?,
                val onwardStartTime: String?,
                val returnTimeZone: String?,
                val onwardEndTime: String?,
                val travelsName: String?
            ) : OrderSummary()
        }

        /**
         * All six fields are non-null strings, so building any OrderItemDetail requires an
         * operator name, a bus type, and both point names with their titles.
         */
        data class TravelDetail(
            val operatorName: String,
            val busType: String,
            val boardingPointName: String,
            val droppingPointName: String,
            val boardingPointTitle: String,
            val droppingPointTitle: String
        )

        /**
         * Gender is the only nullable field here; age and seatIdentification are kept as strings
         * rather than numbers.
         */
        data class Passenger(
            val name: String,
            val gender: String?,
            val age: String,
            val seatIdentification: String
        )

    }


    /**
     * isRoundTripBooking defaults to false, so callers may omit it. tripFareBreakUp and
     * fareBreakUps share the same response element type, and orderSummary is passed up as
     * itemSummaryList.
     */
    data class FareBreakUp(
        val id: String,
        val title: String,
        val orderSummary: List<OrderItemDetail.OrderSummary>,
        val tripFareBreakUp: List<BusGetOrderV3Response.FareBreakUpResponse>,
        val fareBreakUps: List<BusGetOrderV3Response.FareBreakUpResponse>,
        val totalFare: TotalFare,
        val walletAmountUsed: WalletAmountUsed,
        val isRoundTripBooking: Boolean = false
    ) : OrderItem(id, orderSummary)
}
