/*
 * Shows a row of filter chips from a list of filter objects, each labeled from its filter name and
 * styled by its isSelected flag. Taps go to a click listener built for each row; the adapter keeps
 * no selection state of its own, so whatever changes isSelected must call resetFilter to repaint
 * the chips.
 */
package `in`.redbus.android.referral.refer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.CustInfoActionClickListener
import `in`.redbus.android.referral.refer.ReferralHistoryFragment

class ReferralBottomFilterAdapter (val filterClickListener: FilterClickListener, val filters: List<ReferralHistoryFragment.Filter>) : RecyclerView.Adapter<ReferralFilterViewHolder>() {

    override fun onBindViewHolder(holder: ReferralFilterViewHolder, position: Int) {
        val adapterPosition = holder.adapterPosition
        val filter = filters[adapterPosition]
        // Maps "RIDES" to a fixed label and lowercases every other name, so "BUS" becomes "bus"
        // here and "Bus" below; an empty filter name would make substring throw.
        val service = if (filter.filter == "RIDES") "Rpool" else filter.filter.lowercase()
        holder.filterRadioButton.text = (service.substring(0, 1)).uppercase() + service.substring(1)
        if (filter.isSelected) {
            holder.filterRadioButton.setBackgroundResource(R.drawable.shape_red_corner)
            holder.filterRadioButton.setTextColor(Color.parseColor("#d84e55"))
        } else {
            holder.filterRadioButton.setBackgroundResource(R.drawable.shape_white_border_corner)
            holder.filterRadioButton.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // The listener is set again on every bind, so a recycled view always carries the filter
        // and position it currently shows.
        holder.itemView.setOnClickListener(CustInfoActionClickListener(filter, this, position, 10))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralFilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listView = layoutInflater.inflate(R.layout.referral_filter_item_view, parent, false)
        return ReferralFilterViewHolder(listView)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    fun resetFilter() {
        notifyDataSetChanged()
    }

}
