/*
 * Holds the payment screen's view state as one data class whose defaults describe a screen that is
 * still loading, with no order, instrument or journey yet. New states come from copy(), which
 * keeps the same LiveData, Deque and HashMap references, so those mutable members are shared
 * between a state and its copies rather than replaced. Nested types group sub-states for the
 * pay-now view, the countdown timer, the web payment step and SDK availability. The sealed Journey
 * and Passenger hierarchies carry bus and rail booking details, and the two get() extensions cast
 * them back to a concrete subtype.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.busBooking.openTicket.OpenTktPaymentDialog
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.search.BusData
import com.lorralin.core.utils.default_
import `in`.redbus.android.payment.paymentv3.data.poko.WalletBalanceResponse
import `in`.redbus.android.payment.paymentv3.data.visa.CardTransactionData
import kotlinx.parcelize.Parcelize
import java.util.ArrayDeque
import java.util.Deque
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Casts a Journey to the subtype J the caller names; because J is reified the cast is checked at
 * run time, so get<PaymentScreenState.Journey.Rails>() on a Bus journey throws ClassCastException
 * instead of returning.
 */
inline fun <reified J : PaymentScreenState.Journey> PaymentScreenState.Journey.get(): J{
    return this as J
}

/**
 * Same checked cast for Passenger, for example get<PaymentScreenState.Journey.Passenger.Bus>() to
 * reach paxList or seat numbers that the base class does not expose.
 */
inline fun <reified P : PaymentScreenState.Journey.Passenger> PaymentScreenState.Journey.Passenger.get(): P {
    return this as P
}

/**
 * Defaults give the first state: loading is true, nullable results are null, and screenTitle,
 * sdkStatus and paymentScreenItemsState start empty, while timerState starts holding a default
 * TimerState. Several flags are Boolean? with null defaults, so they have three values: null until
 * a state sets them, then true or false.
 */
