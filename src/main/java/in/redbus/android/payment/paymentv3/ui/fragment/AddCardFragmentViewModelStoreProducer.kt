/*
 * Returns the host activity's view model store, so view models are shared with the activity.
 * requireActivity throws if the fragment is detached.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AddCardFragmentViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
