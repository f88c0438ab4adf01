/*
 * Lists a vehicle's photos as thumbnails and reports a tap so that a gallery can be opened
 * elsewhere. Each row turns the stored image path into a smaller-size variant, prefixes the shared
 * base URL and loads the result with Picasso. A tap packs the base URL, the tapped position and
 * the full path list into a Bundle and posts it through the DataObserver singleton.
 */
package `in`.redbus.busHire.srp.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.busHire.R

import java.util.ArrayList

class VehicleImageListAdapter(internal val vehicleImageUrlList: ArrayList<String>, private val imageBaseUrl: String) : RecyclerView.Adapter<VehicleImageListAdapter.VehicleImageViewHolder>() {

    override fun getItemCount(): Int = vehicleImageUrlList.size

    override fun onBindViewHolder(holder: VehicleImageViewHolder, position: Int) {
        holder.setModel(vehicleImageUrlList[position], imageBaseUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleImageViewHolder {
        return VehicleImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_bus_image_cell, parent, false))
    }

    inner class VehicleImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(url: String, imageBaseUrl: String) {
            val imageEndPoint = addImageSizeToEndPoint(url)
            // The base URL and the endpoint are joined as they are, with no slash added, so any
            // separator must already be in one of the two.
            Picasso.with(itemView.context)
                    .load(String.format("%s%s", imageBaseUrl, imageEndPoint))
                    .placeholder(R.drawable.ic_placeholder_bh)
                    .transform(RoundedCornersTransformation(5, 0))
                    .into(itemView.findViewById<ImageView>(R.id.vehicle_image))
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val input = Bundle()
                    input.putString("image_base_url", imageBaseUrl)
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects the row's current position.
                    input.putInt("selected_gallery_position", adapterPosition)
                    input.putStringArrayList("gallery_image_urls", vehicleImageUrlList)
                    DataObserver.getInstance().notifyObservers(ObserverDataType.ON_QUOTE_GALLERY_CLICK, input)
                }
            })
        }

        /*
        * endpoint = "uploads/clients/2017/weekly/_r7zuo50101111702170925.jpg-largest"
        * required = "uploads/clients/2017/weekly/_r7zuo50101111702170925_sm.jpg-largest" 
        */
        private fun addImageSizeToEndPoint(endPoint: String): String {
            // A path containing "_cr" has every "_cr" replaced with "_sm", so "a/b_cr.jpg" becomes
            // "a/b_sm.jpg".
            if (endPoint.contains("_cr")) {
                return endPoint.replace("_cr", "_sm")
            } else {
                // Otherwise "_sm" goes before the first dot, and only the first two dot-separated
                // pieces are kept. For example, "a/b.jpg-largest" becomes "a/b_sm.jpg-largest".
                val endPointArray = endPoint.split(".").toTypedArray()
                if (endPointArray.size > 1) {
                    return String.format("%s_sm.%s", endPointArray[0], endPointArray[1])
                }
            }
            // A path with no dot and no "_cr" is used unchanged.
            return endPoint
        }

    }
}
