package `in`.redbus.android.referral

import com.lorralin.core.entities.personalization.WalletModel

/**
 * Contract of the referral conversion screen: the presenter loads the wallet balance for the view.
 */
interface ReferralConversionContract {

    interface ReferralConversionView {
        fun showWalletBalance(response: WalletModel)

        fun hideWalletBalanceDetails()
    }

    interface ReferralConversionPresenter {
        fun setView(view: ReferralConversionView)

        fun getWalletBalance()

        fun detachView()
    }
}
