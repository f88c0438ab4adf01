/*
 * Lists price options as chips, each a pair of a price and a colour string. Every row gets the
 * same listener and the same selectedPosition, which is fixed at construction, so a different
 * highlight needs a new adapter.
 */
package `in`.redbus.android.seat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.view.PricePloySelectionListener

class SeatPricePloyAdapter(
    private val pricePloyInfoList: List<Pair<Double, String>>,
    private val pricePloySelectionListener: PricePloySelectionListener,
    val selectedPosition: Int
) : RecyclerView.Adapter<SeatPricePloyViewHolder>()
{
    override fun onBindViewHolder(holder: SeatPricePloyViewHolder, position: Int)
    {
        // The holder compares position with selectedPosition to choose the chip styling.
        holder.bindData(pricePloyInfoList[position], pricePloySelectionListener, position, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatPricePloyViewHolder
    {
        return SeatPricePloyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.itemview_seat_price_ploy, parent, false)
        )
    }

    override fun getItemCount(): Int
    {
        return pricePloyInfoList.size
    }
}