data class PaymentScreenState(
    val loading: Boolean = true,
    val paymentInstrumentData: PaymentInstrumentData? = null,
    val paymentScreenItemsState: LiveData<LinkedHashMap<Int, LiveData<PaymentScreenItemState>>> = MutableLiveData(),
    val createOrderV3Response: BusCreateOrderV3Response? = null,
    val busGetOrderV3Response: BusGetOrderV3Response? = null,
    val isUserSignedIn: Boolean? = null,
    val selectedPaymentInstrumentState: PaymentInstrumentState? = null,
    val fraudCheckStatus: Boolean? = null,
    val goBackConfirmationDialogShown: Boolean = false,
    val walletData: Map<String, WalletBalanceResponse>? = null,
    val error: Throwable? = null,
    val addonFailureMessage: String? = null,
    val isAddonInFunnel: Boolean = true,
    val isOpenTicketFunnel: Boolean = false,
    val screenTitle: Deque<String>? = ArrayDeque(),
    val webState: WebState? = null,
    val cardTransactionData: CardTransactionData? = null,
    val userSpecificPaymentResponse: UserSpecificPaymentResponse? = null,
    val timerState: LiveData<TimerState>? = MutableLiveData<TimerState>().default_(TimerState()),
    val isPaymentInProgress: Boolean = false,
    val isPubSubActive: Boolean? = null,
    val isCheckingOrderStatus: Boolean? = null,
    val isRebookStatusCheckInProgress: Boolean? = null,
    val sdkStatus: HashMap<Pair<Int, Int>, SdkStatus> = hashMapOf(),
    val businessUnit: BusinessUnit = BusinessUnit.BUS,
    val journeyDetails: Journey? = null,
    val payNowState: PayNowState? = null,
) : ViewState {
    // Sub-state for the pay-now view; like the outer state it starts with loading true and no
    // order details.
    data class PayNowState(
        val loading: Boolean = true,
        val orderDetails: OrderInfoData? = null,
    )

    // Status per SDK, stored in sdkStatus under a Pair<Int, Int> key; a pair absent from the map
    // has no status at all, which is separate from an entry set to UNKNOWN.
    enum class SdkStatus {
        UNKNOWN, AVAILABLE, NA
    }

    // Both times default to 300000 ms, five minutes, so a new TimerState starts with all of its
    // time remaining.
    data class TimerState(
        val availableTimeInMilliSeconds: Long = 300000,
        val remainingTimeInMilliSeconds: Long = 300000,
    )

    // State of the web payment step; the start time and the nullable pub-sub start delay are
    // millisecond values, and exception stays null unless a failure is recorded.
    data class WebState(
        val startTimeInMilliSeconds: Long,
        val webPaymentData: WebPaymentData,
        val pubSubStartDelayTimeInMilliSeconds: Long?,
        val exception: java.lang.Exception? = null
    )

    // Base for bus and rail journeys; each subclass passes its own typed passengers list up as
    // journeyPassengers, so code that needs only Passenger fields can read it without knowing the
    // subtype.
    sealed class Journey(val journeyPassengers: List<Passenger>?) : Parcelable {

        /**
         * Shared passenger fields are constructor values of the sealed base, filled in by each
         * subclass from its own data; only passengerName is non-null. The Parcelize subclasses
         * write only their own constructor properties, so these base values are rebuilt from them
         * when unparcelled.
         */
        sealed class Passenger(
            val passengerName: String,
            val passengerEmail: String?,
            val passengerPhoneNumber: String?,
            val firstName: String?,
            val lastName: String?
        ) : Parcelable {

            // Passenger details are looked up from paxList by field id.
            @Parcelize
            data class Bus(
                val isPrimaryPassenger: Boolean = false,
                val onwardSelectedSeatNumbers: String,
                val roundTripReturnSelectedSeatNumbers: String?,
                val paxList: Map<String, String> = hashMapOf(),
                val citizenOf: String? = null,
                val isDetailsValid: Boolean = false,
                val isUsed: Boolean = false,
                val lastUpdatedTime: String? = null,
                val solrId: Long = -1L,
            ) : Passenger(
                paxList["4"] ?: "",
                paxList["5"],
                paxList["6"],
                paxList["27"],
                paxList["28"]
            )

            /**
             * Rails passes name, email and phoneNumber to the base and empty strings for firstName
             * and lastName, so those two base fields are never null but hold no name for rail
             * passengers.
             */
            @Parcelize
            data class Rails(
                val title: String,
                val name: String,
                val email: String?,
                val phoneNumber: String?,
                val age: Int,
                val gender: String,
                val isPrimaryPassenger: Boolean = false,
            ) : Passenger(name, email, phoneNumber, "", "")
        }

        /**
         * Bus journey data carried into payment: onward bus, cities, date and points, optional
         * round-trip return details, add-on and insurance selections, and open-ticket and bus-pass
         * data. Its passengers list also becomes journeyPassengers; several fields have defaults
         * (policyId 0, many flags false, UUIDs null), so callers pass them only when set.
         */
        @Parcelize
        data class Bus(
            val passengers: List<Journey.Passenger.Bus>?,
            val onwardSelectedBusData: BusData,
            val onwardSourceCityData: CityData,
            val onwardDestinationCityData: CityData,
            val onwardDateOfJourneyData: DateOfJourneyData,
            val onwardBoardingPointData: BoardingPointData?,
            val onwardDroppingPointData: BoardingPointData?,
            val roundTripReturnBookingInfo: RoundTripReturnBookingInfo?,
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
            val openTicketSeatType: String,
            val openTktPaymentBackDialog: OpenTktPaymentDialog?,
            val btRetryBooking: String? = null,
            val isRAPShownToUser: Boolean = false,
            val isTravelProtectionPlanSelected: Boolean,
            val isTravelProtectPlanForRescheduleFlow: Boolean = false,
            val eligibleNudges: String? = null,
            val roundTripReturnSelectedBus: BusData? = null,
            val isCoverGeniusPlanSelected: Boolean,
            val isCoverGeniusPlanForRescheduleFlow: Boolean = false,
            val isGeneralInsuranceForRescheduleFlow: Boolean = false,
            val bpIdentifier: String?
        ) : Journey(passengers)

        /**
         * A rail journey holds only its passengers, which also become journeyPassengers.
         */
        @Parcelize
        data class Rails(
            val passengers: List<Journey.Passenger.Rails>?
        ) : Journey(passengers)
    }
}
