/*
 * Base for activities that render a view model's state. onCreate starts collecting
 * viewModel.states and passes each emitted state to setupViews, while dispatch forwards user
 * actions to the same view model.
 */
package `in`.redbus.android.base.flywheel

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State
import `in`.redbus.android.base.BaseActivityVB
import kotlinx.coroutines.launch

abstract class BaseFlywheelActivity<VB : ViewBinding, S : State>(bindingFactory: (LayoutInflater) -> VB) : BaseActivityVB<VB>(bindingFactory) {
    fun dispatch(action: Action) {
        viewModel.dispatch(action)
    }

    abstract val viewModel: BaseFlywheelViewModel<S>
    abstract fun setupViews(state: S)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // CREATED keeps the collector running from creation until destruction, so setupViews
            // also receives states while the activity is stopped. Collection is cancelled only
            // when the lifecycle drops below CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED){
                viewModel.states.collect {
                        state -> setupViews(state)
                }
            }
        }
    }
}
