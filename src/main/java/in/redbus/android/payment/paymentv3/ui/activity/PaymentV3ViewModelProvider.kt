/*
 * Supplies the activity's payment screen view model, passing the intent's payment_vertical extra,
 * which is null when the extra is absent.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

internal class PaymentV3ViewModelProvider(private val activity: PaymentV3Activity) :
    () -> PaymentScreenViewModel {

    override operator fun invoke(): PaymentScreenViewModel = ViewModelProvider.providePaymentScreenViewModel(
        activity,
        activity.intent.getStringExtra("payment_vertical")
    )
}
