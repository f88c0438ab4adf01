/*
 * PersonalizedApiProvider builds RequestPOJO descriptions for home-screen endpoints through
 * NetworkRequestBuilderUtil's default builder and performs no network calls itself. Each method
 * fixes the HTTP method, URL, headers, query parameters and the response type used to parse the
 * body. Banners and offers use fixed absolute URLs, while the fare calendar and holiday list are
 * appended to AppUrlUtil.getBaseUrl(). Personalized data and short-route slots take their URL from
 * the caller.
 */
package com.lorralin.core.network.home.repository

import com.lorralin.core.entities.common.CalendarDetails
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.HolidayData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.networkcommon.networkUtil.NetworkRequestBuilderUtil
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

import java.util.ArrayList
import java.util.HashMap

class PersonalizedApiProvider {

    /**
     * The response type is registered as ArrayList with element type DowntimeBannerInfo, so the
     * body can be parsed into typed list elements. The Channel and CountryName headers are fixed
     * values.
     */
    fun getDowntimeBannerData(): RequestPOJO<ArrayList<DowntimeBannerInfo>> {

        val headers = hashMapOf("Channel" to "MOBILE_APP", "CountryName" to "IND")

        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<ArrayList<DowntimeBannerInfo>>(
            HTTPRequestMethod.GET,
            "https://api.travel-service.example/static/dtBanner/getDowntimeBanners"
        ).addResponseTypeInstance(ArrayList::class.java, DowntimeBannerInfo::class.java)
            .addHeaders(headers)
            .build()
    }

    /**
     * The list class is taken from an empty ArrayList instance, and the cache-time header value is
     * sent as a string.
     */
    fun getAllActiveOffers(): RequestPOJO<ArrayList<OfferData>> {
        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<ArrayList<OfferData>>(
            HTTPRequestMethod.GET,
            "https://api.travel-service.example/api/OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true"
        ).addResponseTypeInstance(
            ArrayList<OfferData>()::class.java,
            OfferData::class.java
        ).addHeaders(hashMapOf("applyResponseCacheTime" to "3600"))
            .build()

    }

    /**
     * srcId and dstId are sent as the sourceId and destinationId query parameters.
     */
    fun getMinPriceList(srcId: Long, dstId: Long): RequestPOJO<CalendarDetails> {
        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<CalendarDetails>(
            HTTPRequestMethod.GET,
            AppUrlUtil.getBaseUrl() + "Bus/v1/GetFareCalendar"
        ).addQueryParams(hashMapOf<String, Any>("sourceId" to srcId, "destinationId" to dstId))
            .addResponseTypeInstance(
                CalendarDetails::class.java
            ).build()
    }

    /**
     * Location and widget version are read from the core communicator each time a request is
     * built. queryParams may be null and is passed to addQueryParams unchanged.
     */
    fun getPersonalizedData(
        url: String,
        queryParams: HashMap<String, Any>? = null
    ): RequestPOJO<PersonalizedModel> {
        val locationObject =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getStaleLocation()
        val widgetVersion =
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRailsCommonHomeWidget()

        val headers = hashMapOf<String, Any?>()
        // Latitude and longitude headers are added only when a stale location exists; with a null
        // location, the map holds only the Varient entry.
        locationObject?.let { headers["latitude"] = it.latitude }
        locationObject?.let { headers["longitude"] = it.longitude }
        // Set even when widgetVersion is null, so the header map can carry a null value.
        headers["Varient"] = widgetVersion

        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<PersonalizedModel>(HTTPRequestMethod.GET, url)
            .addHeaders(headers)
            .addQueryParams(queryParams)
            .addResponseTypeInstance(PersonalizedModel::class.java)
            .build()
    }

    /**
     * The region is sent as the rName query parameter.
     */
    fun getRegionalHolidayList(region: String): RequestPOJO<HolidayData> {
        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<HolidayData>(
            HTTPRequestMethod.GET,
            AppUrlUtil.getBaseUrl() + "User/v1/HolidayCalendar"
        ).addQueryParams(hashMapOf<String, Any>("rName" to region))
            .addResponseTypeInstance(
                HolidayData::class.java
            ).build()
    }

    /**
     * Sends the filters object as the POST body and parses the reply as SearchResponse.
     */
    fun getShortRoutesTimeSlot(url: String, request: SearchRequest.Filters): RequestPOJO<SearchResponse> {
        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<SearchResponse>(HTTPRequestMethod.POST, url)
            .addRequestBody(request)
            .addResponseTypeInstance(SearchResponse::class.java).build()
    }
}
