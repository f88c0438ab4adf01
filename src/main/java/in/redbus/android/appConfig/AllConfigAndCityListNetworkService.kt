/*
 * Builds, but does not send, GET request descriptions for the all-config and city-list endpoints.
 * Both resolve their path with buildBaseUrl and start from BusHomeApiServiceProvider's base
 * request. Each then sets the response type used to parse the body.
 */
package `in`.redbus.android.appConfig

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.data.CountryServerConfiguration
import `in`.redbus.android.busBooking.home.BusHomeApiServiceProvider
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.RequestPOJO
import retrofit2.http.HeaderMap

class AllConfigAndCityListNetworkService {

    fun fetchAllAppConfig(@HeaderMap header: Map<String, Any>, localConfigHash: String?): RequestPOJO<CountryServerConfiguration> {
        val url = buildBaseUrl(AppUrlUtil, StringBuilder(), "Config/v1/AllConfig")
        val property = NetworkClientPropertyBuilder("AllConfig", null)
        val requestPojo: RequestPOJO<CountryServerConfiguration>
        // With no stored hash, the request goes out without the "key" query parameter. With a hash
        // such as "abc", it is sent as key=abc with the same headers and client property. Both
        // null and "" take this first branch.
        if (localConfigHash.isNullOrEmpty()) {
            requestPojo = BusHomeApiServiceProvider.getBaseRequestPojo<CountryServerConfiguration>(HTTPRequestMethod.GET, url)
                .addResponseTypeInstance(CountryServerConfiguration::class.java)
                .addHeaders(header)
                .setNetworkClientProperty(property)
                .build() as RequestPOJO<CountryServerConfiguration>
        } else {
            requestPojo = BusHomeApiServiceProvider.getBaseRequestPojo<CountryServerConfiguration>(HTTPRequestMethod.GET, url)
                .addResponseTypeInstance(CountryServerConfiguration::class.java)
                .setNetworkClientProperty(property)
                .addHeaders(header)
                .addQueryParams(hashMapOf("key" to localConfigHash))
                .build() as RequestPOJO<CountryServerConfiguration>
        }
        return requestPojo
    }

    /**
     * Unlike the config request, this adds no headers and no client property. The response is
     * parsed as a List of CityData.
     */
    fun fetchAllCityList(url: String): RequestPOJO<List<CityData>> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<List<CityData>>(HTTPRequestMethod.GET, buildBaseUrl(AppUrlUtil, StringBuilder(), url))
            .addResponseTypeInstance(List::class.java, CityData::class.java)
            .build() as RequestPOJO<List<CityData>>
    }
}
