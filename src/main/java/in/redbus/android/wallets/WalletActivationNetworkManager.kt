package `in`.redbus.android.wallets

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.personalisation.WalletEnableRequest
import `in`.redbus.android.error.NetworkErrorType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Activates the wallet of a user who entered the OTP sent to their mobile (EnterOtpViewModel). The
 * service is injected in the constructor.
 */
class WalletActivationNetworkManager {

    @Inject
    lateinit var walletActivationApiService: WalletActivationApiService

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * The answer body is handed to the communicator as text, on the main thread.
     */
    fun checkWalletIsEnabled(walletEnableRequest: WalletEnableRequest, apiCommunicator: ApiCommunicator<String>) {
        walletActivationApiService.enableWallet(walletEnableRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<ResponseBody>() {
                override fun onCallSuccess(response: ResponseBody?) {
                    apiCommunicator.onSuccess(response?.string() ?: "")
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            })
    }
}
