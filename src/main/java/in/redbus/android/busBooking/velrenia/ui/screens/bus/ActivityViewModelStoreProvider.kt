/*
 * Supplies the host activity's ViewModelStore, so ViewModels resolved through it are scoped to the
 * activity.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
