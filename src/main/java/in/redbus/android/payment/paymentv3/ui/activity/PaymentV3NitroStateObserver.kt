/*
 * Collects the view model's offer state, as nitro state, into the rendering collector, suspending
 * while collection lasts.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

internal class PaymentV3NitroStateObserver(private val activity: PaymentV3Activity) {

    suspend fun observeNitroState() {
        PaymentV3NitroStateFlow(activity.paymentScreenViewModel.paymentScreenOfferState)
            .collect(PaymentV3NitroStateCollector(activity))
    }
}
