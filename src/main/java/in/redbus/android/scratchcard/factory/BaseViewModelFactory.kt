/*
 * Builds any requested ViewModel by calling the supplied lambda and casting its result, without
 * looking at the requested class.
 */
package `in`.redbus.android.scratchcard.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
