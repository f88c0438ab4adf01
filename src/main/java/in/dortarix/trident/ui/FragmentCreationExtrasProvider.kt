package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] of the fragment's hosting activity.
 */
internal class FragmentCreationExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Returns the activity's extras, not the fragment's own. Throws when detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
