/*
 * Holds the immutable state for an order-info screen in the payment feature. The top-level data
 * class keeps the load state of the order-info response together with the order details, summary,
 * fare totals and wallet state built from it. Every OrderItemDetails subtype also implements
 * ViewState, so one list, as in OrderDetails, can mix fare breakups, passengers, contact info and
 * summaries. OrderSummaryNew extends OrderItemDetails, so its variants fit in those lists too,
 * while TripSummaryViewState is a separate hierarchy carried inside BusBookingDetails. The file
 * holds only data and defaults, with no behaviour.
 */
package com.lorralin.feature.payment.entities.states

import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.payment.JourneyDetails
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState

/**
 * Every property has a default, so OrderInfoState() is a valid initial state: the response is
 * DataState.Initial, nullable sections are null and flags are false. Being a data class, later
 * states can come from copy() with only the changed fields.
 */
data class OrderInfoState(
    val orderInfoResponseState: DataState<OrderInfoResponse> = DataState.Initial,
    val orderDetailsItem: OrderDetails? = null,
    val newOrderSummary: OrderItemDetails.OrderSummaryDetail? = null,
    val totalFare: TotalFare? = null,
    val redBusWalletState: RedBusWalletState? = null,
    val zeroTotalPayableAmount : Boolean = false,
    val instrumentIdSectionIdList: List<Pair<String,String>>? = null,
    val isRescheduleableWithZeroPayable: Boolean = false,
    val isRoundTripBooking : Boolean = false
) {

    /**
     * Sealed, so a when over OrderItemDetails can be exhaustive. OrderSummaryNew and its variants
     * are subtypes as well, so such a when must also cover them.
     */
    sealed class OrderItemDetails {

        /**
         * The totals are nullable, so consumers must handle a missing amount, and seats defaults
         * to null.
         */
        data class FareBreakUpItems(
            val items: List<FareBreakUp>,
            val seats: String? = null,
            val totalFare: Double?,
            val totalPayable: Double?,
            val totalWalletUsed: Double?,
            val totalOfferAmountUsed: Double? ,
        ) : OrderItemDetails(), ViewState

        /**
         * A single stateless instance that carries no data, so it is matched by type or identity.
         */
        object AddGSTView : OrderItemDetails(), ViewState

        /**
         * summaryList holds one TripSummaryViewState value, either a LayOverData or a
         * TripSummaryData. connectedServices has no default and must be passed, even as null.
         */
        data class BusBookingDetails(
            val summaryList: TripSummaryViewState,
            val connectedServices: ConnectingServicesData?
        ) : OrderItemDetails(), ViewState

        data class BusPassDetailItem(val title: String? = null, val listOfItem: List<BusPassSingleItemData>) :
            OrderItemDetails(), ViewState

        data class VoucherDetailsItem(
            val voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState? = null
        ) : OrderItemDetails(), ViewState

        /**
         * Every field is optional. passengerConnectingServices groups passengers by leg, apart
         * from the flat passengers list.
         */
        data class PassengerList(
            val passengers: List<Passenger>? = null,
            val isStageCarrier : Boolean = false,
            val busDetailsRoutes:List<String>? = null,
            val passengerConnectingServices : List<PassengerConnectiveService>? = null
        ) :
            OrderItemDetails(), ViewState

        data class ContactInfo(
            val emailId: String?,
            val contactNumber: String?,
            val stateOfResidence: String? = null
            ) : OrderItemDetails(), ViewState

        /**
         * Wraps a list of OrderSummaryNew items. Because those items are OrderItemDetails
         * themselves, a summary can appear either wrapped here or directly in a list.
         */
        data class OrderSummaryDetail(val orderSummaryList: List<OrderSummaryNew>) :
            OrderItemDetails(), ViewState

    }

    /**
     * Not an OrderItemDetails, so its values reach item lists only through BusBookingDetails.
     */
    sealed class TripSummaryViewState : ViewState {
        data class LayOverData(val duration: String, val destination: String?) :
            TripSummaryViewState()

        data class TripSummaryData(
            val onwardSourceTimeLineData: TimelineData?,
            val onwardDestinationTimeLineData: TimelineData?,
            val travelerName: String,
            val busType: String,
            val seatCount: String,
            val journeyDuration: String,
            val onwardDpDate: String? = null,
            val onwardDpTime: String? = null,
        ) : TripSummaryViewState()
    }

    sealed class OrderSummaryNew : OrderItemDetails(), ViewState{

        data class BusPassSummary(
            val rideDays: Int?,
            val numberOfRides: Int?,
            val expiryDate: String?,
            val travelsName: String?,
            val sourcePlace: String?,
            val destinationPlace: String?
        ) : OrderSummaryNew()

        @Deprecated("Feature disabled")
        data class CouponOrderSummary(
            val sourcePlace: String,
            val destinationPlace: String,
            val bookingType: String,
            val validity : String
        ): OrderSummaryNew()

        data class MetroSummary(
            val sourcePlace: String,
            val destinationPlace: String,
            val seatCount: Long,
            val date: String,
        ): OrderSummaryNew()

        /**
         * isRoundTripBooking, onwardJourneySummary and selectedSeatsCount have no defaults, so
         * callers must supply them. returnJourneySummary defaults to null, and the counts are kept
         * as strings.
         */
        data class BusOrderSummary(
            val isRescheduleableWithZeroPayable: Boolean = false,
            val onwardJourneySummary: JourneyDetails?,
            val returnJourneySummary: JourneyDetails? = null,
            val isRoundTripBooking: Boolean,
            val selectedSeatsCount : String,
            val addonsCount : String? = null,
            val stageCarriage: StageCarriageData? = null
        ): OrderSummaryNew() {
            /**
             * Every field has a default, so StageCarriageData() gives a non-stage-carriage value
             * with no contact or seat data.
             */
            data class  StageCarriageData(
                val isStageCarriage : Boolean = false,
                val phoneNumber : String? = null,
                val stateResidency : String? = null,
                val genericMessage : String? = null,
                val seatList: List<String>? = null,
                val isCustInfoEditEnabled : Boolean = false
            )
        }

        data class FerrySummary(
            val isRoundTripBooking : Boolean,
            val onwardJourneySummary: JourneyDetails?,
            val returnJourneySummary: JourneyDetails? = null,
            val seatCount : String? = null,
            val addonsCount : String? = null
        ): OrderSummaryNew()

    }

    data class BusPassSingleItemData(
        val header : String,
        val footer : String
    )

    data class Passenger(
        val name: String,
        val gender: String?,
        val age: Int?,
        val seatIdentification: String?
    )

    /**
     * Both leg and passenger are nullable, so a leg may have no number or no passenger list.
     */
    data class PassengerConnectiveService(
        val leg : Int? ,
        val passenger : List<Passenger>?
    )

    /**
     * id, title, uuid and fareBreakUps have no defaults. fareBreakUps keeps the response items as
     * they are rather than mapping them to UI types.
     */
    data class FareBreakUp(
        val id: String,
        val title: String,
        val isSelected: Boolean = false,
        val itemOption: Int = 0,
        val name: String? = null,
        val journeyType : String?= null,
        val uuid: String,
        val fareBreakUps: List<OrderInfoResponse.FareBreakUpResponse.ItemFbResponse>,
        val isRoundTripBooking : Boolean = false,
        val itemType : String? = null,
        val redDealName: String? = null,
        val category: String? = null
    )

    /**
     * onwardJourney is required but nullable, while returnJourney defaults to null for one-way
     * orders.
     */
    data class OrderDetails(
        val onwardJourney: List<OrderItemDetails>?,
        val returnJourney: List<OrderItemDetails>? = null,
        val finalOrderFareSplit: FinalFareComponentUiItem ?= null,
        val sheetTitle: String? = null,
        val isCustInfoEditEnabled: Boolean = false,
        val genericMessage: String? = null,
        val isStageCarriage: Boolean = false,
        val seatCount: String? = null
    )
    /**
     * The amounts are non-null except the per-direction fares. roundTripFare defaults to 0.0 but
     * is nullable, so an explicit null can still be passed.
     */
    data class FinalFareComponentUiItem(
        val totalPayable: Double,
        val totalFare: Double,
        val offerDiscount: Double,
        val totalWalletUsed: Double,
        val totalDiscount: Double,
        val totalBaseFare: Double,
        val currencyType: String,
        val totalOnwardFare: Double?,
        val totalReturnFare : Double?,
        val seatCount : String ,
        val roundTripFare : Double ? = 0.0
    )

    /**
     * The display strings already include the currency symbol. The pair holds an item name with
     * its formatted discount, and totalFare optionally keeps the raw amount.
     */
    data class TotalFare(
        val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
        val formattedTotalPayableFareWithCurrencySymbol: String,
        val totalFare : Double ? = null
    )

    /**
     * Has the same two display fields as TotalFare but no raw total.
     */
    data class WalletAmountUsed(
        val itemNameWithFormattedDiscountWithCurrencySymbol: Pair<String, String>?,
        val formattedTotalPayableFareWithCurrencySymbol: String
    )
}
