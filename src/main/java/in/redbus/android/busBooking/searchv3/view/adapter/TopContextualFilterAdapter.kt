/*
 * Drives a RecyclerView of filter chips for bus search results. The constructor turns a list of
 * filter type codes into Item objects, bind styles each chip by its selection state, and clicks
 * are passed to a listener. Items are built by createItem, which returns null for unknown codes.
 * It also returns null for boarding point, dropping point, bus type and amenities when the
 * matching BusFilters data is null or empty, so those chips are left out. The Item objects are
 * mutable and shared between the list, the view tags and the listener. refresh and onClick change
 * them in place and then redraw the whole list.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.databinding.ItemContextualFilterTopBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * order holds filter type codes from DEFAULT_FILTER_ORDER. listener receives every chip click,
 * after that chip has been marked selected.
 */
class TopContextualFilterAdapter(
    order: List<Int>?,
    busFilters: BusFilters,
    val listener: OnTopContextualFilterClickListener
) : RecyclerView.Adapter<TopContextualFilterAdapter.ContextualFilterVH>() {

    /**
     * Chips in display order. The list is filled once in init and never added to or removed from
     * afterwards, so positions stay stable across refresh calls.
     */
    private val items = ArrayList<Item>()

    /**
     * Integer codes used both as Item.filterType and as the default chip order. Any code outside 0
     * to 7 makes createItem return null, and that chip is skipped.
     */
    object DEFAULT_FILTER_ORDER {
        const val ALL_FILTER = 0
        const val SORT = 1
        const val BP = 2
        const val DP = 3
        const val BOARDING_TIME = 4
        const val BUS_TYPE = 5
        const val AMENITIES = 6
        const val ARRIVAL_TIME = 7
    }

    /**
     * isSelected and count are var because refresh and onClick update them in place. count is only
     * drawn on the ALL_FILTER chip.
     */
    data class Item(val text: String, val filterType: Int, var isSelected: Boolean, var count: Int = 0)

    interface OnTopContextualFilterClickListener {
        fun onItemClicked(item: Item, position: Int)
    }

    /**
     * Used when no order is supplied. ALL_FILTER comes first here, just as init puts it first for
     * a custom order.
     */
    private val defaultOrder = mutableListOf(
        DEFAULT_FILTER_ORDER.ALL_FILTER,
        DEFAULT_FILTER_ORDER.SORT,
        DEFAULT_FILTER_ORDER.BP,
        DEFAULT_FILTER_ORDER.DP,
        DEFAULT_FILTER_ORDER.BOARDING_TIME,
        DEFAULT_FILTER_ORDER.BUS_TYPE,
        DEFAULT_FILTER_ORDER.AMENITIES,
        DEFAULT_FILTER_ORDER.ARRIVAL_TIME
    )

    init {
        // A null or empty order falls back to all eight default types, minus any that createItem
        // rejects. For example, empty amenities and empty boarding points leave six chips.
        if (order.isNullOrEmpty()) {
            for (orderItem in defaultOrder) {
                createItem(orderItem)?.let { item -> items.add(item) }
            }
        } else {
            // ALL_FILTER is prepended to every custom order. For example, order [1, 5, 9] gives
            // All, Sort, then Bus type if operatorBusType has entries, and 9 is dropped. If order
            // itself contains 0, a second ALL_FILTER chip is added.
            createItem(DEFAULT_FILTER_ORDER.ALL_FILTER)?.let { item -> items.add(item) }
            for (orderItem in order) {
                createItem(orderItem)?.let { item -> items.add(item) }
            }
        }
    }

    inner class ContextualFilterVH(val binding: ItemContextualFilterTopBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Every visual toggle is set on each call because views are recycled. The icons and the
         * count are hidden first, then re-shown only for the matching state and filter type.
         */
        fun bind(item: Item) {
            binding.textFilterName.text = item.text
            binding.imgRight.gone()
            binding.imgLeft.gone()
            binding.textFilterCount.gone()
            if (item.isSelected) {
                binding.itemParent.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.itemParent.context,
                        R.color.track_blue_dark
                    )
                )
                binding.itemParent.strokeWidth = 0
                binding.textFilterName.setTextColor(
                    ContextCompat.getColor(
                        binding.textFilterName.context,
                        R.color.white
                    )
                )
                // The ALL_FILTER chip uses the left icon and is the only chip that can show a
                // count. All other chips use the right icon.
                if (item.filterType == DEFAULT_FILTER_ORDER.ALL_FILTER) {
                    binding.imgLeft.visible()
                    binding.imgLeft.setColorFilter(
                        ContextCompat.getColor(binding.itemParent.context, R.color.white)
                    )
                    // A count of zero keeps the badge hidden: count 3 shows "3", while count 0
                    // shows nothing.
                    if (item.count > 0) {
                        binding.textFilterCount.visible()
                        binding.textFilterCount.text = item.count.toString()
                    }
                } else {
                    binding.imgRight.visible()
                    binding.imgRight.setColorFilter(
                        ContextCompat.getColor(binding.itemParent.context, R.color.white)
                    )
                }
            } else {
                binding.itemParent.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.itemParent.context,
                        R.color.white
                    )
                )
                // Unselected chips get a 1.toPx() outline in the same dark colour as their text,
                // while selected chips have a stroke width of 0.
                binding.itemParent.strokeWidth = 1.toPx()
                binding.itemParent.strokeColor = ContextCompat.getColor(
                    binding.itemParent.context,
                    R.color.color_1D1D1D
                )
                binding.textFilterName.setTextColor(
                    ContextCompat.getColor(
                        binding.textFilterName.context,
                        R.color.color_1D1D1D
                    )
                )
                // An unselected ALL_FILTER chip never shows its count, even when count is above
                // zero.
                if (item.filterType == DEFAULT_FILTER_ORDER.ALL_FILTER) {
                    binding.imgLeft.visible()
                    binding.imgLeft.setColorFilter(
                        ContextCompat.getColor(binding.itemParent.context, R.color.color_1D1D1D)
                    )
                } else {
                    binding.imgRight.visible()
                    binding.imgRight.setColorFilter(
                        ContextCompat.getColor(binding.itemParent.context, R.color.color_1D1D1D)
                    )
                }
            }
            // The Item itself is stored as the tag so onClick can recover it without indexing into
            // items.
            binding.itemParent.tag = item
            binding.itemParent.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is read at click time rather than captured in bind, so it reflects
            // where the holder currently sits in the adapter.
            val position = bindingAdapterPosition
            val item = v.tag as Item
            // Selection is set before the listener runs. Nothing here clears the other chips, so a
            // later refresh is what brings every flag back in line with the real filter state.
            item.isSelected = true
            // Redraws the whole list so the clicked chip re-binds with selected styling before the
            // listener is called.
            notifyDataSetChanged()
            listener.onItemClicked(item, position)
        }
    }

    override fun onBindViewHolder(holder: ContextualFilterVH, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContextualFilterVH {
        val binding = ItemContextualFilterTopBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContextualFilterVH(binding)
    }

    override fun getItemCount(): Int = items.size

    companion object {
        /**
         * Each label is resolved through ActivityDetailsUtils.getContextString with its string
         * resource. The four data-dependent types check lists read through the BusFilters type
         * itself. A null returned here keeps that chip out for the adapter's lifetime, because
         * only init calls this.
         */
        fun createItem(type: Int): Item? {
            return when (type) {
                DEFAULT_FILTER_ORDER.ALL_FILTER -> Item(
                    ActivityDetailsUtils.getContextString(R.string.filter_only, "getContext().getString(R.string.filter_only)"),
                    type, false
                )

                DEFAULT_FILTER_ORDER.SORT -> Item(
                    ActivityDetailsUtils.getContextString(R.string.text_camel_sort, "getContext().getString(R.string.text_camel_sort)"),
                    type,
                    false
                )

                DEFAULT_FILTER_ORDER.BP -> {
                    //Checking for validation
                    if (BusFilters.boardingPoints.isNullOrEmpty()) null else Item(
                        ActivityDetailsUtils.getContextString(R.string.boarding_point, "getContext().getString(R.string.boarding_point)"),
                        type,
                        false
                    )
                }

                DEFAULT_FILTER_ORDER.DP -> {
                    if (BusFilters.droppingPoints.isNullOrEmpty()) null else Item(
                        ActivityDetailsUtils.getContextString(R.string.dropping_point, "getContext().getString(R.string.dropping_point)"),
                        type,
                        false
                    )
                }

                DEFAULT_FILTER_ORDER.BOARDING_TIME -> Item(
                    ActivityDetailsUtils.getContextString(R.string.text_boarding_time, "getContext().getString(R\u2026tring.text_boarding_time)"),
                    type,
                    false
                )

                DEFAULT_FILTER_ORDER.BUS_TYPE -> {
                    //Checking for validation
                    if (BusFilters.operatorBusType.isNullOrEmpty()) null else {
                        Item(
                            ActivityDetailsUtils.getContextString(R.string.text_bus_type, "getContext().getString(R.string.text_bus_type)"),
                            type,
                            false
                        )
                    }
                }

                DEFAULT_FILTER_ORDER.AMENITIES -> {
                    //Checking for validation
                    if (BusFilters.amenities.isNullOrEmpty()) null else {
                        Item(
                            ActivityDetailsUtils.getContextString(R.string.amenities_text, "getContext().getString(R.string.amenities_text)"),
                            type,
                            false
                        )
                    }
                }

                DEFAULT_FILTER_ORDER.ARRIVAL_TIME -> Item(
                    ActivityDetailsUtils.getContextString(R.string.arrival_time, "getContext().getString(R.string.arrival_time)"),
                    type,
                    false
                )

                else -> null
            }
        }
    }

    /**
     * Syncs each chip's isSelected with busFilters and redraws the list. Chips are never added or
     * removed here, so a filter whose chip was left out in init stays absent.
     */
    fun refresh(busFilters: BusFilters, appliedFilterCount: Int) {
        for (item in items) {
            when (item.filterType) {
                // isActive() decides the ALL_FILTER highlight, and appliedFilterCount becomes its
                // badge number. For example, an active state with 2 applied filters shows "2",
                // while an inactive state shows no badge at all.
                DEFAULT_FILTER_ORDER.ALL_FILTER -> {
                    item.isSelected = busFilters.isActive()
                    item.count = appliedFilterCount
                }
                DEFAULT_FILTER_ORDER.SORT -> {
                    // Any sortType above zero counts as a chosen sort: 0 leaves Sort
                    // unhighlighted, and 2 highlights it.
                    item.isSelected = busFilters.sortType > 0
                }
                DEFAULT_FILTER_ORDER.BP -> {
                    item.isSelected = busFilters.boardingPointFilterState
                }
                DEFAULT_FILTER_ORDER.DP -> {
                    item.isSelected = busFilters.droppingPointFilterState
                }
                DEFAULT_FILTER_ORDER.BOARDING_TIME -> {
                    // The boarding time chip is selected when at least one departure time frame is
                    // chosen. Arrival time below follows the same rule with its own frames.
                    val boardingTime = busFilters.departureTimeFrames
                    item.isSelected = boardingTime.isNotEmpty()
                }
                DEFAULT_FILTER_ORDER.BUS_TYPE -> {
                    item.isSelected = busFilters.opBusTypeFilterState
                }
                DEFAULT_FILTER_ORDER.AMENITIES -> {
                    item.isSelected = busFilters.amenitiesFilterState
                }
                DEFAULT_FILTER_ORDER.ARRIVAL_TIME -> {
                    val arrivalTime = busFilters.arrivalTimeFrame
                    item.isSelected = arrivalTime.isNotEmpty()
                }
            }
        }
        // A full redraw is used because any chip's flag or the count may have changed.
        notifyDataSetChanged()
    }
}
