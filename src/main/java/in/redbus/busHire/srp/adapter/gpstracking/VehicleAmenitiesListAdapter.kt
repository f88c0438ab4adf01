/*
 * Shows a vehicle's amenities as a list of icons, with one row per amenity string.
 * onCreateViewHolder inflates the amenity item layout, and onBindViewHolder passes the string at
 * that position to the holder. The holder's setModel only picks a drawable and writes the name to
 * no view, so the icon is all a row shows. The adapter reads the list directly on each bind and
 * getItemCount reports its current size. Changes to the list therefore appear only after the
 * RecyclerView is notified of them through the adapter's notify calls.
 */
package `in`.redbus.busHire.srp.adapter.gpstracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R

/**
 * Takes the amenity labels in display order. Duplicate labels appear as separate rows with the
 * same icon, and an empty list yields no rows at all.
 */
class VehicleAmenitiesListAdapter(private val amenities: ArrayList<String>) :
    RecyclerView.Adapter<VehicleAmenitiesListAdapter.AmenityViewHolder>() {
    /**
     * Tracks the list as it is now, so an item count and a bind made at different moments both see
     * the same backing list.
     */
    override fun getItemCount(): Int {
        return amenities.size
    }

    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        // The position comes from the RecyclerView and stays within 0 until amenities.size only
        // while the list and the reported item count agree.
        holder.setModel(amenities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView, while the RecyclerView itself adds the view.
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.gps_tracking_assigned_vehicle_amenity_item_layout, parent, false)
        // One holder type serves every row, because viewType is never used to choose a layout.
        return AmenityViewHolder(root)
    }

    /**
     * Nested rather than inner, so the holder keeps no reference to the adapter and gets all its
     * data through setModel.
     */
    class AmenityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Names are matched exactly and case-sensitively. Several branches list alternative
         * spellings of one amenity, such as "Blankets" and "Blanket", so they map to the same
         * icon. A name that matches no branch clears the image, so nothing from an earlier bind
         * of this holder is left showing. Adding an amenity means adding its
         * exact label, and every spelling it may arrive in, to one of these branches.
         */
        private fun setAmenityIcon(amenity: String) {
            // Each branch looks amenity_image up again and loads its drawable through
            // ContextCompat, which resolves it against the row's context and theme. For example,
            // "Overhead Storage" and "Bottom Compartment" both show the bottom compartment storage
            // icon, while "Back Compartment" gets a separate back compartment icon. "Standard"
            // shows the safety plus icon.
            when (amenity) {
                "Water Bottle" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_bottle
                    )
                )
                "Fire Extinguisher" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_fire_extinguisher
                    )
                )
                "Bottom Compartment Storage", "Overhead Storage", "Bottom Compartment" -> itemView.findViewById<ImageView>(
                    R.id.amenity_image
                ).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_bottom_compartment_storage
                    )
                )
                "GPS Tracking", "Track My Bus" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_bus_tracking
                    )
                )
                "Hammer", "Hammer (to break glass)" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_hammer
                    )
                )
                "Pushback Seats" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_push_back_seat_bh
                    )
                )
                "Blankets", "Blanket" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_blanket
                    )
                )
                "TV", "Television" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_tv_bh
                    )
                )
                "Fan" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_celing_fan
                    )
                )
                "CCTV" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_cctv
                    )
                )
                "Movie" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_movie
                    )
                )
                "Reading Light" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_reading_light
                    )
                )
                "Wi-Fi" -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_wifi
                    )
                )
                "Back Compartment Storage", "Back Compartment" -> itemView.findViewById<ImageView>(
                    R.id.amenity_image
                ).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_back_compartment_storage
                    )
                )
                "Bus Hostess"-> itemView.findViewById<ImageView>(
                    R.id.amenity_image
                ).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bh_bus_hostess
                    )
                )
                "Music System"-> itemView.findViewById<ImageView>(
                    R.id.amenity_image).setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_music_amenity_bh))
                "Emergency exit "-> itemView.findViewById<ImageView>(
                    R.id.amenity_image)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_bh_emergency_exit))
                "Standard"-> itemView.findViewById<ImageView>(
                    R.id.amenity_image)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_safety_plus_black_bh))
                "Charging Point"-> itemView.findViewById<ImageView>(
                    R.id.amenity_image)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_charging_socket_bh))
                else -> itemView.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(null)
            }
        }

        /**
         * This is the holder's only entry point from the adapter. It forwards to setAmenityIcon,
         * so rebinding a recycled holder replaces or clears its previous icon and leaves no other
         * view state behind.
         */
        fun setModel(amenity: String) {
            setAmenityIcon(amenity)
        }
    }
}
