/*
 * Callback for a city id lookup: success with a possibly null response, a typed network error, or
 * no connection.
 */
package `in`.redbus.android.deeplink

import `in`.redbus.android.data.objects.SeoGetCityIdResponse
import `in`.redbus.android.error.NetworkErrorType

/**
 * Result of DeeplinkNetworkManager.getCityIdData.
 */
interface CityIdCallback {
    fun success(seoGetCityIdResponse: SeoGetCityIdResponse?)

    fun networkError(networkErrorType: NetworkErrorType)

    fun noInternet()
}
