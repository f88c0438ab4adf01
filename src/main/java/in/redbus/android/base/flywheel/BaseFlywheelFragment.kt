/*
 * Fragment counterpart of the flywheel activity base. Once the view exists, it collects
 * viewModel.states into setupViews, and dispatch sends actions to that view model.
 */
package `in`.redbus.android.base.flywheel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State
import `in`.redbus.android.base.BaseFragmentVB
import kotlinx.coroutines.launch

abstract class BaseFlywheelFragment<VB : ViewBinding, S : State> : BaseFragmentVB<VB> {
    constructor() : super()
    constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) : super(bindingFactory)

    fun dispatch(action: Action) {
        viewModel.dispatch(action)
    }

    abstract val viewModel: BaseFlywheelViewModel<S>
    abstract fun setupViews(state: S)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, not the fragment's own, so collection stops when the view
        // is destroyed even if the fragment instance is kept.
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the activity base, STARTED cancels the collector on stop and begins a fresh
            // collect on each start, so setupViews can run again after returning to the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.states.collect { state -> setupViews(state) }
            }
        }
    }
}
