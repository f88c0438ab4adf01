/*
 * Shows a fixed list of passenger entries in a RecyclerView, one dbt_pax_list_tuple row per entry.
 * Each row's name, age and seat fields are filled from the entry at the same position.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import `in`.redbus.android.R

@StabilityInferred(parameters = 0)
class TravelDetailsRVAdapter(val context: Context, val dataList: List<OfflineVoucherBankDetails.PaxList>) : RecyclerView.Adapter<MpaxListVH>() {
    override fun onBindViewHolder(holder: MpaxListVH, position: Int) {
        val list = dataList.get(position)
        holder.name.setText(list.name)
        // The age is turned into a String because TextView.setText(Int) would treat the number as
        // a string resource id.
        holder.age.setText(list.age.toString())
        holder.seatNo.setText(list.seatNo);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MpaxListVH {
        val infalter = LayoutInflater.from(context)
        // The parent is given so the row's layout params resolve, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view = infalter.inflate(R.layout.dbt_pax_list_tuple, parent, false);
        return MpaxListVH(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
