/*
 * Builds hotel search requests from the search input held in the HotelDataStore singleton and
 * hands them to HotelsListService. fetchAllHotels and fetchPagedHotels read the same input and
 * choose the city and cross-sell values the same way. They differ only in the start and end
 * positions passed to the paged call. fetchHotelsByParams forwards a prepared map unchanged. Every
 * returned Single runs its request on the IO scheduler and delivers its result on the Android main
 * thread, so callers can subscribe from UI code.
 */
package `in`.redbus.android.hotel.srp

import `in`.redbus.android.App
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.model.CrossSellPushDetail
import `in`.redbus.android.hotel.model.HotelsSearchResponse
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

@EvdezoInclude
class HotelsListNetworkManager(private val hotelsListService: HotelsListService) {

    /**
     * The input is read at call time, so later changes in the data store affect only the next
     * call. inputData and both journey dates are forced with !!, so a missing input or date throws
     * before any request is built. When the search is not from a cross-sell push, pushDetail stays
     * null and the push fields are sent as an empty string, zeros and false.
     */
    fun fetchAllHotels(mapOfInstalledAppsFlag: String): Single<Response<HotelsSearchResponse>> {
        val inputData = HotelDataStore.getInstance().hotelInputData
        val dateOfJourneyData = inputData?.dateOfJourneyData
        var pushDetail: CrossSellPushDetail? = null
        var hotelCityId = ""

        // A cross-sell push carries its own city; otherwise the searched city is used
        if (inputData != null && inputData.isFromCrossSellPush) {
            pushDetail = inputData.crossSellPushDetail
            hotelCityId = pushDetail?.hotelCityId ?: ""
        } else if (inputData != null) {
            hotelCityId = inputData.cityId ?: ""
        }

        return hotelsListService.searchHotels(
            hotelCityId,
            dateOfJourneyData?.checkInDateAsYYYYMMDD!!,
            dateOfJourneyData?.checkOutDateAsYYYYMMDD!!,
            inputData!!.noOfRooms.toString(),
            inputData.srNum,
            inputData.chNum,
            inputData.chAge,
            App.getCountryFeatures().isApplyOffer,
            pushDetail?.dest ?: "",
            pushDetail?.price ?: 0f,
            pushDetail?.duration ?: 0f,
            pushDetail?.ac ?: false,
            pushDetail?.location ?: 0,
            pushDetail?.isCrossSell ?: false,
            mapOfInstalledAppsFlag, pushDetail?.lat ?: 0f, pushDetail?.lon ?: 0f
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * startPos and endPos are sent unchanged as si and ei. Apart from these, the request matches
     * fetchAllHotels field for field, including the same !! requirements on the stored input.
     */
    fun fetchPagedHotels(startPos: Int, endPos: Int, mapOfInstalledAppsFlag: String): Single<Response<HotelsSearchResponse>> {
        val inputData = HotelDataStore.getInstance().hotelInputData
        val dateOfJourneyData = inputData?.dateOfJourneyData
        var pushDetail: CrossSellPushDetail? = null
        var hotelCityId = ""

        // A cross-sell push carries its own city; otherwise the searched city is used
        if (inputData != null && inputData.isFromCrossSellPush) {
            pushDetail = inputData.crossSellPushDetail
            hotelCityId = pushDetail?.hotelCityId ?: ""
        } else if (inputData != null) {
            hotelCityId = inputData.cityId ?: ""
        }

        return hotelsListService.searchHotelsPaged(
            hotelCityId,
            dateOfJourneyData?.checkInDateAsYYYYMMDD!!,
            dateOfJourneyData?.checkOutDateAsYYYYMMDD!!,
            inputData!!.noOfRooms.toString(),
            inputData.srNum,
            inputData.chNum,
            inputData.chAge,
            App.getCountryFeatures().isApplyOffer,
            startPos,
            endPos,
            pushDetail?.dest ?: "",
            pushDetail?.price ?: 0f,
            pushDetail?.duration ?: 0f,
            pushDetail?.ac ?: false,
            pushDetail?.location ?: 0,
            pushDetail?.isCrossSell ?: false,
            mapOfInstalledAppsFlag, pushDetail?.lat ?: 0f, pushDetail?.lon ?: 0f
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keys and values reach the query string as given, and no stored input is read here.
     */
    fun fetchHotelsByParams(params: Map<String, String>): Single<Response<HotelsSearchResponse>> {
        return hotelsListService.searchHotelsByQuery(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
