/*
 * Implements FoodDataRepository by forwarding each call unchanged to the FoodDataService it is
 * given and returning that service's Single as it is. No request is made until a subscription, and
 * no result is cached here. Only reverse geocoding changes its arguments: the two coordinates
 * become the single latlng text that the service method takes.
 */
package `in`.redbus.android.foodandfun.network

import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderReq

/**
 * [FoodDataRepository] over the Retrofit [FoodDataService].
 */
class FoodRemoteDataRepository(private val service: FoodDataService) : FoodDataRepository {
    /**
     * Each override's return type is taken from the service method. A change to a service
     * signature therefore shows up here as a mismatch with the interface.
     */
    override fun lookUpCityByIp(tryIp: Boolean) = service.lookUpCityByIp(tryIp)
    override fun lookUpCityByCoordinates(lat: Double, lon: Double) = service.lookUpCityByCoordinates(lat, lon)
    override fun getHomeConfigData(locationType: String, cityId: Int?) = service.getHomeConfigData(locationType, cityId)
    override fun getEntityDictionary() = service.getEntityDictionary()
    override fun getAutoCompleteSearchResult(typedText: String, cityId: Int?, size: Int) =
        service.getAutoCompleteSearchResult(typedText, cityId, size)
    override fun getActivitySearchResult(searchRequest: SearchRequest) = service.getActivitySearchResult(searchRequest)
    override fun getWalletBalance() = service.getWalletBalance()
    override fun getCitiesList() = service.getCitiesList()
    override fun getLocalitiesList(cityId: Int) = service.getLocalitiesList(cityId)
    override fun getPlaceSearchResult(key: String, sessionToken: String, inputValue: String, country: String) =
        service.getPlaceSearchResult(key, sessionToken, inputValue, country)
    override fun getPlaceIpFromName(key: String, sessionToken: String, country: String, placeId: String) =
        service.getPlaceIpFromName(key, sessionToken, country, placeId)
    /**
     * The template uses Kotlin's text form of Double. So lat 12.97 and lng 77.59 give
     * "12.97,77.59", and a whole value such as 12.0 keeps its ".0".
     */
    override fun getReverseGeocodedPlaceResult(key: String, sessionToken: String, lat: Double, lng: Double) =
        service.getReverseGeocodedPlaceResult(key, sessionToken, "$lat,$lng")
    override fun getActivityDetailsResult(activityId: String) = service.getActivityDetailsResult(activityId)
    override fun getSimilarActivitiesResult(activityId: String) = service.getSimilarActivitiesResult(activityId)
    override fun getActivityRatePlansResult(activityId: String, isFreehold: Boolean, date: String?) =
        service.getActivityRatePlansResult(activityId, isFreehold, date)
    override fun createOrder(createOrderReq: XPCreateOrderReq) = service.createOrder(createOrderReq)
    override fun getOrderConfirmation(orderID: String) = service.getOrderConfirmation(orderID)
}
