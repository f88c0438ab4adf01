/*
 * Shows each amenity name of a vehicle as an icon in a RecyclerView list. The adapter holds the
 * name list, inflates one amenity cell per row, and on each bind hands the name to the view
 * holder, which maps it to a drawable and sets it on the cell's image view. The holder writes no
 * text to the cell; only the icon is set.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R

import java.util.ArrayList

/**
 * The list is read on every count and bind, so after it changes the adapter needs a matching
 * notify call before the RecyclerView shows the new rows.
 */
class VehicleAmenityListAdapter(private val amenityList: ArrayList<String>) : RecyclerView.Adapter<VehicleAmenityListAdapter.VehicleAmenityViewHolder>() {

    override fun getItemCount(): Int = amenityList.size

    override fun onBindViewHolder(holder: VehicleAmenityViewHolder, position: Int) {
        holder.setModel(amenityList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleAmenityViewHolder {
        // The cell is inflated with attachToRoot false because RecyclerView attaches the row
        // itself. The parent is still passed so the cell's layout params resolve against it.
        return VehicleAmenityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_bus_amenity_cell, parent, false))
    }

    class VehicleAmenityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(amenity: String) {
            setAmenityIcon(amenity)
        }

        private fun setAmenityIcon(amenity: String) {
            // Names must match exactly, including case and the trailing space in "Emergency exit
            // ". Several spellings share one icon. Any unmatched name clears the image view and
            // returns here.
            val imageResId = when (amenity) {
                "Water Bottle" -> R.drawable.ic_bh_bottle

                "Fire Extinguisher" -> R.drawable.ic_bh_fire_extinguisher

                "Overhead Storage" -> R.drawable.ic_bh_bottom_compartment_storage

                "GPS Tracking" -> R.drawable.ic_bh_bus_tracking

                "Pushback Seats" -> R.drawable.ic_push_back_seat_bh

                "Blanket" -> R.drawable.ic_bh_blanket
                "Blankets" -> R.drawable.ic_bh_blanket

                "Hammer" -> R.drawable.ic_bh_hammer
                "Hammer (to break glass)" -> R.drawable.ic_bh_hammer

                "TV" -> R.drawable.ic_tv_bh
                "Television" -> R.drawable.ic_tv_bh

                "Fan" -> R.drawable.ic_bh_celing_fan

                "CCTV" -> R.drawable.ic_bh_cctv

                "Movie" -> R.drawable.ic_bh_movie

                "Wi-Fi" -> R.drawable.ic_bh_wifi

                "Bottom Compartment" -> R.drawable.ic_bh_bottom_compartment_storage
                "Bottom Compartment Storage" -> R.drawable.ic_bh_bottom_compartment_storage

                "Back Compartment Storage" -> R.drawable.ic_bh_back_compartment_storage
                "Back Compartment" -> R.drawable.ic_bh_back_compartment_storage

                "Reading Light" -> R.drawable.ic_bh_reading_light

                "Bus Hostess" -> R.drawable.ic_bh_bus_hostess

                "Music System" -> R.drawable.ic_music_amenity_bh

                "Track My Bus" -> R.drawable.ic_bh_bus_tracking

                "Emergency exit " -> R.drawable.ic_bh_emergency_exit
                "Charging Point" -> R.drawable.ic_charging_socket_bh

                else -> {
                    // Clearing matters because holders are recycled. Without it, an unknown
                    // amenity would keep the icon of whatever row this holder showed before.
                    itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(null)
                    return
                }
            }
            // The image view is looked up again on every bind rather than cached in the holder.
            // The drawable is resolved with the cell's own context.
            itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(itemView.context, imageResId))
        }
    }
}
