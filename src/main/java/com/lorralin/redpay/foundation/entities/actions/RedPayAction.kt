/*
 * Declares the set of actions for a payment collection flow, built on the flywheel Action and
 * ErrorAction types. The actions sit under RedPayAction and are grouped by nested interfaces:
 * DaviPlata OTP steps, completion routes, failures, aborts and process-payment network steps.
 * Actions that also implement RedPayInputRequiredAction carry a CompletableDeferred and a timeout,
 * so a dispatcher can ask for a value and await it while a receiver completes the deferred.
 * Actions that carry an exception implement ErrorAction and expose it through the overridden
 * exception property.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.data.BackUpPaymentGatewayData
import com.lorralin.redpay.foundation.entities.data.PaymentCollectionInputData
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundation.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentDaviplataResponse
import com.lorralin.redpay.foundation.entities.reqres.ProcessPaymentResponse
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import kotlinx.coroutines.CompletableDeferred

/**
 * Because the interface is sealed, its direct subtypes must be declared in this package and
 * module, which is what lets a when over RedPayAction be exhaustive.
 */
sealed interface RedPayAction : Action {
    /**
     * The payable amount arrives both as a Double and as a String. isWalletBalanceCalled defaults
     * to true, so a caller must pass false explicitly to send that state.
     */
    data class UpdateOrderStateAction(
        val orderId: String,
        val totalPayableValue: Double,
        val totalPayableAmount: String,
        val originalPayableAmount: String?,
        val isWalletBalanceCalled: Boolean = true
    ) : RedPayAction

    /**
     * With the default of true, the no-argument form marks the initial state as in progress;
     * passing false clears it.
     */
    data class UpdatePaymentCollectionInitialStateProgressAction(
        val inProgress: Boolean = true
    ) : RedPayAction

    /**
     * Parameterless steps are singleton objects, so any two references to one of them are equal
     * and carry no data.
     */
    object RedPayBeginAction : RedPayAction

    object StartPaymentCollectionAction : RedPayAction

    object StartPaymentCollectionPreCheckAction : RedPayAction

    data class UpdatePaymentCollectionProgressStateAction(
        val isPaymentCollectionInProgress: Boolean = true
    ) : RedPayAction

    data class UpdatePaymentCollectionInputDataAction(
        val paymentCollectionInputData: PaymentCollectionInputData
    ) : RedPayAction

    /**
     * Unlike the PaymentCollectionFailedAction family, these two outcome objects carry no
     * exception or order id.
     */
    object PaymentCollectionSuccessfulAction : RedPayAction
    object PaymentCollectionUnSuccessfulAction : RedPayAction

    object RestartPaymentCollectionPreCheckAction : RedPayAction

    data class UpdateProcessPaymentResponseAction(
        val processPaymentDaviplataResponse: ProcessPaymentDaviplataResponse
    ) : RedPayAction

    data class UpdateValidationResponseAction(
        val validationResponse: DaviplataValidateOtpResponse
    ) : RedPayAction

    /**
     * The receiver completes completableDeferred with the assembled PaymentCollectionInputData.
     * Its default timeout of 10000L is the largest default in this set, against 3000L and 5000L
     * elsewhere. Each instance gets its own deferred by default, and data class equality includes
     * it.
     */
    data class GetPaymentCollectionInputDataAction(
        val paymentInstrumentData: PaymentInstrumentData,
        val paymentInstrumentFormPostData: String,
        val userEligibilityResponse: UserEligibilityResponse?,
        val fraudCheckResponse: FraudCheckResponse?,
        val createPaymentResponse: CreatePaymentResponse,
        override val completableDeferred: CompletableDeferred<PaymentCollectionInputData> = CompletableDeferred(),
        override val timeout: Long = 10000L
    ) : RedPayAction, RedPayInputRequiredAction<PaymentCollectionInputData>

    data class UpdateOtpAttemptsAction(val resendOTPResponse: DaviplataResendOTPResponse) :
        RedPayAction

