/*
 * Function object whose invocation returns the bus hire view model from ViewModelProvider.
 */
package `in`.redbus.busHire

import `in`.redbus.busHire.bushirehome.BusHireViewModel

internal object BusHireViewModelInitializer : () -> BusHireViewModel {
    override fun invoke(): BusHireViewModel {
        return ViewModelProvider.provideBusHireViewModel()
    }
}
