/*
 * Renders a mixed list of activity results, rate plans and marker rows, choosing a view type and
 * holder for each XPActivityData subtype. At construction the list is split: the visible part goes
 * into items, and entries after the last rate plan "load more" marker are kept in hiddenList.
 * Tapping that marker sends an analytics event and appends the hidden entries through updateItems,
 * which first drops the current last row. Search item and rate plan taps go to the constructor
 * listener, while the other rows only display.
 */
package `in`.redbus.android.foodandfun.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData
import `in`.redbus.android.foodandfun.helper.XPUtils.takeUntil
import `in`.redbus.android.foodandfun.ui.viewholder.ActivityCardViewHolder
import `in`.redbus.android.foodandfun.ui.viewholder.RatePlanViewHolder
import `in`.redbus.android.foodandfun.ui.viewholder.XPCardViewHolder

internal class XPRecyclerAdapter(val listener: (XPActivityData) -> Unit, initList: List<XPActivityData>) :
    RecyclerView.Adapter<XPCardViewHolder>() {
    private var items: MutableList<XPActivityData>
    private var hiddenList: List<XPActivityData>

    fun clearItems() {
        // The size is read before the swap so the removal notice covers every old row.
        val size = items.size
        items = ArrayList()
        notifyItemRangeRemoved(0, size)
    }

    override fun getItemCount(): Int = items.size
    /**
     * A when expression without else must be exhaustive, so each new XPActivityData subtype needs
     * a branch here and a matching case in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is XPActivityData.SearchItem -> SEARCH_CARD
            is XPActivityData.LoadMore -> LOAD_MORE
            is XPActivityData.RateplanLoadMore -> RATEPLAN_LOAD_MORE
            is XPActivityData.EndOfResults -> END_OF_RESULTS
            is XPActivityData.RateplanItem -> RATEPLAN_CARD
        }

    init {
        // Items after the rate plan "load more" entry stay hidden until that entry is tapped
        items = initList.takeUntil<XPActivityData> { it is XPActivityData.RateplanLoadMore }.toMutableList()
        // Reversing, taking while the entry is not the marker, and reversing back gives the tail
        // after the last marker: [A, B, L, C, D] yields [C, D]. With no marker, the whole list
        // ends up here.
        hiddenList = initList.asReversed().takeWhile { it !is XPActivityData.RateplanLoadMore }.asReversed()
    }

    fun setItems(newItems: List<XPActivityData>) {
        items = newItems.toMutableList()
        notifyDataSetChanged()
    }

    fun updateItems(newItems: List<XPActivityData>) {
        // Always removes the current last row before appending; on an empty list removeAt(-1)
        // throws IndexOutOfBoundsException.
        items.removeAt(items.size - 1)
        notifyItemRemoved(items.size)

        // The size after removal is the insertion start: six rows leave five, and three new items
        // land at positions 5 to 7.
        val size = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(size, newItems.size)
    }

    override fun onBindViewHolder(holder: XPCardViewHolder, position: Int) =
        holder.bindViews(items[position], {
            if (it is XPActivityData.SearchItem)
                listener(it)
            else if (it is XPActivityData.RateplanItem)
                listener(it)
            else if (it is XPActivityData.RateplanLoadMore) {
                XpGaEvents.sendXPDetailsViewAllVouchersTapEvent()
                updateItems(hiddenList)
            }
        })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            SEARCH_CARD -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_xp_activity_card, parent, false)
                ActivityCardViewHolder(v)
            }
            RATEPLAN_CARD -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_xp_details_rateplan_card, parent, false)
                RatePlanViewHolder(v)
            }
            LOAD_MORE -> XPCardViewHolder.default(
                LayoutInflater.from(parent.context).inflate(R.layout.loading_row, parent, false)
            )
            RATEPLAN_LOAD_MORE ->
                XPCardViewHolder.clickable(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_xp_rateplan_load_more, parent, false),
                    R.id.loadMore
                )
            END_OF_RESULTS -> XPCardViewHolder.default(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_xp_end_of_results, parent, false)
            )
            else -> {
                // Any view type not listed maps to an invisible, GONE view, so holder creation
                // still returns a holder.
                val v = View(parent.context).apply { visibility = View.GONE }
                XPCardViewHolder.default(v)
            }
        }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; the values must
     * stay distinct from one another.
     */
    companion object {
        const val SEARCH_CARD = 32
        const val RATEPLAN_CARD = 64
        const val LOAD_MORE = 6
        const val RATEPLAN_LOAD_MORE = 8
        const val END_OF_RESULTS = 4
    }
}
