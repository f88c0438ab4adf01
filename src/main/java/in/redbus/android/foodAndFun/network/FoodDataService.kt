/*
 * Maps each food and fun call to an HTTP request for Retrofit. Relative paths from
 * NetworkConstants resolve against the base URL of the Retrofit instance that creates this
 * service. The three map-service calls give absolute URLs, which Retrofit uses in place of the
 * base URL. @Query values are appended to the URL, @Path values fill a placeholder in the path,
 * and @Body objects are serialised by the instance's converter. Calls returning
 * Single<Response<T>> emit a value for any HTTP status. The two calls returning a bare body fail
 * with HttpException on a non-2xx status.
 */
package `in`.redbus.android.foodandfun.network

import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchResponse
import `in`.redbus.android.data.objects.foodmodel.citylist.CityListResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.HomeScreenConfigResponse
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatReponse
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.RevGeocodeResponse
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmResponse
import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceSearchResult
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.ActivitySearchResponse
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityDetailsResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPActivityRatePlanResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderResponse
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPSimilarActivityResponse
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityResponse
import `in`.redbus.android.util.NetworkConstants
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit calls of the food and fun (activities) API, on the XP base URL. Paths are NetworkConstants' where it has
 * them; the HTTP methods of the reads and the map-service URLs are guesses (commented).
 */
interface FoodDataService {
    /**
     * This call shares its path with the next one. The two requests differ only in their query
     * parameters: the try-IP flag here, latitude and longitude there.
     */
    @GET(NetworkConstants.LOOK_UP_CITY)
    fun lookUpCityByIp(@Query(NetworkConstants.QUERY_TRY_IP) tryIp: Boolean): Single<Response<LookUpCityResponse>>

    @GET(NetworkConstants.LOOK_UP_CITY)
    fun lookUpCityByCoordinates(
        @Query(NetworkConstants.QUERY_LAT) lat: Double,
        @Query(NetworkConstants.QUERY_LONG) lon: Double
    ): Single<Response<LookUpCityResponse>>

    /**
     * A null cityId drops the city parameter from the query string, so the request carries only
     * the location type.
     */
    @GET(NetworkConstants.HOME_SCREEN_CONFIG)
    fun getHomeConfigData(
        @Query(NetworkConstants.LOC_TYPE) locationType: String,
        @Query(NetworkConstants.CITY_ID) cityId: Int?
    ): Single<Response<HomeScreenConfigResponse>>

    @GET(NetworkConstants.ENTITY_DIST)
    fun getEntityDictionary(): Single<Response<EntityResponse>>

    /**
     * The query string carries the typed text, the result size and an optional city, which is
     * dropped when null.
     */
    @GET(NetworkConstants.ACTIVITY_AUTO_COMPLETE)
    fun getAutoCompleteSearchResult(
        @Query(NetworkConstants.TEXT) typedText: String,
        @Query(NetworkConstants.KEY_CITY_ID) cityId: Int?,
        @Query(NetworkConstants.SIZE) size: Int
    ): Single<Response<SearchResponse>>

    // GUESS: the search request goes as a POST body.
    @POST(NetworkConstants.SEARCH)
    fun getActivitySearchResult(@Body searchRequest: SearchRequest): Single<Response<ActivitySearchResponse>>

    @GET(NetworkConstants.WALLET_BALANCE)
    fun getWalletBalance(): Single<Response<WalletBalance>>

    @GET(NetworkConstants.CITIES)
    fun getCitiesList(): Single<Response<CityListResponse>>

    /**
     * cityId replaces the placeholder named by KEY_CITY_ID in the LOCALITIES path. That path must
     * hold the name in braces, or Retrofit throws when it parses this method.
     */
    @GET(NetworkConstants.LOCALITIES)
    fun getLocalitiesList(@Path(NetworkConstants.KEY_CITY_ID) cityId: Int): Single<Response<LocalityResponse>>

    // GUESS: the map service's place autocomplete, place details and reverse geocoding (no path for them in the tree).
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json")
    fun getPlaceSearchResult(
        @Query("key") key: String,
        @Query("sessiontoken") sessionToken: String,
        @Query("input") inputValue: String,
        @Query("components") country: String
    ): Single<Response<PlaceSearchResult>>

    /**
     * The details request takes the same key and session token as the autocomplete request above.
     * The place is chosen by the placeid value.
     */
    @GET("https://maps.googleapis.com/maps/api/place/details/json")
    fun getPlaceIpFromName(
        @Query("key") key: String,
        @Query("sessiontoken") sessionToken: String,
        @Query("components") country: String,
        @Query("placeid") placeId: String
    ): Single<Response<LocationLatReponse>>

    /**
     * latlng arrives already joined by FoodRemoteDataRepository. For example, lat 12.97 and lng
     * 77.59 become "12.97,77.59".
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    fun getReverseGeocodedPlaceResult(
        @Query("key") key: String,
        @Query("sessiontoken") sessionToken: String,
        @Query("latlng") latLng: String
    ): Single<Response<RevGeocodeResponse>>

    /**
     * A non-2xx response reaches subscribers as an HttpException error, not as a value.
     */
    @GET(NetworkConstants.ACTIVITY_DETAILS)
    fun getActivityDetailsResult(@Path(NetworkConstants.KEY_ACTIVITES_ID) activityId: String): Single<XPActivityDetailsResponse>

    @GET(NetworkConstants.SIMILAR_ACTIVITIES)
    fun getSimilarActivitiesResult(@Path(NetworkConstants.KEY_ACTIVITES_ID) activityId: String): Single<XPSimilarActivityResponse>

    /**
     * activityId fills the path. A null date is dropped from the query string, so the request then
     * carries only the freehold flag.
     */
    @GET(NetworkConstants.ACTIVITY_RATE_PLANS)
    fun getActivityRatePlansResult(
        @Path(NetworkConstants.KEY_ACTIVITES_ID) activityId: String,
        @Query(NetworkConstants.QUERY_IS_FREEHOLD) isFreehold: Boolean,
        @Query(NetworkConstants.QUERY_DATE) date: String?
    ): Single<Response<XPActivityRatePlanResponse>>

    /**
     * The instance's converter serialises the order request as the request body.
     */
    @POST(NetworkConstants.CREATE_ORDER)
    fun createOrder(@Body createOrderReq: XPCreateOrderReq): Single<Response<XPCreateOrderResponse>>

    // GUESS: a GET (the call only reads the confirmed order back).
    @GET(NetworkConstants.ORDER_CONFIRMATION)
    fun getOrderConfirmation(@Path(NetworkConstants.KEY_ORDER_ID) orderID: String): Single<Response<OrderConfirmResponse>>
}
