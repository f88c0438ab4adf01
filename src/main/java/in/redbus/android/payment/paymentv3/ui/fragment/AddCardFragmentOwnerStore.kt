/*
 * Adapts an owner-producing lambda to a function object; each invoke calls the producer afresh.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The [ViewModelStoreOwner] returned from [ownerProducer].
 */
private class AddCardFragmentOwnerStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
