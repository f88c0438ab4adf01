/*
 * Holds the whole state of the payment screen as one immutable data class that implements
 * PaymentState, so each change makes a new copy with the edited fields. The shared RedPay layer
 * replaces only its nested redPayState through copyRedPayState, and the screen-specific fields are
 * left as they are. Input carries the journey being paid for, its passengers and the remaining
 * time. Destination picks what the screen navigates to. The two bottom-sheet checks at the end
 * combine the fetched fare split with the journey and the sign-in flag to decide which zero-amount
 * sheet applies.
 */
package com.lorralin.feature.payment.entities.states

import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.postbooking.AddonInfo
import com.lorralin.core.entities.common.postbooking.BusPassPoko
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderDetailsResponse
import com.lorralin.core.entities.payment.reqres.RebookStatusResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.payment.entities.data.FullScreenViewData
import com.lorralin.feature.payment.entities.data.RoundTripReturnBookingData
import com.lorralin.redpay.corev2.entities.interfaces.PaymentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

/**
 * Every field has a default, so a no-argument call builds the starting state, and each DataState
 * field stays DataState.Initial until its request reports. createOrderResponseState keeps the
 * request paired with its response, so either side of the pair may be null.
 */
data class RedPaymentScreenState(
    override val redPayState: RedPayState = RedPayState(),
    val input: Input? = null,
    val destination: Destination = Destination.DEFAULT,
    val currentRoute: String? = null,
    val secondaryProgressBarState: Boolean = false,
    val createOrderResponseState: DataState<Pair<CreateOrderRequest?, CreateOrderResponse?>> = DataState.Initial,
    val orderDetailsResponseState: DataState<OrderDetailsResponse?> = DataState.Initial,
    val orderInfoState: OrderInfoState = OrderInfoState(),
    val paymentScreenOfferState: PaymentScreenOfferState = PaymentScreenOfferState(),
    val paymentUiMetaState: PaymentUiMetaState = PaymentUiMetaState(),
    val payNowState: PayNowState = PayNowState(),
    val rebookStatusState: RebookStatusState = RebookStatusState(),
    val isUserSignedIn: Boolean = false,
    val isExitInProgress: Boolean = false,
    val proceedToPayDirectly: Boolean = false,
    val paymentScreenAnalyticsActionState: PaymentScreenAnalyticsActionState = PaymentScreenAnalyticsActionState(),
    val fullScreenData: FullScreenViewData? = null,
    val redDealPromoMessage: String? = null,
    val tentativeFailureData: TentativeFailureData? = null,
    val isRedDealNamePresent: Boolean = false,
    val businessUnit: BusinessUnit = BusinessUnit.BUS,
    val showFreeCancellationAndIsFreeCancellationSelected: Pair<Boolean, Boolean> = Pair(false, false)
) : PaymentState {

    /**
     * Builds a new instance through the data class copy, so the receiver is unchanged and every
     * other field carries over into the result.
     */
    override fun copyRedPayState(redPayState: RedPayState): PaymentState = copy(redPayState = redPayState)

    /**
     * DEFAULT is the starting value of the destination field, and any other entry must be set
     * through a copy of the state.
     */
    enum class Destination {
        DEFAULT, S_ORDER_DETAIL, S_LOGGER, S_WEB_CUSTOM, S_DORTARIX_BROWSER,
        BS_EXIT_CONFIRM, BS_OFFERS, BS_OFFER_PG_ERROR, BS_OFFERS_T_C, BS_REBOOK, BS_ERROR_WFT,
        BS_TENTATIVE_FAILURE, D_OFFER_USAGE, S_PAYMENT_LOADER, WALLET_DETAILS, EDIT_CUST_INFO, NEW_ORDER_DETAIL
    }

    /**
     * remainingTimeInMilliSeconds is a duration in milliseconds.
     */
    data class Input(
        val journey: Journey,
        val remainingTimeInMilliSeconds: Long,
        val addOnInFunnel: Boolean
    )

    /**
     * Bus passes its own passengers list up as journeyPassengers, so code holding only a Journey
     * can read the passengers without casting; the list and its inner lists may be null or empty.
     */
    sealed class Journey(val journeyPassengers: List<List<Passenger>>?) {
        /**
         * Fields with no default must be supplied by the caller; policyId defaults to 0, and the
         * reschedule, bus pass and insurance flags default to false where a default is given.
         */
        data class Bus(
            val passengers: List<List<Passenger.Bus>>?,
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
            val returnBpDpTime: String?,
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
            val eligibleNudges : String? = null,
            val roundTripReturnSelectedBus: BusData? = null,
            val isCoverGeniusPlanSelected: Boolean,
            val isCoverGeniusPlanForRescheduleFlow: Boolean = false,
            val isGeneralInsuranceForRescheduleFlow: Boolean = false,
            val bpIdentifier:String?,
            val isLoyaltyPassSelected: Boolean = false,
            val gstCity:String? = null,
            val isRapInsuranceSelected: Boolean = false,
            val packageInfo: PackageInfo? = null,
            val isSC:Boolean = false,
            val isStreakAvailable:Boolean = false,
            val isStreakOptIn:Boolean = false,
            val isRapConsentSelected: Boolean? = null,
            val isRefundGuranteeShown: Boolean = false,
            val connectingRouteIds: List<String>? = null
        ) : Journey(passengers)

        /**
         * Every field is fixed at construction, and a subclass computes the values it passes in;
         * seatPref and seatPrefID default to null.
         */
        sealed class Passenger(
            val isPrimary: Boolean,
            val passengerName: String,
            val passengerEmail: String?,
            val passengerPhoneNumber: String?,
            val age: String?,
            val seatNumber: String?,
            val gender: String?,
            val firstName: String?,
            val lastName: String?,
            val additionalDetails: Map<String, String>,
            val seatPref: String? = null,
            val seatPrefID:Int?=null
        ) {
            // The base fields are derived from the paxList map when this constructor runs, so a
            // copy with a new paxList recomputes them. Age and gender become an empty string when
            // their keys are missing, email and phone stay null, and seatNumber takes only the
            // onward seats; the two seat-preference values go positionally into seatPref and
            // seatPrefID.
            data class Bus(
                val isPrimaryPassenger: Boolean = false,
                val paxList: Map<String, String> = hashMapOf(),
                val citizenOf: String? = null,
                val isDetailsValid: Boolean = false,
                val isUsed: Boolean = false,
                val lastUpdatedTime: String? = null,
                val onwardSelectedSeatNumbers: String,
                val roundTripReturnSelectedSeatNumbers: String?,
                val solrId: Long = -1,
                val gstType: String? = null,
                val seatPreference: String? = null,
                val seatPrefernceID:Int? = null
            ) : Passenger(
                isPrimary = isPrimaryPassenger,
                // Uses the full-name entry, else joins first and last name
                passengerName = paxList["4"].let {
                    /**
                     * For example, if key "4" is missing or blank and paxList holds "27" as "X"
                     * and no "28", the result is "X " trimmed to "X". With "27" also blank or
                     * missing, the name is an empty string. Gender reads key "23" first and falls
                     * back to key "22".
                     */
                    if (it.isNullOrBlank().not()) paxList["4"] ?: ""
                    else paxList["27"].let { k ->
                        if (k.isNullOrBlank().not()) "${paxList["27"]} ${paxList["28"] ?: ""}".trim()
                        else ""
                    }
                },
                passengerEmail = paxList["5"],
                passengerPhoneNumber = paxList["6"],
                age = paxList["1"] ?: "",
                seatNumber = onwardSelectedSeatNumbers,
                gender = (paxList["23"] ?: paxList["22"]) ?: "",
                firstName = paxList["27"],
                lastName = paxList["28"],
                additionalDetails = paxList,
                seatPreference,
                seatPrefernceID
            )
        }
    }

    /**
     * The section, instrument and card ids default to 0, and exception keeps a failure as a value
     * in the state, not as a thrown error.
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
     * Starts as DataState.Initial until a rebook status response arrives.
     */
    data class RebookStatusState(
        val rebookStatusResponseState: DataState<RebookStatusResponse> = DataState.Initial
    )

    /**
     * Every field except isBiggerImage, which defaults to true, must be given by the caller.
     */
    data class TentativeFailureData(
        val errMsg: String,
        val detailedErrMsg: String,
        val icon: RContent,
        val btnText: String,
        val isUnblock: Boolean,
        val isBiggerImage: Boolean = true
    )

    /**
     * Returns false when the order info has not loaded, since a null totalPayable is not equal to
     * 0.0. For example, a total of 0.0 on a Bus journey that carries cancellationRescheduleData
     * gives true.
     */
    fun showReschedulePayNowBottomSheet(): Boolean {
        val totalPayable =
            orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable
        /**
         * The safe cast yields null for any journey that is not Bus, so only Bus journeys can show
         * this sheet.
         */
        return totalPayable == 0.0 && (input?.journey?.let { (it as? Journey.Bus)?.cancellationRescheduleData } != null)
    }


    /**
     * Returns true only on an exact 0.0 total when there is no reschedule data and the user is
     * signed in. A missing input or a journey that is not Bus also counts as no reschedule data.
     * It requires null reschedule data where the reschedule check requires it non-null, so the two
     * checks are never true together.
     */
    fun showZeroTotalPayableAmountBottomSheet(): Boolean {
        val totalPayable =
            orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable
        return (totalPayable == 0.0
                && (input?.journey?.let { (it as? Journey.Bus)?.cancellationRescheduleData } == null)
                && isUserSignedIn)
    }
}
