/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws if the fragment
 * is not yet attached.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
