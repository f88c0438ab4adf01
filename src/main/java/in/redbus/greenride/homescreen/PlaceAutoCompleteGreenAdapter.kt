/*
 * Shows place autocomplete predictions in a RecyclerView, with each row displaying a main and a
 * secondary text. A tapped row's full description is reported through a callback interface. The
 * whole list can be replaced through updateData, which redraws every row.
 */
package `in`.redbus.greenride.homescreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.data.objects.places.PredictionsItem
import `in`.redbus.greenride.R

class PlaceAutoCompleteGreenAdapter(
    private var predictedPlaceList: ArrayList<PredictionsItem>,
    private var onPlacesPredictionClickCallBack: PlaceAutoCompleteGreenAdapterCallBack
) : RecyclerView.Adapter<PlaceAutoCompleteGreenAdapter.PlaceAutoCompleteGreenVH>() {


    override fun getItemCount(): Int {
        return predictedPlaceList.size
    }

    /**
     * Swaps the list reference rather than copying it, so later changes the caller makes to
     * newData show up on the next bind. notifyDataSetChanged redraws all rows without item
     * animations.
     */
    fun updateData(newData: ArrayList<PredictionsItem>) {
        predictedPlaceList = newData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PlaceAutoCompleteGreenVH, position: Int) {
        // Reads the item at the holder's adapter position and sets a fresh click listener on each
        // bind, so a recycled view reports the item it currently shows.
        val predictionsItem = this.predictedPlaceList[holder.adapterPosition]
        holder.bindData(predictionsItem)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the full description string, not the main text shown on the row.
                onPlacesPredictionClickCallBack.onPlacesClick(predictionsItem.description)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceAutoCompleteGreenVH {
        return PlaceAutoCompleteGreenVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_place_autocomplete_green,
                parent, false
            )
        )
    }

    inner class PlaceAutoCompleteGreenVH(private val placeAutoCompleteGreenView: View) : RecyclerView.ViewHolder(placeAutoCompleteGreenView) {
        fun bindData(predictedItem: PredictionsItem) {
            // If structuredFormatting is absent, the safe call yields null and the view shows no
            // text rather than failing.
            placeAutoCompleteGreenView.findViewById<AppCompatTextView>(R.id.tv_name).text =
                predictedItem.structuredFormatting?.mainText
            placeAutoCompleteGreenView.findViewById<AppCompatTextView>(R.id.tv_description).text =
                predictedItem.structuredFormatting?.secondaryText
        }
    }

    /**
     * Receives the description string of the tapped prediction.
     */
    interface PlaceAutoCompleteGreenAdapterCallBack {
        fun onPlacesClick(placeName: String)
    }
}
