/*
 * Supplies CreationExtras for ViewModel creation, falling back in a fixed order until one source
 * gives a value.
 */
package com.lorralin.locationpicker.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider der skaber CreationExtras via producer eller ViewModelStoreOwner
 */
internal class CreationExtrasProvider(
    private val producer: (() -> Any)?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The Lazy owner is read only when the producer is absent or returns null, and an owner
     * without a default factory gives Empty.
     */
    override fun invoke(): CreationExtras =
        producer?.invoke() as CreationExtras?
            ?: (lazy.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
