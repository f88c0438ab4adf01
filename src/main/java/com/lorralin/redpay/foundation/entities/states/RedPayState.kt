/*
 * Holds the immutable state tree for a payment flow, implementing the State interface from the
 * imported library. RedPayState brings together sub-states for the UI, payment instruments,
 * payment collection, timer, backup gateway and order. Its computed getters derive views from
 * those sub-states without storing them: the upper section ids, section availability flags, typed
 * access to the current collection variant, and the selected instrument's data.
 * PaymentCollectionState is a sealed interface whose variants carry more data in turn: the
 * pre-check and create-session variants hold the chosen instrument, the in-progress variant also
 * needs a CreatePaymentResponse, and the completed variant keeps only a URL and a data map.
 */
package com.lorralin.redpay.foundation.entities.states

import android.text.format.DateUtils
import com.alrovex.flywheel.State
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.data.BackUpPaymentGatewayData
import com.lorralin.redpay.foundation.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.data.UserEligibility
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundation.entities.reqres.TransactionStepsResponse
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import java.util.ArrayDeque
import java.util.Deque

/**
 * As a data class it is changed through copy(), and equals compares only the eight constructor
 * properties, never the computed getters below.
 */
data class RedPayState(
	val input: Input? = null,
	val redPayUiState: RedPayUiState = RedPayUiState(),
	val paymentInstrumentsState: PaymentInstrumentsState = PaymentInstrumentsState(),
	val paymentCollectionState: PaymentCollectionState = PaymentCollectionState.PaymentCollectionInitialState(),
	val timerState: TimerState = TimerState(),
	val backUpPaymentGatewayState: BackUpPaymentGatewayState = BackUpPaymentGatewayState(),
	val orderState: OrderState? = null,
	val showDNI: Boolean? = false
) : State {
	
	// Section ids: 79 is the red wallet section, 80 the offers section
	val upperSectionIds: List<Int>?
		get() = paymentInstrumentsState.generalPaymentInstrumentsState.paymentSections?.keys?.filter {
			// The keys come out in the map's own iteration order. The result is null when
			// paymentSections is null, and an empty list when neither id is present.
			it == 79 || it == 80
		}
	
	/**
	 * The comparison with true turns a null paymentSections map into false rather than null.
	 */
	fun isOfferSectionAvailable(): Boolean {
		return paymentInstrumentsState
			.generalPaymentInstrumentsState.paymentSections?.containsKey(
				80
			) == true
	}
	
	/**
	 * Works the same way as the offer check but looks up id 79, so a missing map also gives false.
	 */
	fun isRedWalletSectionAvailable(): Boolean {
		return paymentInstrumentsState
			.generalPaymentInstrumentsState.paymentSections?.containsKey(
				79
			) == true
	}
	
	/**
	 * Each of these getters uses a safe cast, so at most one of the four is non-null at a time,
	 * and all four are null once the state is PaymentCollectionCompletedState.
	 */
	val paymentCollectionInitialState: PaymentCollectionState.PaymentCollectionInitialState?
		get() = (paymentCollectionState as? PaymentCollectionState.PaymentCollectionInitialState)
	
	val paymentCollectionPreCheckState: PaymentCollectionState.PaymentCollectionPreCheckState?
		get() = (paymentCollectionState as? PaymentCollectionState.PaymentCollectionPreCheckState)
	
	val paymentCollectionCreateSessionState: PaymentCollectionState.PaymentCollectionCreateSessionState?
		get() = (paymentCollectionState as? PaymentCollectionState.PaymentCollectionCreateSessionState)
	
	val paymentCollectionInProgressState: PaymentCollectionState.PaymentCollectionInProgressState?
		get() = (paymentCollectionState as? PaymentCollectionState.PaymentCollectionInProgressState)
	
	/**
	 * Returns null if any link in the chain is null, including when no section has been selected
	 * yet.
	 */
	val selectedPaymentInstrumentData: PaymentInstrumentData?
		get() = paymentInstrumentsState.selectedPaymentSectionState
			?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
	
	/**
	 * isInProgress defaults to true, so a newly built WebState counts as in progress until it is
	 * copied with false.
	 */
	data class WebState(
		val startTimeInMilliSeconds: Long,
		val webPaymentData: WebPaymentData,
		val pubSubStartDelayTimeInMilliSeconds: Long?,
		val isInProgress: Boolean = true,
		val exception: Exception? = null
	)
	
	data class PaymentInstrumentsState(
		val generalPaymentInstrumentsState: GeneralPaymentInstrumentsState = GeneralPaymentInstrumentsState(),
		val userSpecificPaymentInstrumentsState: UserSpecificPaymentInstrumentsState = UserSpecificPaymentInstrumentsState(),
		val paymentUiItems: Map<Int, PaymentSectionUiState> = emptyMap(),
		val paymentItems: Map<Int, PaymentSectionState>? = null,
		val walletState: WalletState = WalletState(),
		val sdkStatusItems: Map<Int, SdkStatus> = HashMap(),
		val userEligibilityCheckItems: Map<Int, Pair<UserEligibility, UserEligibilityResponse?>> = HashMap(),
		val noOtpEligibilityCheckState: NoOtpEligibilityCheckState = NoOtpEligibilityCheckState(),
		val selectedPaymentSectionState: SelectedPaymentSectionState? = null
	) : State {
		/**
		 * loading defaults to true here, while the other loading flags default to false. A fresh
		 * state therefore reports the general instruments as loading before any response is
		 * stored.
		 */
		data class GeneralPaymentInstrumentsState(
			val loading: Boolean = true,
			val paymentInstrumentsResponse: PaymentInstrumentsResponse? = null,
			val paymentSections: Map<Int, PaymentInstrumentsResponse.PaymentSectionResponse>? = null,
			val exception: Exception? = null,
			val regexData: List<Pair<Int, Regex>>? = null
		) : State
		
		data class UserSpecificPaymentInstrumentsState(
			val loading: Boolean = false,
			val userSpecificPaymentInstrumentsResponse: UserSpecificPaymentInstrumentsResponse? = null,
			val exception: Exception? = null
		) : State
		
		/**
		 * The balance responses are keyed by String, while the status items are keyed by Int.
		 */
		data class WalletState(
			val loading: Boolean = false,
			val responses: Map<String, WalletBalanceResponse>? = null,
			val walletStatusItems: Map<Int, WalletStatus> = emptyMap(),
			val exception: Exception? = null
		) : State
		
		/**
		 * Eligibility data is keyed by String, unlike the Int-keyed SDK and eligibility maps above
		 * it.
		 */
		data class NoOtpEligibilityCheckState(
			val loading: Boolean = false,
			val cardEligibilityCheckDataItems: Map<String, CardEligibilityCheckData> = emptyMap()
		)
	}
	
	/**
	 * The default limit is MINUTE_IN_MILLIS times 60, that is 60,000 × 60 = 3,600,000 ms, or one
	 * hour.
	 */
	data class TimerState(
		val maxAllowedTimeInMilliSeconds: Long = (DateUtils.MINUTE_IN_MILLIS * 60),
		val timerType: TimerType = TimerType.COMMON,
		val isTimerRunning: Boolean = false,
		val timerExtendedCount: Int = 0,
		val visible: Boolean = true
	) {
		enum class TimerType {
			COMMON, INSTRUMENT_SPECIFIC
		}
	}
	
	data class BackUpPaymentGatewayState(
		val backUpPaymentGatewayData: BackUpPaymentGatewayData? = null,
	)
	
	data class Input(
		val countryIsoCode: String,
		val countryPhoneCode: String
	)
	
	/**
	 * The payable total is kept both as a Double for arithmetic and as Strings for display.
	 * originalPayableAmount may be absent.
	 */
	data class OrderState(
		val orderId: String,
		val totalPayableValue: Double,
		val totalPayableAmount: String,
		val originalPayableAmount: String?,
		val isWalletBalanceCalled: Boolean = true
	)
	
	/**
	 * Because the interface is sealed, a when expression over it can be exhaustive without an else
	 * branch.
	 */
	sealed interface PaymentCollectionState {
	
		data class PaymentCollectionInitialState(val inProgress: Boolean = false) : PaymentCollectionState
		
		/**
		 * isSuccess defaults to false, so a pre-check counts as unsuccessful until it is copied
		 * with true.
		 */
		data class PaymentCollectionPreCheckState(val paymentInstrumentState: PaymentInstrumentState, val isSuccess: Boolean = false) : PaymentCollectionState
		
		/**
		 * Both responses start as RedPayDataContainer.Empty, so this variant can exist before
		 * either request returns.
		 */
		data class PaymentCollectionCreateSessionState(
			val paymentInstrumentState: PaymentInstrumentState,
			val createPaymentResponseDataState: RedPayDataContainer<CreatePaymentResponse> = RedPayDataContainer.Empty,
			val transactionStepsDataState: RedPayDataContainer<TransactionStepsResponse> = RedPayDataContainer.Empty
		) : PaymentCollectionState
		
		/**
		 * Unlike the create-session variant, this one requires a non-null CreatePaymentResponse,
		 * so it can only be built once that response is at hand. All other fields are optional or
		 * false by default.
		 */
		data class PaymentCollectionInProgressState(
			val paymentInstrumentState: PaymentInstrumentState,
			val createPaymentResponse: CreatePaymentResponse,
			val webState: WebState? = null,
			val cardTransactionInputData: CardTransactionInputData? = null,
			val isPubSubActive: Boolean = false,
			val isWebViewActive: Boolean = false,
			val shouldFinish: Boolean = false,
			val isPaymentCollectionInProgress: Boolean = false,
			val paymentCollectionInputData: PaymentCollectionInputData? = null,
			val transactionStepsResponse: TransactionStepsResponse? = null,
			val processPaymentResponse: ProcessPaymentResponse? = null,
			val processPaymentDaviplataResponse: ProcessPaymentDaviplataResponse? = null,
			val daviplataValidateResponse: DaviplataValidationState? = null,
			val resendOTPResponse: DaviplataResendOTPResponse? = null,
			val pusSubSubscriptionDataState: RedPayDataContainer<PubSubSubscriptionResponse> = RedPayDataContainer.Empty
		) : PaymentCollectionState
		
		/**
		 * Only a URL and a data map are kept, and both may be null; the instrument and responses
		 * of earlier variants are dropped.
		 */
		data class PaymentCollectionCompletedState(
			val url: String?,
			val data: Map<String, Any>?
		) : PaymentCollectionState
	}
	
	data class DaviplataValidationState(
		val daviplataValidationResponse: DaviplataValidateOtpResponse,
		val isError: Boolean = false
	)
	
	/**
	 * java.util.ArrayDeque does not override equals, so two RedPayUiState values compare equal
	 * only when they share the same deque instance.
	 */
	data class RedPayUiState(
		val screen: Deque<String> = ArrayDeque(),
		val handleBack: Boolean = false,
		val destination: Destination = Destination.S_HOME,
		val progressState: Pair<Boolean, String?> = Pair(false, null),
		val showBottomSheet: Boolean = false,
		val transactionStepItemUiStates: Map<Int, TransactionStepItemUiState>? = null
	) : State {
		
		/**
		 * The constants are grouped into blocks by their S_, BS_ and D_ prefixes, and S_HOME is
		 * the default destination.
		 */
		enum class Destination {
			S_HOME, S_ADD_CARD, S_ADD_UPI, S_SECTION_INSTRUMENTS, S_ADDITIONAL_FIELDS_INPUT,
			S_WEB, S_TRANSACTION_STEPS, S_NATIVE_WEB,
			
			BS_PAY_NOW, BS_PAY_NOW_OFFLINE, BS_PAY_NOW_AT_BANK_OR_STORE,
			BS_PAY_AT_BUS, BS_PAY_DISABLED, BS_SAVED_CARD, BS_WHAT_IS_CVV,
			BS_RBI_NUDGE, BS_LINK_WALLET,
			BS_UPI_PROGRESS, BS_PHONE_VERIFICATION, BS_WALLET_LINK_WITH_PHONE,
			
			D_WEB_EXIT_CONFIRMATION, D_TRANSACTION_STEPS_EXIT_CONFIRMATION, D_TIME_OUT,
			
			S_VERIFY_USER_DOCUMENTS, S_VERIFY_OTP
		}
	}
}