    /**
     * This interface is not sealed and extends RedPayPaymentInstrumentAction rather than
     * RedPayAction directly, so its actions match a RedPayAction check only if that parent type
     * does.
     */
    interface DaviPlataPaymentAction : RedPayPaymentInstrumentAction {
        data class ResendOTPPaymentAction(
            val orderId: String,
            val gateway: String
        ) : DaviPlataPaymentAction

        /**
         * Carries everything needed to validate the OTP, with the session token kept next to the
         * order id and gateway.
         */
        data class ValidateOTPAndConfirmPaymentAction(
            val otp: String,
            val pgSessionToken: String,
            val orderId: String,
            val gateway: String
        ) : DaviPlataPaymentAction

        /**
         * Both an ErrorAction and a DaviPlata action. remainingAttempts is kept as a nullable
         * String, and otpExpiry uses -1 when the caller gives no value.
         */
        data class DaviPlataErrorAction(
            override val exception: Exception,
            val remainingAttempts: String? = null,
            val otpExpiry: Int = -1,
            val data: DaviplataValidateOtpResponse? = null
        ) : ErrorAction, DaviPlataPaymentAction
    }

    /**
     * Not sealed, so completions can also be declared outside this file. Each route carries a
     * different identifier set: an order id, a url, the full web result or an optional map.
     */
    interface PaymentCollectionCompletionAction : RedPayAction {
        data class PaymentCollectionCompletedViaNoNoOtpAction(val orderId: String) :
            PaymentCollectionCompletionAction

        data class PaymentCollectionCompletedViaPubSubAction(val url: String) :
            PaymentCollectionCompletionAction

        data class PaymentCollectionCompletedViaWebAction(
            val orderId: String,
            val amount: String,
            val transactionId: String,
            val url: String
        ) : PaymentCollectionCompletionAction

        /**
         * Both fields may be null, so this completion can be sent with no payload at all.
         */
        data class PaymentCollectionCompletedAction(
            val url: String? = null,
            val data: Map<String, Any>? = null
        ) : PaymentCollectionCompletionAction

        /**
         * Shares the completion type, though it carries no data.
         */
        object PaymentCollectionRequestedAction : PaymentCollectionCompletionAction
    }

    /**
     * Every subclass passes its own error up as the base exception, so error and exception always
     * refer to the same object.
     */
    sealed class PaymentCollectionFailedAction(override val exception: Exception) : RedPayAction,
        ErrorAction {
        data class PaymentCollectionFailedWhileWaitingAction(val error: Exception) :
            PaymentCollectionFailedAction(error)

        data class PaymentCollectionFailedOnTimeOutAction(val error: Exception) :
            PaymentCollectionFailedAction(error)

        /**
         * Carries the order id along with the error.
         */
        data class PaymentCollectionFailedAfterAfterProcessingAction(
            val orderId: String,
            val error: Exception
        ) : PaymentCollectionFailedAction(error)

        /**
         * displayMessage may be null, and additionalData defaults to null.
         */
        data class PaymentCollectionFailedWhileProcessingAction(
            val orderId: String,
            val displayMessage: String?,
            val additionalData: Map<String, Any>? = null,
            val error: Exception
        ) : PaymentCollectionFailedAction(error)

        /**
         * Cancellation uses the failure type, so it also carries an exception and counts as an
         * ErrorAction.
         */
        data class PaymentCollectionCancelledAction(val error: Exception) :
            PaymentCollectionFailedAction(error)
    }

    /**
     * Pre-check failure sits outside the PaymentCollectionFailedAction family, so a match on that
     * sealed class does not catch it.
     */
    data class PaymentCollectionPreCheckFailedAction(override val exception: Exception) :
        RedPayAction,
        ErrorAction

    object PaymentCollectionPreCheckCompletedAction : RedPayAction

    data class PaymentCollectionInputDataNotAvailableAction(override val exception: Exception) :
        RedPayAction,
        ErrorAction

    /**
     * Answered with a Boolean through the deferred, with a default timeout of 3000L.
     */
    data class CheckShouldShowPgSpecificOfferErrorDialogAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    /**
     * Answered with the amount as a Double, with the same 3000L default.
     */
    data class GetAmountToBeCollectedAction(
        override val completableDeferred: CompletableDeferred<Double> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) : RedPayAction, RedPayInputRequiredAction<Double>

