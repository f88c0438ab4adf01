package `in`.redbus.greenride.topup.payment

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.greenride.models.GoGreenFormData
import `in`.redbus.greenride.models.GoGreenIntiatePaymentResponse
import `in`.redbus.greenride.models.GoGreenRequestObject
import `in`.redbus.greenride.network.NetworkProvider
import `in`.redbus.greenride.topup.WalletRechargeType
import `in`.redbus.greenride.topup.wheelpoints.RpoolInteractor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Top-up of the rides points: the payment is initiated for the amount (the token and order id go on to
 * the payment page), and a linked wallet is delinked as the points screen does it.
 */
class RpoolPaymentPresenter(private val view: RpoolPaymentContract.View) : RpoolPaymentContract.Presenter {

    // GUESS: the initiate call beside the other billing calls (its path is not in the tree); the body is
    // GoGreenRequestObject (amount, target wallet and the payment page's return addresses).
    interface RpoolPaymentService {
        @POST("https://api.carpool.example/rides/billing/v2/payment/initiate")
        fun initiatePayment(@Body param: GoGreenRequestObject): Single<Response<GoGreenIntiatePaymentResponse>>
    }

    private val service = NetworkProvider.getRetrofitService().create(RpoolPaymentService::class.java)
    private val interactor = RpoolInteractor()
    private val compositeDisposable = CompositeDisposable()

    override fun clearResources() {
        interactor.clearResources()
        compositeDisposable.clear()
    }

    override fun makePayment(amount: Float, rechargeType: WalletRechargeType) {
        view.showLoader()
        // GUESS: the target wallet is the recharge type's number (0 = the linked Paytm wallet, 1 = any other instrument).
        compositeDisposable.add(service.initiatePayment(GoGreenRequestObject(amount.toString(), rechargeType.ordinal))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<GoGreenIntiatePaymentResponse>() {
                override fun onCallSuccess(response: GoGreenIntiatePaymentResponse?) {
                    view.hideLoader()
                    if (response != null) view.onMakePaymentSuccess(response) else view.onMakePaymentFail()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideLoader()
                    view.onMakePaymentFail()
                }

                override fun onNoInternet() {
                    view.hideLoader()
                    view.onMakePaymentFail()
                    view.noInternet()
                }
            }))
    }

    override fun delinkWallet(walletType: Int) {
        view.showLoader()
        interactor.delinkWallet(hashMapOf<String, Any>("wallet_type" to walletType), object : ApiCommunicator<String> {
            override fun onSuccess(response: String?) {
                view.hideLoader()
                view.onDelinkSuccessfully()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.hideLoader()
                view.onDelinkFail(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()))
            }

            override fun onInternetFailure() {
                view.hideLoader()
                view.noInternet()
            }
        })
    }

    // The payment page's form: the form's own field names as keys (GUESS), then the chosen instrument's data.
    override fun getFormPostData(formData: GoGreenFormData): String =
        "token=" + formData.token + "&amount=" + formData.amount + "&firstname=" + formData.firstname +
            "&lastname=" + formData.lastname + "&email=" + formData.email + "&ph=" + formData.ph + formData.choosenFormPostData
}
