/*
 * Yields the view-model store of an owner that is resolved lazily, so the owner is looked up only
 * when a store is first needed.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The `ViewModelStore` of the [ViewModelStoreOwner] returned from [ownerDelegate].
 */
private class AddCardFragmentViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
