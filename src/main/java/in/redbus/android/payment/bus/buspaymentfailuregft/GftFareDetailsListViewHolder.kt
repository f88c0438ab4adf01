/*
 * Holds one fare row's label and amount text views, looked up by id once when the holder is
 * created.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

class GftFareDetailsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var fareName: TextView = view.findViewById(R.id.fareLabel)
    var fareAmount: TextView = view.findViewById(R.id.fareAmount)

}
