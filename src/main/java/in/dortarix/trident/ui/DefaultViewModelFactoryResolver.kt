package `in`.dortarix.trident.ui

import androidx.fragment.app.Fragment

// Helper to resolve the default ViewModelProvider.Factory of the Fragment's hosting activity.
class DefaultViewModelFactoryResolver(private val fragment: Fragment) : Function0<Any?> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory
}
