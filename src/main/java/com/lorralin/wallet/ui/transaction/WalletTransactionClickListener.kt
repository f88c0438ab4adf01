/*
 * Turns a click into behavior picked by kind, casting the untyped target to the type that kind
 * expects: referral and view-more clicks dispatch actions through their item models, and any other
 * kind dismisses the balance info bottom sheet.
 */
package com.lorralin.wallet.ui.transaction

import android.view.View
import com.lorralin.wallet.entities.WalletAction

class WalletTransactionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    companion object {
        const val REFER_AND_EARN = 0
        const val VIEW_MORE = 1
    }

    override fun onClick(view: View) {
        when (kind) {
            // Each branch casts target, so a target whose type doesn't match its kind throws
            // ClassCastException on click.
            REFER_AND_EARN -> {
                (target as ReferEarnItemModel).run {
                    dispatchAction(WalletAction.OpenReferralScreenAction)
                }
            }
            VIEW_MORE -> {
                (target as ViewMoreItemModel).run {
                    dispatchAction(WalletAction.TransactionAction.ViewMoreAction)
                }
            }
            else -> {
                (target as WalletBalanceInfoBottomSheetDialog).run {
                    dismiss()
                }
            }
        }
    }
}
