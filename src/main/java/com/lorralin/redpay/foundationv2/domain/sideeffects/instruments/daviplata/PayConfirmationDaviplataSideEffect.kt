/*
 * Handles Daviplata OTP payment actions while a payment collection is in progress: validating an
 * OTP to confirm payment, resending an OTP, and deciding what an error means. The init block
 * subscribes to the action-state stream and passes matching actions to handle. Each request branch
 * launches its own coroutine, calls the repository and dispatches follow-up actions. The
 * DaviPlataErrorAction that these branches dispatch is itself one of the handled action types, so
 * its remaining attempts and OTP expiry decide between keeping the validation response for a retry
 * and failing the payment through handlePaymentFailed.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments.daviplata

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataResendOTPResponse
import com.lorralin.redpay.foundationv2.entities.reqres.DaviplataValidateOtpResponse
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PayConfirmationDaviplataSideEffect(
    countryCode: String,
    private val repository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = "RED_PAY_SE_DAVIPLATA"

    init {
        // Starting undispatched runs the collector in the caller's thread up to its first
        // suspension, so the subscription is in place before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Actions that arrive while paymentCollectionInProgressState is null are dropped, even
            // Daviplata ones.
            actionStates
                .filter { it.state.paymentCollectionInProgressState != null }
                .map {
                    it.action
                }.filterIsInstance<RedPayAction.DaviPlataPaymentAction>().collect { action ->
                    handle(action)
                }
        }
    }

    private fun handle(action: RedPayAction.DaviPlataPaymentAction) {
        when (action) {
            is RedPayAction.DaviPlataPaymentAction.ValidateOTPAndConfirmPaymentAction -> {
                // The progress bar is shown before the request and hidden again in both the
                // Success and Failure branches.
                scope.launch {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true,
                        resourceRepository.getString(R.string.verifying_payment_status)))
                    // The session token is sent under the key "state" and the order id under
                    // "userId".
                    val contactRemappedParams = hashMapOf(
                        "otp" to action.otp,
                        "state" to action.pgSessionToken,
                        "userId" to action.orderId,
                        "gateway" to action.gateway,
                    )
                    val response =
                        repository.validateOtpAndConfirmPaymentDaviplata(contactRemappedParams)
                    if (response is ApiResponse.Success<*>) {
                        // A null body fails the isConcluded check, so it takes the error branch
                        // with remainingAttempts "", and that error later fails the payment.
                        val data = response.response.body() as DaviplataValidateOtpResponse?
                        if (data?.isConcluded==true && data.redirectionUrl!=null && !data.redirectionUrl.isNullOrBlank()) {
                            // Headers are sent only when both orderId and transactionId are
                            // present; if either is missing, null is passed instead.
                            var headers: Map<String, String>? = null
                            if(data.orderId!=null && data.transactionId!=null){
                                headers= mapOf("orderId" to data.orderId!!, "transactionId" to data.transactionId!!)
                            }
                            dispatch(
                                RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                    data.redirectionUrl,
                                    headers
                                )
                            )
                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                        } else {
                            // The response is not concluded or has no usable redirection URL. The
                            // error action carries the server's remaining attempts; when these are
                            // missing, the empty string makes handle fail the payment.
                            dispatch(
                                RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                    Exception(data?.errorMessage),
                                    data?.remainingAttempts ?: "",
                                    data = response.data as DaviplataValidateOtpResponse?
                                )
                            )
                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                        }
                    }
                    // A request-level failure skips the error action and fails the payment
                    // directly.
                    if (response is ApiResponse.Failure<*>) {
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                        handlePaymentFailed(Exception(response.message()))
                    }
                }
            }

            is RedPayAction.DaviPlataPaymentAction.ResendOTPPaymentAction -> {
                // Unlike validation, a resend shows no progress bar.
                scope.launch {
                    // The order id is sent under the key "refid".
                    val contactRemappedParams = hashMapOf(
                        "refid" to action.orderId,
                        "gateway" to action.gateway,
                    )
                    val response =
                        repository.resendOtpForPaymentDaviplata(contactRemappedParams)
                    if (response is ApiResponse.Success<*>) {
                        val data = response.response.body() as DaviplataResendOTPResponse?
                        data?.let {
                            // Only the exact status "SUCCESS" counts; any other status becomes an
                            // error action.
                            if (it.paymentStatus.equals("SUCCESS")) {
                                dispatch(
                                    RedPayUiAction.ShowToastAction(
                                        resourceRepository.getString(
                                            R.string.otp_sucess
                                        )
                                    )
                                )
                                // The resend response is kept in state so that the OTP attempt
                                // details are updated.
                                dispatch(RedPayAction.UpdateOtpAttemptsAction(it))
                            } else {
                                // A missing OTPexpiry becomes 0, and 0 makes handle fail the
                                // payment.
                                dispatch(
                                    RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                        Exception(it.errorCode), otpExpiry = it.OTPexpiry ?: 0
                                    )
                                )
                            }
                        }


                    }
                    // Only the exception is set here, so the attempts and expiry fields take their
                    // defaults when handle reaches this error.
                    if (response is ApiResponse.Failure<*>) {
                        dispatch(
                            RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                Exception(
                                    response.message()
                                )
                            )
                        )
                    }
                }
            }

            is RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction -> {

                // The payment fails when attempts are null or blank or expiry is exactly 0.
                // Example: remainingAttempts "2" and otpExpiry 30 with data present lead to
                // UpdateValidationResponseAction. With no data, nothing is dispatched.
                if (action.remainingAttempts.isNullOrBlank() || action.otpExpiry==0) {
                    val exception = action.exception
                    handlePaymentFailed(exception)
                } else {
                    action.data?.let {
                        dispatch(
                            RedPayAction.UpdateValidationResponseAction(
                              it
                            )
                        )
                    }
                }

            }

            else -> {
                // Other Daviplata actions need no handling here
            }
        }
    }

    /**
     * Both the order id and the instrument data must be non-null. checkNotNull throws inside the
     * coroutine otherwise, and then no failure action is dispatched.
     */
    private fun handlePaymentFailed(e: Exception): Job = scope.launch {
        val orderId = checkNotNull(state().orderState?.orderId)
        val paymentInstrumentData =
            checkNotNull(state().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData)
        // The exception's message is the failure reason, and the exception itself is also
        // attached.
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                orderId,
                e.message,
                null,
                e,
            )
        )

    }
}
