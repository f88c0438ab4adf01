/*
 * Shows the final cancellation screen by rendering the end-screen items of a view model shared at
 * activity scope. onViewCreated wires the RecyclerView to the adapter and hides the bottom
 * container. onActivityCreated then observes the view model's state and submits the end-screen
 * item list on each emission. Actions raised by rows go back to the same view model through
 * dispatchAction.
 */
package `in`.redbus.android.cancellation.ui.end

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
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

class CancellationEndFragment : BaseFragmentK() {

    companion object {

        fun newInstance() = CancellationEndFragment()
    }

    /**
     * Lazy, so the view model is only resolved when the first action arrives, even though the
     * lambda is handed to the adapter as soon as the adapter is created.
     */
    private val dispatchAction by lazyAndroid {
        { action: Action -> cancellationV2ViewModel.processAction(action) }
    }

    private val cancellationHomeAdapter by lazyAndroid {
        CancellationHomeAdapter(dispatchAction)
    }
    /**
     * Scoped to the activity, so this fragment gets the same instance as other fragments in that
     * activity; the factory runs only when no instance exists yet.
     */
    private val cancellationV2ViewModel by lazyAndroid {
        ViewModelProviders.of(
            activity!!,
            BaseViewModelFactory { ViewModelProvider.provideCancellationV2ViewModel() })
            .get(CancellationV2ViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cancellation_v2
    }

    private fun renderEndScreen(state: CancellationScreenState.ScreenState.CancellationEndScreenState) {
        // Rows follow the iteration order of the items map's values; a null map submits null.
        cancellationHomeAdapter.submitList(state.items?.values?.toList())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The !!
        // throws if a state arrives without endScreenState.
        cancellationV2ViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            renderEndScreen(state.endScreenState!!)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)).apply {
            adapter = cancellationHomeAdapter
        }

        (requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)).itemAnimator =
            DefaultItemAnimator().apply {
                // Turning off change animations keeps rows from cross-fading when a submitted list
                // changes an item in place.
                supportsChangeAnimations = false
            }

        requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_bottom_container).gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
