/*
 * Treats any click on the fare detail cell as an invoice download request and passes it to the
 * owning adapter's listener.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.View

class FareDetailClickListener(private val holder: QuoteDetailAdapter.FareDetailCellViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.listener.onDownloadInVoiceClick()
    }

}
