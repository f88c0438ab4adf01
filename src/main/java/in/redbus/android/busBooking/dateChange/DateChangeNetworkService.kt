/*
 * Builds request objects for three ticket endpoints. Each method starts from
 * BusHomeApiServiceProvider.getBaseRequestPojo, passing an HTTP method and a URL that buildBaseUrl
 * makes from AppUrlUtil and a relative path. It then attaches its input as query parameters, a
 * body or path values, and registers the response class for parsing. Finally it casts the built
 * object to the typed RequestPOJO.
 */
package `in`.redbus.android.busBooking.dateChange

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.busBooking.home.BusHomeApiServiceProvider
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class DateChangeNetworkService {
    /**
     * Entries of the map go on the GET request as query parameters.
     */
    fun getCancelPolicyForTicket(map: Map<String, Any>): RequestPOJO<CancellationPolicyForTicketResponse> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<CancellationPolicyForTicketResponse>(
            HTTPRequestMethod.GET,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "Bus/v1/GetCancelPolicyForTicket")
        )
            .addQueryParams(map)
            .addResponseTypeInstance(CancellationPolicyForTicketResponse::class.java)
            .build() as RequestPOJO<CancellationPolicyForTicketResponse>
    }

    /**
     * cancellationData is sent as the POST body rather than as parameters.
     */
    fun getCancellationData(
        cancellationData: CancellationPolicyRequestData
    ): RequestPOJO<CancellationReschedulableData> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<CancellationReschedulableData>(
            HTTPRequestMethod.POST,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "Ticket/v1/IsCancellable")
        )
            .addRequestBody(cancellationData)
            .addResponseTypeInstance(CancellationReschedulableData::class.java)
            .build() as RequestPOJO<CancellationReschedulableData>
    }

    /**
     * The path contains a {uuid} placeholder, and the map given to addPathkeyValue supplies the
     * path values for it.
     */
    fun getTicketDetails(map: Map<String, Any>): RequestPOJO<TicketDetailPoko> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<TicketDetailPoko>(
            HTTPRequestMethod.GET,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "Ticket/v1/{uuid}")
        )
            .addPathkeyValue(map)
            .addResponseTypeInstance(TicketDetailPoko::class.java)
            .build() as RequestPOJO<TicketDetailPoko>
    }
}
