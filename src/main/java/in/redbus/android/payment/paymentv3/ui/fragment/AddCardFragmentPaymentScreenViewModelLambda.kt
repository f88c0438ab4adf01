/*
 * Supplies the payment screen view model on demand from the provider, using the fragment's
 * context. requireContext throws if this is invoked while the fragment is not attached.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

internal class AddCardFragmentPaymentScreenViewModelLambda(private val fragment: AddCardFragment) :
    () -> PaymentScreenViewModel {
    override fun invoke(): PaymentScreenViewModel {
        return ViewModelProvider.providePaymentScreenViewModel(fragment.requireContext())
    }
}
