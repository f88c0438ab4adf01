/*
 * Builds a PaymentDetailsViewModel for the fragment's "order_id" argument, passing an empty string
 * when the arguments or that key are missing.
 */
package `in`.redbus.busHire.payment

import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.payment.viewmodel.PaymentDetailsViewModel

internal class PaymentDetailsViewModelProvider(private val details: PaymentDetails) : () -> PaymentDetailsViewModel {
    override fun invoke(): PaymentDetailsViewModel {
        return ViewModelProvider.providePaymentDetailsViewModel(details.arguments?.getString("order_id") ?: "")
    }
}
