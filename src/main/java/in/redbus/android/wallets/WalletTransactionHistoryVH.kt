/*
 * Holds the views of one row in the wallet transaction history list. Each view is looked up once
 * when the holder is created, so binding a row never repeats the findViewById calls.
 */
package `in`.redbus.android.wallets

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R

@Deprecated("Replaced with revamped screen")
class WalletTransactionHistoryVH(var view: View) : RecyclerView.ViewHolder(view) {
    var dateTextView: TextView = view.findViewById(R.id.dateTV)
    var detailsTextView: TextView = view.findViewById(R.id.detailsTV)
    var signTextView: TextView = view.findViewById(R.id.sign)
    var amountChangedTextView: TextView = view.findViewById(R.id.amountUsed)
    var transactionIdTextView: TextView = view.findViewById(R.id.transactionID)
    var imageView: ImageView = view.findViewById(R.id.imageView)
}
