/*
 * Shows a vertical list of add-ons alongside the selected seats, driven by a view model shared
 * with the host activity. The fragment observes the view model's state and re-renders on each
 * emission, while the adapter sends user actions back through the view model's processAction. The
 * list's layout manager and adapter are attached in onViewCreated, and observation starts in
 * onActivityCreated.
 */
package `in`.redbus.android.addons.ui.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.ui.adapter.AddonAdapter
import `in`.redbus.android.addons.ui.viewmodel.AddonHomeViewModel
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.AddonHomeFragmentBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class AddonHomeFragment : BaseFragmentVB<AddonHomeFragmentBinding>(AddonHomeFragmentBinding::inflate) {

    companion object {
        fun newInstance() = AddonHomeFragment()
    }

    /**
     * The bound reference is created lazily, so the view model is first resolved when the adapter
     * is built.
     */
    private val dispatchAction by lazyAndroid { addonHomeViewModel::processAction }
    private val addonAdapter by lazyAndroid { AddonAdapter(dispatchAction) }

    // Activity scoped
    private val addonHomeViewModel by activityViewModels<AddonHomeViewModel> {
        // The factory runs only when the activity has no existing instance, so every fragment in
        // that activity shares one state.
        BaseViewModelFactory { ViewModelProvider.provideAddonViewModel() }
    }

    private fun render(state: AddonScreenState) {
        // A null part of the state leaves that part of the screen showing its previous value.
        state.screenInputData?.let { binding.seatText.text = it.selectedSeats }
        state.addonState?.let {
            // Items appear in the map's iteration order.
            val list = it.addonItemStates?.values?.toList()
            addonAdapter.submitList(list)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        addonHomeViewModel.state.observe(
            viewLifecycleOwner,
            { screenState ->
                render(screenState)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.homeRecyclerView.layoutManager = manager
        binding.homeRecyclerView.adapter = addonAdapter
    }
}
