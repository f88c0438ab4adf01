package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Retrieves the [ViewModelStore] of the fragment's hosting activity.
 */
internal class ActivityViewModelStoreGetter(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException when called before the fragment attaches to an activity.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
