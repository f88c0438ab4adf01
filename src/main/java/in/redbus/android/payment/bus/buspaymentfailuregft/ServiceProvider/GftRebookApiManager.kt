/*
 * Wraps the GFT request descriptions in RxJava Singles. Each method asks the injected
 * GftRebookApiService for a RequestPOJO and hands it to RbNetworkRxAdapter to run. It then maps
 * the parsed body into a new BaseDTO by assigning its response field. Apart from that service,
 * nothing is stored between calls.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider

import com.belvalix.rubi.common.gems.bottomsheet.apprating.newHashMap

import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.payment.bus.buspaymentfailuregft.GftReBookPoko
import `in`.redbus.android.payment.bus.buspaymentfailuregft.GftRefundRequestPoko
import `in`.redbus.android.payment.bus.buspaymentfailuregft.TripDetailsGFTPoko
import `in`.redbus.networkmodule.BaseDTO

import io.reactivex.Single

class GftRebookApiManager(private val gftRebookApiService: GftRebookApiService) {
    fun getMoneyBackAfterGft(gftRefundDetails: GftRefundRequestPoko): Single<BaseDTO<GftReBookPoko>> {
        return RbNetworkRxAdapter.getResponseAsSingle(gftRebookApiService.getMoneyBackAfterGft(gftRefundDetails))
            .map { BaseDTO<GftReBookPoko>().apply { response = it } }
    }

    fun getTripDetails(orderId: String, query: Boolean): io.reactivex.Single<BaseDTO<TripDetailsGFTPoko>> {
        // The orderId is used twice. The path map carries it under "orderId", which matches the
        // {orderId} segment of the details URL. It is also passed to newHashMap for the query map,
        // and the rebook flag is added to that map afterwards.
        return RbNetworkRxAdapter.getResponseAsSingle(gftRebookApiService.getTripDetails(queryMap = newHashMap(orderId, "orderId",)
            .apply { this.put("rebook", query) }, pathMap = HashMap<String, String>().apply { put("orderId", orderId) }))
            .map { BaseDTO<TripDetailsGFTPoko>().apply { response = it } }
    }
}
