/*
 * Supplies a BusDetailViewModel as a no-argument function by passing each call to
 * ViewModelProvider.provideBusDetailViewModel.
 */
package `in`.redbus.android.busDetailV2.ui

import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel
import `in`.redbus.android.di.providers.ViewModelProvider

internal object BusDetailViewModelFactory : () -> BusDetailViewModel {
    override fun invoke(): BusDetailViewModel = ViewModelProvider.provideBusDetailViewModel()
}
