/*
 * Supplies the host activity's default view-model factory; invoking before the fragment is
 * attached makes requireActivity throw.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class AddCardFragmentActivityFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
