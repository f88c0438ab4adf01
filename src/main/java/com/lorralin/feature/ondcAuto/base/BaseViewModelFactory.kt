/*
 * Builds ViewModels from a lambda and casts the result unchecked to the class the provider
 * requests.
 */
package com.lorralin.feature.ondcAuto.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
