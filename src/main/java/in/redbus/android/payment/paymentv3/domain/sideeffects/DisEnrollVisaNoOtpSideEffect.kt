/*
 * Drives the Visa no-OTP disenrollment flow for a saved card through store actions. A
 * GetVisaNoOtpDisEnrollTokenAction starts a background token fetch, whose outcome comes back as a
 * loaded or error action keyed by the card token. A loaded token is combined with the card's entry
 * in SavedCardsScreenState into a DisEnrollVisaNoOtpAction, so the token must be fetched before
 * that action can be built. Either error action produces an error toast, and
 * CardDisEnrolledSuccessfullyAction produces a success toast.
 */
package `in`.redbus.android.payment.paymentv3.domain.sideeffects

import com.alrovex.flywheel.Action
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService

import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import `in`.redbus.android.payment.paymentv3.data.visa.DisEnrollVisaNoOtp
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DisEnrollVisaNoOtpSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    /**
     * Runs on the IO dispatcher and reports every outcome, including thrown exceptions, as an
     * action that carries the card token so the result can be matched to its card.
     */
    private fun getVisaNoOtpDeEnrollToken(cardToken: String) {
        val ioDispatcher = coroutineDispatcherProvider.IO
        // Catches anything the repository call throws. A Throwable that is not an Exception is
        // wrapped, so the error action always receives an Exception.
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            dispatch(
                SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
                    cardToken,
                    (throwable as? Exception) ?: Exception(throwable)
                )
            )
        }.let { coroutineExceptionHandler ->
            launch(ioDispatcher + coroutineExceptionHandler) {
                // Each handled response kind dispatches one action, and only Success yields a
                // token.
                when (val result = paymentRepository.getVisaNoOtpDisEnrollToken()) {
                    is NetworkResponse.Success -> {
                        dispatch(
                            SavedCardAction.VisaNoOtpDisEnrollTokenLoadedAction(
                                cardToken,
                                result.body.token
                            )
                        )
                    }

                    is NetworkResponse.ServerError -> {
                        // A server error body may be null or lack a message, in which case a
                        // generic message is used.
                        dispatch(
                            SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
                                cardToken,
                                Exception(result.body?.message ?: "Something went wrong")
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        result.error.printStackTrace()
                        dispatch(
                            SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
                                cardToken,
                                result.error
                            )
                        )
                    }

                    is NetworkResponse.InternalError -> {
                        result.exception.printStackTrace()
                        dispatch(
                            SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction(
                                cardToken,
                                result.exception
                            )
                        )
                    }
                }
            }
        }
    }

    override fun handle(action: Action) {
        if (action is SavedCardAction.GetVisaNoOtpDisEnrollTokenAction) {
            getVisaNoOtpDeEnrollToken(action.cardToken)
        } else if (action is SavedCardAction.VisaNoOtpDisEnrollTokenLoadedAction) {
            // The loaded action carries only the card token and the session token, so the card
            // details are read from the current screen state.
            val cardItemStates = state<SavedCardsScreenState>().savedCardItemStates
            // A missing map, a missing entry or a null card all end in
            // ErrorDisEnrollingVisaNoOtpAction with the same message, which the error branch below
            // turns into a toast.
            cardItemStates?.get(action.cardToken)?.let { cardItemState ->
                cardItemState.card?.let {
                    dispatch(SavedCardAction.DisEnrollVisaNoOtpAction(
                        DisEnrollVisaNoOtp(
                            action.cardToken,
                            it,
                            cardItemState.cardNumber,
                            action.sessionToken
                        )))
                    // Pushed as soon as the disenroll action is dispatched, not after
                    // disenrollment succeeds.
                    AnalyticsEngine.getInstance().pushEvent("vies_disabled")
                } ?: dispatch(
                    SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                        action.cardToken,
                        Exception("Card is null")
                    )
                )
            } ?: dispatch(
                SavedCardAction.ErrorDisEnrollingVisaNoOtpAction(
                    action.cardToken,
                    Exception("Card is null")
                )
            )
        } else if (action is SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction
            || action is SavedCardAction.ErrorDisEnrollingVisaNoOtpAction
        ) {
            // Token-fetch and disenroll failures share one toast, and the exception they carry is
            // not shown.
            dispatch(ShowToastAction(resourceRepository.getString(R.string.visa_no_otp_disenroll_error)))
        } else if (action is SavedCardAction.CardDisEnrolledSuccessfullyAction) {
            dispatch(ShowToastAction(resourceRepository.getString(R.string.visa_no_otp_disenroll_success)))
        }
    }
}
