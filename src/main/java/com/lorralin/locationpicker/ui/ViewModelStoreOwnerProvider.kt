/*
 * Resolves a ViewModelStoreOwner by calling the producer on every invocation; a non-owner result
 * throws ClassCastException.
 */
package com.lorralin.locationpicker.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider der henter ViewModelStoreOwner via producer
 */
internal class ViewModelStoreOwnerProvider(
    private val producer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
