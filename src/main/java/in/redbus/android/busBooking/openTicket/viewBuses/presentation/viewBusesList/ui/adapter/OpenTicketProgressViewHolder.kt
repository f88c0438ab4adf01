package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the bottom-progress and error rows; both show only what their layout inflates.
 */
class OpenTicketProgressViewHolder(val view: View): RecyclerView.ViewHolder(view) {
    fun bindView() {
    }
}
