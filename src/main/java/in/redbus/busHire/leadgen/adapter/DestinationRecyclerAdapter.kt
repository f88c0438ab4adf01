/*
 * Shows destination names as single-text rows and edits that same list in place as rows are
 * dragged or swiped. Move and dismiss callbacks from an item-touch helper change the list and then
 * send matching fine-grained notifications. Each row's clear callback triggers a full refresh once
 * the drag ends.
 */
package `in`.redbus.busHire.leadgen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.util.ItemTouchHelperAdapter
import `in`.redbus.busHire.leadgen.util.ItemTouchHelperViewHolder

class DestinationRecyclerAdapter(private val destinations: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter {

    /**
     * Set in onAttachedToRecyclerView so view holders can post work to it; it stays null until the
     * adapter is attached, and onItemClear does nothing until then.
     */
    private var recyclerView: RecyclerView? = null
    override fun getItemCount(): Int {
        return destinations.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DestinationViewHolder)?.setModel(destinations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_gen_destination_row_layout, parent, false)
        return DestinationViewHolder(itemView)
    }

    override fun onItemDismiss(position: Int) {
        // The list passed to the constructor is changed directly, so the caller holding it sees
        // the removal too.
        destinations.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The item is removed before it is inserted, so toPosition indexes the shortened list:
        // with [A, B, C], moving 0 to 2 gives [B, C] and then [B, C, A].
        val location = destinations.removeAt(fromPosition)
        destinations.add(toPosition, location)
        notifyItemMoved(fromPosition, toPosition)
    }

    inner class DestinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

        override fun onItemSelected() {

        }

        override fun onItemClear() {
            // The full refresh is posted rather than run at once, so it happens after the current
            // touch callback returns instead of while the RecyclerView is still handling the drag.
            recyclerView?.post { notifyDataSetChanged() }
        }

        fun setModel(destination: String) {
            itemView.findViewById<TextView>(R.id.destination_tv).text = destination

        }
    }
}
