package `in`.redbus.android.deeplink

import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.data.objects.SeoGetCityIdResponse
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

/**
 * Requests of the deep-link screens that go through the common network module.
 */
class DeeplinkNetworkService {

    /** Source and destination city of an SEO route id (the path segment of the link). */
    fun fetchSeoData(headers: Map<String, Any>, idString: String): RequestPOJO<SeoGetCityIdResponse> {
        val builder: RequestPOJO.Builder<SeoGetCityIdResponse> = BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder(
            HTTPRequestMethod.GET, AppUrlUtil.getBaseUrl() + SEO_CITY_ID_PATH + idString
        )
        return builder
            .addHeaders(headers)
            .addResponseTypeInstance(SeoGetCityIdResponse::class.java)
            .build()
    }

    private companion object {
        const val SEO_CITY_ID_PATH = "Seo/v1/CityId/"
    }
}
