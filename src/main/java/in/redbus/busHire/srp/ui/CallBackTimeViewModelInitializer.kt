/*
 * A function object that BaseViewModelFactory can call; it returns the view model from the
 * bus-hire ViewModelProvider's provideCallBackTimeViewModel.
 */
package `in`.redbus.busHire.srp.ui

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.srp.viewmodel.CallBackTimeViewModel

internal object CallBackTimeViewModelInitializer: () -> CallBackTimeViewModel {
    override fun invoke(): CallBackTimeViewModel {
        return ViewModelProvider.provideCallBackTimeViewModel()
    }
}
