/*
 * Gives the owning activity's default creation extras for building view models, and throws
 * IllegalStateException if no activity is attached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class RequireActivityCreationExtrasLambda(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

}
