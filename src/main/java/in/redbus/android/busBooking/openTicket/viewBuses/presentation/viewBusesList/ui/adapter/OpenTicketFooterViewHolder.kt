/*
 * Binds the footer row by showing the remaining bus count and wiring "see all" to ask the listener
 * to load the other services.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTicketSRPFooterRowModel

class OpenTicketFooterViewHolder(var view: View):
        RecyclerView.ViewHolder(view) {
    fun bindView(viewModel: OpenTicketSRPFooterRowModel) {
        view.findViewById<TextView>(R.id.more_bus_count).text = viewModel.data.busCount
        // The listener is set on every bind and uses the model from the most recent bind.
        view.findViewById<TextView>(R.id.see_all_buses).setOnClickListener {
            viewModel.eventListener.loadRestAllOtherServices()
        }
    }
}
