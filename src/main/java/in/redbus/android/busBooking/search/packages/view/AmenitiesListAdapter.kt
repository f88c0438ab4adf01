/*
 * Shows amenities as rows that pair a label with an icon. It takes two parallel lists and matches
 * them by index, so amenitiesText[i] goes with the drawable resource id amenitiesIcons[i].
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

class AmenitiesListAdapter(
    val context: Context,
    val amenitiesIcons: List<Int>,
    val amenitiesText: List<String>
) : RecyclerView.Adapter<AmenitiesListAdapter.ViewHolder>() {

    /**
     * The row count comes only from the text list, so amenitiesIcons needs at least as many
     * entries, or indexing it in onBindViewHolder throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int {
        return amenitiesText.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.setText(amenitiesText[position])
        // AppCompatResources loads the drawable from its resource id, including vector drawables
        // on older API levels.
        holder.imageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                amenitiesIcons[position]
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hotel_amenities_list, null)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.text_amenity)
        val imageView = itemView.findViewById<ImageView>(R.id.image_amenity)
    }


}
