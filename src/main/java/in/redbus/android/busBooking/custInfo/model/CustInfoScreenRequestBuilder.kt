/*
 * Builds request descriptors for the customer-info screen without sending them. Each method passes
 * a fixed relative path and an HTTP method to ActivityDetailsUtils.buildBusRequest, together with
 * AppUrlUtil, a new StringBuilder and BusNetworkRequestBuilderUtil. It then attaches a body, a
 * query map or path values, sets the response class, and casts the built result to a typed
 * RequestPOJO. The class holds no fields, so the methods share no state and can be called in any
 * order. The three co-traveller methods use one path and differ only in HTTP method and payload.
 */
package `in`.redbus.android.busBooking.custInfo.model

import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.App
import com.lorralin.core.entities.personalization.CoTraveller
import `in`.redbus.android.data.objects.CoTravellerData
import `in`.redbus.android.data.objects.MPaxRTRequestPoko
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

import okhttp3.ResponseBody

class CustInfoScreenRequestBuilder {

    /**
     * api to add or update co-passengers
     */
    fun addOrUpdateCoPassengers(coTravellerList: List<CoTraveller>): RequestPOJO<ResponseBody> {
        // This uses the same path as deleteCoPassenger and getCoTravellers, so only the POST
        // method marks it as add or update. The list goes in the body as given, so an empty list
        // still yields a request.
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "User/v2/CoTravellers",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        )
            .addRequestBody(coTravellerList)
            .addResponseTypeInstance(ResponseBody::class.java)
            .build() as RequestPOJO<ResponseBody>
    }

    /**
     * delete co-passenger
     */
    fun deleteCoPassenger(requestBody: IntArray): RequestPOJO<ResponseBody> {
        // The ids are sent in the body of a DELETE rather than as query parameters. An empty array
        // still builds a request.
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "User/v2/CoTravellers",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.DELETE
        )
            .addRequestBody(requestBody)
            .addResponseTypeInstance(ResponseBody::class.java)
            .build() as RequestPOJO<ResponseBody>
    }

    /**
     * api to get CoTraveller Passenger list
     */
    fun getCoTravellers(isIdTypeRequired: Boolean): RequestPOJO<CoTravellerData> {
        // The flag is sent as the only query parameter.
        val map = HashMap<String, Any?>()
        map["isIdTypeRequired"] = isIdTypeRequired
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "User/v2/CoTravellers",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.GET
        ).addQueryParams(map)
        .addResponseTypeInstance(CoTravellerData::class.java)
        .build() as RequestPOJO<CoTravellerData>
    }

    /**
     * to get meal types
     */
    fun getMealTypeDetails(
        routeId: Int?,
        dateOfJourney: String,
        operatorId: Int?
    ): RequestPOJO<MealTypeResponse> {
        // operatorId is sent under the key vendorId. routeId and operatorId may be null and are
        // put in the map as null values, so how they are encoded is left to addQueryParams.
        val map = HashMap<String, Any?>()
        map["vendorId"] = operatorId
        map["routeId"] = routeId
        map["doj"] = dateOfJourney
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "Booking/mealtype",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.GET
        ).addQueryParams(map)
            .addResponseTypeInstance(MealTypeResponse::class.java)
            .build() as RequestPOJO<MealTypeResponse>
    }

    /**
     * api to get MPax Attributes
     */
    fun getMpaxAttributes(
        routeId: Int?,
        dateOfJourney: String,
        operatorId: Int?,
        bpId: Int?,
        dpId: Int?,
        isSingleLady: Boolean,
        specialQuota: String,
        isAvailCatCard: Boolean,
        maxSeatFare: Double,
        isBusPassOfflineCase: Boolean
    ): RequestPOJO<MPaxResponse> {
        // Some query keys differ from the parameter names: isAvailCatCard goes out as catCard and
        // maxSeatFare as seatMaxFare.
        val map = HashMap<String, Any?>()
        map["bpId"] = bpId
        map["dpId"] = dpId
        map["isSingleLady"] = isSingleLady
        map["specialQuota"] = specialQuota
        map["catCard"] = isAvailCatCard
        map["seatMaxFare"] = maxSeatFare
        // The key is added only when the flag is true. When it is false, the key is left out
        // rather than sent as false.
        if (isBusPassOfflineCase) {
            map["isBuspassOffline"] = true
        }
        // Route, date and operator fill the braced placeholders in the path, and the other values
        // go in the query. The keys given to addPathkeyValue must match the brace names exactly.
        // For example, "routeId" to 12 turns {routeId} into 12.
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "Bus/v1/GetMpaxAttribute/{routeId}/{dateOfJourney}/{operatorId}",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.GET
        ).addPathkeyValue(
            hashMapOf(
                "routeId" to routeId,
                "dateOfJourney" to dateOfJourney,
                "operatorId" to operatorId

            )
        ).addQueryParams(map)
        .addResponseTypeInstance(MPaxResponse::class.java)
            .build() as RequestPOJO<MPaxResponse>
    }

    /**
     * Api to get RoundTrip MPax Attributes
     */
    fun getMpaxAttributesForRoundTrip(mpaxList: MutableList<MPaxRTRequestPoko>): RequestPOJO<MPaxResponse> {
        // The whole list is posted as one body, and a single MPaxResponse is expected for all
        // entries.
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "Bus/v1/MpaxAttribute",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        ).addRequestBody(mpaxList)
        .addResponseTypeInstance(MPaxResponse::class.java)
            .build() as RequestPOJO<MPaxResponse>
    }

    /**
     * api to get personalized offers
     */
    fun getOfferDetails(offerRequest: OfferRequest): RequestPOJO<OfferResponse> {
        // This is the only method here that adds HttpHeaderInterceptor, built from
        // App.getInstance().
        return ActivityDetailsUtils.buildBusRequest(
            AppUrlUtil,
            StringBuilder(),
            "OfferAPI/v1/GetPersonalizedOffers",
            BusNetworkRequestBuilderUtil,
            HTTPRequestMethod.POST
        ).addRequestBody(offerRequest)
            .addResponseTypeInstance(OfferResponse::class.java)
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .build() as RequestPOJO<OfferResponse>
    }

}
