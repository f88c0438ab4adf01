/*
 * Gives the owning activity's default view-model factory, and requireActivity fails with
 * IllegalStateException once the fragment has detached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class RequireActivityFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
