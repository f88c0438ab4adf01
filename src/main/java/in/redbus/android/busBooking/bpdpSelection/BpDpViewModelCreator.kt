/*
 * Supplies the BpDp selection view model from provideBpDpSelectionViewModel each time it is
 * invoked.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import `in`.redbus.android.di.providers.ViewModelProvider

object BpDpViewModelCreator : () -> BpDpSelectionViewModel {
    override fun invoke() = ViewModelProvider.provideBpDpSelectionViewModel()
}
