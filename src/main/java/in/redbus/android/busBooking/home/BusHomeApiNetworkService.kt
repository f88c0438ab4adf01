/*
 * Builds typed request objects for the bus home screen: banners, offers, promotions, feature
 * metadata, new-user checks, search results, bus preferences and cohort data. Most methods form a
 * URL by passing a relative path to buildBaseUrl with AppUrlUtil. Every method then gets a builder
 * from BusHomeApiServiceProvider.getBaseRequestPojo, which attaches the header interceptor. It
 * adds headers, query parameters or a body as needed, declares the response type and casts the
 * built result to a typed RequestPOJO. The class holds no state, so its methods can be called in
 * any order and from any number of callers.
 */
package `in`.redbus.android.busBooking.home

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.entities.velrenia.BusFeatureMetaRequestBody
import com.lorralin.core.entities.velrenia.BusFeatureMetaResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.data.objects.GarvevoCohortResponse
import `in`.redbus.android.data.objects.Banner
import `in`.redbus.android.data.objects.GenericPromotion
import `in`.redbus.android.data.objects.IsNewUserAPIResponse
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreferenceV2
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import retrofit2.http.HeaderMap

class BusHomeApiNetworkService {

    fun getAllBanners(): RequestPOJO<List<Banner>> {
        val fullURL: String = buildBaseUrl(AppUrlUtil, StringBuilder(), "OfferAPI/v1/GetAllBanners")
        // The raw list class and the element class together describe List<Banner>, because a class
        // literal cannot carry a generic argument at runtime; the unchecked cast after build()
        // restores the static type.
        return BusHomeApiServiceProvider.getBaseRequestPojo<List<Banner>>(
            HTTPRequestMethod.GET,
            fullURL
        ).addResponseTypeInstance(
            MutableList::class.java, Banner::class.java
        ).build() as RequestPOJO<List<Banner>>
    }

    /**
     * Caller-supplied headers are attached, while the AllBusinessUnit=true query is fixed inside
     * the path given to buildBaseUrl.
     */
    fun getAllActiveOffers(@HeaderMap map: MutableMap<String, String>): RequestPOJO<List<Offer>> {
        val fullURL: String = buildBaseUrl(
            AppUrlUtil,
            StringBuilder(),
            "OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true"
        )
        return BusHomeApiServiceProvider.getBaseRequestPojo<List<Offer>>(
            HTTPRequestMethod.GET,
            fullURL
        ).addHeaders(map).addResponseTypeInstance(
            MutableList::class.java, Offer::class.java
        ).build() as RequestPOJO<List<Offer>>
    }

    /**
     * Uses the v1 version of the endpoint that getScratchCardData calls at v2; both parse into
     * GenericPromotion.
     */
    fun getPromotionData(): RequestPOJO<GenericPromotion> {
        val fullURL: String =
            buildBaseUrl(AppUrlUtil, StringBuilder(), "OfferAPI/v1/GetMilestoneCampaignOffers")
        return BusHomeApiServiceProvider.getBaseRequestPojo<GenericPromotion>(
            HTTPRequestMethod.GET,
            fullURL
        ).addResponseTypeInstance(
            GenericPromotion::class.java
        ).build() as RequestPOJO<GenericPromotion>
    }

    fun getScratchCardData(): RequestPOJO<GenericPromotion> {
        val fullURL: String =
            buildBaseUrl(AppUrlUtil, StringBuilder(), "OfferAPI/v2/GetMilestoneCampaignOffers")
        return BusHomeApiServiceProvider.getBaseRequestPojo<GenericPromotion>(
            HTTPRequestMethod.GET,
            fullURL
        ).addResponseTypeInstance(
            GenericPromotion::class.java
        ).build() as RequestPOJO<GenericPromotion>
    }

