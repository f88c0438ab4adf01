/*
 * Shows operator deal rows and bus count rows in one RecyclerView, picking each row's kind from
 * its item's itemType. The whole list is replaced through addNewDealsItem, or single items are
 * inserted with addItemAtIndex. The shared layoutExpanded flag goes to every bind, so
 * updateViewItem can switch all rows between expanded and collapsed at once. Deal row clicks go
 * through CustInfoActionClickListener with the bound position, and deal row holders are disposed
 * when recycled.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.busBooking.searchv3.OperatorDealCellItem
import `in`.redbus.android.busBooking.searchv3.view.OperatorLoyaltyListener
import `in`.redbus.android.busBooking.searchv3.view.viewholder.BusCountViewHolder
import `in`.redbus.android.busBooking.searchv3.view.viewholder.OperatorDealsRowHolder

class OperatorDealsV4Adapter (internal val listener: OperatorLoyaltyListener)
    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * This list supplies the count, the view type and the bound data, so every change to it is
     * followed by a matching notify call.
     */
    internal val items = ArrayList<OperatorDealCellItem>()
    /**
     * Set by addNewDealsItem and passed to each deal row bind; it stays empty until the first
     * call.
     */
    private var imgBaseUrl = ""
    private var layoutExpanded = true

    override fun onViewRecycled(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is OperatorDealsRowHolder) {
            holder.dispose()
        }
    }

    fun updateViewItem(isViewExpanded: Boolean) {
        layoutExpanded = isViewExpanded
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is OperatorDealsRowHolder) {
            // The listener is rebuilt on every bind because a reused holder takes a new position.
            holder.itemView.setOnClickListener(CustInfoActionClickListener(
                holder, this, position, 1
            ))
            // A deal row is bound only when its item has a dealsCard.
            items[position].dealsCard?.let { holder.bindDataV4(it, imgBaseUrl, layoutExpanded) }
        } else if (holder is BusCountViewHolder) {
            holder.bind(
                items[position].busTotalCount,
                items[position].filteredBusCount,
                layoutExpanded
            )
        }
    }

    /**
     * Inserts the item at the given position
     */
    fun addItemAtIndex(item: OperatorDealCellItem, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
        // Rows after the insert point moved down by one, so they are rebound to refresh their
        // positions. For example, inserting at 2 into 5 items gives size 6, and the call rebinds 3
        // rows starting at 3.
        notifyItemRangeChanged(position + 1, items.size - position - 1)
    }

    fun addNewDealsItem(filter: List<OperatorDealCellItem>, imgBaseUrl : String) {
        this.imgBaseUrl = imgBaseUrl
        // clearAllItems notifies on its own, and the list is notified again once the new items are
        // added.
        clearAllItems()
        items.addAll(filter)
        notifyDataSetChanged()
    }

    fun clearAllItems() {
        if (!items.isEmpty()) {
            items.clear()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // viewType 1 is the bus count row, every other type is an operator deal row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_srp_v4_bus_count_view, parent, false)
                return BusCountViewHolder(v)
            }
            // Type 2 and any type other than 1 get the same deal row holder.
            2 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.v4_operator_loyalty_row_item, parent, false)
                return OperatorDealsRowHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.v4_operator_loyalty_row_item, parent, false)
                return OperatorDealsRowHolder(v)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    fun isLayoutExpanded(): Boolean {
        return layoutExpanded
    }

    /**
     * Unlike updateViewItem, this sends no notify call, so rows show the new state only when they
     * are next bound.
     */
    fun setLayoutExpanded(isLayoutExpanded:Boolean) {
        layoutExpanded = isLayoutExpanded
    }
}
