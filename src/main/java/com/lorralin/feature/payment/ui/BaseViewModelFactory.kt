/*
 * Wraps a creator lambda as a ViewModelProvider.Factory and returns its result, unchecked, for any
 * requested class.
 */
package com.lorralin.feature.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T{
        @Suppress("UNCHECKED_CAST")
        return creator() as T
    }
}
