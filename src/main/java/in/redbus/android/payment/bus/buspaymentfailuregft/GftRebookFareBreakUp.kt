/*
 * Lists fare line items, one row per entry in fareList, each showing a display name and a
 * currency-prefixed amount. Every position reports view type 0, which equals fareListData. So
 * onCreateViewHolder always inflates the fare row layout and onBindViewHolder receives
 * GftFareDetailsListViewHolder.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.orderdetails.OrderDetails

import `in`.redbus.android.R

class GftRebookFareBreakUp(private val fareList: List<OrderDetails.Onward>) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var fareListData = 0

    override fun getItemCount(): Int {
        return fareList.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
           is GftFareDetailsListViewHolder -> {
                val data = fareList[position]
                with(data){
                    holder.fareName.text = displayname
                // The amount gets two decimals in the default locale, so currency INR with amount
                // 150.5 renders as "INR 150.50".
                holder.fareAmount.text = "${value.currencytype} ${String.format(
                    "%.2f", value.amount)}"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            fareListData -> {
                GftFareDetailsListViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.gft_fare_breakup_row, parent, false)
                )
            }
            else -> {
                /**TODO-To implement and we can have multiple type in one activity
                 * */
                throw NotImplementedError()
            }
        }
    }
}
