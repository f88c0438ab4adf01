/*
 * Supplies the ViewModelStore of a lazily resolved owner.
 */
package com.lorralin.locationpicker.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider der henter ViewModelStore fra ViewModelStoreOwner
 */
internal class ViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading lazy.value resolves the owner on first call, not at construction.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
