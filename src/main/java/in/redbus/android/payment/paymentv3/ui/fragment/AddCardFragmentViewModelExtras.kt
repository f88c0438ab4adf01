/*
 * Resolves creation extras for a view model. A non-null result from the producer is used first.
 * Otherwise the owner's default extras are used, or empty extras when the owner has no default
 * factory.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The extras returned by [extrasProducer], or else the default creation extras of the
 * owner from [ownerDelegate].
 */
private class AddCardFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        val extras = extrasProducer?.invoke()
        return when {
            extras != null -> extras
            else -> {
                // The lazy owner is read only when the producer is absent or returns null.
                val owner = ownerDelegate.value
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
        }
    }
}
