/*
 * Binds each passenger of an order to one row showing name, age and seat name, with one row per
 * list entry in the given order.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.orderdetails.OrderDetails

import `in`.redbus.android.R

class DBTPaxRVAdapter(val context: Context,
                             val dataList: List<OrderDetails.Paxlist>)
    : RecyclerView.Adapter<PaxListVH>() {

    override fun onBindViewHolder(holder: PaxListVH, position: Int) {
        val item = dataList[position]
        holder.name.text = item.name
        // Age is set as text.
        holder.age.text = item.age.toString()
        holder.seatNo.text = item.seatname

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxListVH {
        // Rows are inflated from the adapter's own context without being attached to the parent;
        // RecyclerView attaches them itself.
        return PaxListVH(LayoutInflater.from(context).inflate(R.layout.dbt_pax_list_tuple, parent, false))
    }

    override fun getItemCount() = dataList.size


}
