/*
 * Holds the immutable state of an order information screen. The top level carries the load status
 * of the order response, the order items built from it, the total fare, wallet state, a
 * zero-payable flag and pairs of instrument and section ids. OrderItem is a sealed hierarchy with
 * two cases, a detailed item and a fare breakup. Each case passes its id and summary list up to
 * the base, so callers can read itemId and itemSummaryList without knowing which case they hold.
 * OrderSummary is a sealed set of per-product summaries, so a `when` over it can be exhaustive.
 */
package com.lorralin.payment.entities.states

import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import `in`.redbus.android.base.DataState

/**
 * Every field has a default, so OrderInfoState() gives the starting state: DataState.Initial, null
 * collections and fares, and false for zeroTotalPayableAmount. All fields are val, so updates go
 * through copy.
 */
data class OrderInfoState(
    val orderSummary: OrderItem.OrderItemDetail.OrderSummary? = null,
    val orderInfoResponseState: DataState<OrderInfoResponse> = DataState.Initial,
    val orderItems: List<OrderItem>? = null,
    val totalFare: TotalFare? = null,
    val redBusWalletState: RedBusWalletState? = null,
    val zeroTotalPayableAmount: Boolean = false,
    val instrumentIdSectionIdList: List<Pair<String, String>>? = null,
) {
    /**
     * The nullable Pair lets a total be built without a discount line. totalFare keeps a raw
     * number beside the formatted string and defaults to null.
     */
    data class TotalFare(
        val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
        val formattedTotalPayableFareWithCurrencySymbol: String,
        val totalFare: Double? = null
    )

    /**
     * It has the same shape as TotalFare but no raw amount. FareBreakUp needs a non-null one.
     */
    data class WalletAmountUsed(
        val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
        val formattedTotalPayableFareWithCurrencySymbol: String
    )

    /**
     * addOnsCountText is not derived from addOns here, so whoever builds this must keep the two
     * consistent.
     */
    data class AddOnState(
        val addOns: List<AddOn>,
        val addOnsCountText: String
    ) {
        /**
         * count is held as a String, not a number.
         */
        data class AddOn(
            val name: String,
            val uuid: String,
            val count: String,
            val status: String,
            val itemType: String
        )
    }

    /**
     * The base stores what subclasses pass up, so itemId is the subclass id and itemSummaryList is
     * the same list as its orderSummary.
     */
    sealed class OrderItem(
        val itemId: String,
        val itemSummaryList: List<OrderItemDetail.OrderSummary>
    ) {
        /**
         * passengers, fareBreakUp and tncText may be null. roundTripFareBreakup reuses the
         * response type as-is.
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
            val roundTripFareBreakup: OrderInfoResponse.OrderFareSplitResponse?,
            val isStageCarrier: Boolean
        ) : OrderItem(id, orderSummary), ViewState {
            /**
             * Because the class is sealed, adding a subtype breaks every exhaustive `when` over it
             * until the new case is handled.
             */
            sealed class OrderSummary: ViewState {
                /**
                 * Uses of this class raise deprecation warnings, but it stays in the sealed set,
                 * so exhaustive `when` branches must still cover it.
                 */
                @Deprecated(message = "Feature disabled")
                data class CouponOrderSummary(
                    val sourcePlace: String,
                    val destinationPlace: String,
                    val bookingType: String,
                    val validity: String
                ) : OrderSummary()

                data class BusOrderSummary(
                    val sourcePlace: String,
                    val destinationPlace: String,
                    val startDate: String,
                    val endDate: String,
                    val startTime: String,
                    val endTime: String,
                    val upComingBp: String?,
                    val duration: String,
                    val hasLayover: Boolean = false,
                    val isRoundTripBooking:Boolean
                ) : OrderSummary()

                /**
                 * Unlike BusOrderSummary, only journeyType and startDate are required here.
                 */
                data class FerrySummary(
                    val sourcePlace: String?,
                    val destinationPlace: String?,
                    val journeyType: String,
                    val startDate: String,
                    val endDate: String?,
                    val onwardTimeZone: String?,
                    val returnTime:String?,
                    val onwardStartTime: String?,
                    val returnTimeZone: String?,
                    val onwardEndTime :String?,
                    val travelsName : String?,
                    val duration: String?,
                ) : OrderSummary()

                data class MetroSummary(
                    val sourcePlace: String,
                    val destinationPlace: String,
                    val validity: String,
                    val journeyType: String
                ) : OrderSummary()

                data class BusPassSummary(
                    val rideDays : String?,
                    val expiryDate : String?,
                    val travelsName : String?,
                    val expiresOn : String?,
                    val sourcePlace: String?,
                    val destinationPlace: String?
                ) : OrderSummary()

                /**
                 * Wrapping AddOnState lets add-ons sit in the same summary list as journey
                 * summaries.
                 */
                data class AddonSummary(val addOnState: AddOnState, val addOnsSectionTitle: String) : OrderSummary()

                // A summary with nothing to show; the legacy order summary renders nothing for it.
                object EmptyItem : OrderSummary()
            }

            /**
             * layoverDetails is the only field with a default.
             */
            data class TravelDetail(
                val operatorName: String,
                val busType: String,
                val boardingPointName: String,
                val droppingPointName: String,
                val layoverDetails: String? = null,
                val boardingPointTitle: String,
                val droppingPointTitle: String
            )

            data class Passenger(
                val name: String,
                val gender: String?,
                val age: String,
                val seatIdentification: String
            )
        }

        /**
         * FareBreakUp is also an OrderItem, so a fare breakup can sit in the same orderItems list
         * as detailed items.
         */
        data class FareBreakUp(
            val id: String,
            val title: String,
            val orderSummary: List<OrderItemDetail.OrderSummary>,
            val tripFareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>,
            val fareBreakUps: List<OrderInfoResponse.FareBreakUpResponse>,
            val totalFare: TotalFare,
            val walletAmountUsed: WalletAmountUsed,
            val isRoundTripBooking: Boolean = false
        ) : OrderItem(id, orderSummary), ViewState
    }
}
