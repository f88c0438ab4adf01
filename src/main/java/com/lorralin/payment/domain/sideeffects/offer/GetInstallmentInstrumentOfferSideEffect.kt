/*
 * Watches the payment screen's action stream and runs an installment-offer lookup as a chain of
 * actions. A card number update starts a fetch when the selected instrument's section id is 58 and
 * the card brand differs from the stored one. The fetch shows the secondary progress bar, calls
 * the repository's BIN-based offer validation and turns the result into a loaded or error action.
 * Both of those hide the bar, and the loaded one writes the offer message into the card number
 * state. Each step runs in its own coroutine on `scope` and reads the state snapshot that came
 * with its action.
 */
package com.lorralin.payment.domain.sideeffects.offer

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.BinBasedOfferValidationResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GetInstallmentInstrumentOfferSideEffect(val paymentRepository: PaymentRepository,
                                              val resourceRepository: ResourceRepository, redPayServices: RedPayServices,
                                              stateReserve: StateReserve<RedPaymentScreenState>,
                                              dispatchers: DispatcherProvider) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    /**
     * The tag is read at call time from the `tag` property, so the identifier lives in one place.
     */
    override val TAG: String
        get() = tag

    val tag = "PAY_SE_GIIO"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread until its first suspension,
        // so collection starts during construction instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handle(it.action, it.state)
            }
        }
    }

    /**
     * Every branch launches a coroutine and returns at once, so a slow network call never holds up
     * collection of later actions.
     */
    private fun handle(action: Action, state: RedPaymentScreenState) {
        when (action) {
            is RedPayCardAction.RedPayCardNumberUpdatedAction -> {
                scope.launch {
                    // The safe-call chain gives null when any level is missing, and null == 58 is
                    // false, so having no selected instrument means no fetch.
                    val isCurrentNetworkEligibleForOfferFetch =
                        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.sectionId == 58
                    if (isCurrentNetworkEligibleForOfferFetch) {
                        // The fetch runs only when the brand changes. For example, typing more
                        // digits of a card whose brand id already matches the stored one sends no
                        // new request.
                        val shouldFetchOfferCharges =
                            (action.cardBrandId != state.paymentScreenOfferState.pgSpecificOfferValidationState.cardBrandId)
                        if (shouldFetchOfferCharges) {
                            val offerPromoCode = ""
                            dispatch(
                                OfferAction.InstallmentOfferAction.GetInstallmentOfferAction(action.cardBrandId,
                                    action.cardNumber, offerPromoCode))
                        }
                    }
                }
            }
            is OfferAction.InstallmentOfferAction.GetInstallmentOfferAction -> {
                scope.launch {
                    // The progress bar is shown before the request and is hidden by the loaded and
                    // error handlers that the result branches below dispatch.
                    dispatch(
                        PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                            true
                        )
                    )
                    val cardNumber: String = action.cardNumber
                    val offerPromoCode: String? = action.offerCode
                    // A null offer code is turned into an empty string by orEmpty before it is
                    // passed on.
                    val response =
                        paymentRepository.validateBinBasedOffer(cardNumber, offerPromoCode.orEmpty())
                    // The InternalError and NetworkError branches forward their throwable as is.
                    // The `else` branch dispatches nothing, so no action hides the progress bar
                    // for any other response type.
                    when (response) {
                        is NetworkResponse.InternalError -> {
                            response.exception.printStackTrace()
                            dispatch(
                                OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                                    response.exception
                                )
                            )
                        }
                        is NetworkResponse.NetworkError -> {
                            dispatch(
                                OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                                    response.error
                                )
                            )
                        }
                        is NetworkResponse.ServerError -> {
                            // With a null body, serverError is null and Exception receives a null
                            // message.
                            val serverError: Error? = response.body as Error?
                            serverError?.printStackTrace()
                            dispatch(
                                OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction(
                                    Exception(serverError?.message)
                                )
                            )
                        }
                        is NetworkResponse.Success -> {
                            dispatch(OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction(response.body as BinBasedOfferValidationResponse))
                        }
                        else -> {}
                    }

                }

            }
            is OfferAction.InstallmentOfferAction.InstallmentOfferLoadedAction -> {
                scope.launch {
                    dispatch(
                        PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                            false
                        )
                    )
                    // Eligibility is checked again against the state paired with the loaded
                    // action, so if the user leaves that section while the request is in flight,
                    // the message is not applied.
                    val isCurrentNetworkEligibleForOfferFetch =
                        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.sectionId == 58
                    if (isCurrentNetworkEligibleForOfferFetch) {
                        val offerMessage = action.response.offerMessage
                        // The first argument is true only if the message has a non-whitespace
                        // character. The message and the green color resource are always passed
                        // with it.
                        dispatch(RedPayCardAction.UpdateCardNumberStateAction(offerMessage.isNotBlank(), offerMessage, R.color.track_green_dark))
                    }
                }
            }
            is OfferAction.InstallmentOfferAction.ErrorLoadingInstallmentOfferAction -> {
                // The error path only hides the progress bar and leaves the card number state as
                // it was.
                scope.launch {
                    dispatch(
                        PaymentUiAction.ToggleSecondaryProgressBarVisibilityAction(
                            false
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

}
