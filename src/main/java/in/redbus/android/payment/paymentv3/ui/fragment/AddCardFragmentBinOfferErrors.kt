/*
 * Reacts to offer error actions emitted by the card view model's shared flow, and suspends until
 * its coroutine is cancelled because collecting a shared flow never completes. A remove-card
 * action clears the entered card. A remove-coupon action asks the payment screen view model to
 * drop the bin offer and pay. A proceed action dispatches a pay-now confirmation that also carries
 * visa eligibility data taken from the card section state.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState.CreditDebitCardSectionState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.ProceedDirectlyToPayAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCardAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCouponAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.UserAction.PayNowConfirmedAction

internal suspend fun AddCardFragment.collectBinOfferErrors(): Nothing =
    cardViewModel.pgSpecificOfferErrorActionSharedFlow.collect { action ->
        when (action) {
            is RemoveCardAction -> {
                clearCardDetails()
            }

            is RemoveCouponAction -> {
                // The call returns a pair, and its first and second values are passed on in that
                // order.
                val payment = cardViewModel.getSelectedPaymentAndFormPost(null)
                paymentScreenViewModel.removeBinOfferAndProceedToPay(
                    payment.first,
                    payment.second
                )
            }

            is ProceedDirectlyToPayAction -> {
                val payment = cardViewModel.getSelectedPaymentAndFormPost(null)
                // Screen item stored under key 74, used only when it holds a card section state
                val cardItemState =
                    paymentScreenViewModel.paymentScreenState.value?.paymentScreenItemsState?.value?.get(74)
                // The item is kept only when it is a MutableLiveData holding a card section state;
                // otherwise the eligibility data sent below is null.
                val cardSectionState =
                    if (cardItemState?.value is CreditDebitCardSectionState && cardItemState is MutableLiveData) cardItemState else null
                paymentScreenViewModel.processAction(
                    PayNowConfirmedAction(
                        payment.first,
                        payment.second,
                        visaEligibilityCheckData = (cardSectionState?.value as CreditDebitCardSectionState?)?.visaEligibilityCheckData
                    )
                )
            }
        }
    }
