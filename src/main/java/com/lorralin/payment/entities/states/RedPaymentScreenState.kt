/*
 * Defines the immutable state of the payment screen. A data class implementing PaymentState
 * bundles the shared RedPayState, the caller's journey Input, the current navigation Destination,
 * request results wrapped in DataState and nested UI sub-states. Updates are made with copy, and
 * copyRedPayState lets code that only knows PaymentState replace the RedPayState part. Two
 * predicates read the fare split's total payable and the journey's reschedule data to choose
 * between the zero-payable bottom sheets. Journey and Passenger are sealed hierarchies whose base
 * values are derived from each subtype's constructor arguments, and the top-level get extensions
 * cast them back to a concrete subtype.
 */
package com.lorralin.payment.entities.states

import android.os.Parcelable
import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey
import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey.Passenger
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.payment.entities.data.RoundTripReturnBookingData
import com.lorralin.payment.entities.reqres.CreateOrderResponse
import com.lorralin.payment.entities.reqres.ExtractResponse
import com.lorralin.payment.entities.reqres.OrderDetailsResponse
import com.lorralin.payment.entities.reqres.RebookStatusResponse
import com.lorralin.redpay.core.entities.interfaces.PaymentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import `in`.redbus.android.base.DataState
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.search.BusData

// Unchecked casts to the concrete journey / passenger type expected by the caller.
inline fun <reified J: Journey> Journey.get() = this as J
/**
 * A wrong type argument throws ClassCastException at the call site, because the cast is checked
 * against the reified type.
 */
inline fun <reified P: Passenger> Passenger.get() = this as P

/**
 * Every field has a default, so RedPaymentScreenState() is a valid empty state with no input,
 * DEFAULT destination and Initial request states.
 */
