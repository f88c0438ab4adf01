/*
 * Holds the tag image and tag text views of one RecyclerView row, looked up once when the holder
 * is created, so binding can set them without further lookups.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

class BusDetailsPerZListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var persuastionTagImage: ImageView =
        itemView.findViewById(R.id.img_perz_tag)
    var persuastionTagText: TextView =
        itemView.findViewById(R.id.tv_perz_tag)
}
