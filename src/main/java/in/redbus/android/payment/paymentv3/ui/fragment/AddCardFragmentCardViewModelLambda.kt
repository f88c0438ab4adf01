/*
 * Supplies the card view model on demand. The provider builds it from the business unit in the
 * payment screen view model's current state, which is null when no state is set.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel

internal class AddCardFragmentCardViewModelLambda(private val fragment: AddCardFragment) :
    () -> AddCardViewModel {
    override fun invoke(): AddCardViewModel {
        return ViewModelProvider.provideCreditDebitViewModel(fragment.paymentScreenViewModel.paymentScreenState.value?.businessUnit)
    }
}
