/*
 * Hosts SavedCardsFragment inside the activity_saved_cards layout's container, under the wallet
 * cards title.
 */
package `in`.redbus.android.root

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.payment.paymentv3.ui.fragment.SavedCardsFragment

class SavedCardsActivity : BaseActivityK(R.layout.activity_saved_cards) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.wallet_cards)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout_container, SavedCardsFragment())
                .commit()
        }
    }
}
