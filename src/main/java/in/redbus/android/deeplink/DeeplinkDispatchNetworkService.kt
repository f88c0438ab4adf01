package `in`.redbus.android.deeplink

import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.data.objects.FullUrlResponseV2
import `in`.redbus.networkmodule.HTTPRequestMethod
import io.reactivex.Single

/**
 * The calls a deep link needs before it can open its screen: the full URL behind a short link,
 * the campaign context of the link, and the buses of the route it names.
 */
class DeeplinkDispatchNetworkService(private val networkAssistant: NetworkAssistant) {

    fun fetchFullUrl(shortUrl: String): Single<NetworkResponse<FullUrlResponseV2, String>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = FullUrlResponseV2::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Deeplink/v1/GetFullUrl",
            errorResponseType = String::class.java,
            queryParams = mapOf("shortUrl" to shortUrl)
        )

    fun submitCampaignContext(campaignParams: Map<String, String?>): Single<NetworkResponse<Any, String>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Deeplink/v1/CampaignContext",
            errorResponseType = String::class.java,
            requestBody = campaignParams
        )

    /**
     * The buses from src to dst on date (dd-MMM-yyyy), narrowed by filters.
     */
    fun getBusInventoryData(src: String, dst: String, date: String, filters: SearchRequest.Filters): Single<NetworkResponse<SearchResponse, String>> =
        networkAssistant.getSingleNetworkResponse(
            responseType = SearchResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = "Search/v3/Inventory",
            errorResponseType = String::class.java,
            queryParams = mapOf("fromCity" to src, "toCity" to dst, "DOJ" to date),
            requestBody = SearchRequest().apply { setFilters(filters) }
        )
}
