/*
 * Holds the header row, whose layout needs no data, so binding does nothing.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class OpenTicketHeaderViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    fun bindView() {

    }
}
