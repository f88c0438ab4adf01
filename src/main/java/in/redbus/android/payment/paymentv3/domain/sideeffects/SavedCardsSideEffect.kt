/*
 * Runs the side work for the saved-cards screen of a one-way store. It loads saved cards from the
 * payment repository on an IO coroutine and turns each one into an item state keyed by card token.
 * It then dispatches them as a loaded action. When that action comes back through handle, the Visa
 * cards in it are packed into an eligibility request and dispatched. The eligibility result is
 * then merged into the current screen state's item states and dispatched as an update. Deleting a
 * card starts the network delete and, for a Visa card that has card data, also dispatches a Visa
 * disenrollment action.
 */
package `in`.redbus.android.payment.paymentv3.domain.sideeffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.payment.paymentv3.data.SavedCardsResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import `in`.redbus.android.payment.paymentv3.data.visa.DisEnrollVisaNoOtp
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheck
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.util.ET
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SavedCardsSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    /**
     * Actions that match no branch are ignored; every outcome leaves this class only as a
     * dispatched action.
     */
    override fun handle(action: Action) {
        when (action) {
            is SavedCardAction.GetSavedCardsAction -> {
                getSavedCards()
            }
            is SavedCardAction.DeleteSavedCardAction -> {
                // The delete is launched and not awaited, so the Visa disenrollment below is
                // dispatched whether or not the delete later succeeds.
                deleteSavedCard(action.cardToken)
                // Looks the token up only among current items whose brand equals "visa" in any
                // case. Items are keyed by id, which getSavedCards sets to the card token. A
                // non-Visa card, an unknown token or a null item map dispatches nothing more.
                state<SavedCardsScreenState>().savedCardItemStates?.filterValues {
                    it.cardBrand.equals("visa", ignoreCase = true)
                }?.get(action.cardToken)?.let {
                    // Disenrollment needs the card data filled in by the eligibility check. A Visa
                    // item whose card is still null dispatches a deletion error instead.
                    it.card?.let { card ->
                        dispatch(
                            SavedCardAction.DeleteVisaSavedCardAction(
                                DisEnrollVisaNoOtp(
                                    cardToken = action.cardToken,
                                    card = card,
                                    maskedCardNumber = it.cardNumber,
                                    sessionToken = ""
                                )
                            )
                        )
                    } ?: dispatch(
                        SavedCardAction.ErrorDeletingSavedCardAction(
                            cardToken = action.cardToken,
                            exception = Exception("Card is null")
                        )
                    )
                }
            }
            is SavedCardAction.SavedCardsItemStatesLoadedAction -> {
                // Visa is matched here ignoring case, while the logo choice below matches an
                // upper-case substring.
                val savedCardsItemStates = action.savedCardItemStates.values.filter {
                    it.cardBrand.equals("visa", ignoreCase = true)
                }
                // Builds one request for all Visa cards, with fixed order id and amount. Each card
                // sends its first six digits as bin and its fingerprint as alias. Its index in the
                // filtered list is used as both section and instrument id. For example, saved
                // cards [Mastercard, Visa, Visa] give two entries with ids 0 and 1. With no Visa
                // cards the request is still dispatched, with an empty list.
                val visaRequestObj = VisaEligibilityCheck(
                    orderId = "NA",
                    amount = "100",
                    cards = savedCardsItemStates.mapIndexed { index: Int, card ->
                        VisaEligibilityCheck.Card(
                            bin = card.cardNumber.take(6),
                            alias = card.cardFingerPrint,
                            cardToken = card.cardToken,
                            sectionId = index,
                            instrumentId = index
                        )
                    }
                )
                dispatch(SavedCardAction.CheckIfCardsAreEnrolledForVisaNoOtpFlowAction(visaEligibilityCheck = visaRequestObj))
            }
            is PaymentScreenAction.VisaAction.EligibilityCheckCompletedAction -> {
                // Re-keys the results by card token; if two results share a token, the later one
                // wins.
                val visaEligibilityCheckDataList = action.visaEligibilityCheckDataList.values.associateBy { visaEligibilityCheckData ->
                    visaEligibilityCheckData.cardToken
                }
                val currentState = state<SavedCardsScreenState>()
                // Only entries whose key has a result are copied, taking that result's card and
                // its enrolled flag, with false if the flag is missing. Others pass through
                // unchanged. The list is re-keyed by id, and the cast requires every id to be a
                // non-null String.
                val updatedSavedCardItemStates = currentState.savedCardItemStates?.map {
                    if (visaEligibilityCheckDataList.containsKey(it.key)) {
                        it.value.copy(
                            card = visaEligibilityCheckDataList[it.key]?.card,
                            isEnrolledForVisaNoOtp = visaEligibilityCheckDataList[it.key]?.enrolled ?: false
                        )
                    } else {
                        it.value
                    }
                }?.associateBy { savedCardsResponseItem ->
                    savedCardsResponseItem.id as String
                }
                // A null item map in the current state means no update is dispatched.
                updatedSavedCardItemStates?.let {
                    dispatch(SavedCardAction.UpdateSavedCardsItemStatesAction(it))
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Anything thrown by the delete, the success toast or tracking
     * reaches the handler. The handler dispatches a deletion error, wrapping a non-Exception
     * throwable, and then shows the failure toast.
     */
    private fun deleteSavedCard(cardToken: String) {
        launch(coroutineDispatcherProvider.IO + CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
            throwable.printStackTrace()
            dispatch(
                SavedCardAction.ErrorDeletingSavedCardAction(
                    cardToken, throwable as? Exception ?: Exception(throwable)
                )
            )
            dispatch(ShowToastAction(resourceRepository.getString(R.string.card_removal_error_text)))
        }) {
            // The success steps run whenever this call returns without throwing; its return value
            // is not inspected.
            paymentRepository.deleteCard(cardToken)
            dispatch(ShowToastAction(resourceRepository.getString(R.string.card_removal_success_text)))
            ET.trackRemoveCard()
        }
    }

    /**
     * A thrown failure becomes a load-error action, and returned error responses are turned into
     * the same action below.
     */
    private fun getSavedCards() {
        launch(coroutineDispatcherProvider.IO + CoroutineExceptionHandler { coroutineContext: CoroutineContext, throwable: Throwable ->
            throwable.printStackTrace()
            dispatch(
                SavedCardAction.ErrorLoadingSavedCardsItemStatesAction(
                    throwable as? Exception ?: Exception(throwable)
                )
            )
        }) {
            val networkResponse = paymentRepository.getSavedCards()
            // A response of any variant other than the four checked here dispatches nothing.
            if (networkResponse is NetworkResponse.Success) {
                // Both id and cardToken are set from the card token. Card data, Visa enrollment
                // and visibility start at null, false and true; only the eligibility step fills in
                // the first two. Items with duplicate tokens keep the last one in the response.
                val savedCardItemStates = networkResponse.body.map { savedCardsResponseItem: SavedCardsResponse.SavedCardsResponseItem ->
                    SavedCardItemState(
                        id = savedCardsResponseItem.cardToken,
                        0,
                        nameOnCard = savedCardsResponseItem.nameOnCard,
                        cardName = savedCardsResponseItem.cardName,
                        expiryYear = savedCardsResponseItem.expYear,
                        expiryMonth = savedCardsResponseItem.expMonth,
                        cardType = savedCardsResponseItem.cardType,
                        cardToken = savedCardsResponseItem.cardToken,
                        cardFingerPrint = savedCardsResponseItem.cardFingerPrint,
                        cardMode = savedCardsResponseItem.cardMode,
                        cardCVV = savedCardsResponseItem.cardCVV,
                        cardNumber = savedCardsResponseItem.cardNumber,
                        cardBrand = savedCardsResponseItem.cardBrand,
                        cardBin = savedCardsResponseItem.cardBin,
                        isDomestic = savedCardsResponseItem.isDomestic,
                        cardLogoDrawableResId = when {
                            // The first matching branch wins, using a case-sensitive substring
                            // test. For example, "MASTERCARD" picks the Mastercard logo, while a
                            // lower-case "visa" falls through to the generic card icon.
                            savedCardsResponseItem.cardBrand.contains("VISA") -> R.drawable.ic_logo_visa
                            savedCardsResponseItem.cardBrand.contains("MASTER") -> R.drawable.mastercard_active_min
                            savedCardsResponseItem.cardBrand.contains("MAESTRO") -> R.drawable.maestro_active_min
                            savedCardsResponseItem.cardBrand.contains("RUPAY") -> R.drawable.ic_logo_rupay
                            else -> R.drawable.debit_card_min
                        },
                        card = null,
                        isEnrolledForVisaNoOtp = false,
                        isVisible = true
                    )
                }.associateBy { savedCardItemState ->
                    savedCardItemState.id as String
                }
                dispatch(
                    SavedCardAction.SavedCardsItemStatesLoadedAction(
                        savedCardItemStates = savedCardItemStates
                    )
                )
            } else if (networkResponse is NetworkResponse.ServerError) {
                // Uses the server's message when the body has one, otherwise a generic text.
                dispatch(
                    SavedCardAction.ErrorLoadingSavedCardsItemStatesAction(
                        Exception(networkResponse.body?.message ?: "Something went wrong")
                    )
                )
            } else if (networkResponse is NetworkResponse.NetworkError) {
                networkResponse.error.printStackTrace()
                // The network error's own exception is passed through unchanged, as is the
                // internal error's below.
                dispatch(
                    SavedCardAction.ErrorLoadingSavedCardsItemStatesAction(
                        networkResponse.error
                    )
                )
            } else if (networkResponse is NetworkResponse.InternalError) {
                networkResponse.exception.printStackTrace()
                dispatch(
                    SavedCardAction.ErrorLoadingSavedCardsItemStatesAction(
                        networkResponse.exception
                    )
                )
            }
        }
    }
}
