package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.R

/**
 * Adapter for a recyclerView that populates a list of benefits associated
 * with a specific AirPort transfer
 *
 * @property data a list of benefits that will be added as rows
 */
class AirportTransferBottomSheetAdapter(
    val data: ArrayList<SearchResponse.Benefit>
): RecyclerView.Adapter<BottomSheetViewHolder>() {

    override fun onBindViewHolder(viewHolder: BottomSheetViewHolder, pos: Int) {
        val comparator: Comparator<SearchResponse.Benefit> = compareBy({it.isValueAmenity} , {it.value})
        // Sorts the shared list in place on every bind so pos indexes the sorted order:
        // non-amenity rows (false) first, then by value, with null values first.
        data.sortWith(comparator)
        val item = data[pos]
        viewHolder.textView.text = item.value
    }

    override fun onCreateViewHolder(
        vg: ViewGroup,
        pos: Int
    ): BottomSheetViewHolder {
        val view = LayoutInflater.from(vg.context)
            .inflate(R.layout.at_search_bottomsheet_rv_item, vg, false)
        return BottomSheetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
