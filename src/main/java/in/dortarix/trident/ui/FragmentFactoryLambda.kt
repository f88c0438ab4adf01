/*
 * Provides the hosting activity's default ViewModel factory; it throws if the fragment isn't
 * attached.
 */
package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

class FragmentFactoryLambda(private val fragment: Fragment) : Function0<Factory> {

    override fun invoke(): Factory {
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }
}
