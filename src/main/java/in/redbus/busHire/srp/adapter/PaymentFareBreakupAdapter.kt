/*
 * Lists fare break-up entries, one row each, showing the entry's label and its value after the
 * rupee_bh string. The adapter keeps the passed list itself. Later changes to that list appear
 * only once the adapter is notified.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareBreakUp

class PaymentFareBreakupAdapter(private val fareBreakUpList: ArrayList<FareBreakUp>) : RecyclerView.Adapter<PaymentFareBreakupAdapter.FareBreakUpCellViewHolder>() {

    override fun getItemCount(): Int {
        return fareBreakUpList.size
    }

    override fun onBindViewHolder(holder: FareBreakUpCellViewHolder, position: Int) {
        holder.setModel(fareBreakUpList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareBreakUpCellViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.payment_confirmation_fare_break_up_cell, parent, false)
        return FareBreakUpCellViewHolder(view)
    }

    class FareBreakUpCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setModel(fareBreakUp: FareBreakUp?) {
            itemView.findViewById<TextView>(R.id.fare_type_tv).text = fareBreakUp?.label
            // Formats as "<rupee_bh> <value>", so a value of 500 shows as the symbol, a space,
            // then 500. A null value prints "null" after the symbol, because %s renders null that
            // way.
            itemView.findViewById<TextView>(R.id.fare_value_tv).text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), fareBreakUp?.value)
        }

    }

}
