/*
 * Builds typed RequestPOJO descriptions for seat layout, seat status, bus details, cancellation
 * policy, offers, open-ticket and review endpoints; no method here sends a request. Each method
 * starts from BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder with an HTTP verb and a
 * URL, most under AppUrlUtil.getBaseUrl(). It then adds path values for the braced placeholders,
 * query parameters, headers or a request body, registers the response type used to parse the
 * reply, and casts the built object to the typed RequestPOJO. The class keeps no state of its own.
 * When round-trip selection is on, several builders read the onward bus and journey date from
 * BookingDataStore at build time, so that store has to hold the onward choice before they are
 * called.
 */
package `in`.redbus.android.mvp.network

import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.busBooking.openTicket.OpenTktSeatConfirmationReq
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseMetaDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ResponseReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessInput
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.ReviewHelpfulnessResponse
import `in`.redbus.android.buspass.data.AutoSeatSelectionResponse
import `in`.redbus.android.buspass.data.AutoSelectSeatRequest
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.MMRUserResponse
import `in`.redbus.android.data.objects.OpenTktSeatLayoutReq
import `in`.redbus.android.data.objects.TryAndApplyApiRequest
import `in`.redbus.android.data.objects.capi_mmr.mmrforroute.MMRForRoute
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.data.objects.seat.OpenTktEducateResponse
import `in`.redbus.android.data.objects.seat.SeatStatus
import `in`.redbus.android.data.objects.seat.SeatStatusBody
import `in`.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil
import `in`.redbus.android.payment.bus.offer.model.dto.TryAndApplyOfferResponse
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

/**
 * Every method casts build() to a parameterized RequestPOJO. The class-level suppression silences
 * the unchecked-cast warnings those casts raise, and the generic argument is not checked at
 * runtime; only the class or TypeToken passed to addResponseTypeInstance decides how the reply is
 * parsed.
 */
@Suppress("UNCHECKED_CAST")
class SeatLayoutRequestBuilder {

