package `in`.redbus.android.payment.paymentv3.viewmodel

import androidx.lifecycle.viewModelScope

import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

import kotlinx.coroutines.launch

class AddCardViewModel {

    /**
     * Forwards the three PG-specific offer error actions to the shared flow for collectors, and
     * ignores any other subtype. emit is a suspending call, so it runs in viewModelScope and is
     * cancelled with the view model.
     */
    fun processBinAction(action: PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction) {
        viewModelScope.launch {
            when (action) {
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCardAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCardAction)
                }
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCouponAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.RemoveCouponAction)
                }
                is PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.ProceedDirectlyToPayAction -> {
                    pgSpecificOfferErrorActionMutableSharedFlow.emit(PaymentScreenAction.OfferAction.PgSpecificOfferErrorAction.ProceedDirectlyToPayAction)
                }
                else -> {}
            }
        }
    }
}
