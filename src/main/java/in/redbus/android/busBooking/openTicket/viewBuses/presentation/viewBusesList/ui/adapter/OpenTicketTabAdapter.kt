/*
 * Renders a list of tab titles and highlights the one at selectedPosition. Tapping a tab moves the
 * highlight there, rebinds every row, and passes that tab's title to the event listener. The click
 * handler and the binding code share selectedPosition: the handler writes it and the binding reads
 * it.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.OpenTicketSRPEventListener

class OpenTicketTabAdapter(private val tabList: List<String>, private val eventListener: OpenTicketSRPEventListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first tab is highlighted until a tap. Outside code that sets it must
     * also call a notify method, or the rows will not redraw.
     */
    var selectedPosition = 0
    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tabViewHolder = holder as TabViewHolder
        tabViewHolder.bind(tabList[position], selectedPosition == position)
        // The handler keeps the position it was bound with. This stays correct because
        // notifyDataSetChanged rebinds every row with its current position.
        tabViewHolder.tabTitle.setOnClickListener { view ->
            selectedPosition = position
            notifyDataSetChanged()
            // bind stores the tab name in the tag, so the listener gets the tab title, or an empty
            // string if the tag is null.
            eventListener.onTabViewClick(if (view.tag != null) view.tag.toString() else "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_open_ticket_tab_view, null))
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tabTitle: TextView = itemView.findViewById(R.id.tab_title)
        fun bind(tabName: String, selectedPosition: Boolean) {
            tabTitle.tag = tabName
            tabTitle.text = tabName
            // The selected tab gets white text on a charcoal rounded background; every other tab
            // gets the offer text colour on a white rounded background.
            if (selectedPosition) {
                tabTitle.setTextColor(itemView.resources.getColor(R.color.white))
                tabTitle.setBackgroundResource(R.drawable.bg_charcoal_grey_rounded_corner)
            } else {
                tabTitle.setTextColor(itemView.resources.getColor(R.color.color_text_offer))
                tabTitle.setBackgroundResource(R.drawable.bg_white_rounded_corner)
            }
        }

    }
}
