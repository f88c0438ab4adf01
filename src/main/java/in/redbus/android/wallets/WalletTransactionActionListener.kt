/*
 * Routes clicks on the wallet transaction screen by the action code fixed when the listener is
 * built: 0 expands or collapses the balance detail panel with an animation, 1 opens the
 * refer-and-earn screen, and any other code goes back to the fragment's handleActionClick.
 */
package `in`.redbus.android.wallets

import android.content.Intent
import android.view.View

import `in`.redbus.android.databinding.FragmentWalletTransactionOldBinding
import `in`.redbus.android.referral.ReferNEarnActivity
import `in`.redbus.android.util.animations.RBAnimationUtils

class WalletTransactionActionListener(private val fragment: WalletTransactionFragment,
                                      private val actionType: Int) : View.OnClickListener {
    companion object {
        const val EXPAND = 0
        const val REFER_AND_EARN = 1
    }

    override fun onClick(view: View?) {
        when (actionType) {
            EXPAND -> {
                // The fragment's binding is cast to the old layout's binding, so this branch needs
                // that layout to be the one inflated; the panel's current visibility decides
                // between collapse and expand.
                if ((fragment.binding as FragmentWalletTransactionOldBinding).balanceDetail.visibility == View.VISIBLE) {
                    RBAnimationUtils.collapse((fragment.binding as FragmentWalletTransactionOldBinding).balanceDetail)
                } else {
                    RBAnimationUtils.expand((fragment.binding as FragmentWalletTransactionOldBinding).balanceDetail)
                }
            }
            REFER_AND_EARN -> {
                fragment.startActivity(Intent(fragment.activity, ReferNEarnActivity::class.java))
            }

            else -> {
                fragment.handleActionClick()
            }
        }
    }

}
