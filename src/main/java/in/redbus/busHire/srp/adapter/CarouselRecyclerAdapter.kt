/*
 * Shows vehicle photos in a horizontal carousel, loading each relative image path from the list
 * against a shared base URL. For each row, the holder turns the path into its cropped "_cr"
 * variant and loads that URL with Picasso, which shows a placeholder until the image arrives.
 * Unless rounded corners are asked for, it also flattens the card's corner radius. A tap on the
 * image calls the callBack passed to the adapter. The holder is an inner class, so it reads the
 * adapter's fields directly.
 */
package `in`.redbus.busHire.srp.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import `in`.redbus.busHire.R

class CarouselRecyclerAdapter(
    private val urls: ArrayList<String>,
    private val imageBaseUrl: String,
    private val shouldImageHaveRoundedCorners: Boolean = false,val callBack: () -> Unit
) :
    RecyclerView.Adapter<CarouselRecyclerAdapter.CarouselImageViewHolder>() {

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun onBindViewHolder(holder: CarouselImageViewHolder, position: Int) {
        // No model is passed in; the holder reads its URL from the adapter's list using its own
        // adapterPosition.
        holder.setModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quote_carousel_vehicle_image,
            parent,
            false
        )
        return CarouselImageViewHolder(view)
    }

    inner class CarouselImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel() {
            // This raw path is kept only when the name has no dot, so such entries are loaded
            // without the "_cr" suffix.
            var imageUrlPartToBePlacedInBasePath = urls[adapterPosition]

            // handle crop Url
            val imageUrlPartList = urls[adapterPosition].split(".")
            // Loads the cropped variant. For example, "bus12.jpg" becomes "bus12_cr.jpg"; the
            // suffix goes before the last dot.
            if (imageUrlPartList.size > 1) {
                imageUrlPartToBePlacedInBasePath = String.format(
                    "%s_cr.%s", urls[adapterPosition].substringBeforeLast("."),
                    urls[adapterPosition].substringAfterLast(".")
                )
            }

            // The flag can only set the radius to zero; when it is true, the radius from the
            // layout is left as it is, and every holder of one adapter gets the same treatment.
            if (!shouldImageHaveRoundedCorners) {
                itemView.findViewById<CardView>(R.id.vehicle_image_card).radius = 0f
            }

            // The base and the path are joined with no separator, so the base must already end
            // with one, for example ".../images/" plus "bus12_cr.jpg".
            Picasso.with(itemView.context)
                .load(String.format("%s%s", imageBaseUrl, imageUrlPartToBePlacedInBasePath))
                .placeholder(R.drawable.ic_placeholder_bh)
                .into(itemView.findViewById<ImageView>(R.id.vehicle_image))

            itemView.findViewById<ImageView>(R.id.vehicle_image).setOnClickListener {
                val eventData = Bundle()
                eventData.putString("image_base_url", imageBaseUrl)
                eventData.putInt("selected_gallery_position", adapterPosition)
                eventData.putStringArrayList("gallery_image_urls", urls)
                DataObserver.getInstance()
                    .notifyObservers(ObserverDataType.ON_QUOTE_GALLERY_CLICK, eventData)
            }

            // A tap on the image runs the adapter's callBack.
            itemView.findViewById<ImageView>(R.id.vehicle_image).setOnClickListener {
                callBack()
            }

        }

    }


}
