package `in`.redbus.android.cancellation.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.CancellationHomeAdapter
import `in`.redbus.android.cancellation.ui.CancellationV2ViewModel
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * First screen of CancellationV2Activity: the ticket's passengers and add-ons to pick, as the policy and refund status
 * screens render their items. GUESS: the pick is sent for review from a button in the layout's bottom container
 * (ReviewSelectedCancellationItemsAction, which the view model validates before opening the confirmation screen).
 */
class CancellationHomeFragment : BaseFragmentK() {

    private val dispatchAction: (Action) -> Unit by lazyAndroid { { action: Action -> cancellationV2ViewModel.processAction(action) } }

    private val cancellationHomeAdapter: CancellationHomeAdapter by lazyAndroid {
        CancellationHomeAdapter(dispatchAction)
    }

    private val cancellationV2ViewModel: CancellationV2ViewModel by lazyAndroid {
        ViewModelProviders.of(activity!!, BaseViewModelFactory {
            ViewModelProvider.provideCancellationV2ViewModel()
        }
        ).get(CancellationV2ViewModel::class.java)
    }

    companion object {
        fun newInstance(): CancellationHomeFragment {
            return CancellationHomeFragment()
        }
    }

    override fun getLayoutId() = R.layout.fragment_cancellation_v2

    private fun renderHomeState(state: CancellationScreenState.ScreenState.CancellationHomeScreenState) {
        cancellationHomeAdapter.submitList(state.items?.values?.toList())
        if (state.loading || state.error != null) constrainLayout_bottom_container.gone() else constrainLayout_bottom_container.visible()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancellationV2ViewModel.state.observe(this, Observer { state ->
            renderHomeState(state.homeState!!)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView_cancellation.adapter = cancellationHomeAdapter
        recyclerView_cancellation.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        val reviewButton = Button(requireContext()).apply {
            setText(R.string.review_selection)
            setOnClickListener { dispatchAction(CancellationScreenAction.ReviewSelectedCancellationItemsAction) }
        }
        constrainLayout_bottom_container.addView(reviewButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        constrainLayout_bottom_container.gone()
    }
}

// Views of fragment_cancellation_v2, looked up by id as in CancellationPolicyFragment.
private val CancellationHomeFragment.constrainLayout_bottom_container get() = requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_bottom_container)
private val CancellationHomeFragment.recyclerView_cancellation get() = requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)
