/*
 * Defines every action in the RedPay payment-collection flow as a closed family of types under the
 * sealed RedPayAction, each either a singleton signal or a data class with a payload. Actions fall
 * into a few groups: plain state updates, errors that expose an exception through ErrorAction,
 * abort and completion or failure families, and request-and-answer actions that carry a
 * CompletableDeferred for the handler to complete. Being sealed, RedPayAction lets a when over it
 * be exhaustive, but the plain nested interfaces DaviPlataPaymentAction and AbortAction can be
 * implemented anywhere, so code must match them as whole branches.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.data.BackUpPaymentGatewayData
import com.lorralin.redpay.foundationv2.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentFailureModel
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundationv2.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.entities.states.KredivoUiItemState
import kotlinx.coroutines.CompletableDeferred

/**
 * Direct subtypes must live in this package and module, which keeps a when over RedPayAction
 * exhaustive. Singleton objects compare by identity, and data classes compare by their constructor
 * values.
 */
sealed interface RedPayAction : Action {
    object RestartPaymentCollectionPreCheckAction : RedPayAction
    object StartPaymentCollectionPreCheckAction : RedPayAction
    /**
     * Also marked RedPayNavigateAction, so handlers that select navigation actions receive this
     * cancel signal as well as those matching RedPayAction.
     */
    object ForceCancelOngoingTransactionAction : RedPayAction, RedPayNavigateAction
    object PaymentCollectionUnSuccessfulAction : RedPayAction
    object StartPaymentCollectionAction : RedPayAction
    data class UpdatePaymentCollectionInputDataAction(val paymentCollectionInputData: PaymentCollectionInputData) : RedPayAction
    /**
     * The flag defaults to true, so dispatching with no argument marks the work as started, and
     * the caller must pass false to clear it. The two actions below follow the same rule.
     */
    data class UpdatePaymentCollectionProgressStateAction(val isPaymentCollectionInProgress: Boolean = true) : RedPayAction
    data class UpdateAPIPollingStatusAction(val isAPIPollingInProgress: Boolean = true) : RedPayAction
    data class UpdatePaymentCollectionInitialStateProgressAction(val inProgress: Boolean = true) : RedPayAction

    data class PaymentCollectionInputDataNotAvailableAction(override val exception: Exception) : RedPayAction, ErrorAction
    /**
     * The state is nullable, so a handler must cope with a refresh requested without any current
     * state.
     */
    data class RefreshPaymentApiBasedOnState(val currentState: Int?) : RedPayAction

    data class UpdateValidationResponseAction(val validationResponse: DaviplataValidateOtpResponse) : RedPayAction
    data class UpdateProcessPaymentResponseAction(val processPaymentDaviplataResponse: ProcessPaymentDaviplataResponse) : RedPayAction
    data class UpdateOtpAttemptsAction(val resendOTPResponse: DaviplataResendOTPResponse) : RedPayAction


    /**
     * A plain interface rather than a sealed one, so its members cannot be matched exhaustively
     * and must be checked by type.
     */
    interface DaviPlataPaymentAction : RedPayPaymentInstrumentAction {
        data class ValidateOTPAndConfirmPaymentAction(val otp: String, val pgSessionToken : String, val orderId: String, val gateway: String) : DaviPlataPaymentAction
        data class ResendOTPPaymentAction(val orderId: String, val gateway: String) : DaviPlataPaymentAction

        /**
         * Only the exception is required. remainingAttempts is text rather than a number,
         * otpExpiry falls back to -1, and the validation response falls back to null.
         */
        data class DaviPlataErrorAction(override val exception: Exception, val remainingAttempts: String? = null, val otpExpiry: Int = -1, val data : DaviplataValidateOtpResponse? =null) : ErrorAction, DaviPlataPaymentAction
    }