    /**
     * This is a POST whose body is serialized from busFeatureMetaRequestBody.
     */
    fun getBusFeaturesMeta(busFeatureMetaRequestBody: BusFeatureMetaRequestBody): RequestPOJO<BusFeatureMetaResponse> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<BusFeatureMetaResponse>(
            HTTPRequestMethod.POST,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "Ticket/v1/BusFeaturesMeta")
        ).addRequestBody(busFeatureMetaRequestBody).addResponseTypeInstance(
            BusFeatureMetaResponse::class.java
        ).build() as RequestPOJO<BusFeatureMetaResponse>
    }

    /**
     * This is a GET, and the map is added as query parameters.
     */
    fun checkIfNewUser(map: Map<String, Any>): RequestPOJO<IsNewUserAPIResponse> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<IsNewUserAPIResponse>(
            HTTPRequestMethod.GET,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "User/v1/NewUser")
        ).addQueryParams(map).addResponseTypeInstance(
            IsNewUserAPIResponse::class.java
        ).build() as RequestPOJO<IsNewUserAPIResponse>
    }

    /**
     * Uses the same URL as getAllActiveOffers, but the map goes in as query parameters rather than
     * headers, alongside the AllBusinessUnit=true query already in the path.
     */
    fun getEmergencyCard(map: MutableMap<String, String>): RequestPOJO<List<Offer>> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<List<Offer>>(
            HTTPRequestMethod.GET,
            buildBaseUrl(AppUrlUtil, StringBuilder(), "OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true")
        ).addQueryParams(map).addResponseTypeInstance(
            MutableList::class.java,
            Offer::class.java
        ).build() as RequestPOJO<List<Offer>>
    }

    /**
     * Unlike the relative-path methods, the full URL comes from the caller and is used as given;
     * filters is sent as the POST body.
     */
    fun getSearchResponse(
        requestUrl: String,
        filters: SearchRequest.Filters
    ): RequestPOJO<SearchResponse> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<SearchResponse>(
            HTTPRequestMethod.POST, requestUrl
        ).addRequestBody(filters).addResponseTypeInstance(
            SearchResponse::class.java
        ).build() as RequestPOJO<SearchResponse>
    }

    /**
     * The caller supplies the complete url, and only headers are added; unlike getBusPreference,
     * no query parameters are added.
     */
    fun getBusPreferenceCache(
        map: MutableMap<String, String>,
        url: String
    ): RequestPOJO<PersonalizedBusPreferenceV2> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<PersonalizedBusPreferenceV2>(
            HTTPRequestMethod.GET,
            url
        ).addHeaders(map)
            .addResponseTypeInstance(PersonalizedBusPreferenceV2::class.java).build() as RequestPOJO<PersonalizedBusPreferenceV2>
    }

    /**
     * queryParams may be null and is handed to addQueryParams unchanged.
     */
    fun getBusPreference(
        map: MutableMap<String, String>,
        url: String,
        queryParams: MutableMap<String, String>?
    ): RequestPOJO<PersonalizedBusPreferenceV2> {
        return BusHomeApiServiceProvider.getBaseRequestPojo<PersonalizedBusPreferenceV2>(
            HTTPRequestMethod.GET,
            url
        ).addHeaders(map).addQueryParams(queryParams)
            .addResponseTypeInstance(PersonalizedBusPreferenceV2::class.java).build() as RequestPOJO<PersonalizedBusPreferenceV2>
    }

    fun getGarvevoCohortData(): RequestPOJO<GarvevoCohortResponse> {
        // This is the only URL built from getPersBaseUrl instead of buildBaseUrl; for example, a
        // base of X yields X/v1/activeaddsvscohorts.
        val url = "${AppUrlUtil.getPersBaseUrl()}/v1/activeaddsvscohorts"
        return BusHomeApiServiceProvider.getBaseRequestPojo<GarvevoCohortResponse>(
            HTTPRequestMethod.GET,
            url
        ).addResponseTypeInstance(
            GarvevoCohortResponse::class.java
        ).build() as RequestPOJO<GarvevoCohortResponse>
    }
}
