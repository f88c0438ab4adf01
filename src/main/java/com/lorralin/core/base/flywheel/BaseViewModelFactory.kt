/*
 * Factory that ignores the requested class and returns whatever the creator lambda builds, cast to
 * the requested type.
 */
package com.lorralin.core.base.flywheel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        return creator() as VM
    }

}
