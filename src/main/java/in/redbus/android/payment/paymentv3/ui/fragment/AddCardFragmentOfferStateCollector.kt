/*
 * Copies each emitted offer state into the card view model's paymentScreenOfferState, so the
 * latest emission overwrites the previous one.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import kotlinx.coroutines.flow.FlowCollector

internal class AddCardFragmentOfferStateCollector(private val fragment: AddCardFragment) :
    FlowCollector<PaymentScreenOfferState> {
    override suspend fun emit(offerState: PaymentScreenOfferState) {
        fragment.cardViewModel.paymentScreenOfferState = offerState
    }
}
