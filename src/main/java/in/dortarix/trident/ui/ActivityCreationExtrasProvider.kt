package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the [CreationExtras] of the fragment's hosting activity.
 */
internal class ActivityCreationExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Uses the activity's extras. requireActivity throws IllegalStateException when the fragment
     * is detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
