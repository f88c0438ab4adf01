/*
 * Lists the programs of one BusDetails. For each row it passes the program, the shared image URL
 * base and the click listener to BusDetailsProgramListVH.bindData.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusCampaignDescryptionClickListner
import `in`.redbus.android.data.objects.seat.BusDetails

class BusDetailsProgramListAdapter(val busDeatils:BusDetails?, val busCampaignClickListner: BusCampaignDescryptionClickListner) : RecyclerView.Adapter<BusDetailsProgramListVH>() {
    override fun onBindViewHolder(holder: BusDetailsProgramListVH, position: Int) {
        // Expects busDeatils and its programsList to be non-null. The same programsImageUrl base
        // is passed to every row.
        holder.bindData(busDeatils?.programsList!!.get(position), busDeatils!!.programsImageUrl,busCampaignClickListner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusDetailsProgramListVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_bus_detail_program_list, parent, false)
        return BusDetailsProgramListVH( view)
    }

    override fun getItemCount(): Int {
        // The row count comes from the same programsList that onBindViewHolder indexes, so
        // positions stay in range.
        return busDeatils?.programsList!!.size
    }

}
