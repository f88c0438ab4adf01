/*
 * Shows fare lines in a RecyclerView, one row per list element, each row inflated from the dialog
 * fare-breakup layout with a label and an amount. setData swaps in a whole new list and redraws
 * every row. Binding reads the element at the row's position and fills both text views from it.
 */
package `in`.redbus.busHire.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.FareBreakUp

class BushirePaymentDetailsAdapter() :
    RecyclerView.Adapter<BushirePaymentDetailsAdapter.BushireFareBreakupViewHolder>() {

    /**
     * lateinit, so setData must run before the RecyclerView first asks for the item count, or that
     * access throws.
     */
    private lateinit var fareData: ArrayList<String>

    override fun getItemCount(): Int {
        return fareData.size
    }

    /**
     * Keeps a reference to the caller's list and redraws every row, since notifyDataSetChanged
     * carries no finer change information.
     */
    fun setData(fareData: ArrayList<String>) {
        this.fareData = fareData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BushireFareBreakupViewHolder, position: Int) {

        if (fareData.isNotEmpty()) {
            // Converts the list to an array, casts the element at this position to FareBreakUp and
            // uses its label and its value as plain text.
            holder.label.text = (fareData.toArray()[position] as FareBreakUp).label
            holder.amount.text = (fareData.toArray()[position] as FareBreakUp).value.toString()
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BushireFareBreakupViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fare_breakup_row_for_dialog, parent, false)
        return BushireFareBreakupViewHolder(view)
    }

    inner class BushireFareBreakupViewHolder(var bushireFareBreakupView: View) :
        RecyclerView.ViewHolder(bushireFareBreakupView) {
        var label: TextView = bushireFareBreakupView.findViewById<View>(R.id.Label) as TextView
        var amount: TextView = bushireFareBreakupView.findViewById<View>(R.id.amount) as TextView

    }

}
