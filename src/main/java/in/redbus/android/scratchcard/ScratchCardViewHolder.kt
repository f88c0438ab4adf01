/*
 * Looks up a row's mask image and scratchable-date text views once at creation, so each bind
 * reuses them.
 */
package `in`.redbus.android.scratchcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

class ScratchCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val maskImageView: ImageView = itemView.findViewById(R.id.image_mask)
    val tvScratchableOn: TextView=itemView.findViewById(R.id.tv_scratchable_on)

}
