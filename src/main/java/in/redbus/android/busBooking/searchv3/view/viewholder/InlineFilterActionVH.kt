/*
 * Shows a list of inline filter options as checkable tags split across two rows, remembers which
 * tags are checked, and, when the apply view is tapped, hands the checked set to the adapter's
 * click listener and logs analytics. bind must run first, because it sets the listener, clears
 * earlier selections and rebuilds both rows. Each tag carries its InlineFilter as the view tag,
 * and onCheckedChanged reads it back to add it to or remove it from the shared selectedFilters set
 * that onClick later reports.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.databinding.InlineFilterTagBinding
import `in`.redbus.android.databinding.ItemInlineFilterActionCardBinding

class InlineFilterActionVH(binding: ItemInlineFilterActionCardBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    var binding: ItemInlineFilterActionCardBinding
    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null
    /**
     * Checked filters for the current bind; being a hash set, filters that compare equal are held
     * once, so checking two equal tags leaves one entry.
     */
    private  val selectedFilters: HashSet<SearchResultUiItem.InlineFilter> = hashSetOf()

    init {
        this.binding = binding
    }

    fun bind(filterList: List<SearchResultUiItem.InlineFilter>, clickListener: SrpAdapter.RecyclerItemClickListener) {
        // The holder is recycled across items, so selections and tags from the previous item are
        // dropped before rebuilding.
        selectedFilters.clear()
        this.clickListener = clickListener
        binding.topRowInlineFilters.removeAllViews()
        binding.bottomRowInlineFilters.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // Split point: for 5 filters, divider is 2 and topSize is 3, so the top row gets 3 tags
        // and the bottom row 2; an odd count puts the extra tag on top, and an empty list adds no
        // tags.
        val divider = filterList.size shr 1
        val topSize = filterList.size - divider
        val resources = binding.root.resources
        // Departure labels follow the feature config: 24-hour strings unless the config asks for
        // AM/PM format.
        val is24Hr = !MemCache.getFeatureConfig().isAMPMTimeFormat()
        for ((pos, inlineFilter) in filterList.withIndex()) {
            val filterName =
                when (inlineFilter.category) {
                    SearchResultUiItem.InlineFilterCategory.BOARDING_POINT  -> {
                        "${resources.getString(R.string.boarding_prefix)} : ${inlineFilter.title}"
                    }
                    SearchResultUiItem.InlineFilterCategory.DROPPING_POINT  -> {
                        "${resources.getString(R.string.dropping_prefix)} : ${inlineFilter.title}"
                    }
                    SearchResultUiItem.InlineFilterCategory.DEPARTURE_DURATION  -> {
                        // Departure filter ids are matched against the ordinals of
                        // BusFilters.DEPARTURE_TIME; an id matching none of the four gives an
                        // empty label.
                        when(inlineFilter.id){
                            BusFilters.DEPARTURE_TIME.MORNING.ordinal -> {
                                "${resources.getString(R.string.departure_txt)} : ${if(is24Hr) resources.getString(R.string.time_frame1_24hr) else resources.getString(R.string.time_frame1)}"
                            }
                            BusFilters.DEPARTURE_TIME.AFTERNOON.ordinal -> {
                                "${resources.getString(R.string.departure_txt)} : ${if(is24Hr) resources.getString(R.string.time_frame2_24hr) else resources.getString(R.string.time_frame2)}"
                            }
                            BusFilters.DEPARTURE_TIME.EVENING.ordinal -> {
                                "${resources.getString(R.string.departure_txt)} : ${if(is24Hr) resources.getString(R.string.time_frame3_24hr) else resources.getString(R.string.time_frame3)}"
                            }
                            BusFilters.DEPARTURE_TIME.NIGHT.ordinal -> {
                                "${resources.getString(R.string.departure_txt)} : ${if(is24Hr) resources.getString(R.string.time_frame4_24hr) else resources.getString(R.string.time_frame4)}"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        inlineFilter.title
                    }
                }
            if(pos < topSize){
                val tagBinding  = InlineFilterTagBinding.inflate(inflater)
                tagBinding.checkFilterTag.text = filterName
                // Storing the filter on the tag view is what lets onCheckedChanged find which
                // filter was toggled.
                tagBinding.checkFilterTag.tag = inlineFilter
                tagBinding.checkFilterTag.setOnCheckedChangeListener(this)
                binding.topRowInlineFilters.addView(tagBinding.root)
            } else {
                val tagBinding  = InlineFilterTagBinding.inflate(inflater)
                tagBinding.checkFilterTag.text = filterName
                tagBinding.checkFilterTag.tag = inlineFilter
                tagBinding.checkFilterTag.setOnCheckedChangeListener(this)
                binding.bottomRowInlineFilters.addView(tagBinding.root)
            }
        }
        binding.applyFilter.setOnClickListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The cast depends on bind having set an InlineFilter as the tag of every tag view it
        // wires to this listener.
        val filter = buttonView.tag as SearchResultUiItem.InlineFilter
        if(isChecked){
            selectedFilters.add(filter)
            // The selection event is logged only when a tag is checked; unchecking just removes
            // the filter from the set.
            RBAnalyticsEventDispatcher.getInstance().getInlineFilterEvents().inlineFilterSelected(filter.title,filter.category.value)
        } else {
            selectedFilters.remove(filter)
        }
    }

    override fun onClick(v: View) {
        // The listener receives this holder's own selectedFilters set, so later check changes
        // still alter the set it was given.
        clickListener?.onInlineFilterActionCardClick(selectedFilters)
        val selectedFiltersUsageMap: MutableMap<String,String> = HashMap()
        // The analytics map is keyed by title, so two selected filters sharing a title leave only
        // one entry, holding whichever category is written last.
        selectedFilters.forEach { filter ->
            selectedFiltersUsageMap += filter.title to filter.category.value
        }
        RBAnalyticsEventDispatcher.getInstance().getInlineFilterEvents().inlineFilterApplied(selectedFiltersUsageMap)
    }
}