data class RedPaymentScreenState(
    override val redPayState: RedPayState = RedPayState(),
    val input: Input? = null,
    val destination: Destination = Destination.DEFAULT,
    val currentRoute: String? = null,
    val secondaryProgressBarState: Boolean = false,
    val createOrderResponseState: DataState<CreateOrderResponse> = DataState.Initial,
    val orderDetailsResponseState: DataState<OrderDetailsResponse> = DataState.Initial,
    val orderInfoState: OrderInfoState = OrderInfoState(),
    val paymentScreenOfferState: PaymentScreenOfferState = PaymentScreenOfferState(),
    val paymentUiMetaState: PaymentUiMetaState = PaymentUiMetaState(),
    val payNowState: PayNowState = PayNowState(),
    val rebookStatusState: RebookStatusState = RebookStatusState(),
    val isUserSignedIn: Boolean = false,
    val isExitInProgress: Boolean = false,
    val proceedToPayDirectly: Boolean = false,
    val isBestPrice: Boolean = false,
    val isBPRb: Boolean = false,
    // Read by PaymentNavigationSideEffect's Kredivo branches; nothing in this version sets them.
    val kredivoInStoreUrlInfoData: Parcelable? = null,
    val extractResponse: ExtractResponse? = null,
) : PaymentState {

    /**
     * Returns a full copy with only redPayState replaced and every other field kept.
     */
    override fun copyRedPayState(redPayState: RedPayState): PaymentState {
        return this.copy(redPayState = redPayState)
    }

    /**
     * The screen state holds exactly one destination at a time, and DEFAULT is the starting value.
     */
    enum class Destination {
        DEFAULT,
        S_ORDER_DETAIL,
        S_LOGGER,
        S_WEB_CUSTOM,
        S_DORTARIX_BROWSER,
        BS_EXIT_CONFIRM,
        BS_OFFERS,
        BS_OFFER_PG_ERROR,
        BS_OFFERS_T_C,
        BS_REBOOK,
        BS_ERROR_WFT,
        BS_TENTATIVE_FAILURE,
        D_OFFER_USAGE
    }

    /**
     * Is true only when totalPayable is exactly 0.0 and the journey is a Bus with reschedule data.
     * A missing response makes the nullable comparison null == 0.0, so it returns false; a total
     * of 0.01 also returns false.
     */
    fun showReschedulePayNowBottomSheet(): Boolean {
        val orderInfoState = orderInfoState
        return orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable == 0.0
                && (input?.journey as? Journey.Bus)?.cancellationRescheduleData != null
    }

    /**
     * Mirrors the reschedule check with the reschedule data required to be null, so for any one
     * state at most one of the two sheets is chosen. A null input also counts as having no
     * reschedule data, so a signed-in user with totalPayable 0.0 and no input gets true here.
     */
    fun showZeroTotalPayableAmountBottomSheet() = orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable == 0.0
            && (input?.journey as? Journey.Bus)?.cancellationRescheduleData == null
            && isUserSignedIn

    /**
     * remainingTimeInMilliSeconds is the time left as passed in by the caller, in milliseconds.
     */
    data class Input(
        val journey: Journey, val remainingTimeInMilliSeconds: Long, val isRoundTrip: Boolean, val addOnInFunnel: Boolean
    )

    /**
     * passengers is only a constructor parameter, not a property. It reaches callers through
     * journeyPassengers, typed as the base Passenger list.
     */
    sealed class Journey(passengers: List<Passenger>?) {
        data class Bus(
            val passengers: List<Passenger.Bus>?,
            val onwardSelectedBusData: BusData,
            val onwardSourceCityData: CityData,
            val onwardDestinationCityData: CityData,
            val onwardDateOfJourneyData: DateOfJourneyData,
            val onwardBoardingPointData: BoardingPointData?,
            val onwardDroppingPointData: BoardingPointData?,
            val roundTripReturnBookingInfo: RoundTripReturnBookingData?,
            val cancellationRescheduleData: CancellationReschedulableData?,
            val policyId: Int = 0,
            val isInsuranceSelected: Boolean,
            val isOptInForMarketing: Boolean,
            val isRefundInsuranceSelected: Boolean,
            val isWhatsAppSelected: Boolean,
            val isAddOnSelected: Boolean,
            val isOTBBooking: Boolean,
            val firstBpTime: String?,
            val itemType: String,
            val journeyType: String,
            val isShortRoute: Boolean,
            val is12HourFormat: Boolean,
            val addonInfoList: Map<String, List<AddonInfo>>?,
            val isAddonInsuranceSelected: Boolean,
            val addonInFunnel: Boolean,
            val parentUUID: String? = null,
            val orderUUID: String? = null,
            val rRouteId: Int,
            val rDateOfJourney: DateOfJourneyData?,
            val ferryClass: String?,
            val onWardTimeZone: String?,
            val returnTimeZone: String?,
            val returnDpTime: String?,
            val isCustomerInfoGuidelinesOptIn: Boolean,
            val cancellationPolicy: String?,
            val isOpenTicket: Boolean = false,
            val travelsName: String?,
            val busPassPackage: BusPassPoko.Pass?,
            val isBusPassInFunnel: Boolean,
            val passId: String?,
            val isBusPass: Boolean = false,
            val btRetryBooking: String? = null,
            val isRAPShownToUser: Boolean = false,
            val isTravelProtectionPlanSelected: Boolean,
            val isTravelProtectPlanForRescheduleFlow: Boolean = false,
            val eligibleNudges: String? = null,
            val roundTripReturnSelectedBus: BusData? = null,
            val isCoverGeniusPlanSelected: Boolean,
            val isCoverGeniusPlanForRescheduleFlow: Boolean = false,
            val isGeneralInsuranceForRescheduleFlow: Boolean = false,
            val bpIdentifier: String?,
            val isLoyaltyPassSelected: Boolean = false,
            val gstCity: String? = null,
            val isRapInsuranceSelected: Boolean = false,
            val isSC: Boolean = false,
            val isMobilePreFilled:Boolean = false,
            val isCityStatePrefilled:Boolean = false,
            val isStreakAvailable: Boolean = false,
            val isStreakOptIn: Boolean = false,
            val isRefundGuranteeShown: Boolean = false,
            // Set by PaymentScreenUtilities from the "isStreakOptin" extra; GUESS: nothing here reads it yet.
            val isStreakCustomer: Boolean = false,
        ) : Journey(passengers)

        /**
         * The base values are computed once from the subclass arguments at construction. A copy of
         * a data subclass runs this constructor again, so they follow the copied arguments.
         */
        sealed class Passenger(
            val isPrimary: Boolean,
            val passengerName: String,
            val passengerEmail: String?,
            val passengerPhoneNumber: String?,
            val firstName: String?,
            val lastName: String?,
            val additionalDetails: Map<String, String>,
        ) {

            // The base fields are read from paxList keys: "5" becomes the email, "6" the phone,
            // "27" the first name and "28" the last name. For example, paxList {"27" to "Ana"}
            // with no "4" entry gives the name "Ana", since the missing "28" becomes an empty
            // string and trim removes the trailing space. An empty map gives an empty name.
            data class Bus(
                val isPrimaryPassenger: Boolean = false,
                val paxList: Map<String, String> = HashMap(),
                val citizenOf: String? = null,
                val isDetailsValid: Boolean = false,
                val isUsed: Boolean = false,
                val lastUpdatedTime: String? = null,
                val onwardSelectedSeatNumbers: String,
                val roundTripReturnSelectedSeatNumbers: String?,
                val solrId: Long = -1,
                val gstType: String? = null,
            ) : Passenger(
                isPrimaryPassenger,
                // Uses the full name entry when present, otherwise joins the first and last name entries
                if (!paxList["4"].isNullOrBlank()) {
                    paxList["4"] ?: ""
                } else "${paxList["27"] ?: ""} ${paxList["28"] ?: ""}".trim(),
                paxList["5"],
                paxList["6"],
                paxList["27"],
                paxList["28"],
                paxList
            )
        }

        /**
         * For a Bus journey this is the same list object passed as passengers, or null when none
         * was given.
         */
        val journeyPassengers = passengers
    }

    /**
     * Carries its own optional OrderInfoState, separate from the screen-level orderInfoState. Zero
     * ids mean no section, instrument or card has been chosen.
     */
    data class PayNowState(
        val sectionId: Int = 0,
        val instrumentId: Int = 0,
        val cardId: Int = 0,
        val cardNumber: String? = null,
        val loading: Boolean = false,
        val orderInfoState: OrderInfoState? = null,
        val exception: Exception? = null
    )

    /**
     * Wraps the rebook status request, which starts as Initial like the other request states.
     */
    data class RebookStatusState(
        val rebookStatusResponseState: DataState<RebookStatusResponse> = DataState.Initial
    )
}
