/*
 * Retrofit API that fetches wftInfo for a bus order as an RxJava Single, using query parameters
 * and extra headers supplied by the caller.
 */
package `in`.redbus.android.payment.bus.wft

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.WFTInfoData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

interface BusPaymentFailureService {
    @GET("Order/v1/wftInfo?")
    fun getBusPaymentWFTInfo(
        @QueryMap query: Map<String, String>,
        @HeaderMap extraHeaders: Map<String, String>
    ): Single<NetworkResponse<WFTInfoData, Error>>
}
