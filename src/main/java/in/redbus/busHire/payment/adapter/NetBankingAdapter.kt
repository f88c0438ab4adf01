/*
 * Lists net-banking banks for selection, one row per PaymentSubType. setData swaps the list, and
 * each bind paints a row from its isSelected flag: the selected bank gets a blue rounded
 * background and a hidden divider, the others a white background and a visible divider. A row
 * click first passes the bank id and name to the constructor callback. It then clears every flag,
 * sets the clicked one and redraws all rows, so exactly one bank is marked after a click.
 */
package `in`.redbus.busHire.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.PaymentSubType

class NetBankingAdapter(
    val callback: (bId: String, bName: String) -> Unit,
) : RecyclerView.Adapter<NetBankingAdapter.NetBankingViewHolder>() {

    /**
     * Nullable; a null list counts as zero rows.
     */
    private var netBankingData: List<PaymentSubType>? = emptyList()

    override fun getItemCount(): Int {
        return netBankingData?.size ?: 0
    }

    fun setData(netBankingData: List<PaymentSubType>?) {
        this.netBankingData = netBankingData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NetBankingViewHolder, position: Int) {
        holder.setModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetBankingViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.each_bank, parent, false)
        return NetBankingViewHolder(view)
    }

    inner class NetBankingViewHolder(var bushireNetBankingView: View) :
        RecyclerView.ViewHolder(bushireNetBankingView) {
        private var bankName: TextView =
            bushireNetBankingView.findViewById<View>(R.id.net_bank_name) as TextView
        private var eachBankRow: ConstraintLayout =
            bushireNetBankingView.findViewById<View>(R.id.each_bank_row) as ConstraintLayout
        private var dividerView: View = bushireNetBankingView.findViewById<View>(R.id.divider) as View


        /**
         * Reads the item through adapterPosition each time, and sets a new click listener on every
         * bind.
         */
        fun setModel() {
            bankName.text = netBankingData?.get(adapterPosition)?.BankName
            if (netBankingData?.get(adapterPosition)?.isSelected == true) {
                eachBankRow.setBackgroundResource(R.drawable.bg_blue_rounded_corner_rectangle_bh)
                dividerView.visibility = View.INVISIBLE
            } else {
                eachBankRow.setBackgroundResource(R.color.white_bh)
                dividerView.visibility = View.VISIBLE
            }

            eachBankRow.setOnClickListener {
                // Kotlin's toString on a null id or name passes the text "null" to the callback.
                callback(netBankingData?.get(adapterPosition)?.BankId.toString(), netBankingData?.get(adapterPosition)?.BankName.toString())
                handleBankSelection(adapterPosition)
            }
        }

        /**
         * Changes the shared PaymentSubType objects, so the selection also shows in the caller's
         * list.
         */
        fun handleBankSelection(pos: Int) {
            netBankingData?.forEach {
                it.isSelected = false
            }
            netBankingData?.get(pos)?.isSelected = true
            notifyDataSetChanged()
        }
    }

}
