/*
 * Shows the exact-route header row by formatting the exact_route string resource with the user
 * location carried by the header model. The TextView is looked up on every bind rather than
 * cached.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTicketHeaderModel

class OpenTicketExactHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindView(viewModel: OpenTicketHeaderModel) {
        val textView = view.findViewById<TextView>(R.id.header_view)
        textView.text = view.resources.getString(R.string.exact_route, viewModel.data.userLocation)
    }
}
