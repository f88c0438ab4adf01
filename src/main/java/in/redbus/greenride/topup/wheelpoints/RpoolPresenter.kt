/*
 * Turns actions on the wallet screen into interactor requests and sends each outcome back to the
 * view. Every request passes an anonymous ApiCommunicator whose three callbacks map success, lost
 * connection and server error onto particular view methods. The calls that change wallet state
 * (sending the link OTP, delinking, setting the primary wallet) show the loader first and hide it
 * in every callback. Fetching wallet options and history runs without a loader. Error text comes
 * from casting the error type to NetworkError and reading its message with the view's context.
 */
package `in`.redbus.greenride.topup.wheelpoints

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.WheelWalletHistoryResponse
import `in`.redbus.greenride.utils.navigateToWheelsRechargeActivity

class RpoolPresenter(val view: RpoolPointContract.View) : RpoolPointContract.Presenter {

    /**
     * Each presenter builds its own interactor instead of receiving one, and clearResources hands
     * the release call on to it.
     */
    private val interactor: RpoolPointContract.Interactor = RpoolInteractor()

    override fun clearResources() {
        interactor.clearResources()
    }

    override fun sendOtpWallet(mobile: String, email: String, walletType: Int) {
        view.showLoader()
        // The request body holds three keys: mobile, email and wallet_type. walletType goes in as
        // an Int boxed into Any.
        interactor.sendOtpWallet(HashMap<String, Any>().apply {
            put("mobile", mobile)
            put("email", email)
            put("wallet_type", walletType)
        }, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.hideLoader()
                // The view receives the mobile number this method was called with, together with
                // the raw response string.
                view.onLinkPaytmSuccess(mobile, dataResp)
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.noInternetConnection()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideLoader()
                // This cast requires every NetworkErrorType that reaches this callback to be a
                // NetworkError. Any other implementation would throw ClassCastException here,
                // after the loader is already hidden.
                view.failedToSendOtp((networkErrorType as NetworkError)
                    .getErrorMessageOrDeafult(view.viewGetContext()))
            }

        })
    }

    override fun onRechargeClicked() {
        // This only navigates and makes no request, so it never touches the loader or the
        // interactor.
        navigateToWheelsRechargeActivity(view.viewGetContext(), false)
    }

    override fun getWalletOption() {
        // No loader is shown here. Any server error becomes unableToFetchWheelBalance, with no
        // message text, while a lost connection goes to the same noInternetConnection as the other
        // calls.
        interactor.getWalletOption(object : ApiCommunicator<RpoolWalletData> {
            override fun onSuccess(dataResp: RpoolWalletData) {
                view.setWalletOptions(dataResp)
            }

            override fun onInternetFailure() {
                view.noInternetConnection()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.unableToFetchWheelBalance()
            }

        })
    }

    override fun getWheelPointsHistory(offset: Int) {
        // offset is passed to the interactor unchanged. Success hands the whole page list to
        // showHistory, and any server error is shown as noTranscationHistory with no message.
        interactor.getWheelsTranscationHistory(offset, object :
            ApiCommunicator<ArrayList<WheelWalletHistoryResponse>> {
            override fun onSuccess(dataResp: ArrayList<WheelWalletHistoryResponse>) {
                view.showHistory(dataResp)
            }

            override fun onInternetFailure() {
                view.noInternetConnection()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.noTranscationHistory()
            }
        })
    }

    override fun delinkWallet(walletType: Int) {
        view.showLoader()
        // The delink body carries only wallet_type, in the same map shape that sendOtpWallet uses.
        interactor.delinkWallet(HashMap<String, Any>().apply { put("wallet_type", walletType) },
            object : ApiCommunicator<String> {
                override fun onSuccess(dataResp: String) {
                    view.hideLoader()
                    view.onDelinkSuccess()
                }

                override fun onInternetFailure() {
                    view.hideLoader()
                    view.noInternetConnection()
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    view.hideLoader()
                    view.onError((networkErrorType as NetworkError)
                        .getErrorMessageOrDeafult(view.viewGetContext()))
                }

            })
    }

    override fun makePrimary(walletType: Int) {
        view.showLoader()
        // Here the wallet type is passed as a bare Int rather than a map. The update variant below
        // builds a map instead.
        interactor.makePrimary(walletType, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.hideLoader()
                view.onMakePrimarySuccess()
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.noInternetConnection()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideLoader()
                view.onError((networkErrorType as NetworkError)
                    .getErrorMessageOrDeafult(view.viewGetContext()))
            }

        })
    }

    override fun makePrimaryUpdate(primaryWallet: Int, primaryRedeemWallet: Int) {
        view.showLoader()
        // Only non-zero wallet types are sent
        interactor.makePrimaryUpdate(HashMap<String, Int>().apply {
            // Example: primaryWallet 3 and primaryRedeemWallet 0 send only {"primaryWallet": 3}.
            // If both are 0, an empty map is sent.
            if (primaryWallet != 0) put("primaryWallet", primaryWallet)
            if (primaryRedeemWallet != 0) put("primaryRedeemWallet", primaryRedeemWallet)
        }, object : ApiCommunicator<String> {
            override fun onSuccess(dataResp: String) {
                view.hideLoader()
                // Both make-primary calls report success through the same onMakePrimarySuccess, so
                // the view cannot tell which of the two finished.
                view.onMakePrimarySuccess()
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.noInternetConnection()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideLoader()
                view.onError((networkErrorType as NetworkError)
                    .getErrorMessageOrDeafult(view.viewGetContext()))
            }

        })
    }
}
