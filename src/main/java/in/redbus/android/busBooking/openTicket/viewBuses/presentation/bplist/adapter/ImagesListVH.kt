/*
 * Holds one thumbnail view. bindData loads the image URL with a placeholder drawable and makes a
 * tap report the bound position to eventListener.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.util.PicassoUtils

class ImagesListVH constructor(itemView: View, var eventListener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView){
    private val bpImages: ImageView = itemView.findViewById(R.id.bp_images)
    fun bindData(imageUrl: String, position: Int){
        PicassoUtils.loadUrl(bpImages, imageUrl, R.drawable.ic_placeholder)
        // The tag carries the position into the click listener, which reads it back from the view
        // when tapped.
        bpImages.tag = position
        bpImages.setOnClickListener {v ->
            val viewPosition = v.tag as Int
            eventListener(viewPosition)
        }
    }
}
