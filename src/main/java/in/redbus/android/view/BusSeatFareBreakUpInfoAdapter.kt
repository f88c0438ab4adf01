/*
 * Lists seat price entries in a RecyclerView, and each entry is bound by
 * BusSeatFareBreakUpInfoViewHolder with the shared callback, which may be null. When there is more
 * than one entry, every item is sized to 90% of the parent's width so that the next one peeks into
 * view. A single entry keeps the width set in its layout.
 */
package `in`.redbus.android.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.custInfo.CustInfoFareBreakup
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.databinding.ItemBusSeatFarebreakupInfoBinding

class BusSeatFareBreakUpInfoAdapter(private val callback: CustInfoFareBreakup.FarebreakupCallback?,
                                    private val seatPricePloyDescriptionList: List<SeatPricePloyDescriptionData>) : RecyclerView.Adapter<BusSeatFareBreakUpInfoViewHolder>() {


    override fun onBindViewHolder(holderBusInfo: BusSeatFareBreakUpInfoViewHolder, position: Int) {
        holderBusInfo.bindData(seatPricePloyDescriptionList.get(position), callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusSeatFareBreakUpInfoViewHolder {
        val binding = ItemBusSeatFarebreakupInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        // For example, a parent 1000 px wide gives items 900 px wide. The width is read once per
        // created holder, not on each bind.
        if (seatPricePloyDescriptionList.size > 1) {
            binding.root.layoutParams = ViewGroup.LayoutParams((parent.width * 0.9).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT)
        }

        return BusSeatFareBreakUpInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return seatPricePloyDescriptionList.size
    }
}
