/*
 * Backs the frequency grid of the intro screen with a fixed list of
 * OpenTktEducateDetailsResponse.Data, one open_tkt_bus_frequency_item_view cell per entry, bound
 * by BusFrequencyGridListVH.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse

/**
 * The bus frequency grid of the open ticket screens: one cell per time-of-day slot.
 */
class OpenTktGridAdapter(private val items: List<OpenTktEducateDetailsResponse.Data>) : RecyclerView.Adapter<BusFrequencyGridListVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusFrequencyGridListVH =
        BusFrequencyGridListVH(
            LayoutInflater.from(parent.context).inflate(R.layout.open_tkt_bus_frequency_item_view, parent, false)
        )

    /**
     * RecyclerView only asks for positions below getItemCount, so items[position] stays inside the
     * list.
     */
    override fun onBindViewHolder(holder: BusFrequencyGridListVH, position: Int) {
        holder.bindData(items[position])
    }

    /**
     * An empty list gives zero cells and no bind calls.
     */
    override fun getItemCount(): Int = items.size
}
