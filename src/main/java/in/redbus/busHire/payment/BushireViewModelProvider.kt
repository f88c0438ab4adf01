/*
 * Supplies a BusHireViewModel on each call by delegating to
 * ViewModelProvider.provideBusHireViewModel.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.BusHireViewModel

internal object BushireViewModelProvider : () -> BusHireViewModel {
    override fun invoke(): BusHireViewModel {
        return ViewModelProvider.provideBusHireViewModel()
    }
}
