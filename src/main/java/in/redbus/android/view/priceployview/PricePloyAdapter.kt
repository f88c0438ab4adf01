/*
 * Backs a horizontal row of fare chips. Row 0 is a header chip reported as fare 0.0, and row n
 * shows the n-th fare, taken from the discounted list when it has entries and otherwise from the
 * original list. Tapping a chip logs the fare, reports it through the change listener and moves
 * the single checked row, and setSelectedFare does the same from code. selectedPosition is always
 * an adapter position, so it includes the header offset.
 */
package `in`.redbus.android.view.priceployview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.events.BusEvents

class PricePloyAdapter(val discountedPriceList: List<Double>, val originalPriceList: List<Double>, val pricePloyItemChangeListener: PricePloyItemChangeListner, val seatPricePloyDescriptionList:List<SeatPricePloyDescriptionData>?) : RecyclerView.Adapter<PricePloyViewHolder>() {

    var selectedPosition = 0

    private val headerOffset = 1

    /**
     * Without discounts, row n takes its dot colour from seat description entry n-1, and the
     * colour is left out when there are fewer than two description entries.
     */
    override fun onBindViewHolder(holder: PricePloyViewHolder, position: Int) {

        if (position == 0) {
            holder.bind(0.0,0.0, position == selectedPosition, true, null)
        } else if (discountedPriceList.isNotEmpty()) {
            holder.bind(discountedPriceList[position - headerOffset], originalPriceList[position - 1], position == selectedPosition, false, null)
        } else {
            holder.bind(originalPriceList[position-headerOffset], position == selectedPosition, if(seatPricePloyDescriptionList.isNullOrEmpty() || seatPricePloyDescriptionList.size <= 1) null else seatPricePloyDescriptionList[position-1].seatColor)
        }
        // Pressing an already checked chip would uncheck it, so it is checked again and the
        // selection stays. The isPressed test ignores changes made in code, such as bind on a
        // recycled holder that still carries an earlier listener.
        holder.pricePloyItem.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked && buttonView.isPressed) {
                holder.pricePloyItem.isChecked = true
                return@setOnCheckedChangeListener
            }
            if (isChecked && buttonView.isPressed) {
                try {
                    // For the header row the index is -1, so the exception that follows is caught
                    // and 0.0 is logged instead.
                    BusEvents.gaPricePloyClicks(if (discountedPriceList.isEmpty()) if (originalPriceList.isEmpty()) 0.0 else originalPriceList[position - headerOffset] else discountedPriceList[position - headerOffset])
                } catch (e: Exception) {
                    BusEvents.gaPricePloyClicks(0.0)
                }

                if (position == 0) {
                    pricePloyItemChangeListener.getFareSelected(0.0f)
                } else if (discountedPriceList.isNotEmpty()) {
                    pricePloyItemChangeListener.getFareSelected(discountedPriceList[position - headerOffset].toFloat())
                } else {
                    pricePloyItemChangeListener.getFareSelected(originalPriceList[position - headerOffset].toFloat())
                }
                selectedPosition = position
                // Rebinding every row is what unchecks the previously selected chip.
                notifyDataSetChanged()
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PricePloyViewHolder {


        val inflater = LayoutInflater.from(parent.context)
        return PricePloyViewHolder(inflater.inflate(R.layout.price_ploy_row_item, parent,
                false))

    }

    override fun getItemCount(): Int {
        return originalPriceList.size + 1
    }

    fun setSelectedFare(fare: Float) {

        selectedPosition = if (discountedPriceList.isNotEmpty() && discountedPriceList.indexOf(fare.toDouble()) > -1) {
            discountedPriceList.indexOf(fare.toDouble())
        } else if (originalPriceList.indexOf(fare.toDouble()) > -1) {
            originalPriceList.indexOf(fare.toDouble())
        } else {
            0
        }

        if (discountedPriceList.isNotEmpty()) {
            pricePloyItemChangeListener.getFareSelected(discountedPriceList[selectedPosition].toFloat())
        } else {
            pricePloyItemChangeListener.getFareSelected(originalPriceList[selectedPosition].toFloat())
        }

        // offset value for text view at 0
        selectedPosition += headerOffset
        notifyDataSetChanged()
    }


}
