/*
 * Reacts to DaviPlata OTP actions, but only while a payment collection is in progress, by calling
 * the repository and dispatching follow-up actions. A validate action confirms the payment and
 * leads to either a completion action or a DaviPlata error action. A resend action requests a new
 * OTP and leads to a toast plus an attempts update, or to an error action. Error actions come back
 * through the same stream and either refresh the validation data or end in a payment-failure
 * dispatch. Each network call runs in its own coroutine on the shared scope, so the collector
 * keeps reading actions while a request is pending.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments.daviplata

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class PayConfirmationDaviplataSideEffect(
    countryCode: String,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_DAVIPLATA"

    init {
        // UNDISPATCHED runs the collector at once on the calling thread up to its first
        // suspension, so the subscription to actionStates starts during construction instead of
        // waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter{
                    // Actions arriving with no in-progress payment state are dropped before the
                    // type filter.
                    it.state.paymentCollectionInProgressState != null
                }
                .map {
                    it.action
                }
                .filterIsInstance<RedPayAction.DaviPlataPaymentAction>()
                .collect {
                    handle(it)
                }
        }
    }

    /**
     * Builds the confirmation body: the session token is sent under "state" and the order id under
     * "userId".
     */
    private fun getRequestBody(action: RedPayAction.DaviPlataPaymentAction.ValidateOTPAndConfirmPaymentAction): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["otp"] = action.otp
        map["state"] = action.pgSessionToken
        map["userId"] = action.orderId
        map["gateway"] = action.gateway
        return map
    }

    /**
     * Builds the resend body, which sends the order id under "refid".
     */
    private fun getResendOtpRequestBody(action: RedPayAction.DaviPlataPaymentAction.ResendOTPPaymentAction): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["refid"] = action.orderId
        map["gateway"] = action.gateway
        return map
    }


    private fun handle(daviPlataAction: RedPayAction.DaviPlataPaymentAction) {
        when (daviPlataAction) {
            is RedPayAction.DaviPlataPaymentAction.ValidateOTPAndConfirmPaymentAction -> {

                scope.launch {
                    dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true, resourceRepository.getString(R.string.verifying_payment_status)))

                    redPayRepository.validateOtpAndConfirmPaymentDaviplata(getRequestBody(daviPlataAction)).let {
                        if (it is ApiResponse.Success) {
                            // Completion needs both isConcluded == true and a non-blank redirect
                            // URL; a null body fails both checks. For example, isConcluded true
                            // with an empty URL takes the error branch.
                            if (it.response.body()?.isConcluded == true && !it.response.body()?.redirectionUrl.isNullOrBlank()) {
                                val orderId = it.response.body()?.orderId
                                val transactionId = it.response.body()?.transactionId
                                dispatch(
                                    RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                        url = it.response.body()?.redirectionUrl,
                                        if (orderId != null && transactionId != null) {
                                            // The metadata map is passed only when both ids are
                                            // present; if either is null the argument is null.
                                            mapOf("orderId" to orderId, "transactionId" to transactionId)
                                        } else null
                                    )
                                )

                                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                            } else {
                                // A missing remainingAttempts becomes "", which makes the error
                                // branch below report a payment failure.
                                dispatch(
                                    RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                    Exception(it.response.body()?.errorMessage),
                                        it.response.body()?.remainingAttempts ?: "",
                                        data = it.data
                                    )
                                )
                                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                            }
                        } else if (it is ApiResponse.Failure) {
                            // On a transport or API failure the progress bar is hidden first, then
                            // the payment is marked failed.
                            dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                            handlePaymentFailed(Exception(it.message()))
                        }
                    }
                }
            }

            is RedPayAction.DaviPlataPaymentAction.ResendOTPPaymentAction -> {


                scope.launch {

                    // Unlike validation, resending shows no progress bar.
                    redPayRepository.resendOtpForPaymentDaviplata(getResendOtpRequestBody(daviPlataAction)).let {
                        // A success with a null body dispatches nothing.
                        if (it is ApiResponse.Success && it.response.body() != null) {
                            // Only the exact string "SUCCESS" counts as a sent OTP; any other
                            // status becomes an error action.
                            if (it.data.paymentStatus == "SUCCESS") {
                                dispatch(
                                    RedPayUiAction.ShowToastAction(
                                        resourceRepository.getString(R.string.otp_sucess)
                                    )
                                )
                                dispatch(
                                    RedPayAction.UpdateOtpAttemptsAction(it.data)
                                )

                            } else {
                                // A missing OTPexpiry becomes 0.
                                dispatch(
                                    RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                        exception = Exception(it.data.errorCode),
                                        otpExpiry = it.data.OTPexpiry?.toInt() ?: 0

                                    )
                                )
                            }
                        }
                        // A failed resend dispatches an error action carrying only the exception,
                        // which is then handled by the error branch of this method.
                        if (it is ApiResponse.Failure) {
                            dispatch(
                                RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction(
                                    Exception(it.message())
                                )
                            )

                        }
                    }
                }

            }
            is RedPayAction.DaviPlataPaymentAction.DaviPlataErrorAction -> {

                // The else belongs to this if, so a missing data value with a valid retry state
                // dispatches nothing. For example, remainingAttempts "2" and otpExpiry 30 refresh
                // the validation response. An otpExpiry of 0 or blank attempts fails the payment.
                if (!daviPlataAction.remainingAttempts.isNullOrBlank() && daviPlataAction.otpExpiry != 0)
                    daviPlataAction.data?.let {
                        dispatch(
                            RedPayAction.UpdateValidationResponseAction(it)
                        )
                    }

                else
                    handlePaymentFailed(daviPlataAction.exception)

            }
        }

    }

    private fun handlePaymentFailed(exception: Exception) = scope.launch {
        // If the order id or the instrument data is missing, checkNotNull throws
        // IllegalStateException inside this coroutine, and no failure action is dispatched.
        val orderId = checkNotNull(state().orderState?.orderId)
        checkNotNull(state().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData)
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
            orderId = orderId,
                displayMessage = exception.message,
                null,
                error = exception
            )
        )
    }

}
