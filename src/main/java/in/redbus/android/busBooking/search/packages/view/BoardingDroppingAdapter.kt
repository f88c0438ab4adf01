/*
 * Binds a list of VBusPoint into timeline rows showing time, landmark name and nearby area. It
 * draws a vertical connector under every row except the last. onBindViewHolder reads the list by
 * position, and getItemCount returns its size.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusPoint

class BoardingDroppingAdapter(val context: Context, val busPoints: List<VBusPoint>) : RecyclerView.Adapter<BoardingDroppingAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val time = itemView.findViewById<TextView>(R.id.time_text)
        val title = itemView.findViewById<TextView>(R.id.boarding_dropping_text)
        val subTitle = itemView.findViewById<TextView>(R.id.boarding_dropping_subtext)
        val vertLine = itemView.findViewById<View>(R.id.vertical_blue_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the root view's layout_* attributes from the item XML are
        // not turned into layout params at this point.
        var view = LayoutInflater.from(context).inflate(R.layout.boarding_dropping_item, null)
        val holder = ViewHolder(view)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last row hides the connector so the line stops at the final point; with 3 points,
        // row 2 hides it and rows 0 and 1 show it. The else branch resets visibility because a
        // recycled holder keeps whatever the previous binding set.
        if(position == busPoints.size - 1) {
            holder.vertLine.visibility = View.GONE
        } else {
            holder.vertLine.visibility = View.VISIBLE
        }
        holder.time.text = busPoints.get(position).pointTime12Hour
        holder.title.text = busPoints.get(position).landmarkName
        // INVISIBLE keeps the subtitle's space, so rows stay the same height whether or not a
        // nearby area exists.
        if(TextUtils.isEmpty(busPoints.get(position).nearByArea)) {
            holder.subTitle.visibility = View.INVISIBLE
        } else {
            holder.subTitle.visibility = View.VISIBLE
        }
        holder.subTitle.text = busPoints.get(position).nearByArea
    }

    override fun getItemCount(): Int {
        return busPoints.size
    }
}
