/*
 * Handles clicks on the wallet transaction screen: HEADER_BACK passes to the host activity's back
 * handling, and every other kind dispatches the wallet FAQ action through the fragment.
 */
package com.lorralin.wallet.ui.transaction

import android.view.View
import com.lorralin.wallet.entities.WalletAction

class WalletTransactionFragmentClickListener(
    private val fragment: WalletTransactionFragment,
    private val kind: Int
) : View.OnClickListener {

    companion object {
        const val HEADER_BACK = 0
    }

    override fun onClick(view: View) {
        when (kind) {
            HEADER_BACK -> {
                (fragment).run {
                    requireActivity().onBackPressed()
                }
            }
            else -> {
                (fragment).run {
                    dispatch(WalletAction.ViewWalletFaqsAction)
                }
            }
        }
    }
}
