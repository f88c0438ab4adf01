package `in`.redbus.busHire.payment

import androidx.lifecycle.Observer

internal class CustomerDetailsStateObserver(private val listener: CustomerDetailsClickListener) : Observer<Boolean> {
    // Reloads the quotes once the customer details have been updated.
    override fun onChanged(editDetails: Boolean) {
        if (editDetails) {
            listener.details.apply {
                // The quote code from the fragment arguments wins, and quoteCode is used only when
                // that argument is absent.
                quoteDetailViewModel.getQuotes(arguments?.getString("quote_code") ?: quoteCode)
            }
        }
    }
}
