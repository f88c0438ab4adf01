/*
 * Returns the PaymentDetailsViewModel scoped to the PaymentDetails owner, and androidx reuses a
 * stored instance, only asking the factory built around PaymentDetailsViewModelProvider when none
 * exists.
 */
package `in`.redbus.busHire.payment

import androidx.lifecycle.ViewModelProvider

import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.payment.viewmodel.PaymentDetailsViewModel

internal class PaymentDetailsViewModelFactory(private val details: PaymentDetails) : () -> PaymentDetailsViewModel {
    override fun invoke(): PaymentDetailsViewModel {
        return ViewModelProvider(details, BaseViewModelFactory(PaymentDetailsViewModelProvider(details)))
            .get(PaymentDetailsViewModel::class.java)
    }
}
