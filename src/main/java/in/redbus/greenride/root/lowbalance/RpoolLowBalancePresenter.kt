/*
 * Turns the low-balance view's actions into interactor calls and maps each result back onto the
 * view. Requests that block the screen call showLoader first and hideLoader in every callback, so
 * the loader closes on success, on error or when there is no internet. Error types are cast to
 * NetworkError to get a message, which falls back to a default that uses the view's context.
 */
package `in`.redbus.greenride.root.lowbalance

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.utils.navigateToWheelsRechargeActivity

class RpoolLowBalancePresenter(val view: RpoolLowBalanceContract.View) : RpoolLowBalanceContract.Presenter {
    /**
     * Each presenter creates its own interactor, so calling clearResources here is the only way to
     * cancel its pending calls.
     */
    private val interactor: RpoolLowBalanceContract.Interactor = RpoolLowBalanceInteractor()

    override fun checkBalance(walletType: Int, amount: Double) {
        view.showLoader()
        // This map is sent as the request body. For example, amount 250.0 with wallet type 2 gives
        // {amount=250.0, wallet_type=2}.
        val map = HashMap<String, Any>()
        map["amount"] = amount
        map["wallet_type"] = walletType
        interactor.checkBalance(map, object : ApiCommunicator<CheckBalanceInfo> {
            override fun onError(t: NetworkErrorType) {
                view.hideLoader();
                view.onError((t as NetworkError).getErrorMessageOrDeafult(view.viewGetContext()));
            }

            override fun onSuccess(c: CheckBalanceInfo) {
                view.hideLoader();
                // The requested walletType is handed back together with the result.
                view.onBalanceChecked(walletType, c)
            }

            override fun onInternetFailure() {
                view.hideLoader()
            }
        })
    }

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun getWalletOption() {
        // No loader is shown for this fetch, and an internet failure is ignored.
        interactor.getWalletOption(object : ApiCommunicator<RpoolWalletData> {
            override fun onError(t: NetworkErrorType) {
                view.onError((t as NetworkError).getErrorMessageOrDeafult(view.viewGetContext()));
            }

            override fun onSuccess(c: RpoolWalletData) {
                view.setWalletOptions(c)
            }

            override fun onInternetFailure() {
            }
        })
    }

    override fun makePrimary(walletType: Int) {
        view.showLoader()
        interactor.makePrimary(walletType, object : ApiCommunicator<String> {
            override fun onError(t: NetworkErrorType) {
                view.hideLoader();
                view.onError((t as NetworkError).getErrorMessageOrDeafult(view.viewGetContext()));
            }

            override fun onSuccess(c: String) {
                view.hideLoader();
                view.onMakePrimarySuccess()
            }

            override fun onInternetFailure() {
                view.hideLoader()
            }
        })
    }

    override fun onRechargeClicked() {
        // Opens the recharge screen directly, and no request goes through the interactor.
        navigateToWheelsRechargeActivity(view.viewGetContext(), false)

    }

    override fun sendOtpWallet(mobile: String, email: String, walletType: Int) {
        view.showLoader()
        val map = HashMap<String, Any>()
        map["mobile"] = mobile
        map["email"] = email
        map["wallet_type"] = walletType
        interactor.sendOtpWallet(map, object : ApiCommunicator<String> {
            override fun onError(t: NetworkErrorType) {
                view.hideLoader();
                view.onError((t as NetworkError).getErrorMessageOrDeafult(view.viewGetContext()));
            }

            override fun onSuccess(c: String) {
                view.hideLoader();
                // The mobile number from the request is handed on with the state string that the
                // interactor extracted.
                view.onLinkPaytmSuccess(mobile, c);
            }

            override fun onInternetFailure() {
                view.hideLoader()
            }
        })
    }

}
