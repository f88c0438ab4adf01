/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there are shared with the
 * activity and its fragments.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreFetcher(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
