package `in`.redbus.android.cancellation.ui.confirmation

import android.os.Bundle
import androidx.annotation.StringRes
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
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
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
 * The cancellation screens that list picked items in fragment_cancellation_v2 (home and confirmation): the items the
 * screen's state holds, rendered as the policy and refund status screens render theirs, and one button in the layout's
 * bottom container (GUESS, as the layout names none) that dispatches [buttonAction]; the button stays hidden while the
 * items load or when they failed.
 */
abstract class CancellationItemsFragment(
    @StringRes private val buttonText: Int,
    private val buttonAction: Action
) : BaseFragmentK() {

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

    override fun getLayoutId() = R.layout.fragment_cancellation_v2

    /** This screen's items, and whether they are loading or failed. */
    protected abstract fun screenItems(state: CancellationScreenState): Pair<LinkedHashMap<String, ItemState>?, Boolean>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        cancellationV2ViewModel.state.observe(viewLifecycleOwner, Observer { state ->
            val (items, loadingOrError) = screenItems(state)
            cancellationHomeAdapter.submitList(items?.values?.toList())
            if (loadingOrError) constrainLayout_bottom_container.gone() else constrainLayout_bottom_container.visible()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView_cancellation.adapter = cancellationHomeAdapter
        recyclerView_cancellation.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        val button = Button(requireContext()).apply {
            setText(buttonText)
            setOnClickListener { dispatchAction(buttonAction) }
        }
        constrainLayout_bottom_container.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        constrainLayout_bottom_container.gone()
    }
}

// Views of fragment_cancellation_v2, looked up by id as in CancellationPolicyFragment.
private val CancellationItemsFragment.constrainLayout_bottom_container get() = requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_bottom_container)
private val CancellationItemsFragment.recyclerView_cancellation get() = requireView().findViewById<RecyclerView>(R.id.recyclerView_cancellation)

/**
 * Review screen of CancellationV2Activity: overview, fare break-ups and total refund of the picked items, rendered as the
 * home screen does. The cancel is asked from the bottom button (CancelSelectedItemsAction: the view model asks "are you
 * sure" before cancelling).
 */
class CancellationConfirmationFragment : CancellationItemsFragment(R.string.cancel_ticket, CancellationScreenAction.CancelSelectedItemsAction) {

    companion object {
        fun newInstance(): CancellationConfirmationFragment {
            return CancellationConfirmationFragment()
        }
    }

    override fun screenItems(state: CancellationScreenState) = state.confirmationState!!.let { it.items to (it.loading || it.error != null) }
}
