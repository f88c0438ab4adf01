/*
 * Looks up the host activity's ViewModelStore on each invoke, throwing through requireActivity
 * when no activity is attached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
