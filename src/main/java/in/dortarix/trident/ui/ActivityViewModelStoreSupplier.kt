package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the [ViewModelStore] of the fragment's hosting activity.
 */
internal class ActivityViewModelStoreSupplier(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Activity scope keeps ViewModels alive across fragment replacement. Throws if the fragment is
     * detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
