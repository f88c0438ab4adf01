/*
 * Supplies a TripQuotesViewModel on each call by delegating to
 * ViewModelProvider.provideTripQuoteViewModel, with no arguments or caching here.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.srp.viewmodel.TripQuotesViewModel

internal object TripQuoteViewModelProvider : () -> TripQuotesViewModel {
    override fun invoke(): TripQuotesViewModel {
        return ViewModelProvider.provideTripQuoteViewModel()
    }
}
