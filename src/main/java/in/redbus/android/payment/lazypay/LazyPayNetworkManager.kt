package `in`.redbus.android.payment.lazypay

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.payments.PaaSFormPostResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Form posts of the UPI app flows (UPIPaymentActivity). The service is injected in the constructor.
 */
class LazyPayNetworkManager {

    @Inject
    lateinit var service: LazyPayService

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Runs on the io scheduler and delivers on the main thread.
     */
    fun formPostToPaaS(url: String, params: Map<String, String>): Single<PaaSFormPostResponse> {
        return service.formPostToPaaS(url, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
