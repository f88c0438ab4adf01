/*
 * Shows the add-on list in a vertical RecyclerView, driven by LiveData from the
 * AddonBottomSheetViewModel passed in at construction. Each emission of initiateAddonListAdapter
 * builds a new adapter over either the full list or one category's entries. A true resetAddonsList
 * redraws whichever adapter is attached. Resuming or scrolling posts STATE_EXPANDED to
 * stateChangeListener, which keeps the hosting bottom sheet open.
 */
package `in`.redbus.android.addonsVariantB

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.redbus.android.databinding.AddonsListFragBinding

class AddonsListFragment(private val addonBottomSheetViewModel: AddonBottomSheetViewModel) : Fragment() {

    val viewModel: AddonBottomSheetViewModel get() = addonBottomSheetViewModel

    private lateinit var binding: AddonsListFragBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AddonsListFragBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        addonBottomSheetViewModel.stateChangeListener.postValue(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // null (no categories) lists every add-on
        addonBottomSheetViewModel.initiateAddonListAdapter.observe(viewLifecycleOwner, Observer<String?> {
            setUpAddonsViewAdapter(it)
        })

        binding.addonsAdapter.setOnScrollChangeListener { _, _, _, _, _ ->
            addonBottomSheetViewModel.stateChangeListener.postValue(BottomSheetBehavior.STATE_EXPANDED)
        }

        addonBottomSheetViewModel.resetAddonsList.observe(viewLifecycleOwner, Observer {
            if (it) {
                // The safe call skips the refresh when no category emission has installed an
                // adapter yet.
                binding.addonsAdapter.adapter?.notifyDataSetChanged()
            }
        })
    }

    // An empty or missing category shows the full add-on list
    private fun setUpAddonsViewAdapter(category: String?) {
        val adapter = if (category.isNullOrEmpty())
            AddonBottomSheetAdapter(addonBottomSheetViewModel.addonList, addonBottomSheetViewModel)
        else
            AddonBottomSheetAdapter(addonBottomSheetViewModel.addonCategoryMap[category], addonBottomSheetViewModel)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.addonsAdapter.layoutManager = linearLayoutManager
        binding.addonsAdapter.adapter = adapter
    }
}
