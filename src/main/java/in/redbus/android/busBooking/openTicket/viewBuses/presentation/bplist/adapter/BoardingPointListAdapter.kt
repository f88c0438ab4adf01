/*
 * Lists boarding points as radio buttons with their distance text. Each button's checked state
 * comes from the item's isSelected flag, and a tap reports the item's position through
 * eventListener.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint

class BoardingPointListAdapter  constructor(val items: List<OpenTktBoardingPoint>, val eventListener: (Int)->Unit) : RecyclerView.Adapter<BoardingPointListAdapter.ViewHolder>(){

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radio_button)
        val distance: TextView  = view.findViewById(R.id.text_distance)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.radioButton.text = items[position].locationName
        holder.distance.text = items[position].distance
        // The adapter never changes isSelected. After a tap, other rows stay checked until the
        // caller updates the items and those rows are rebound.
        holder.radioButton.isChecked = items[position].isSelected
        // The position is stored in the tag at bind time and read back on click, so the reported
        // index is the one from the latest bind.
        holder.radioButton.tag = position
        // The listener is set again on every bind, so a recycled view never reports an earlier
        // item.
        holder.radioButton.setOnClickListener {v ->
            val pos = v.tag as Int
            eventListener(pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.open_tkt_bp_list_item_view, parent, false)
        return ViewHolder(view)

    }

}
