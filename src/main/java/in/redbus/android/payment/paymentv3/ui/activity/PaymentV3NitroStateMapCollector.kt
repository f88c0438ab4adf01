/*
 * Collector that maps each offer state to its nitroState and hands it downstream, suspending until
 * the downstream collector has handled it.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentV3NitroStateMapCollector(private val collector: FlowCollector<PaymentScreenOfferState.NitroState>) :
    FlowCollector<PaymentScreenOfferState> {

    override suspend fun emit(value: PaymentScreenOfferState) {
        collector.emit(value.nitroState)
    }
}
