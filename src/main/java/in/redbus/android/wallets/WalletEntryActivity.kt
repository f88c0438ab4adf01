package `in`.redbus.android.wallets

import android.os.Bundle
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityWalletEntryBinding

/**
 * The wallet screen Navigator opens when the RDL profile is off: it hosts the wallet balance and
 * history (WalletTransactionFragment), which sets the title and finishes the screen itself when
 * wallets are not available.
 */
class WalletEntryActivity : BaseActivityVB<ActivityWalletEntryBinding>(ActivityWalletEntryBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WalletTransactionFragment())
                .commit()
        }
    }
}
