/*
 * Supplies a QuoteDetailViewModel on each call by delegating to
 * ViewModelProvider.provideQuoteDetailViewModel, with no arguments or caching here.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.srp.viewmodel.QuoteDetailViewModel

internal object QuoteDetailViewModelProvider : () -> QuoteDetailViewModel {
    override fun invoke(): QuoteDetailViewModel {
        return ViewModelProvider.provideQuoteDetailViewModel()
    }
}
