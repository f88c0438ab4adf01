/*
 * Models the whole checkout flow as one tree of data classes: the root RedPayState holds nested
 * states for country input, UI navigation, payment instrument loading, the payment collection
 * phase, the timer, the backup gateway and the order. PaymentCollectionState is an interface whose
 * implementations stand for the phases initial, pre-check, create session, in progress and
 * completed. Typed accessor properties on the root cast the current phase with as?, so a caller
 * gets null whenever another phase is active. Other derived properties look up payment sections by
 * integer key. Data class copy() is shallow, so nested objects and collections are shared between
 * a state and its copies.
 */
package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.data.BackUpPaymentGatewayData
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.data.UserEligibility
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundationv2.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import java.util.ArrayDeque
import java.util.Deque

/**
 * With no arguments, the state starts with collection in
 * PaymentCollectionInitialState(inProgress=false), the UI on S_HOME and default timer values,
 * while input and orderState stay null.
 */
data class RedPayState(
    val input: Input? = null,
    val redPayUiState: RedPayUiState = RedPayUiState(),
    val paymentInstrumentsState: PaymentInstrumentsState = PaymentInstrumentsState(),
    val paymentCollectionState: PaymentCollectionState = PaymentCollectionState.PaymentCollectionInitialState(inProgress=false),
    val timerState: TimerState = TimerState(),
    val backUpPaymentGatewayState: BackUpPaymentGatewayState = BackUpPaymentGatewayState(),
    val orderState: OrderState? = null,
    val isSdkAvailabilityCheckCompleted : Boolean = false,
    // Read by corev2's navigation graph (destination listener): routes are Destination names.
    val userState: Any? = null,
    val source: String? = null,
    val forDestination: String? = null,
    val showBS: String = "",
    val commonDismissConfirmationDestination: String? = null,
    val showCommonDismissConfirmation: String? = null,
    val uiResetLastDestination: String? = null,
    val currentDestination: String? = null,
    val isKlarnaFlow: Boolean = false
) : State {

    /**
     * Returns the name of each Destination that starts with "BS_", in declaration order, which
     * gives 15 names; BS_TIME_OUT is included although it is declared among the dialog entries,
     * and the D_ and S_ entries are left out.
     */
    fun getBottomSheetDestinationsTostring() =
        RedPayUiState.Destination.entries.filter { it.name.startsWith("BS_") }.map { it.name }

    /**
     * Null at the root until set, so anything that reads the country codes has to handle its
     * absence.
     */
    data class Input(
        val countryIsoCode: String,
        val countryPhoneCode: String,
    )

    data class BackUpPaymentGatewayState(
        val backUpPaymentGatewayData: BackUpPaymentGatewayData? = null,
    )

    /**
     * Keeps the numeric totalPayableValue next to string amounts; originalPayableAmount, the
     * formatted amount and pgCharges may be null and have no defaults, so each must be passed
     * explicitly.
     */
    data class OrderState(
        val orderId: String,
        val totalPayableValue: Double,
        val totalPayableAmount: String,
        val originalPayableAmount: String?,
        val isRescheduleAbleZeroPayment: Boolean = false,
        val totalFormattedPayableAmount: String?,
        val pgCharges: String?,
    )


    /**
     * This accessor and the three below it each return the phase only when paymentCollectionState
     * is that exact subclass, and null otherwise; with the default state, only
     * paymentCollectionInitialState is non-null.
     */
    val paymentCollectionCreateSessionState
        get() = paymentCollectionState as? PaymentCollectionState.PaymentCollectionCreateSessionState

    val paymentCollectionInProgressState
        get() = paymentCollectionState as? PaymentCollectionState.PaymentCollectionInProgressState

    val paymentCollectionInitialState
        get() = paymentCollectionState as? PaymentCollectionState.PaymentCollectionInitialState

    val paymentCollectionPreCheckState
        get() = paymentCollectionState as? PaymentCollectionState.PaymentCollectionPreCheckState

    /**
     * Follows the chain selected section, selected instrument, instrument state, data with safe
     * calls, so the result is null if any link is null.
     */
    val selectedPaymentInstrumentData: PaymentInstrumentData?
        get() = paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
            ?.paymentInstrumentState?.paymentInstrumentData

    // 79 is the red wallet section, 80 the offers section
    val upperSectionIds
        get() = paymentInstrumentsState.generalPaymentInstrumentsState.paymentSections?.keys?.mapNotNull {
            // mapNotNull keeps only keys 79 and 80: keys {12, 79, 80} give [79, 80] in the map's
            // iteration order, keys {12} give an empty list, and a null map gives null.
            if (it == 79 || it == 80)
                it
            else null
        }

    /**
     * False when paymentSections is null or has no key 80, so a missing response and a missing
     * section look the same to callers.
     */
    val isOfferSectionAvailable
        get() = paymentInstrumentsState.generalPaymentInstrumentsState.paymentSections?.containsKey(
            80
        ) ?: false

    /**
     * Same lookup as isOfferSectionAvailable but for key 79; a null section map also yields false.
     */
    val isRedWalletSectionAvailable
        get() = paymentInstrumentsState.generalPaymentInstrumentsState.paymentSections?.containsKey(
            79
        ) ?: false

    /**
     * A plain interface, not sealed, so a when over it cannot be exhaustive and needs an else
     * branch.
     */
    interface PaymentCollectionState {

        data class PaymentCollectionInitialState(
            val inProgress: Boolean = false
        ) : PaymentCollectionState

        /**
         * Carries the instrument being checked; isSuccess starts false.
         */
        data class PaymentCollectionPreCheckState(
            val paymentInstrumentState: PaymentInstrumentState,
            val isSuccess: Boolean = false
        ) : PaymentCollectionState

        /**
         * Both response containers start as RedPayDataContainer.Empty.
         */
        data class PaymentCollectionCreateSessionState(
            val paymentInstrumentState: PaymentInstrumentState,
            val createPaymentResponseDataState: RedPayDataContainer<CreatePaymentResponse> = RedPayDataContainer.Empty,
            val transactionStepsDataState: RedPayDataContainer<TransactionStepsResponse> = RedPayDataContainer.Empty
        ) : PaymentCollectionState

        /**
         * Needs a non-null CreatePaymentResponse, so this phase can only be built once a
         * create-payment response exists; every progress flag starts false, and
         * isStopPaymentCollectionPolling is a nullable Boolean, so checks on it must treat null
         * separately from false.
         */
        data class PaymentCollectionInProgressState(
            val paymentInstrumentState: PaymentInstrumentState,
            val createPaymentResponse: CreatePaymentResponse,
            val webState: WebState? = null,
            val cardTransactionInputData: CardTransactionInputData? = null,
            val isPubSubActive: Boolean = false,
            val isPaymentCollectionInProgress: Boolean = false,
            val isPaymentCollectionViaApiPollingInProgress: Boolean = false,
            val paymentCollectionInputData: PaymentCollectionInputData? = null,
            val transactionStepsResponse: TransactionStepsResponse? = null,
            val processPaymentResponse: ProcessPaymentResponse? = null,
            val pusSubSubscriptionDataState: RedPayDataContainer<PubSubSubscriptionResponse> = RedPayDataContainer.Empty,
            val processPaymentDaviplataResponse: ProcessPaymentDaviplataResponse? = null,
            val daviplataValidateResponse: DaviplataValidationState? = null,
            val resendOTPResponse: DaviplataResendOTPResponse? = null,
            val isStopPaymentCollectionPolling: Boolean? = false,
            val isWebStateUpdated: Boolean = false,
            val isCardTransactionInProgress: Boolean = false
        ) : PaymentCollectionState

        /**
         * Both the url and the data map may be null.
         */
        data class PaymentCollectionCompletedState(
            val url: String?,
            val data: Map<String, Any?>?
        ) : PaymentCollectionState

    }

    /**
     * Groups instrument loading; paymentUiItems defaults to an empty map while paymentItems
     * defaults to null, so callers treat "not built" and "empty" differently for the two.
     */
    data class PaymentInstrumentsState(
        val generalPaymentInstrumentsState: GeneralPaymentInstrumentsState = GeneralPaymentInstrumentsState(),
        val userSpecificPaymentInstrumentsState: UserSpecificPaymentInstrumentsState = UserSpecificPaymentInstrumentsState(),
        val paymentUiItems: Map<Int, PaymentSectionUiState> = emptyMap(),
        val paymentItems: Map<Int, PaymentSectionState>? = null,
        val walletState: WalletState = WalletState(),
        val sdkStatusItems: Map<Int, SdkStatus> = HashMap(),
        val userEligibilityCheckItems: Map<Int, Pair<UserEligibility, UserEligibilityResponse?>> = HashMap(),
        val noOtpEligibilityCheckState: NoOtpEligibilityCheckState = NoOtpEligibilityCheckState(),
        val selectedPaymentSectionState: SelectedPaymentSectionState? = null,
        val viewAllPaymentInstrumentItemState: ViewAllPaymentInstrumentItemState? = null
    ) : State {

        /**
         * Card eligibility results are keyed by String, unlike the Int-keyed maps in the enclosing
         * state.
         */
        data class NoOtpEligibilityCheckState(
            val loading: Boolean = false,
            val cardEligibilityCheckDataItems: Map<String, CardEligibilityCheckData> = emptyMap()
        )

        /**
         * Uses the loading, response and exception fields that the wallet and general states also
         * use; all three start unset or false.
         */
        data class UserSpecificPaymentInstrumentsState(
            val loading: Boolean = false,
            val userSpecificPaymentInstrumentsResponse: UserSpecificPaymentInstrumentsResponse? = null,
            val exception: Exception? = null
        ) : State

        /**
         * Balance responses are keyed by String, while wallet statuses are keyed by Int.
         */
        data class WalletState(
            val loading: Boolean = false,
            val responses: Map<String, WalletBalanceResponse>? = null,
            val walletStatusItems: Map<Int, WalletStatus> = emptyMap(),
            val exception: Exception? = null
        ) : State

        /**
         * loading defaults to true, unlike the sibling states, so a fresh state reports loading
         * before any response arrives; isUserSignedIn is a nullable Boolean that defaults to
         * false.
         */
        data class GeneralPaymentInstrumentsState(
            val loading: Boolean = true,
            val paymentInstrumentsResponse: PaymentInstrumentsResponse? = null,
            val paymentSections: Map<Int, PaymentInstrumentsResponse.PaymentSectionResponse>? = null,
            val exception: Exception? = null,
            val regexData : List<Pair<Int,Regex>>?= null,
            val isUserSignedIn : Boolean ?= false
        ) : State
    }

    /**
     * screen is a java.util.ArrayDeque, which rejects null elements and is mutable, so a copied
     * RedPayUiState refers to the same deque object; progressState pairs a visibility flag with
     * optional text.
     */
    data class RedPayUiState(
        val screen: Deque<String> = ArrayDeque(),
        val screenSubtitle: String? = null,
        val handleBack: Boolean = false,
        val destination: Destination = Destination.S_HOME,
        val progressState: Pair<Boolean, String?> = Pair(first = false, second = null),
        val showBottomSheet: Boolean = false,
        val paymentScreenSnackBarState: SnackBarUiState = SnackBarUiState(),
        val transactionStepItemUiStates: Map<Int, TransactionStepItemUiState>? = null,
        val kredivoState: KredivoUiItemState? = null,
        val errorUiState: ErrorUiItemData? = null,
    ) : State {

        /**
         * currentState is required, while the icon and background colour are optional.
         */
        data class ErrorUiItemData(
            val title: String?,
            val icon : Int? = null,
            val isButtonVisible : Boolean = false,
            val isLoadingState : Boolean = false,
            val currentState: Int,
            val backgroundColor: PaymentInstrumentUiState.RTextColors? = null,
        )

        /**
         * No entry passes an argument, so shouldShowAfterPhoneVerificationSheetIsShownAgain is
         * false for every entry; entry names also act as route strings and drive the "BS_" prefix
         * filter, so renaming an entry changes both.
         */
        enum class Destination(val shouldShowAfterPhoneVerificationSheetIsShownAgain: Boolean = false) {
            S_HOME,
            S_ADD_CARD,
            S_ADD_UPI,
            S_SECTION_INSTRUMENTS,
            S_ADDITIONAL_FIELDS_INPUT,
            S_WEB,
            S_TRANSACTION_STEPS,
            S_NATIVE_WEB,

            BS_PAY_NOW,
            BS_PAY_NOW_OFFLINE,
            BS_PAY_NOW_AT_BANK_OR_STORE,
            BS_PAY_AT_BUS,
            BS_GENERIC_INFO,
            BS_PAY_DISABLED,
            BS_SAVED_CARD,
            BS_WHAT_IS_CVV,
            BS_RBI_NUDGE,
            BS_LINK_WALLET,
            BS_UPI_PROGRESS,
            BS_PHONE_VERIFICATION,
            BS_WALLET_LINK_WITH_PHONE,

            D_WEB_EXIT_CONFIRMATION,
            D_TRANSACTION_STEPS_EXIT_CONFIRMATION,
            BS_TIME_OUT,
            S_PAYMENT_LOADER,

            S_VERIFY_USER_DOCUMENTS,

            S_VERIFY_OTP,

            KREDIVO_REGISTRATION,
            KREDIVO_INSTALLMENTS,

            BS_PAY_BY_ANY_UPI

        }
    }

    /**
     * With no arguments, message, imageUrl and data are null, resourceId is -1 and type is 0.
     */
    data class SnackBarUiState(
        val message: String? = null,
        val imageUrl: String? = null,
        val resourceId: Int = -1,
        val stringArgs: List<Any> = listOf(),
        val data: Any? = null,

        val changeState: Boolean = false,
        val type: Int? = 0
    )

    /**
     * maxAllowedTimeInMilliSeconds defaults to 60 * 60 * 1000 = 3,600,000 ms, which is one hour;
     * the timer starts stopped, visible and never extended.
     */
    data class TimerState(
        val maxAllowedTimeInMilliSeconds: Long = 60 * 60 * 1000, // In Milli Seconds
        val timerType: TimerType = TimerType.COMMON,
        val isTimerRunning: Boolean = false,
        val timerExtendedCount: Int = 0,
        val visible: Boolean = true,
        val timerValue: Long = 419000,
        val isShowTimerComponent: Boolean = true,
    ) {
        /**
         * COMMON is the default type for TimerState.
         */
        enum class TimerType {
            COMMON,
            INSTRUMENT_SPECIFIC
        }
    }

    /**
     * Wraps the OTP validation response with an error flag that defaults to false.
     */
    data class DaviplataValidationState(
        val daviplataValidationResponse: DaviplataValidateOtpResponse,
        val isError: Boolean = false
    )

    /**
     * startTimeInMilliSeconds and the payment data are required; isInProgress starts true, and the
     * pub/sub start delay stays null unless it is given.
     */
    data class WebState(
        val startTimeInMilliSeconds: Long,
        val webPaymentData: WebPaymentData,
        val pubSubStartDelayTimeInMilliSeconds: Long? = null,
        val isInProgress: Boolean = true,
        val exception: Exception? = null
    )
}