    /**
     * Builds the v1 seat layout GET. routeId, doj and operatorId fill the three URL placeholders,
     * and every other argument becomes a query parameter, with nullable ids placed in the map as
     * they are.
     */
    fun getSeatLayoutData(
        routeId: Int?,
        doj: String,
        operatorId: Int?,
        preferdCurrency: String,
        isShortRoute: Boolean,
        isExactMatch: Boolean,
        bpId: Int?,
        dpId: Int?,
        isRedDealApplicable: Boolean,
        bookingType: String,
        fromCityId: Int?,
        toCityId: Int?
    ): RequestPOJO<SeatLayoutData> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutData>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}"
            )
            .addQueryParams(hashMapOf<String, Any?>("preferdCurrency" to preferdCurrency).apply {
                put("isShortRoute", isShortRoute)
                put("isExactMatch", isExactMatch)
                put("bpId", bpId)
                put("dpId", dpId)
                put("isRedDealApplicable", isRedDealApplicable)


                // The booking type travels under the short key "bT", the same key used by the bus
                // details and meta builders below.
                put("bT", bookingType)
                put("fromCity", fromCityId)
                put("toCity", toCityId)

                // On the return leg of a round trip, the request also carries returnSearch=1, the
                // onward bus operator id and the onward journey date. For a one-way search none of
                // these three keys are present.
                if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                    put("returnSearch", 1)
                    put("oBoId", BookingDataStore.getInstance().selectedBus.operatorId)
                    // getDateOfJourney is called with format argument 3, the same argument used by
                    // every round-trip branch in this class.
                    put("onwarddoj", BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(3))
                }
            })
            .addPathkeyValue(hashMapOf<String, Any?>(
                "routeId" to routeId,
                "dateOfJourney" to doj,
                "operatorId" to operatorId
            ))
            .addResponseTypeInstance(SeatLayoutData::class.java)
            .build() as RequestPOJO<SeatLayoutData>
    }

    /**
     * Posts a typed SeatStatusBody to Bus/v1/SeatStatus. The reply is parsed as SeatStatus because
     * that class is registered with addResponseTypeInstance.
     */
    fun getSeatStatus(seatStatusBody : SeatStatusBody) :  RequestPOJO<SeatStatus>{
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutData>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatStatus"
            )
            .addRequestBody(seatStatusBody)
            .addResponseTypeInstance(SeatStatus::class.java)
            .build() as RequestPOJO<SeatStatus>
    }

    /**
     * Posts to the same SeatStatus endpoint as the overload above, but takes a loose key-value
     * map, so callers choose the JSON fields themselves.
     */
    fun getSeatStatus(requestBody : MutableMap<String, Any>): RequestPOJO<SeatStatus> {
        return BusNetworkRequestBuilderUtil.getDefaultBusRequestBuilder<SeatStatus>(
            HTTPRequestMethod.POST,
            "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatStatus"
        ).addRequestBody(requestBody)
            .addResponseTypeInstance(SeatStatus::class.java).build() as RequestPOJO<SeatStatus>
    }

    /**
     * Builds the v2 seat layout GET, which returns SeatLayoutDataV2. It sends only currency,
     * boarding and dropping points and the round-trip extras, not the short-route, exact-match or
     * deal flags of the v1 builder.
     */
    fun getSeatLayoutData(
        selectedBusRouteId: Long,
        dateOfJourney: String,
        selectedBusOperatorId: Long,
        bpId: Int?,
        dpId: Int?,
        preferdCurrency: String,
    ): RequestPOJO<SeatLayoutDataV2> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutDataV2>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v2/SeatLayout/{selectedBusRouteId}/{dateOfJourney}/{selectedBusOperatorId}"
            ).addQueryParams(HashMap<String, Any?>().apply {
                put("preferdCurrency", preferdCurrency)
                put("bpId", bpId)
                put("dpId", dpId)

                // Uses the same round-trip rule as the v1 builder, so a return-leg layout request
                // carries the onward operator and date here too.
                if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                    put("returnSearch", 1)
                    put("oBoId", BookingDataStore.getInstance().selectedBus.operatorId)
                    put("onwarddoj", BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(3))
                }
            })
            .addPathkeyValue(HashMap<String, Any?>().apply {
                put("selectedBusRouteId", selectedBusRouteId)
                put("dateOfJourney", dateOfJourney)
                put("selectedBusOperatorId", selectedBusOperatorId)
            })
            .addResponseTypeInstance(SeatLayoutDataV2::class.java)
            .build() as RequestPOJO<SeatLayoutDataV2>
    }

    /**
     * Asks for an open-ticket seat layout by POSTing the whole OpenTktSeatLayoutReq. The reply is
     * parsed into the same SeatLayoutData type as the v1 GET layout.
     */
    fun getSeatLayoutData(openTktSeatLayoutReq: OpenTktSeatLayoutReq): RequestPOJO<SeatLayoutData> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutData>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/GetSeatLayoutByBusNumber"
            )
            .addRequestBody(openTktSeatLayoutReq)
            .addResponseTypeInstance(SeatLayoutData::class.java)
            .build() as RequestPOJO<SeatLayoutData>
    }

    /**
     * Posts an AutoSelectSeatRequest to Bus/v1/SelectSeat and parses the server's seat choice as
     * AutoSeatSelectionResponse.
     */
    fun autoSelectSeat(autoSelectSeatRequest: AutoSelectSeatRequest): RequestPOJO<AutoSeatSelectionResponse> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<AutoSeatSelectionResponse>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/SelectSeat"
            )
            .addRequestBody(autoSelectSeatRequest)
            .addResponseTypeInstance(AutoSeatSelectionResponse::class.java)
            .build() as RequestPOJO<AutoSeatSelectionResponse>
    }

    /**
     * Posts the open-ticket confirmation to the Order v2 Create endpoint. The reply is kept as a
     * raw String rather than mapped to a model.
     */
    @Deprecated("")
    fun confirmOpenTicketSeat(openTktSeatConfirmationReq: OpenTktSeatConfirmationReq): RequestPOJO<String> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<String>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}Order/v2/Create"
            )
            .addRequestBody(openTktSeatConfirmationReq)
            .addResponseTypeInstance(String::class.java)
            .build() as RequestPOJO<String>
    }

    /**
     * Builds the v3 bus details GET. Source, destination, route and date fill the path, while
     * booking type, operator, personalisation values and round-trip extras go in the query string.
     */
    fun getBusDetailsInfo(
        sId: Int,
        dId: Int,
        routeId: Int?,
        doj: String,
        opId: Int?,
        bookingType: String,
        perzFilterId: Long,
        perzType: String?,
        eligibleNudges: String?,
    ): RequestPOJO<BusDetails> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<BusDetails>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v3/Details/{sId}/{dId}/{routeId}/{doj}"
            )
            .addPathkeyValue(HashMap<String, Any?>().apply {
                put("sId", sId)
                put("dId", dId)
                put("routeId", routeId)
                put("doj", doj)
            })
            .addQueryParams(HashMap<String, Any>().apply {
                put("bT", bookingType)
                // A null operator id is sent as 0. For example, opId = null gives the query
                // "opId=0".
                put("opId", opId ?: 0)
                if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                    put("returnSearch", 1)
                    put("oBoId", BookingDataStore.getInstance().selectedBus.operatorId)
                    put("onwarddoj", BookingDataStore.getInstance().dateOfJourneyData.getDateOfJourney(3))
                }

                // rfId is always sent, even when perzFilterId is zero.
                put("rfId", perzFilterId)
                // rftype is omitted for both null and empty strings, so the server never gets an
                // empty rftype value.
                if (!perzType.isNullOrEmpty())
                    put("rftype", perzType)
            })
            .addHeaders(HashMap<String, Any?>().apply {
                // The "buckettype" header with value "C" is added only while
                // Utils.isNewRedDealsSRPV4Enabled() returns true. If the flag is off and
                // eligibleNudges is blank, the header map is sent empty.
                if (Utils.isNewRedDealsSRPV4Enabled()) {
                    put("buckettype", "C")
                }
                if (!eligibleNudges.isNullOrEmpty())
                    put("eligibleNudges", eligibleNudges)
            })
            .addResponseTypeInstance(BusDetails::class.java)
            .build() as RequestPOJO<BusDetails>
    }

    /**
     * Posts a caller-built map to Bus/v3/Cancelpolicy and parses the reply as CancelPolicyV2.
     */
    fun getCancellationPolicyData(requestBody : Map<String, Any>): RequestPOJO<CancelPolicyV2> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<CancelPolicyV2>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}Bus/v3/Cancelpolicy"
            )
            .addRequestBody(requestBody)
            .addResponseTypeInstance(CancelPolicyV2::class.java)
            .build() as RequestPOJO<CancelPolicyV2>
    }

    /**
     * Fetches the list of user images for a route from RatingsReviews. routeId is the only input
     * and fills the single path placeholder.
     */
    fun getMMRUserImages(routeId: Int?): RequestPOJO<MMRUserResponse> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<MMRUserResponse>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}RatingsReviews/v1/Images/List/{routeId}"
            )
            .addPathkeyValue(HashMap<String, Any?>().apply {
                put("routeId", routeId)
            })
            .addResponseTypeInstance(MMRUserResponse::class.java)
            .build() as RequestPOJO<MMRUserResponse>
    }

    /**
     * Posts a TryAndApplyApiRequest to the offer service to check whether an offer applies, and
     * parses the reply as TryAndApplyOfferResponse.
     */
    fun getOfferValidity(tryAndApplyApiRequest: TryAndApplyApiRequest): RequestPOJO<TryAndApplyOfferResponse> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<TryAndApplyOfferResponse>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}OfferAPI/v1/TryAndApplyOffer"
            )
            .addRequestBody(tryAndApplyApiRequest)
            .addResponseTypeInstance(TryAndApplyOfferResponse::class.java)
            .build() as RequestPOJO<TryAndApplyOfferResponse>
    }

    /**
     * Builds the open-ticket meta search GET. The ids are passed as strings and inserted into the
     * path unchanged.
     */
    fun getOpenTktDetails(
        sourceId: String,
        destinationId: String,
        doj:String
    ): RequestPOJO<OpenTktEducateResponse> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<OpenTktEducateResponse>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v3/open-ticket/search/{srcId}/{destId}/{doj}/meta"
            )
            .addPathkeyValue(hashMapOf<String, Any?>(
                "srcId" to sourceId,
                "destId" to destinationId,
                "doj" to doj
            ))
            .addResponseTypeInstance(OpenTktEducateResponse::class.java)
            .build() as RequestPOJO<OpenTktEducateResponse>
    }

    /**
     * Targets the same v1 SeatLayout URL as the first builder but sends a different query set. It
     * adds quota, single-lady, catCard and isbd flags and leaves out round-trip, short-route and
     * exact-match keys. isBd and isRedDealApplicable default to false, so callers that omit them
     * still send both keys as false.
     */
    fun getRTCSeatLayoutData(
        routeId: Int?,
        doj: String,
        operatorId: Int?,
        bpId: Int?,
        dpId: Int?,
        specialQuota: String,
        isSingleLady: Boolean,
        isCatCardCitizen: Boolean,
        preferdCurrency: String,
        bookingType: String,
        fromCityId: Int,
        toCityId: Int,
        isBd: Boolean = false,
        isRedDealApplicable :Boolean = false,
    ): RequestPOJO<SeatLayoutData> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutData>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatLayout/{routeId}/{dateOfJourney}/{operatorId}"
            )
            .addQueryParams(HashMap<String, Any?>().apply {
                put("bpId", bpId)
                put("dpId", dpId)
                put("specialQuota", specialQuota)
                put("isSingleLady", isSingleLady)
                // The citizen flag is sent under the key "catCard", not under its parameter name.
                put("catCard", isCatCardCitizen)
                put("preferdCurrency", preferdCurrency)
                put("bT", bookingType)
                put("fromCity", fromCityId)
                put("toCity", toCityId)
                put("isbd", isBd)
                put("isRedDealApplicable", isRedDealApplicable)
            })
            .addPathkeyValue(hashMapOf<String, Any?>(
                "routeId" to routeId,
                "dateOfJourney" to doj,
                "operatorId" to operatorId
            ))
            .addResponseTypeInstance(SeatLayoutData::class.java)
            .build() as RequestPOJO<SeatLayoutData>
    }

    /**
     * @deprecated Not used
     */
    @Deprecated("Not used")
    fun getRbGuaranteeNotes(queryMap: Map<String, String>): RequestPOJO<List<String>> {
        // A class literal cannot carry its element type, so a parameterized ArrayList<String>
        // TypeToken is built. This lets the response be parsed as a list of strings rather than
        // raw objects.
        val type = TypeToken.getParameterized(
            ArrayList::class.java,
            String::class.java
        )
        // The caller's query map is passed through whole, so its keys decide the query string for
        // Config/v1/RBGTerms.
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<List<String>>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Config/v1/RBGTerms"
            )
            .addResponseTypeInstance(type)
            .addQueryParams(queryMap)
            .build() as RequestPOJO<List<String>>
    }

    /**
     * Builds the review metadata GET for a route. routeId goes in the query string, not the path.
     */
    fun getReviewMetaDetails(isFerry: Boolean, routeId: String): RequestPOJO<ResponseMetaDetail> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<ResponseMetaDetail>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}CustomerFeedback/v1/MetaData"
            )
            .addResponseTypeInstance(ResponseMetaDetail::class.java)
            .addQueryParams(hashMapOf<String, Any?>(
                "routeId" to routeId
            ))
            .addHeaders(hashMapOf<String, Any?>("BusinessUnit" to "FERRY").apply {
                put("HasCustomHeader", isFerry)
            })
            .build() as RequestPOJO<ResponseMetaDetail>
    }

    /**
     * Builds a review page request that combines a JSON body of filter attributes with paging
     * query values. sort, limit and offset are passed as given, so offset 20 with limit 10 asks
     * for the third page of ten.
     */
    fun getReviewPageDetails(
        routeId: String,
        sort: Int,
        limit: Int,
        offset: Int,
        filterAttributes: FilterAttributes,
        isFerry: Boolean
    ): RequestPOJO<ResponseReviewDetail> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<ResponseReviewDetail>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}CustomerFeedback/v1/Pagination"
            )
            .addRequestBody(filterAttributes)
            .addQueryParams(hashMapOf<String, Any?>(
                "routeId" to routeId,
                "sort" to sort,
                "limit" to limit,
                "offset" to offset
            ))
            .addHeaders(HashMap<String, Any?>().apply {
                // Uses the same header pair as getReviewMetaDetails: a constant FERRY business
                // unit, with isFerry carried in HasCustomHeader.
                put("BusinessUnit", "FERRY")
                put("HasCustomHeader", isFerry)
            })
            .addResponseTypeInstance(ResponseReviewDetail::class.java)
            .build() as RequestPOJO<ResponseReviewDetail>
    }

    /**
     * Uses the caller's URL exactly as given, with no base URL prefix and no path, query or header
     * additions. The caller must therefore pass a complete address.
     */
    fun getReviewsForFollowingRoute(url : String): RequestPOJO<MMRForRoute>{
       return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<MMRForRoute>(
                HTTPRequestMethod.GET,
                url
            )
            .addResponseTypeInstance(MMRForRoute::class.java)
            .build() as RequestPOJO<MMRForRoute>
    }

    /**
     * The simplest v2 layout request: it sends only the three path values and currency, with no
     * boarding or dropping points and no round-trip extras, even during a return-leg selection.
     */
    fun getSeatLayout(
        selectedBusRouteId: Long,
        dateOfJourney: String,
        selectedBusOperatorId: Long,
        preferdCurrency: String
    ): RequestPOJO<SeatLayoutDataV2> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<SeatLayoutDataV2>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v2/SeatLayout/{selectedBusRouteId}/{dateOfJourney}/{selectedBusOperatorId}"
            ).addQueryParams(HashMap<String, Any?>().apply {
                put("preferdCurrency", preferdCurrency)
            })
            .addPathkeyValue(HashMap<String, Any?>().apply {
                put("selectedBusRouteId", selectedBusRouteId)
                put("dateOfJourney", dateOfJourney)
                put("selectedBusOperatorId", selectedBusOperatorId)
            })
            .addResponseTypeInstance(SeatLayoutDataV2::class.java)
            .build() as RequestPOJO<SeatLayoutDataV2>
    }

    /**
     * Requests layout meta records from the v1 SeatLayout/Meta path. It shares the path and most
     * query keys with the first getSeatLayoutData, but sends no fromCity, toCity or round-trip
     * values.
     */
    fun getSeatLayoutMetaDetail(
        routeId: Int?,
        doj: String,
        operatorId: Int?,
        preferdCurrency: String,
        isShortRoute: Boolean,
        isExactMatch: Boolean,
        bpId: Int?,
        dpId: Int?,
        isRedDealApplicable: Boolean,
        bookingType: String
    ): RequestPOJO<List<SeatMetaInfo>> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<List<SeatMetaInfo>>(
                HTTPRequestMethod.GET,
                "${AppUrlUtil.getBaseUrl()}Bus/v1/SeatLayout/Meta/{routeId}/{dateOfJourney}/{operatorId}"
            )
            .addQueryParams(hashMapOf<String, Any?>("preferdCurrency" to preferdCurrency).apply {
                put("isShortRoute", isShortRoute)
                put("isExactMatch", isExactMatch)
                put("bpId", bpId)
                put("dpId", dpId)
                put("isRedDealApplicable", isRedDealApplicable)
                put("bT", bookingType)
            })
            .addPathkeyValue(hashMapOf<String, Any?>(
                "routeId" to routeId,
                "dateOfJourney" to doj,
                "operatorId" to operatorId
            ))
            .addResponseTypeInstance(TypeToken.getParameterized(
                ArrayList::class.java,
                SeatMetaInfo::class.java
            ))
            .build() as RequestPOJO<List<SeatMetaInfo>>
    }

    /**
     * Posts a ReviewHelpfulnessInput to CustomerFeedback/v1/ReviewHelpfulness and parses the reply
     * as ReviewHelpfulnessResponse.
     */
    fun postReviewHelpfulness(reviewHelpfulnessInput: ReviewHelpfulnessInput): RequestPOJO<ReviewHelpfulnessResponse> {
        return BusNetworkRequestBuilderUtil
            .getDefaultBusRequestBuilder<ReviewHelpfulnessResponse>(
                HTTPRequestMethod.POST,
                "${AppUrlUtil.getBaseUrl()}CustomerFeedback/v1/ReviewHelpfulness"
            )
            .addRequestBody(reviewHelpfulnessInput)
            .addResponseTypeInstance(ReviewHelpfulnessResponse::class.java)
            .build() as RequestPOJO<ReviewHelpfulnessResponse>
    }

}
