/*
 * Returns the hosting activity's default view-model factory, and requireActivity throws
 * IllegalStateException when the fragment is detached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentFactoryLambda2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
