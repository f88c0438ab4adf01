package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] of the fragment's hosting activity.
 */
internal class ActivityCreationExtrasSupplier(
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Fragment must be attached. requireActivity throws IllegalStateException before attachment or
     * after detachment.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
