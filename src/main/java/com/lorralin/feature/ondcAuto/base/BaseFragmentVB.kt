/*
 * Keeps a fragment's ViewBinding only between onCreateView and onDestroyView, inflating it with a
 * factory passed to the constructor. Reading binding outside that window throws, and the message
 * names the lifecycle state.
 */
package com.lorralin.feature.ondcAuto.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragmentVB<VB : ViewBinding> : Fragment {

    private var _binding: VB? = null

    open val TAG: String = javaClass.simpleName

    private lateinit var bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    constructor() : super()

    constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super() {
        this.bindingFactory = bindingFactory
    }

    val binding: VB
        get() = _binding ?: throw IllegalStateException(
            "binding was accessed outside of view lifecycle at ${lifecycle.currentState.name}"
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        _binding = bindingFactory(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be collected while the fragment instance lives
        // on without a view.
        _binding = null
    }
}
