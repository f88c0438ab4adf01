/*
 * Base fragment that links a view binding to a BaseFlywheelViewModel. Actions go to the view model
 * through dispatch. Each state the view model emits is passed to setupViews while the fragment's
 * view is at least STARTED.
 */
package com.lorralin.feature.ondcAuto.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State
import kotlinx.coroutines.launch

abstract class BaseFlywheelFragment<VB: ViewBinding, S: State>: BaseFragmentVB<VB> {

    constructor()
    constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super(bindingFactory)

    abstract val viewModel: BaseFlywheelViewModel<S>

    fun dispatch(action: Action) {
        viewModel.dispatch(action)
    }

    /**
     * Called for each emitted state on the main thread, because lifecycleScope runs there. It
     * should render the whole state each time.
     */
    abstract fun setupViews(state: S)

    /**
     * An override that skips super loses both the binding setup and the state collection.
     */
    @CallSuper
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This scope is cancelled when the view is destroyed, so states are never pushed into a
        // destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect(::setupViews)
            }
        }
    }
}
