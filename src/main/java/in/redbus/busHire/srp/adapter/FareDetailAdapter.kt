/*
 * Shows a quote's fare breakup as key-value rows, one quote_detail_fare_key_value_cell per
 * FareBreakUp. Each row puts the item's label in one text view and, in the other, the rupee
 * symbol, a space and the value. The adapter only reads its list, so the row count follows the
 * list's size.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.FareBreakUp

class FareDetailAdapter(private val fareBreakUpItems: ArrayList<FareBreakUp>) :
    RecyclerView.Adapter<FareDetailAdapter.FareViewHolder>() {
    override fun getItemCount(): Int {
        return this.fareBreakUpItems.size
    }

    override fun onBindViewHolder(holder: FareViewHolder, position: Int) {
        holder.setModel(this.fareBreakUpItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quote_detail_fare_key_value_cell,
            parent,
            false
        )
        return FareViewHolder(view)
    }

    class FareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(fareBreakUp: FareBreakUp) {
            itemView.findViewById<TextView>(R.id.fare_type).text = fareBreakUp.label
            // The value is shown through toString, with no rounding or grouping, so it prints
            // exactly as its type renders it after the symbol and a space.
            itemView.findViewById<TextView>(R.id.fare_value).text =
                String.format(
                    "%s %s",
                    itemView.context.getString(
                        R.string.rupee_symbol
                    ), fareBreakUp.value.toString()
                )
        }
    }
}
