/*
 * Shows the fixed other_route string in the shared header layout; unlike the exact-route header it
 * needs no data when bound.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

class OpenTicketHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bindView() {
        val textView = view.findViewById<TextView>(R.id.header_view)
        textView.text = view.resources.getString(R.string.other_route)
    }
}
