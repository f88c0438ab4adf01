/*
 * A Flow that narrows the offer state stream to its nitro state. Collecting it collects the
 * upstream through a mapping collector, giving one nitro emission for each upstream value.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentV3NitroStateFlow(private val upstream: Flow<PaymentScreenOfferState>) :
    Flow<PaymentScreenOfferState.NitroState> {

    override suspend fun collect(collector: FlowCollector<PaymentScreenOfferState.NitroState>) {
        return upstream.collect(PaymentV3NitroStateMapCollector(collector))
    }
}
