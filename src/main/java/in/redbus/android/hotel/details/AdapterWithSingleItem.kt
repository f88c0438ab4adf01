/*
 * Shows a list of strings as tappable text rows and reports the tapped string to a listener.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder passes the string at that
 * position and the listener to ViewHolder.bind. bind sets the text and attaches the click handler.
 */
package `in`.redbus.android.hotel.details

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import `in`.redbus.android.R

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

 @EvdezoInclude class AdapterWithSingleItem
constructor(private val sectionsList: List<String>, private val itemClick: AdapterWithSingleItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_view, parent, false)
        return ViewHolder(view)
    }

    // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(sectionsList[position], itemClick)
    }

    override fun getItemCount(): Int {
        return sectionsList.size
    }

    // The nullable view is forced non-null, so passing null throws at construction.
    @EvdezoInclude
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        fun bind(section: String, itemClick: AdapterWithSingleItemListener) {
            val textView = itemView.findViewById<TextView>(R.id.tv_text_view)
            textView.text = section
            // Each bind replaces the click listener, so a recycled row reports the string it now
            // shows, not its earlier one.
            itemView.setOnClickListener { itemClick.onSectionSelected(section) }
        }
    }


    interface AdapterWithSingleItemListener {
        fun onSectionSelected(sectionName: String)
    }
}
