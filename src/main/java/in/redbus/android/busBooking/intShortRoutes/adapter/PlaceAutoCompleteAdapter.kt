/*
 * Shows place autocomplete predictions as a RecyclerView list, with each row filled from the
 * prediction's structured main and secondary text. Tapping a row stores its position in
 * selectedPosition and passes the prediction's description to the callback. getSelectedPlace later
 * reads that stored position back against whatever list is current. updateData replaces the whole
 * list and redraws every row.
 */
package `in`.redbus.android.busBooking.intShortRoutes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.mapsdk.gmapautocomplete.data.AutoPrediction
import `in`.redbus.android.databinding.ItemPopularLcoationBinding
import java.util.ArrayList

/**
 * The adapter and its caller refer to the prediction type only through this alias.
 */
typealias Predictionss = AutoPrediction

class PlaceAutoCompleteAdapter(
    private var predictedPlaceList: ArrayList<Predictionss>,
    internal val callBack: PlaceAutoCompleteAdapterCallBack
) : RecyclerView.Adapter<PlaceAutoCompleteAdapter.PlaceAutoCompleteVH>() {

    /**
     * -1 means no row has been tapped yet, and getSelectedPlace returns null for it.
     */
    internal var selectedPosition: Int = -1

    interface PlaceAutoCompleteAdapterCallBack {
        fun onPlacesClick(description: String?)
    }

    override fun onBindViewHolder(holder: PlaceAutoCompleteVH, position: Int) {
        val item = predictedPlaceList[holder.adapterPosition]
        holder.bindData(item)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, but the description comes from the item
            // captured when the row was bound.
            selectedPosition = holder.adapterPosition
            callBack.onPlacesClick(item.description)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceAutoCompleteVH {
        val binding = ItemPopularLcoationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return PlaceAutoCompleteVH(binding)
    }

    override fun getItemCount(): Int {
        return predictedPlaceList.size
    }

    fun getSelectedPlace(): Predictionss? {
        // The upper bound guards against an index kept from an earlier, longer list. For example,
        // a stored index of 5 with 3 items returns null instead of throwing.
        return if (selectedPosition != -1 && selectedPosition < predictedPlaceList.size) {
            predictedPlaceList[selectedPosition]
        } else {
            null
        }
    }

    fun updateData(newData: ArrayList<Predictionss>) {
        // selectedPosition is not reset here, so a stored index now points into the new list.
        predictedPlaceList = newData
        notifyDataSetChanged()
    }

    inner class PlaceAutoCompleteVH(private val binding: ItemPopularLcoationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(predictedItem: Predictionss) {
            binding.apply {
                // Rows reuse a shared item layout, so the type label is hidden and the margins are
                // zeroed on every bind.
                textLocationType.visibility = View.GONE
                textLocation.visibility = View.VISIBLE
                textLocation.text = predictedItem.structuredFormatting?.mainText
                textSecondaryLocation.text = predictedItem.structuredFormatting?.secondaryText
                // This cast requires the parent of textLocation to be a RelativeLayout.
                val layoutParams = textLocation.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                textLocation.layoutParams = layoutParams
            }
        }

    }
}