    sealed interface ProcessPaymentAction : RedPayAction {
        /**
         * Carries the raw response as a String tagged with its instrument id, while
         * UpdateProcessedProcessPaymentResponseAction below carries a typed response that may be
         * null.
         */
        data class ProcessPaymentResponseLoadedAction(val instrumentId: Int, val response: String) : ProcessPaymentAction
        data class ErrorProcessingProcessPaymentResponseAction(override val exception: Exception) : ProcessPaymentAction, ErrorAction
        data class UpdateProcessedProcessPaymentResponseAction(val processPaymentResponse: ProcessPaymentResponse?) : ProcessPaymentAction
        data class ErrorGettingProcessPaymentResponseAction(override val exception: Exception) : ProcessPaymentAction, ErrorAction
        data class ErrorGeneratingOtpAction(override val exception: Exception , val toastMessage : String) : ProcessPaymentAction, ErrorAction
        /**
         * Also a RedPayNetworkAction. isSelectedFromUpFront is a nullable Boolean that defaults to
         * false, so null is a distinct third value, and postData and additionalData are optional.
         */
        data class CallProcessPaymentAction(val instrumentId: Int, val processPaymentUrl: String, val token: String, val orderId: String, val postData: String? = null, val additionalData: Map<String, Any>? = null, val isSelectedFromUpFront: Boolean? = false) : ProcessPaymentAction, RedPayNetworkAction
    }


    data class UpdateBackUpPaymentGatewayDataAction(val backUpPaymentGatewayData: BackUpPaymentGatewayData?) : RedPayAction

    /**
     * The amount is carried both as a Double and as strings. originalPayableAmount and
     * totalFormattedPayableAmount are nullable but have no default, so every caller must pass
     * them, even as null.
     */
    data class UpdateOrderStateAction(
        val orderId : String,
        val totalPayableValue: Double,
        val totalPayableAmount: String,
        val originalPayableAmount : String?,
        val isRescheduleAbleZeroPayment: Boolean = false,
        val totalFormattedPayableAmount : String?,
        val pgCharges: String? = null
    ) : RedPayAction

    /**
     * Groups the reasons for stopping collection. Most are singletons, and only the two
     * API-related aborts carry an exception through ErrorAction.
     */
    interface AbortAction : RedPayAction {
        object AbortStartPaymentCollectionAction : AbortAction
        object AbortPaymentCollectionProgressAction : AbortAction
        object AbortCreatePaymentCollectionSessionAction : AbortAction
        object AbortPaymentCollectionPreCheckAction : AbortAction
        object AbortCurrentInitialPaymentCollectionProcessAction : AbortAction
        object AbortPaymentCollectionDueToInSufficientTimeAction : AbortAction
        data class AbortPaymentCollectionDueToInvalidApiResponseAction(override val exception: Exception) : AbortAction,
            ErrorAction

        data class AbortPaymentCollectionDueToApiFailureAction(override val exception: Exception) : AbortAction,
            ErrorAction

        object StopOrderDetailsPollingAction : AbortAction
    }




    /**
     * Each instance gets a fresh CompletableDeferred by default, so the sender awaits its own
     * answer. Because the deferred is a constructor property, two otherwise identical requests are
     * not equal as data classes. The other request actions below work the same way and differ in
     * result type and timeout value.
     */
    data class CheckShouldShowPgSpecificOfferErrorDialogAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    data class GetAmountToBeCollectedAction(
        override val completableDeferred: CompletableDeferred<Double> = CompletableDeferred(),
        override val timeout: Long = 3000
    ) : RedPayAction, RedPayInputRequiredAction<Double>

    data class GetUserSignedInStatusAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    data class GetPhoneNumberVerifiedStatusAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>


    /**
     * Unlike the simpler requests, this one passes along the instrument, form data and API
     * responses the answering side needs to build PaymentCollectionInputData. The eligibility and
     * fraud-check responses may be null, but the create-payment response may not, and its timeout
     * is the longest here.
     */
    data class GetPaymentCollectionInputDataAction(
        val paymentInstrumentData: PaymentInstrumentData,
        val paymentInstrumentFormPostData: String,
        val userEligibilityResponse: UserEligibilityResponse?,
        val fraudCheckResponse: FraudCheckResponse?,
        val createPaymentResponse: CreatePaymentResponse,
        override val completableDeferred: CompletableDeferred<PaymentCollectionInputData> = CompletableDeferred(),
        override val timeout: Long = 10000
    ) : RedPayAction, RedPayInputRequiredAction<PaymentCollectionInputData>

