/*
 * Declares the food and fun remote calls, each as an RxJava Single that stands for one request.
 * Most calls wrap the body in a Retrofit Response, so callers receive the HTTP status and error
 * body as a normal value. The activity-details and similar-activities calls return the body alone.
 * FoodRemoteDataRepository implements this interface by passing each call to FoodDataService. With
 * that Retrofit-backed implementation, a request is sent when the Single is subscribed, once for
 * each subscriber.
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
import io.reactivex.Single
import retrofit2.Response

/**
 * The remote calls of the food and fun screens, as the data parsers make them. Nothing in this
 * tree builds the parsers: the food and fun feature module (loaded by name, see FoodAndFunHelper)
 * supplies the implementation. Signatures are taken from the parsers' calls.
 */
interface FoodDataRepository {
    fun lookUpCityByIp(tryIp: Boolean): Single<Response<LookUpCityResponse>>
    fun lookUpCityByCoordinates(lat: Double, lon: Double): Single<Response<LookUpCityResponse>>
    /**
     * cityId may be null. The Retrofit implementation then leaves the city parameter out of the
     * URL instead of sending it empty.
     */
    fun getHomeConfigData(locationType: String, cityId: Int?): Single<Response<HomeScreenConfigResponse>>
    fun getEntityDictionary(): Single<Response<EntityResponse>>
    fun getAutoCompleteSearchResult(typedText: String, cityId: Int?, size: Int): Single<Response<SearchResponse>>
    fun getActivitySearchResult(searchRequest: SearchRequest): Single<Response<ActivitySearchResponse>>
    fun getWalletBalance(): Single<Response<WalletBalance>>
    fun getCitiesList(): Single<Response<CityListResponse>>
    fun getLocalitiesList(cityId: Int): Single<Response<LocalityResponse>>
    /**
     * Each call takes the key and session token from the caller. The repository keeps no state
     * between calls.
     */
    fun getPlaceSearchResult(key: String, sessionToken: String, inputValue: String, country: String): Single<Response<PlaceSearchResult>>
    fun getPlaceIpFromName(key: String, sessionToken: String, country: String, placeId: String): Single<Response<LocationLatReponse>>
    /**
     * The coordinates are passed here as two numbers. The implementation joins them into one
     * "lat,lng" value for the service.
     */
    fun getReverseGeocodedPlaceResult(key: String, sessionToken: String, lat: Double, lng: Double): Single<Response<RevGeocodeResponse>>
    /**
     * This call and the next return the body alone. With the Retrofit implementation, a non-2xx
     * status reaches subscribers through onError, not as a value they can check.
     */
    fun getActivityDetailsResult(activityId: String): Single<XPActivityDetailsResponse>
    fun getSimilarActivitiesResult(activityId: String): Single<XPSimilarActivityResponse>
    /**
     * A null date is left out of the request's query string.
     */
    fun getActivityRatePlansResult(activityId: String, isFreehold: Boolean, date: String?): Single<Response<XPActivityRatePlanResponse>>
    fun createOrder(createOrderReq: XPCreateOrderReq): Single<Response<XPCreateOrderResponse>>
    fun getOrderConfirmation(orderID: String): Single<Response<OrderConfirmResponse>>
}
