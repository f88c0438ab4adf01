/*
 * Fills a RecyclerView with amenity rows. setData swaps in a whole list of triples. Each row's
 * holder gets the second and third values as its name and icon URL, then its bind call draws them.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BusAmenitiesAdapter :
        RecyclerView.Adapter<BusAmenityItemModel>() {
    private var amenities: List<Triple<Int, String, String>> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusAmenityItemModel {
        return BusAmenityItemModel.create(parent)
    }

    override fun onBindViewHolder(holder: BusAmenityItemModel, position: Int) {
        holder.busAmenityName = amenities[position].second
        holder.busAmenityIconUrl = amenities[position].third
        holder.bind()
    }

    override fun getItemCount(): Int {
        return amenities.size
    }

    fun setData(
            busAmenities: List<Triple<Int, String, String>>
    ) {
        // The list is replaced rather than merged, and the Int in each triple is never read here.
        amenities = busAmenities
        notifyDataSetChanged()
    }

}
