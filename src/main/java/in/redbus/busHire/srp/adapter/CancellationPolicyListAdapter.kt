/*
 * Shows each cancellation tier of a quote as one row in a RecyclerView, built from a list of
 * CancellationText entries. The adapter inflates the quote_detail_cancellation_info_cell layout
 * for each row. Its view holder fills two text views: the "before" string followed by the entry's
 * formatted end date, and the rupee shorthand followed by the refund amount. The list is only read
 * here, so the row count is simply its current size.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.CancellationText

class CancellationPolicyListAdapter(private val cancellationPolicyList: ArrayList<CancellationText>) :
    RecyclerView.Adapter<CancellationPolicyListAdapter.CancellationPolicyViewHolder>() {
    override fun getItemCount(): Int {
        return this.cancellationPolicyList.size
    }

    override fun onBindViewHolder(holder: CancellationPolicyViewHolder, position: Int) {
        holder.setModel(this.cancellationPolicyList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancellationPolicyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.quote_detail_cancellation_info_cell,
            parent,
            false
        )
        return CancellationPolicyViewHolder(view)
    }

    class CancellationPolicyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cancellationPolicy: CancellationText) {
            // Both text views are looked up with findViewById on every bind, because the holder
            // keeps no cached references.
            itemView.findViewById<TextView>(R.id.travel_date_tv).text =
                String.format(
                    "%s %s", itemView.context.getString(
                        R.string.before
                    ), cancellationPolicy.formattedEndDate
                )

            // The format puts a dot right after the shorthand, so a shorthand string "Rs" with a
            // refund amount of 500 would read "Rs. 500".
            itemView.findViewById<TextView>(R.id.refund_amount_tv).text =
                String.format(
                    "%s. %s", itemView.context.getString(
                        R.string.rupee_shorthand_text
                    ), cancellationPolicy.refundAmount
                )
        }
    }
}
