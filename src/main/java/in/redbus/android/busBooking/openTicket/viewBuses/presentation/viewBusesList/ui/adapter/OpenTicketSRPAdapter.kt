/*
 * Backs the open-ticket bus list with one mutable list of cells whose cellType picks the row kind.
 * Types 1 to 5 map to the header, bus item, footer, bottom progress and error layouts.
 * onBindViewHolder wraps each item or footer cell with the shared event listener before passing it
 * to its holder. addData, addProgressView, clearData and removeLastItems all change the list in
 * place and then redraw everything with notifyDataSetChanged.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTicketSRPContentModel
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTicketSRPFooterRowModel
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPFooterCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTicketSRPItemCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.model.OpenTktSRPBaseCell
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.OpenTicketSRPEventListener

class OpenTicketSRPAdapter(var items: MutableList<OpenTktSRPBaseCell>?, private val eventListener: OpenTicketSRPEventListener):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null or empty batch returns without notifying. If the list itself is null, nothing is
     * added but the redraw still runs.
     */
    fun addData(newItems: List<OpenTktSRPBaseCell>?) {
        if (newItems.isNullOrEmpty())
            return
        items?.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Appends one cell, such as a progress or error row, so that it becomes the last item.
     */
    fun addProgressView(newItems: OpenTktSRPBaseCell?) {
        if (newItems == null)
            return
        items?.add(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * A null cell at the position yields type 0, which onCreateViewHolder rejects with
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = items?.let {
        it[position]?.cellType ?: 0
    } ?: 0

    fun clearData() {
        items?.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below assume cellType matches the cell class. A type-2 cell that is not an
        // OpenTicketSRPItemCell throws ClassCastException.
        val cell: OpenTktSRPBaseCell? = items?.get(position)
        when (holder) {
            is OpenTicketHeaderViewHolder -> holder.bindView()
            is OpenTicketContentViewHolder -> (cell as OpenTicketSRPItemCell).let {
                holder.bindView(OpenTicketSRPContentModel(it, eventListener))
            }
            is OpenTicketFooterViewHolder -> (cell as OpenTicketSRPFooterCell).let {
                holder.bindView(OpenTicketSRPFooterRowModel(it, eventListener))
            }
            is OpenTicketProgressViewHolder -> holder?.bindView()
            else -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 5 inflates the error layout but reuses OpenTicketProgressViewHolder, so it binds
        // the same way as type 4.
        when (viewType) {
            // header
            1 -> {
                parent.context.let { context ->
                    val  view = LayoutInflater.from(context).inflate(R.layout.open_tkt_srp_header_view, parent, false)
                    return OpenTicketHeaderViewHolder(view)
                }
            }

            // bus item
            2 -> {
                parent.context.let { context ->
                    val view = LayoutInflater.from(context).inflate(R.layout.open_tkt_srp_item_view, parent, false)
                    return OpenTicketContentViewHolder(view)
                }
            }

            // footer
            3 -> {
                parent.context.let { context ->
                    val view = LayoutInflater.from(context).inflate(R.layout.open_tkt_srp_footer_view, parent, false)
                    return OpenTicketFooterViewHolder(view)
                }
            }
            // bottom progress
            4 -> {
                parent.context.let { context ->
                    val view = LayoutInflater.from(context).inflate(R.layout.open_tkt_srp_bottom_progress_view, parent, false)
                    return OpenTicketProgressViewHolder(view)
                }
            }
            // error
            5 -> {
                parent.context.let { context ->
                    val view = LayoutInflater.from(context).inflate(R.layout.open_tkt_srp_error_layout, parent, false)
                    return OpenTicketProgressViewHolder(view)
                }
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
    /**
     * Removes the final cell, typically the appended progress row. A null list skips the removal,
     * because the safe call never evaluates items!!. An empty list makes removeAt(-1) throw
     * IndexOutOfBoundsException.
     */
    public fun removeLastItems() {
        items?.removeAt(items!!.size - 1)
        notifyDataSetChanged()
    }
}
