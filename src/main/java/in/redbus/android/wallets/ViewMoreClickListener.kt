/*
 * Handles a tap on the loading row: shows the please-wait text and the spinner first, so the row
 * gives feedback, then notifies the adapter's listener.
 */
package `in`.redbus.android.wallets

import android.view.View

import `in`.redbus.android.R

class ViewMoreClickListener(private val viewHolder: LoadingViewHolder,
                            private val adapter: WalletTransactionHistoryAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.progressText.text = adapter.context.resources.getString(R.string.please_wait_wallet)
        viewHolder.progressBar.visibility = View.VISIBLE
        adapter.listener.onViewMoreClicked()
    }
}
