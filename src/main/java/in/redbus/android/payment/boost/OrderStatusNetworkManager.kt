package `in`.redbus.android.payment.boost

import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import com.lorralin.core.network.payment.repository.PaymentPassResponseInterceptor
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.DevUtils
import `in`.redbus.android.App
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import javax.inject.Inject

/**
 * Status of an order after a third-party wallet payment: from the order API, or from the payment
 * service (PASS) for the transaction itself. Results arrive on the main thread.
 */
class OrderStatusNetworkManager {

    @Inject
    lateinit var networkService: OrderStatusNetworkService

    init {
        App.getAppComponent().inject(this)
    }

    fun getOrderStatus(orderId: String, isStatusCall: Boolean): Single<Response<OrderStatus>> =
        networkService.getOrderStatus(orderId, isStatusCall)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The payment service answers on its own base URL (release in PRODUCTION, debug otherwise),
     * with the order id sent as trxUUID.
     */
    fun getOrderStatusWithPass(orderId: String): Single<CreateTransactionResponse> {
        val baseUrl = if (DevUtils.getApiEnvironment() == DevUtils.ApiEnvironment.PRODUCTION)
            RBUrlProvider.getReleaseUrl("PASS_BASE_URL")
        else
            RBUrlProvider.getDebugUrl("PASS_BASE_URL")
        val request = RequestPOJO.Builder<CreateTransactionResponse>(HTTPRequestMethod.POST, baseUrl + "PGResponse/GetTouchnGoStatus")
            .addQueryParams(mapOf("trxUUID" to orderId))
            .addRequestBody("")
            .addResponseTypeInstance(CreateTransactionResponse::class.java)
            .addInterceptor(PaymentPassResponseInterceptor<CreateTransactionResponse>())
            .build()
        return RbNetworkRxAdapter.getResponseAsSingle(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
