/*
 * Shows the cancellation policy as a list, using the cancellation layout and the home adapter. The
 * view model is scoped to the hosting activity, so this fragment shares its state with other
 * screens of that activity, and actions from list items go back to that view model through
 * dispatchAction. On view creation the list gets the adapter and an animator without change
 * animations, and the bottom container is hidden; once the activity is created, each state
 * emission replaces the list with the policy state's items.
 */
package `in`.redbus.android.cancellation.ui.policy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationHomeAdapter
import `in`.redbus.android.cancellation.ui.CancellationV2ViewModel
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class CancellationPolicyFragment : BaseFragmentK() {

    /**
     * The lambda looks up the view model only when an action is dispatched, not when the adapter
     * is created.
     */
    private val dispatchAction: (Action) -> Unit  by lazyAndroid { { action: Action -> cancellationV2ViewModel.processAction(action) } }

    private val cancellationHomeAdapter: CancellationHomeAdapter by lazyAndroid {
        CancellationHomeAdapter(dispatchAction)
    }

    private val cancellationV2ViewModel: CancellationV2ViewModel by lazyAndroid {
        // activity!! needs the fragment to be attached on first read; with the activity as owner,
        // every fragment of that activity gets the same instance.
        ViewModelProviders.of(activity!!, BaseViewModelFactory {
            ViewModelProvider.provideCancellationV2ViewModel()
        }
        ).get(CancellationV2ViewModel::class.java)
    }
    companion object {
        fun newInstance(): CancellationPolicyFragment {
            return CancellationPolicyFragment()
        }
    }
    override fun getLayoutId() = R.layout.fragment_cancellation_v2

    private fun renderPolicyState(state: CancellationScreenState.ScreenState.CancellationPolicyScreenState) {
        // Items are a map's values in its iteration order; a null map passes null to submitList.
        cancellationHomeAdapter.submitList(state.items?.values?.toList())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using viewLifecycleOwner stops delivery once the view is destroyed; every emitted state
        // needs a non-null policyState, or the !! throws.
        cancellationV2ViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            renderPolicyState(state.policyState!!)
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView_cancellation.adapter = cancellationHomeAdapter
        val animator = DefaultItemAnimator().apply {
            // Without change animations, items updated in place are redrawn directly instead of
            // fading on each new list.
            supportsChangeAnimations = false
        }
        recyclerView_cancellation.itemAnimator = animator
        // The policy screen hides the layout's bottom container.
        constrainLayout_bottom_container.gone()
    }
}

// Views of fragment_cancellation_v2, looked up by id in place of the synthetic view properties.
private val CancellationPolicyFragment.constrainLayout_bottom_container get() = requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_bottom_container)
private val CancellationPolicyFragment.recyclerView_cancellation get() = requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)
