/*
 * Shows a row of boarding-point thumbnails. It creates an ImagesListVH for each image and binds it
 * with that image's full URL and position, so a tap reports the position through eventListener.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.Image

class BoardingPointImagesAdapter  constructor(private val images: List<Image>, private val imageBaseUrl: String, private val eventListener: (Int)->Unit) : RecyclerView.Adapter<ImagesListVH>(){
    override fun getItemCount(): Int  = images.size

    override fun onBindViewHolder(holder: ImagesListVH, position: Int) {
        // The URL is imageBaseUrl followed directly by the image value, as in the pager adapter.
        holder.bindData("$imageBaseUrl${images[position].image}", position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.open_tkt_bp_images_view, parent, false)
        return ImagesListVH(view, eventListener)
    }

}
