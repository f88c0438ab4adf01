/*
 * Search results row that shows the search's RTC offers as a horizontal list, with one
 * RtcOfferAdapter card per offer.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.searchv3.view.RtcOfferClickListener
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.databinding.ItemSrpRtcOfferBinding

/**
 * SRP row with the RTC concession offers of the search as a horizontal list of cards.
 */
class RtcOfferViewHolder(
    private val binding: ItemSrpRtcOfferBinding,
    private val rtcOfferListener: RtcOfferClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchResultUiItem) {
        // Each bind sets a new layout manager and adapter, so a recycled row shows only the new
        // item's offers; a missing response or offer list gives an empty row.
        binding.recyclerViewRtcoffer.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewRtcoffer.adapter =
            RtcOfferAdapter(item.rtcOfferResponse?.offers.orEmpty(), rtcOfferListener)
    }
}
