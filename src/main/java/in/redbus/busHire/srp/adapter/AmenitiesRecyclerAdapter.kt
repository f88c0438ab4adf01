/*
 * Shows a list of bus amenities, one row per Amenity, each with a text label and an icon. The
 * adapter inflates a row layout for each holder and hands each bound Amenity to that holder, which
 * builds the label and picks the icon. The label is the amenity name, preceded by its
 * additionalData in bold when that is present, and the icon comes from matching the name against
 * the AmenityType constants. The list is held by reference and is not changed in this file, so the
 * caller must notify the adapter after editing it.
 */
package `in`.redbus.busHire.srp.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.Amenity
import `in`.redbus.busHire.utils.CustomTypefaceSpan

class AmenitiesRecyclerAdapter(private val amenities:ArrayList<Amenity>):RecyclerView.Adapter<AmenitiesRecyclerAdapter.AmenityViewHolder>() {

    override fun getItemCount(): Int {
        return amenities.size
    }

    /**
     * Delegates all binding to the holder; position indexes the list directly, so it must be
     * within the list's current size.
     */
    override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
        holder.setAmenityModel(amenities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's own layout parameters are applied.
        val view=LayoutInflater.from(parent.context).inflate(R.layout.quote_amenity_row_layout,parent,false)
        return AmenityViewHolder(view)
    }

    /**
     * Keeps its row view and looks up child views by id on every bind, so no child views are
     * cached between binds.
     */
    inner class AmenityViewHolder(val view: View): RecyclerView.ViewHolder(view) {

        /**
         * Builds a label such as additionalData "2" with amenity "Blankets" into "2 Blankets",
         * where only the "2" carries the bold styling.
         */
        private fun getFormatAmenityNameAndNumber(amenity: Amenity): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            val spanString = SpannableString(amenity.additionalData)
            spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // If the bold font cannot be loaded, the label keeps only the StyleSpan bold instead
            // of failing.
            val font = ResourcesCompat.getFont(itemView.context, R.font.montserat_bold)
            if (font != null) {
                spanString.setSpan(CustomTypefaceSpan("", font), 0, spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(spanString)
            // The space and the name stay unstyled because the spans were set on the first string
            // alone before it was appended.
            builder.append(" ")
            builder.append(amenity.amenity);
            return builder
        }

        /**
         * Names are matched by exact, case-sensitive equality with the AmenityType values. Any
         * other name leaves the image untouched, so it stays as the caller left it.
         */
        private fun setAmenityIcon(amenity:String){
            // Several names share one drawable: Hammer and Hammer (to break glass) both get the
            // hammer icon, TV and Television the TV icon, Overhead Storage, Bottom Compartment
            // Storage and Bottom Compartment the bottom storage icon, and GPS Tracking and Track
            // My Bus the tracking icon.
            when(amenity){
                // Each branch repeats the same findViewById and getDrawable call and differs only
                // in the drawable it loads.
                AmenityType.HAMMER -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_hammer))
                AmenityType.WATER_BOTTLE -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bottle))
                AmenityType.FIRE_EXTINGUISHER -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_fire_extinguisher))
                AmenityType.OVERHEAD_STORAGE -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bottom_compartment_storage))
                AmenityType.GPS_TRACKING -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bus_tracking))
                AmenityType.PUSH_BACK_SEATS -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_push_back_seat_bh))
                AmenityType.BLANKETS -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_blanket))
                AmenityType.HAMMER_TO_BREAK_GLASS -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_hammer))
                AmenityType.TV -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_tv_bh))
                AmenityType.FAN -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_celing_fan))
                AmenityType.CCTV -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_cctv))
                AmenityType.MOVIE -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_movie))
                AmenityType.WI_FI -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_wifi))
                AmenityType.BOTTOM_COMPARTMENT_STORAGE -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bottom_compartment_storage))
                AmenityType.TELEVISION -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_tv_bh))
                AmenityType.BACK_COMPARTMENT_STORAGE -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_back_compartment_storage))
                AmenityType.READING_LIGHT -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_reading_light))

                AmenityType.BUS_HOSTESS -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bus_hostess))
                AmenityType.MUSIC_SYSTEM -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_music_amenity_bh))
                AmenityType.TRACK_MY_BUS -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bus_tracking))
                // Matches only when the name keeps the trailing space held in
                // AmenityType.EMERGENCY_EXIT.
                AmenityType.EMERGENCY_EXIT -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_emergency_exit))
                // The name "Standard" gets the ic_safety_plus_black_bh drawable.
                AmenityType.SAFETY_PLUS_STANDARD -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_safety_plus_black_bh))

                AmenityType.BOTTOM_COMPARTMENT -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_bottom_compartment_storage))
                AmenityType.BLANKET -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_blanket))
                AmenityType.CHARGING_POINT -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_charging_socket_bh))
                AmenityType.BACK_COMPARTMENT -> view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(ContextCompat.getDrawable(view.context,R.drawable.ic_bh_back_compartment_storage))

                else -> null
            }
        }


        fun setAmenityModel(amenity: Amenity){
            // Both text and image are set on every bind because holders are recycled; clearing the
            // image before the lookup stops a row with an unmatched name from keeping the previous
            // row's icon. Any non-null additionalData takes the styled path, which always puts a
            // space before the name.
            view.findViewById<TextView>(R.id.amenity_tv).text= if (amenity.additionalData!=null){ getFormatAmenityNameAndNumber(amenity)}else{ amenity.amenity}

                // A null or unknown name leaves the image empty.
                view.findViewById<ImageView>(R.id.amenity_image).setImageDrawable(null)
                amenity.amenity?.let { setAmenityIcon(it) }
        }
    }
}
