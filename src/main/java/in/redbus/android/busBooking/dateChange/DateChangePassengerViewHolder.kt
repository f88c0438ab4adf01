/*
 * Builds a standalone date change passenger layout, inflated with the given activity, whose list
 * holds a fixed number of blank passenger rows.
 */
package `in`.redbus.android.busBooking.dateChange

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.redbus.android.R

class DateChangePassengerViewHolder(private val activity: Activity) {
    fun getPassengerListView(): View {
        val inflate =
            LayoutInflater.from(activity).inflate(R.layout.date_change_passanger_v2, null, false)
        val passengerList = inflate.findViewById<LinearLayout>(R.id.passengerList)
        // The range 0..3 is inclusive, so four rows are added; the returned view is the outer
        // root, not a row.
        for (index in 0..3) {
            val inflate =
                LayoutInflater.from(activity).inflate(R.layout.date_change_passanger_list, null, false)
            val titleTextView = inflate.findViewById<TextView>(R.id.title)
            val subtitleTextView = inflate.findViewById<TextView>(R.id.subTitle)
            passengerList?.addView(inflate)
        }
        return inflate
    }
}
