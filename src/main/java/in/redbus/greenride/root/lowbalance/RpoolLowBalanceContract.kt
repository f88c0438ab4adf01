/*
 * Declares the three roles of the low balance screen. The View shows loaders, wallet options and
 * results. The Presenter takes the screen's actions with typed values. The Interactor makes each
 * call and answers through an ApiCommunicator typed with that call's result, or takes a prepared
 * parameter map where the Presenter takes typed values.
 */
package `in`.redbus.greenride.root.lowbalance

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.RpoolWalletData
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolLowBalanceContract {

    interface Presenter {
        fun checkBalance(walletType: Int, amount: Double)
        fun clearResources()
        fun getWalletOption()
        fun makePrimary(walletType: Int)
        fun onRechargeClicked()
        fun sendOtpWallet(mobile: String, email: String, walletType: Int)
    }

    interface View {
        fun hideLoader()
        /**
         * The wallet type comes back with the result, so the view can match an answer to the
         * wallet it asked about.
         */
        fun onBalanceChecked(walletType: Int,checkBalanceInfo: CheckBalanceInfo)
        fun onError(errorString: String)
        fun onLinkPaytmSuccess(mobile: String, state: String)
        fun onMakePrimarySuccess()
        fun onWalletOptionClicked(selectedOption: String, selectedPosition: Int)
        fun setWalletOptions(walletOptions: RpoolWalletData)
        fun showLoader()
        fun viewGetContext(): Context
    }

    interface Interactor {
        /**
         * Unlike Presenter.checkBalance, this takes a ready parameter map rather than a wallet
         * type and amount.
         */
        fun checkBalance(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<CheckBalanceInfo>)
        fun clearResources()
        fun getWalletOption(apiCommunicator: ApiCommunicator<RpoolWalletData>)
        fun makePrimary(walletType: Int, apiCommunicator: ApiCommunicator<String>)
        fun sendOtpWallet(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<String>)
    }
}
