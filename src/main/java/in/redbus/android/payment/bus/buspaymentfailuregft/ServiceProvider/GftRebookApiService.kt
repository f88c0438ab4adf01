/*
 * Describes the two GFT endpoints as RequestPOJO objects without sending them. Each method starts
 * from the shared builder in GftRebookApiServiceProvider and appends a relative path to the base
 * URL through buildBaseUrl. It then registers the response class for parsing and builds.
 * GftRebookApiManager is what executes the result.
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft.ServiceProvider

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.android.payment.bus.buspaymentfailuregft.GftReBookPoko
import `in`.redbus.android.payment.bus.buspaymentfailuregft.GftRefundRequestPoko
import `in`.redbus.android.payment.bus.buspaymentfailuregft.TripDetailsGFTPoko
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class GftRebookApiService {
    fun getMoneyBackAfterGft(gftRefundDetails: GftRefundRequestPoko): RequestPOJO<GftReBookPoko> {
        // This is a POST with the refund details as the JSON body. The built request is cast
        // unchecked to the typed RequestPOJO.
        return GftRebookApiServiceProvider.getBaseRequestPojo<GftReBookPoko>(HTTPRequestMethod.POST, buildBaseUrl(AppUrlUtil, StringBuilder(), "Order/v1/GftRefund"))
            .addResponseTypeInstance(GftReBookPoko::class.java).addRequestBody(gftRefundDetails).build() as RequestPOJO<GftReBookPoko>
    }

    fun getTripDetails(queryMap: MutableMap<String, Any?>, pathMap: MutableMap<String, String>): RequestPOJO<TripDetailsGFTPoko> {
        // The {orderId} segment stays literal in this URL and is filled from pathMap through
        // addPathkeyValue. The query map is appended to the same GET request.
        return GftRebookApiServiceProvider.getBaseRequestPojo<TripDetailsGFTPoko>(HTTPRequestMethod.GET, buildBaseUrl(AppUrlUtil, StringBuilder(), "Order/v1/Details/{orderId}"))
            .addQueryParams(queryMap)
            .addPathkeyValue(pathMap)
            .addResponseTypeInstance(TripDetailsGFTPoko::class.java).build() as RequestPOJO<TripDetailsGFTPoko>
    }
}
