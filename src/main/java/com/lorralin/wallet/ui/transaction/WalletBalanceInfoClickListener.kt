/*
 * Routes a click on the wallet balance row to one of two actions sent through the item model:
 * BOOK_NOW sends the booking action, and any other kind opens the wallet info bottom sheet.
 */
package com.lorralin.wallet.ui.transaction

import android.view.View
import com.lorralin.wallet.entities.WalletAction

internal class WalletBalanceInfoClickListener(
    private val model: WalletBalanceInfoItemModel,
    private val kind: Int
) : View.OnClickListener {

    companion object {
        const val BOOK_NOW = 0
    }

    override fun onClick(view: View) {
        when (kind) {
            BOOK_NOW -> {
                model.run {
                    dispatchAction(WalletAction.BookNowAction)
                }
            }
            else -> {
                model.run {
                    dispatchAction(WalletAction.BalanceAction.ShowWalletInfoBottomSheetAction)
                }
            }
        }
    }
}
