/*
 * Holds one bottom sheet row and looks up its details text view once, when the holder is created.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class BottomSheetViewHolder (val item: View) : RecyclerView.ViewHolder(item) {
    val textView: TextView = item.findViewById(R.id.details)
}
