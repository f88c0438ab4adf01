/*
 * Wraps RedHotelReviewsApiService. It turns filter and tag-id lists into the bracketed, quoted
 * strings the service expects. It runs each request on the io scheduler and delivers results on
 * the Android main thread.
 */
package `in`.redbus.android.hotel.details

import `in`.redbus.android.App
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.HotelReviewAndReplyWithTags
import `in`.redbus.android.hotel.model.HotelReviewTagsAndRatings
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

@EvdezoInclude
class RedHotelReviewsNetworkManager @Inject constructor(val redHotelReviewsApiService: RedHotelReviewsApiService) {

    /**
     * Each construction also runs member injection on this instance through the app component
     * extended with a new HotelSubModule.
     */
    init {
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    /**
     * Each list element is wrapped in double quotes and the list is rendered with
     * ArrayList.toString. For example, reviewTypeInList ["pos"] becomes ["pos"] with the quotes
     * kept, atids ["12","7"] becomes ["12", "7"], and an empty list becomes [].
     */
    fun fetchHotelReviews(hotelIdAsVoyagerId: String,
                          reviewTypeInList: ArrayList<String>,
                          atids: ArrayList<String>,
                          ptids: ArrayList<String>,
                          ntids: ArrayList<String>
    ): Single<Response<HotelReviewAndReplyWithTags>> {
        val formattedReviewTypeList = java.util.ArrayList<String>()
        reviewTypeInList.mapTo(formattedReviewTypeList, { "\"$it\"" })
        val formattedAtidList = java.util.ArrayList<String>()
        atids.mapTo(formattedAtidList, { "\"$it\"" })
        val formattedPtidList = java.util.ArrayList<String>()
        ptids.mapTo(formattedPtidList, { "\"$it\"" })
        val formattedNtidList = java.util.ArrayList<String>()
        ntids.mapTo(formattedNtidList, { "\"$it\"" })

        // The returned Single is cold. No request is made until it is subscribed, and then the
        // work runs on io and results come back on the main thread.
        return redHotelReviewsApiService.fetchHotelReviewTagsByType(hotelIdAsVoyagerId,
                formattedReviewTypeList.toString(), formattedAtidList.toString(),
                formattedPtidList.toString(), formattedNtidList.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Passes the id through unchanged. The inferred return type is the service's Single of
     * Response.
     */
    fun fetchHotelSnapshot(hotelIdAsVoyagerId: String) =
            redHotelReviewsApiService.fetchHotelSnapshot(hotelIdAsVoyagerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
