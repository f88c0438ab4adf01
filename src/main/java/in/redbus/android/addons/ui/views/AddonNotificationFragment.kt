/*
 * Shows add-on items from an activity-scoped view model and re-renders each time that view model's
 * state changes, while the list adapter sends its actions back through dispatchAction. When the
 * response metadata asks for categories, a horizontal category strip appears, and picking a
 * category fills postFunnelAddonItemStatesMutable with the matching items. render reads that map
 * first: if it holds entries, it refreshes them from the latest state under the same keys, and
 * otherwise it shows the full item list. The map is shared by selectedCategoryId and render, so a
 * category filter lasts across state updates only once a selection has filled it.
 */
package `in`.redbus.android.addons.ui.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.addons.entities.AddonScreenState
import `in`.redbus.android.addons.ui.adapter.AddonAdapter
import `in`.redbus.android.addons.ui.viewmodel.AddonHomeViewModel
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.custInfo.AddOnCategoryAdapter
import `in`.redbus.android.databinding.LayoutAddonNotificationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class AddonNotificationFragment :
    BaseFragmentVB<LayoutAddonNotificationBinding>(LayoutAddonNotificationBinding::inflate),
    AddOnCategoryAdapter.ScreenCallback {
    private val addonAdapter by lazyAndroid {
        AddonAdapter(dispatchAction)
    }
    /**
     * Scoped to requireActivity(), so other fragments of the same activity share this instance and
     * its state.
     */
    private val addonHomeViewModel: `in`.redbus.android.addons.ui.viewmodel.AddonHomeViewModel by lazyAndroid {
        ViewModelProviders.of(requireActivity(), BaseViewModelFactory { ViewModelProvider.provideAddonViewModel() }).get(
            AddonHomeViewModel::class.java)
    }
    /**
     * Forwards every action the adapter emits to the view model; addonAdapter captures this lambda
     * when it is first created.
     */
    private val dispatchAction: (Action) -> Unit by lazyAndroid {
        {
                action ->
            addonHomeViewModel.processAction(action)
        }
    }
    /**
     * Stays null unless the metadata has a non-empty category list, in which case the category
     * recycler gets a null adapter.
     */
    private var categoryAdapter: AddOnCategoryAdapter? = null

    private fun render(state: AddonScreenState) {
        // An error hides only the title and subtitle; the item list below is still rendered.
        if (state.exception != null) {
            binding.title.visibility = View.GONE
            binding.subtitle.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.subtitle.visibility = View.VISIBLE
        }

        // A selected category keeps its filtered items; otherwise the full list is shown
        run renderList@{
            if (!postFunnelAddonItemStatesMutable.isNullOrEmpty()) {
                val listItem: List<AddonScreenState.ItemState.AddonItemState> = postFunnelAddonItemStatesMutable.values.toList()
                if (listItem.isNotEmpty()) {
                    // Keys are copied before clear() so the filter can be rebuilt from fresh
                    // values. For example, if the filter holds A and B and the new state has A, B
                    // and C, the map ends with the new A and B, and C is left out.
                    var listCategoryItem: List<String> = postFunnelAddonItemStatesMutable.keys.toList()
                    postFunnelAddonItemStatesMutable.clear()
                    if (!addonHomeViewModel?.state?.value?.addonState?.addonItemStates.isNullOrEmpty()) {
                        for (entry in addonHomeViewModel?.state?.value?.addonState?.addonItemStates!!.entries) {
                            if (listCategoryItem.contains(entry.key)) {
                                postFunnelAddonItemStatesMutable[entry.key] = entry.value;
                            }
                        }
                    }
                    addonAdapter.submitList(postFunnelAddonItemStatesMutable.values.toList())
                    addonAdapter.notifyDataSetChanged()
                    return@renderList
                }
            }
            // Reached when no category filter is active; a null item map submits a null list.
            if (state.addonState != null) {
                addonAdapter.submitList(state.addonState.addonItemStates?.values?.toList())
            }
        }
        val showCategory: Boolean = addonHomeViewModel.state.value?.addonState?.response?.metaInfo?.showAsCategory ?: false
        // The visibility check keeps the strip from being set up twice, because
        // setupCategoryRecyclerView makes it visible.
        if (showCategory && binding.addonsRecyclerViewCategory.visibility != View.VISIBLE) {
            setupCategoryRecyclerView()
        }
        // Bottom padding when the fare breakup is shown
        var bottomMargin = 0f
        // A non-empty fare breakup adds 48dp of bottom padding to the list, otherwise the padding
        // is 0.
        var bottomFareBreakupVisible: Boolean =
            (state.addonState?.fareBreakupItemState?.isNotEmpty() ?: false)
        if (bottomFareBreakupVisible) {
            bottomMargin =  resources.getDimension(R.dimen.dimen_48dp)
        }
        binding.notificationRecyclerView.setPadding(0, 0, 0, bottomMargin.toInt())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        addonHomeViewModel.state.observe(
            viewLifecycleOwner,
            {
                render(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.notificationRecyclerView.layoutManager = layoutManager
        binding.notificationRecyclerView.adapter = addonAdapter
        // Handles the case where the state already holds the response when the view is created;
        // later responses go through render.
        val showCategory: Boolean = addonHomeViewModel.state.value?.addonState?.response?.metaInfo?.showAsCategory ?: false
        if (showCategory) setupCategoryRecyclerView()
    }

    private fun setupCategoryRecyclerView() {
        binding.addonsRecyclerViewCategory.visibility = View.VISIBLE
        val addOnsCategoriesList =
            addonHomeViewModel.state.value?.addonState?.response?.metaInfo?.addonsCategory
        if (!addOnsCategoriesList.isNullOrEmpty()) {
            categoryAdapter = AddOnCategoryAdapter(addOnsCategoriesList,
                context, this@AddonNotificationFragment)
        }
        binding.addonsRecyclerViewCategory.layoutManager =
            LinearLayoutManager(binding.addonsRecyclerViewCategory.context,
                LinearLayoutManager.HORIZONTAL, false)
        binding.addonsRecyclerViewCategory.adapter = categoryAdapter;
    }

    /**
     * Keeps only items whose categoryIds contain id, in the state map's order; if none match, an
     * empty list is shown.
     */
    override fun selectedCategoryId(id: Int) {
        postFunnelAddonItemStatesMutable.clear()
        if(!addonHomeViewModel.state.value?.addonState?.addonItemStates.isNullOrEmpty()) {
           for(entry in addonHomeViewModel.state.value?.addonState?.addonItemStates!!.entries) {
               if(entry.value.categoryIds?.contains(id) == true) entry.key?.let { entry.value?.let { itemState ->
                   postFunnelAddonItemStatesMutable.put(entry.key,
                       itemState
                   )
               } }
           }
        }
        addonAdapter.submitList(postFunnelAddonItemStatesMutable.values.toList())
        binding.addonsRecyclerViewCategory.invalidate()
        addonAdapter.notifyDataSetChanged()
        // Posting lets the new list be laid out before scrolling to the first item.
        binding.notificationRecyclerView.post(Runnable { scrollToTop() })
    }

    fun scrollToTop(){
        binding.notificationRecyclerView.scrollToPosition(0);
    }

    /**
     * A LinkedHashMap keeps items in insertion order, so the filtered list follows the order of
     * the state's map.
     */
    val postFunnelAddonItemStatesMutable = LinkedHashMap<String, AddonScreenState.ItemState.AddonItemState>()

    companion object {
        fun newInstance(): AddonNotificationFragment {
            return AddonNotificationFragment()
        }
    }
}
