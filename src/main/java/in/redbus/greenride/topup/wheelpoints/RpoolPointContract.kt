/*
 * Declares the three roles of the wheel points wallet screen. The view reports user actions
 * (wallet picked, menu opened, retry, view more) and receives results such as wallet options,
 * history pages, OTP outcomes and errors. Most presenter calls have an interactor call of the same
 * name, or a close one for history, that takes a value or parameter map plus an ApiCommunicator
 * for the result. The presenter turns these callbacks into view calls.
 */
package `in`.redbus.greenride.topup.wheelpoints

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.WheelWalletHistoryResponse
import android.content.Context
import java.util.ArrayList
import java.util.HashMap

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolPointContract {

    /**
     * Each call reports back through its ApiCommunicator; delinking, making a wallet primary and
     * sending an OTP all report a String.
     */
    interface Interactor {
        fun clearResources()
        fun delinkWallet(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<String>)
        fun getWalletOption(apiCommunicator: ApiCommunicator<RpoolWalletData>)
        /**
         * offset picks the page of history; the view-more row's tap is what asks for the next one.
         */
        fun getWheelsTranscationHistory(offset: Int, apiCommunicator: ApiCommunicator<ArrayList<WheelWalletHistoryResponse>>)
        fun makePrimary(walletType: Int, apiCommunicator: ApiCommunicator<String>)
        /**
         * The map values are Ints, like the body of makePrimaryWalletUpdate in the redemption API.
         */
        fun makePrimaryUpdate(params: HashMap<String, Int>, apiCommunicator: ApiCommunicator<String>)
        fun sendOtpWallet(param: HashMap<String, Any>, apiCommunicator: ApiCommunicator<String>)
    }

    interface View {
        fun clearTransactionHistory()
        fun failedToSendOtp(errorMessage: String)
        fun hideLoader()
        fun noInternetConnection()
        fun noTranscationHistory()
        fun onDelinkSuccess()
        fun onError(errorString: String)
        fun onItemClick()
        /**
         * The mobile number and the Paytm state are passed on for the OTP step that follows a
         * link.
         */
        fun onLinkPaytmSuccess(mobile: String, paytmState:String)
        fun onMakePrimarySuccess()
        /**
         * android.view.View is written out in full because this interface is itself named View.
         */
        fun onMenuOptionClicked(view: android.view.View,selectedWallet: ActiveWalletsItem)
        fun onRetryClicked()
        fun onWalletOptionClicked(selectedWallet: ActiveWalletsItem)
        fun setWalletOptions(walletOptions: RpoolWalletData)
        fun showHistory(history: ArrayList<WheelWalletHistoryResponse>)
        fun showLoader()
        fun unableToFetchWheelBalance()
        fun viewGetContext(): Context
    }

    interface Presenter {
        fun clearResources()
        fun delinkWallet(walletType: Int)
        fun getWalletOption()
        fun getWheelPointsHistory(offset: Int)
        fun makePrimary(walletType: Int)
        /**
         * Takes two wallet types, one for the primary payment wallet and one for the primary
         * redemption wallet.
         */
        fun makePrimaryUpdate(primaryWallet: Int, primaryRedeemWallet: Int)
        fun onRechargeClicked()
        fun sendOtpWallet(mobile: String, email: String, walletType: Int)
    }
}
