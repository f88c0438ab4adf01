/*
 * Wraps a lambda in a ViewModelProvider.Factory that ignores the requested class and casts
 * whatever the lambda returns.
 */
package com.lorralin.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelHelper {
    fun <VM : ViewModel> viewModelFactory(f: () -> VM) =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T
        }
}