    data class CreatePaymentResponseLoadedAction(val createPaymentResponse: CreatePaymentResponse) :
        RedPayAction

    data class CreatePaymentFailedAction(override val exception: Exception) :
        RedPayAction,
        ErrorAction

    /**
     * The data is nullable, so this action can also set the backup gateway data to null.
     */
    data class UpdateBackUpPaymentGatewayDataAction(
        val backUpPaymentGatewayData: BackUpPaymentGatewayData?
    ) : RedPayAction

    /**
     * Also a RedPayNavigateAction, which makes it the only object here with a second marker type.
     */
    object ForceCancelOngoingTransactionAction : RedPayAction, RedPayNavigateAction

    object InitializePaymentCollectionSessionAction : RedPayAction

    /**
     * Of these abort reasons, only the two API-related ones carry an exception and implement
     * ErrorAction.
     */
    sealed interface AbortAction : RedPayAction {
        object AbortCurrentInitialPaymentCollectionProcessAction : AbortAction

        object AbortStartPaymentCollectionAction : AbortAction

        object AbortPaymentCollectionPreCheckAction : AbortAction

        object AbortPaymentCollectionProgressAction : AbortAction

        object AbortPaymentCollectionDueToInSufficientTimeAction : AbortAction

        data class AbortPaymentCollectionDueToApiFailureAction(override val exception: Exception) :
            AbortAction, ErrorAction

        data class AbortPaymentCollectionDueToInvalidApiResponseAction(override val exception: Exception) :
            AbortAction, ErrorAction

        object AbortCreatePaymentCollectionSessionAction : AbortAction
    }

    sealed interface ProcessPaymentAction : RedPayAction {

        /**
         * Also a RedPayNetworkAction. postData and additionalData are optional, while the url,
         * token, order id and instrument id are required.
         */
        data class CallProcessPaymentAction(
            val instrumentId: Int,
            val processPaymentUrl: String,
            val token: String,
            val orderId: String,
            val postData: String? = null,
            val additionalData: Map<String, Any>? = null
        ) : ProcessPaymentAction, RedPayNetworkAction

        /**
         * The processed response is nullable, so a null result can be sent as well.
         */
        data class UpdateProcessedProcessPaymentResponseAction(
            val processPaymentResponse: ProcessPaymentResponse?
        ) : ProcessPaymentAction

        data class ErrorGettingProcessPaymentResponseAction(
            override val exception: Exception
        ) : ProcessPaymentAction, ErrorAction

        data class ErrorProcessingProcessPaymentResponseAction(
            override val exception: Exception
        ) : ProcessPaymentAction, ErrorAction

        /**
         * Unlike the other process-payment errors, this one needs a toastMessage alongside the
         * exception.
         */
        data class ErrorGeneratingOtpAction(
            override val exception: Exception,
            val toastMessage: String
        ) : ProcessPaymentAction, ErrorAction

        /**
         * Carries the raw response String keyed by instrumentId, separate from the parsed
         * ProcessPaymentResponse above.
         */
        data class ProcessPaymentResponseLoadedAction(
            val instrumentId: Int,
            val response: String
        ) : ProcessPaymentAction
    }

    /**
     * This request object is paired with the status query below, which awaits a Boolean with a
     * default timeout of 5000L.
     */
    object RequestUserSignInAction : RedPayAction
    data class GetUserSignedInStatusAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    /**
     * Same shape as GetUserSignedInStatusAction but a distinct type, so a receiver can answer the
     * card-saving case on its own.
     */
    data class GetUserSignedInStatusForSavingCardAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>

    /**
     * Follows the same request and status pattern as sign-in, with a 5000L default timeout.
     */
    object RequestPhoneNumberVerificationAction : RedPayAction
    data class GetPhoneNumberVerifiedStatusAction(
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayAction, RedPayInputRequiredAction<Boolean>



}
