/*
 * Shows the amenities screen from a VelreNiaViewModel scoped to the host activity. Each state it
 * emits tints the toolbar and, when it has a list, refills the adapter. The RecyclerView is wired
 * to that adapter each time the view is created. Back navigation pops the nav stack, and the
 * bottom feedback area is hidden.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.databinding.FragmentVelreNiaAmenitiesBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class VelreNiaAmenitiesFragment : BaseFragmentVB<FragmentVelreNiaAmenitiesBinding>(FragmentVelreNiaAmenitiesBinding::inflate) {

    /**
     * Scoped to the activity, so other fragments of that activity share this instance, and the
     * factory runs only when no instance exists yet.
     */
    private val viewModel: VelreNiaViewModel by activityViewModels{
        BaseViewModelFactory {
            VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext())
        }
    }

    /**
     * Held by the fragment, so the same adapter serves every view the fragment creates.
     */
    private val amenitiesAdapter by lazyAndroid{ BusAmenitiesAdapter() }


    private fun setupViews(state:VelreNiaScreenState){
        // backgroundColor is a colour resource id, resolved against the toolbar's context.
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(binding.toolbar.context, state.backgroundColor))
        // A null list leaves the rows from the previous state on screen.
        state.amenities?.let {
            amenitiesAdapter.setData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewBusFacilities.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBusFacilities.adapter = amenitiesAdapter
        // The view is the lifecycle owner, so updates arrive only while it is started.
        viewModel.state.observe(viewLifecycleOwner){
            setupViews(it)
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.buttonGiveFeedback.setOnClickListener {
        }
        // The feedback section stays hidden
        binding.constrainLayoutBusFacilitiesBottom.gone()
    }

    companion object{
        fun newInstance() = VelreNiaAmenitiesFragment()
    }
}
