/*
 * Runs the Visa no-OTP de-enrollment flow for saved cards by reacting to dispatched actions and
 * dispatching follow-up ones. A GetVisaNoOtpDenrollTokenAction starts an IO coroutine that fetches
 * a session token from the payment repository. On success it dispatches
 * VisaNoOtpDenrollTokenLoadedAction, which this same handler receives, matches against the saved
 * card in screen state and turns into a DenrollVisaNoOtpAction. Token errors and de-enroll errors
 * become an error toast, and CardDenrolledSuccessfullyAction becomes a success toast. The card
 * must already be in SavedCardsScreenState under its token when the token arrives.
 */
package `in`.redbus.android.payment.paymentv3.domain.sideeffects

import com.lorralin.analytics.AnalyticsEngine

import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.CoroutineDispatcherProvider
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.base.oneway.ThreadExecutorService
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.common.kotlinesque.NetworkResponse
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import `in`.redbus.android.payment.paymentv3.data.visa.DenrollVisaNoOtp
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DenrollVisaNoOtpSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    /**
     * The when has no else branch, so any other action passes through this handler unchanged.
     */
    override fun handle(action: Action) {
        when (action) {
            is SavedCardAction.GetVisaNoOtpDenrollTokenAction -> {
                getVisaNoOtpDenrollToken(action.cardToken)
            }
            is SavedCardAction.VisaNoOtpDenrollTokenLoadedAction -> {
                // Casts the store state to SavedCardsScreenState, so a store holding another state
                // type throws here; a null item map or a token with no entry both give null.
                val savedCardItemState =
                    (state() as SavedCardsScreenState).savedCardItemStates?.get(action.cardToken)
                savedCardItemState?.let {
                    val cardItem = savedCardItemState.card
                    // An item that exists but has no card is reported with the same error as a
                    // missing item.
                    if (cardItem == null) {
                        dispatch(
                            SavedCardAction.ErrorDenrollingVisaNoOtpAction(
                                action.cardToken, Exception("Card is null")
                            )
                        )
                    } else {
                        // Joins the freshly fetched token, passed as sessionToken, with the card
                        // and masked number already held in state.
                        val denrollVisaNoOtp = DenrollVisaNoOtp(
                            cardToken = action.cardToken,
                            card = cardItem,
                            maskedCardNumber = savedCardItemState.cardNumber,
                            sessionToken = action.denrollToken
                        )
                        dispatch(SavedCardAction.DenrollVisaNoOtpAction(denrollVisaNoOtp))
                        // The event is pushed as soon as the de-enroll request is dispatched,
                        // before its outcome is known.
                        AnalyticsEngine.getInstance()
                            .pushEvent(
                                "bus_payment_visaNoOTP_disabled"
                            )
                    }
                } ?: kotlin.run {
                    // Reached when no item is stored under this card token.
                    dispatch(
                        SavedCardAction.ErrorDenrollingVisaNoOtpAction(
                            action.cardToken, Exception("Card is null")
                        )
                    )
                }
            }
            is SavedCardAction.ErrorGettingVisaNoOtpDenrollmentTokenAction,
            is SavedCardAction.ErrorDenrollingVisaNoOtpAction -> {
                // Both error kinds show one shared message, and the exception they carry is not
                // shown to the user.
                dispatch(
                    ShowToastAction(
                        resourceRepository.getString(
                            R.string.visa_no_otp_denroll_error
                        )
                    )
                )
            }
            is SavedCardAction.CardDenrolledSuccessfullyAction -> {
                dispatch(
                    ShowToastAction(
                        resourceRepository.getString(
                            R.string.visa_no_otp_denroll_success
                        )
                    )
                )
            }
        }
    }

    private fun getVisaNoOtpDenrollToken(cardToken: String) {
        // Catches anything thrown in the coroutine, such as by the repository call, and wraps a
        // non-Exception throwable so the error action always carries an Exception.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            dispatch(
                SavedCardAction.ErrorGettingVisaNoOtpDenrollmentTokenAction(
                    cardToken, if (exception is Exception) exception else Exception(exception)
                )
            )
        }
        // Runs on the IO dispatcher, so every dispatch in this block and in the handler happens
        // off the caller's thread.
        launch(coroutineDispatcherProvider.IO + exceptionHandler) {
            val response = paymentRepository.getVisaNoOtpDenrollToken()
            when (response) {
                is NetworkResponse.Success -> {
                    dispatch(
                        SavedCardAction.VisaNoOtpDenrollTokenLoadedAction(
                            cardToken, response.body.token
                        )
                    )
                }
                is NetworkResponse.ServerError -> {
                    // A server error with no body or no message falls back to the generic text.
                    dispatch(
                        SavedCardAction.ErrorGettingVisaNoOtpDenrollmentTokenAction(
                            cardToken, Exception(response.body?.message ?: "Something went wrong")
                        )
                    )
                }
                is NetworkResponse.NetworkError -> {
                    // The network error object is logged and then passed on unchanged as the
                    // failure cause.
                    response.error.printStackTrace()
                    dispatch(
                        SavedCardAction.ErrorGettingVisaNoOtpDenrollmentTokenAction(
                            cardToken, response.error
                        )
                    )
                }
            }
        }
    }

}
