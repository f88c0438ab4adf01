/*
 * Shows a strip of gallery thumbnails and marks the selected one with an indicator. Each thumbnail
 * loads from the base URL plus its endpoint, with a placeholder and rounded corners. Tapping one
 * stores its position as selected and reports it to the listener. Every cell is then rebound, so
 * only that cell shows the indicator.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.busHire.R

class GalleryRecyclerAdapter(private val urls: ArrayList<String>, private val imageBaseUrl: String, private var selectedPosition: Int, private val listener: GalleryListener) : RecyclerView.Adapter<GalleryRecyclerAdapter.GalleryImageViewHolder>() {

    override fun getItemCount(): Int {
        return urls.size
    }

    /**
     * Rebinds all cells so the indicator leaves the old position and appears only at the new one.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GalleryImageViewHolder, position: Int) {
        holder.setModel(imageBaseUrl, urls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryImageViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_cell_layout, parent, false)
        return GalleryImageViewHolder(view)
    }

    inner class GalleryImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(baseUrl: String, endPoint: String) {
            var image_url = endPoint
            // Swaps each "_cr" in the endpoint for "_sm", so "a_cr.jpg" loads "a_sm.jpg".
            // Endpoints without "_cr" are used unchanged.
            if(image_url.contains("_cr"))
                image_url = image_url.replace("_cr", "_sm")
            Picasso.with(itemView.context)
                    .load(String.format("%s%s", baseUrl, image_url))
                    .placeholder(R.drawable.ic_placeholder_bh)
                    .transform(RoundedCornersTransformation(15, 0))
                    .into(itemView.findViewById<ImageView>(R.id.gallery_preview_image))


            val selectionIndicator: View = itemView.findViewById(R.id.selected_image_indicator)
            selectionIndicator.visibility = if (adapterPosition == selectedPosition) View.VISIBLE else View.GONE
            // A new listener is set on every bind, so a tap reads the holder's position at tap
            // time rather than at bind time.
            itemView.setOnClickListener(View.OnClickListener {
                selectedPosition = adapterPosition;
                listener.onPreviewImageClick(adapterPosition)
                notifyDataSetChanged()
            })
        }

    }
}
