/*
 * Shows the refund-status list of the cancellation flow in a RecyclerView. The view model comes
 * from the hosting activity's scope, so anything else in that activity that asks for
 * CancellationV2ViewModel shares it. The adapter gets a callback that forwards each Action to that
 * view model. Views are set up in onViewCreated, and the state is observed from onActivityCreated,
 * which pushes the refund-status items to the adapter on every emission.
 */
package `in`.redbus.android.cancellation.ui.status

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.busBooking.velrenia.ui.BottomSpaceItemDecoration
import `in`.redbus.android.cancellation.ui.CancellationHomeAdapter
import `in`.redbus.android.cancellation.ui.CancellationV2ViewModel
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class RefundStatusFragment : BaseFragmentK() {

    /**
     * The lambda reaches viewModel only when it is invoked, so building the adapter does not
     * create the view model.
     */
    private val dispatchActionDelegate = lazyAndroid { { action: Action -> viewModel.processAction(action) } }
    private val adapterDelegate = lazyAndroid { CancellationHomeAdapter(dispatchAction) }
    /**
     * activity!! throws if the view model is first read while the fragment is detached; the first
     * read is in onActivityCreated.
     */
    private val viewModelDelegate = lazyAndroid { ViewModelProviders.of(activity!!, BaseViewModelFactory { ViewModelProvider.provideCancellationV2ViewModel() }).get(CancellationV2ViewModel::class.java) }

    override fun getLayoutId() = R.layout.fragment_cancellation_v2

    /**
     * These delegated properties sit below the delegate fields because Kotlin initializes
     * properties in declaration order.
     */
    private val adapter by adapterDelegate
    private val viewModel by viewModelDelegate
    private val dispatchAction by dispatchActionDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView_cancellation.adapter = adapter
        recyclerView_cancellation.itemAnimator = DefaultItemAnimator().apply {
            // With change animations off, rebinding an item updates it in place instead of
            // cross-fading.
            supportsChangeAnimations = false
        }
        recyclerView_cancellation.addItemDecoration(BottomSpaceItemDecoration())
        constrainLayout_bottom_container.gone()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // Each state emission must carry refundStatusState; a null one throws here.
            submitItems(it.refundStatusState!!)
        })
    }

    private fun  submitItems(state: CancellationScreenState.ScreenState.RefundStatusScreenState) {
        // Items go in the iteration order of the items map; a null map passes null to submitList.
        adapter.submitList(state.items?.values?.toList())
    }

    companion object {
        fun newInstance() = RefundStatusFragment()
    }

}

// Views of fragment_cancellation_v2, looked up by id in place of the synthetic view properties.
private val RefundStatusFragment.constrainLayout_bottom_container get() = requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_bottom_container)
/**
 * Each access looks the view up again through requireView(), which throws if the fragment's view
 * does not exist.
 */
private val RefundStatusFragment.recyclerView_cancellation get() = requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)
