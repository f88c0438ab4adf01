/*
 * Fragment base that builds its ViewBinding in onCreateView from a factory passed to the
 * constructor and drops it in onDestroyView. The binding is usable only between those two calls
 * and throws, naming the lifecycle state, otherwise.
 */
package `in`.redbus.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

public abstract class BaseFragmentVB<VB : ViewBinding> : Fragment {

    /**
     * Open so subclasses can replace the default class simple name used as a tag.
     */
    public open val TAG: String = javaClass.simpleName

    /**
     * Left unset by the no-arg constructor, in which case onCreateView throws unless a subclass
     * overrides it.
     */
    private lateinit var bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    public constructor()

    public constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super() {
        this.bindingFactory = bindingFactory
    }

    private var _binding: VB? = null
        get() = field
    public val binding: VB
        get() = _binding ?: error("binding was accessed outside of view lifecycle at ${lifecycle.currentState.name}")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's layoutInflater instead of the argument, and false leaves
        // attaching the root to the fragment manager.
        _binding = bindingFactory(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is no longer held through the
        // binding.
        _binding = null
    }
}
