/*
 * Builds a ViewModelProvider.Factory whose ViewModels come from the given producer.
 */
package com.lorralin.locationpicker.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import `in`.redbus.android.di.BaseViewModelFactory

/**
 * Factory producer der skaber ViewModelFactory
 */
internal class ViewModelFactoryProducer(
    private val producer: () -> Any
) : () -> ViewModelProvider.Factory {
    /**
     * Each call constructs a new factory around the same producer, whose result is cast to
     * ViewModel.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return BaseViewModelFactory {
            producer() as ViewModel
        }
    }
}