    object PaymentCollectionPreCheckCompletedAction : RedPayAction

    data class PaymentCollectionPreCheckFailedAction(override val exception: Exception) : RedPayAction, ErrorAction


    object RequestUserSignInAction : RedPayAction

    object RequestPhoneNumberVerificationAction : RedPayAction

    data class CreatePaymentFailedAction(override val exception: Exception) : RedPayAction, ErrorAction


    object InitializePaymentCollectionSessionAction : RedPayAction

    object RedPayBeginAction : RedPayAction


    data class CreatePaymentResponseLoadedAction(val createPaymentResponse: CreatePaymentResponse) : RedPayAction


    /**
     * Success outcomes, each carrying what its route provides: a web return brings order, amount
     * and transaction id, a pub-sub return only a url. PaymentCollectionRequestedAction carries
     * nothing.
     */
    sealed interface PaymentCollectionCompletionAction : RedPayAction {
        /**
         * Both fields default to null, so this action can be raised with no details.
         */
        data class PaymentCollectionCompletedAction(val url: String? = null, val data : Map<String, Any>? = null) :
            PaymentCollectionCompletionAction

        data class PaymentCollectionCompletedViaWebAction(
            val orderId: String,
            val amount: String,
            val transactionId: String, val url: String
        ) : PaymentCollectionCompletionAction

        data class PaymentCollectionCompletedViaPubSubAction(val url: String) :
            PaymentCollectionCompletionAction

        data class PaymentCollectionCompletedViaNoOtpAction(
            val orderId: String,
        ) : PaymentCollectionCompletionAction
        object PaymentCollectionRequestedAction : PaymentCollectionCompletionAction
    }

    /**
     * Every subclass declared here passes only its error up, so exception equals that error and
     * paymentFailureModel stays null. Since data-class equality uses only the subclass's own
     * constructor values, the inherited paymentFailureModel never affects equality, copy or
     * toString.
     */
    sealed class PaymentCollectionFailedAction(
        override val exception: Exception,
        val paymentFailureModel: PaymentFailureModel? = null
    ) : RedPayAction,
        ErrorAction {
        data class PaymentCollectionCancelledAction(val error: Exception) :
            PaymentCollectionFailedAction(error)

        data class PaymentCollectionFailedAfterAfterProcessingAction(
            val orderId: String,
            val error: Exception
        ) : PaymentCollectionFailedAction(error)

        /**
         * The display message and the map of extra data are both nullable. The map's values may
         * also be null, which the completion action's map does not allow.
         */
        data class PaymentCollectionFailedWhileProcessingAction(
            val orderId: String,
            val displayMessage: String?,
            val additionalData : Map<String, Any?>?,
            val error: Exception
        ) : PaymentCollectionFailedAction(error)

        data class PaymentCollectionFailedWhileWaitingAction(val error: Exception) :
            PaymentCollectionFailedAction(error)

        data class PaymentCollectionFailedOnTimeOutAction(val error: Exception) :
            PaymentCollectionFailedAction(error)
    }

    object PaymentCollectionSuccessfulAction : RedPayAction

    /**
     * Carries a Kredivo UI state object for display, unlike the other update actions, which carry
     * API responses or flags.
     */
    data class  UpdateKredivoInstallmentOnUi(val kredivoData : KredivoUiItemState) : RedPayAction

    object PayViaAllUPIInstrumentDisplayedAction : RedPayAction

    /**
     * Works like GetUserSignedInStatusAction with the same result type and timeout, but is a
     * separate type so handlers can answer the card-saving check apart from the general sign-in
     * check.
     */
    data class GetUserSignedInStatusForSavingCardAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>
}
