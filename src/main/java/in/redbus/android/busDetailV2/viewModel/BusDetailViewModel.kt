/*
 * Loads one bus's details for a details screen and publishes them as a single immutable UiState
 * through a StateFlow. fetchBusDetail clears the state and the cached review and seat fields, then
 * starts the bus details request, a seat layout request when seats are available, and two review
 * requests. The bus details request is answered by this class's own success and failure. Each
 * response stores its part in a field and rebuilds the pieces it can. success assembles the
 * header, timings, boarding and dropping points, media, route, amenities, policies, reviews and
 * seat info in one copy, then sends the collected analytics parameters. The header builder and
 * time helpers read busData, so fetchBusDetail must run before them.
 */
package `in`.redbus.android.busDetailV2.viewModel

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.srp.searchV3.RestStop
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.busBooking.bpdpSelection.BpDpValidator
import `in`.redbus.android.busBooking.ratingAndReview.presentor.RatingReview.RatingReviewPresenterImpl
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.model.FilterAttributes
import `in`.redbus.android.busBooking.searchv3.view.viewholder.SearchHelper
import `in`.redbus.android.busBooking.seatlayout.SeatLayoutDI.SeatLayoutModule
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionNetworkManager
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.parcelize.Parcelize

class BusDetailViewModel(
    private val bookingDataStore: BookingDataStore,
    private val ratingReviewPresenterImpl: RatingReviewPresenterImpl,
    private val seatSelectionNwManager: SeatSelectionNetworkManager,
) : BaseViewModelK(), SeatSelectionNetworkManager.SeatDataCallback {
    /**
     * Set only by fetchBusDetail; buildHeader, the time getters and success read it, and reading
     * it earlier throws because it is lateinit.
     */
    private lateinit var busData: BusData
    /**
     * Set only when a bus details response arrives; onSeatLayoutResponse checks isInitialized to
     * know whether that has happened.
     */
    internal lateinit var busDetails: BusDetails
    /**
     * Every update replaces the whole value with a copy, so collectors always see a complete
     * snapshot.
     */
    internal val screenState = MutableStateFlow(UiState())
    /**
     * LinkedHashMap keeps keys in insertion order. Keys are added by the builders and the whole
     * map is sent once per bus details response. It is cleared at the start of each fetch, so
     * keys from an earlier fetch do not carry over.
     */
    private val analyticsParams = LinkedHashMap<String, Any>()
    internal var reviewMetaData: VReviewMetaDetails? = null
    internal var listReviewDetail: java.util.ArrayList<VReviewDetail>? = null
    /**
     * -1 means the review count has not been loaded; buildRatingReviewData needs a value above -1.
     */
    internal var totalReviewCount: Int = -1
    internal var seatLayoutData: SeatLayoutData? = null
    private var isRescheduleFlow = false
    /**
     * Passed into SeatLayoutInfo so the screen can draw a placeholder layout when no real seat
     * layout is requested.
     */
    internal var showDummySeatLayout: Boolean = false
    /**
     * Passed to UiState.Facility as its initial display count.
     */
    private val facilityDisplayCount = 6
    /**
     * Passed to UiState.RatingReviewData as its initial display count.
     */
    private val reviewDisplayCount = 4

    /**
     * Exposes the mutable flow as a read-only StateFlow so only this class can change the state.
     */
    fun getScreenState(): StateFlow<UiState> = screenState

    /**
     * Filled by the injection in init; it carries the seat layout request, while the constructor's
     * manager carries the bus details request.
     */
    @Inject
    lateinit var seatSelectionNetworkService: SeatSelectionNetworkManager

    init {
        // Runs on construction, so seatSelectionNetworkService is ready before any fetchBusDetail
        // call.
        App.getAppComponent().plus(SeatLayoutModule()).inject(this)
    }

    private fun getBookingTypeCode(): String {
        // Round trip takes precedence over reschedule: a round-trip selection gives "3" even in
        // the reschedule flow, reschedule alone gives "2", and anything else gives "1".
        return if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) "3" else if (isRescheduleFlow) "2" else "1"
    }

    internal fun onSeatLayoutResponse() {
        // The seat layout can arrive before the bus details; in that case nothing is published,
        // and success later includes the seat info through buildSeatLayoutInfo.
        if (::busDetails.isInitialized) {
            screenState.value = screenState.value.copy(
                seatLayoutInfo = buildSeatLayoutInfo()
            )
        }
    }

    fun buildHeader(isPhotosVideoScreen: Boolean): UiState.Header {
        // Rating text is shown only when the total is not -1 and the count text exists and is not
        // "No Rating"; otherwise the header gets a null rating.
        val rating = if (busData.busRating?.totRt != -1.0f && busData.busRating?.cT != null && busData.busRating?.cT != "No Rating")
            busData.busRating?.totRt.toString()
        else
            null
        val bgColor = Utils.getColorForRating(busData.busRating.totRt.toDouble())
        // A safety-rated bus gets the shield icon, and any other bus gets the plain rating icon.
        val drawableId = if (busData.busRating.safetyRating) {
            R.drawable.ic_safety_star_shield_white
        } else {
            R.drawable.srp_ratings_icon
        }
        return UiState.Header(
            busData.travelsName,
            busData.busTravel,
            rating,
            isPhotosVideoScreen,
            drawableId, bgColor
        )
    }

    fun buildRatingReviewData(): UiState.RatingReviewData? {
        // Publishes reviews only once the count, the metadata and the list are all loaded, so a
        // partial review load gives null rather than a half-filled section.
        return if (totalReviewCount > -1 && reviewMetaData != null && listReviewDetail != null) {
            analyticsParams["ReviewsApplicable"] = true
            // The title starts as the negative wording and switches to the positive wording if any
            // rating tag is positive, so one positive tag is enough.
            var title = App.getContext().getString(R.string.didnt_like)
            reviewMetaData?.vRatingTagList?.forEach {
                if (it.isPositiveTag)
                    title = App.getContext().getString(R.string.travellers_like_bus)
            }
            // A missing icon base URL becomes an empty string so the non-null field can still be
            // filled.
            val baseUrl = MemCache.getURLConfig().reviewTagIconBaseUrl ?: ""
            UiState.RatingReviewData(
                totalReviewCount,
                reviewMetaData!!,
                listReviewDetail!!,
                busData,
                reviewDisplayCount,
                baseUrl,
                title
            )
        } else null
    }

    fun buildSeatLayoutInfo(): UiState.SeatLayoutInfo? {
        // The isInitialized guard lets this run safely from the seat layout callback even before
        // busData is set.
        return if (::busData.isInitialized && busData.isSeatAvailable) {
            analyticsParams["SeatLayoutInfoApplicable"] = true
            // Seat counts are converted to Int here; seats stay null until the seat layout
            // response has been stored.
            val availableSeat: Int = busData.noOfSeatsAvailable.toInt()
            val totalSeat = busData.totalSeatCount.toInt()
            UiState.SeatLayoutInfo(
                availableSeat,
                totalSeat,
                seatLayoutData?.seats,
                showDummySeatLayout
            )
        } else {
            // Recording false as well as true means the analytics map always carries this key
            // after a build.
            analyticsParams["SeatLayoutInfoApplicable"] = false
            null
        }
    }

    /**
     * A failed bus details request ends loading and leaves the rest of the state as it is.
     */
    override fun failure(reason: String?, apiId: Int) {
        // This also receives failures of the bus details request, because this class is the
        // callback passed to getBusDetailsData.
        screenState.value = screenState.value.copy(isLoading = false)
    }

    fun fetchBusDetail(busData: BusData, isRescheduleFlow: Boolean) {
        // Clears the data from any earlier bus and shows loading. seatLayoutInfo,
        // photoVideoScrollPos and currentSeconds are not reset here and keep their values until a
        // later update replaces them.
        screenState.value = screenState.value.copy(
            isLoading = true,
            header = null,
            attachPolicies = false,
            busData = null,
            busDetails = null,
            bookingType = null,
            doj = null,
            isRescheduleFlow = false,
            restStops = null,
            bpDpData = null,
            tupleData = null,
            listMedia = null,
            routeInfo = null,
            facilityData = null,
            ratingReviewData = null
        )
        // These fields are set before any request starts because the callbacks read busData,
        // isRescheduleFlow and the review and seat fields.
        this.busData = busData
        this.isRescheduleFlow = isRescheduleFlow
        analyticsParams.clear()
        reviewMetaData = null
        listReviewDetail = null
        totalReviewCount = -1
        seatLayoutData = null
        showDummySeatLayout = false
        // Passes this as the callback, so the result comes back through success or failure below.
        seatSelectionNwManager.getBusDetailsData(
            busData.sourceId,
            busData.destinationId,
            busData.routeId.toInt(),
            busData.operatorId.toInt(),
            DateUtils.getFormattedDate(bookingDataStore.dateOfJourneyData),
            this,
            App.getContext(),
            getBookingTypeCode(),
            busData.perzFilterId,
            busData.perzType,
            busData.eligibleNudges
        )
        if (busData.isSeatAvailable) {
            // Seat layout is loaded through the injected network service
            seatSelectionNetworkService.getSeatLayoutData(
                busData.routeId.toInt(),
                bookingDataStore.dateOfJourneyData.getDateOfJourney(3),
                busData.operatorId.toInt(),
                object : SeatSelectionNetworkManager.SeatDataCallback {
                    // Only a SeatLayoutData result is stored, and any other object is ignored.
                    override fun success(responseObject: Any?) {
                        if (responseObject is SeatLayoutData) {
                            seatLayoutData = responseObject
                            onSeatLayoutResponse()
                        }
                    }

                    // A seat layout failure is ignored, so seatLayoutData stays null and
                    // SeatLayoutInfo is built without seats.
                    override fun failure(reason: String?, apiId: Int) {}
                },
                App.getContext(),
                busData.rbpCampaign?.isValid == true,
                getBookingTypeCode(),
                BookingDataStore.getInstance().sourceCity.cityId.toInt(),
                BookingDataStore.getInstance().destCity.cityId.toInt()
            )
        } else {
            // Reset to false at the start of each fetch, so it applies to this bus only.
            showDummySeatLayout = true
        }
        // The review callbacks store the results and refresh the rating data once the other
        // review part and the bus details are in.
        ratingReviewPresenterImpl.loadReviewMeta(
            busData.routeId.toString(),
            RatingReviewMetaCallback(this),
            false
        )
        // Requests the review list starting at 0 with default filter attributes.
        ratingReviewPresenterImpl.loadAllReviews(
            busData.routeId.toString(),
            0,
            FilterAttributes(),
            ReviewListCallback(this),
            false
        )
    }

    fun getArrivalTime(): String {
        // With BP/DP standardization on, the standardized drop time is used when it is non-empty;
        // otherwise the plain arrival time is used.
        val stdDpFullTime: String? = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled && !busData.stdDpFullTime
                .isNullOrEmpty()
        ) busData.stdDpFullTime else busData.arrivalTime
        // Returns "--" when the chosen time is empty or cannot be parsed into a calendar.
        if (!stdDpFullTime.isNullOrEmpty()) {
            val calendar = DateUtils.convertDate(stdDpFullTime)
            if (calendar != null)
                return DateUtils.getFormattedTimeBasedOnConfig(
                    calendar.time,
                    MemCache.getFeatureConfig().isAMPMTimeFormat
                ).toString()
        }
        return "--"
    }

    fun getDepartureTime(): String {
        // Mirrors getArrivalTime, using the standardized boarding time or the plain departure
        // time.
        val stdBpFullTime: String? = if (MemCache.getFeatureConfig().isBPDPStandardizationEnabled && !busData.stdBpFullTime
                .isNullOrEmpty()
        ) busData.stdBpFullTime else busData.departureTime
        if (!stdBpFullTime.isNullOrEmpty()) {
            val calendar = DateUtils.convertDate(stdBpFullTime)
            if (calendar != null)
                return DateUtils.getFormattedTimeBasedOnConfig(
                    calendar.time,
                    MemCache.getFeatureConfig().isAMPMTimeFormat
                )
        }
        return "--"
    }

    fun getDuration(): String {
        // Reads the standard duration in minutes from SearchHelper.inventory, not from busData.
        // For example, 125 becomes "2h 05m" and 600 becomes "10h 00m", with minutes below 10
        // zero-padded.
        val dur: Int = SearchHelper.inventory.standardDuration
        return "${dur / 60}h ${if (dur % 60 < 10) "0" else ""}${dur % 60}m"
    }

    fun onPhotoVideoFragmentDetached() {
        // Rebuilds the header with the photo and video flag off, restoring the normal header.
        val header = buildHeader(false)
        screenState.value = screenState.value.copy(
            header = header
        )
    }

    fun showPhotoVideoScreen(position: Int, currentSeconds: Float) {
        // The header is rebuilt with the flag on, and the scroll position and playback time are
        // stored so the full-screen view can resume where the user was.
        val header = buildHeader(true)
        screenState.value = screenState.value.copy(
            header = header,
            photoVideoScrollPos = position,
            currentSeconds = currentSeconds
        )
        RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.expandedImageSectionDisplayed()
    }

    override fun success(responseObject: Any?) {
        // Responses that are not BusDetails are ignored and leave the screen loading.
        if (responseObject is BusDetails) {
            busDetails = responseObject
            val bpdpData = UiState.BpDpData(
                bookingDataStore.sourceCity.name,
                bookingDataStore.destCity.name,
                busDetails.routeBpDp?.bpList,
                busDetails.routeBpDp?.dpList
            )
            val tupleData = UiState.TupleData(
                getDepartureTime(),
                getArrivalTime(),
                getDuration(),
                busData.sourceBp,
                busData.destinationDp,
                DateUtils.formatDate(
                    busData.departureTime,
                    DateUtils.YYYY_MM_DD_HH_MM_SS,
                    DateUtils.SDF_DD_MMM
                ),
                DateUtils.formatDate(
                    busData.arrivalTime,
                    DateUtils.YYYY_MM_DD_HH_MM_SS,
                    DateUtils.SDF_DD_MMM
                )
            )
            // Stores the cleanup rule in a static field of BpDpValidator, so it applies beyond
            // this ViewModel.
            BpDpValidator.bpdpCleanupRule = busDetails.bpDpCleanUpRule
            // A missing rest stop list counts as 0.
            val restStopCount: Int = busDetails.param42?.restStopList?.size ?: 0
            analyticsParams["RestStopCount"] = restStopCount
            // Snapshot taken before the pieces are built; the final copy keeps any fields not
            // listed, such as photoVideoScrollPos.
            val old = screenState.value
            val header = buildHeader(false)

            // Policies are attached when fares and a cancellation policy are both present, or the
            // bus is reschedulable, or banners, cp or service note policies are non-empty.
            val attachPolicies = (!busData.fareList.isNullOrEmpty()
                    && !busData.cancellationPolicy.isNullOrEmpty()
                    ) || busData.isReschedulable || !busDetails.banners.isNullOrEmpty() ||
                    !busDetails.cp.isNullOrEmpty() || !busDetails.serviceNotes?.policies.isNullOrEmpty()

            analyticsParams["CancellationPolicyApplicable"] = attachPolicies

            val bookingType = getBookingTypeCode()
            val doj = bookingDataStore.dateOfJourneyData
            val isRescheduleFlow = isRescheduleFlow
            val restStops = busDetails.param42?.restStopList
            val listMedia = ArrayList<UiState.Media>()
            // Only the first video is added to the media list, but VideoCount records how many
            // videos there are; videos come before images in the list.
            busDetails.videos?.let { videosList ->
                if (!videosList.isNullOrEmpty()) {
                    analyticsParams["VideoCount"] = videosList.size
                    val video = videosList.first()
                    listMedia.add(
                        UiState.Media(
                            "video",
                            id = video.id,
                            title = video.title,
                            uploadedBy = video.uploadedBy,
                            description = video.description
                        )
                    )
                }
            }
            busDetails.busImagesMeta?.busImageBaseUrl?.let { baseUrl ->
                if (!baseUrl.isNullOrEmpty()) {
                    busDetails.busImagesMeta?.busImageTypeList?.let { imageList ->
                        if (!imageList.isNullOrEmpty()) {
                            analyticsParams["ImageCount"] = imageList.size
                            // Each image URL is base URL plus category plus mlUrl, or lUrl when
                            // mlUrl is empty. For example, base "b/", category "c" and lUrl
                            // "x.jpg" give "b/cx.jpg".
                            val baseUrl = busDetails.busImagesMeta?.busImageBaseUrl.toString()
                            imageList.forEach {
                                val url =
                                    "$baseUrl${it.cat}${if (!it.mlUrl.isNullOrEmpty()) it.mlUrl else it.lUrl}"
                                listMedia.add(UiState.Media("image", url = url))
                            }
                        }
                    }
                }
            }

            var routeInfo: UiState.RouteInfo? = null
            // Route info needs a positive journey duration and a non-empty route list. For
            // example, a 95-minute journey is shown as "1h 35m".
            if (busDetails.journeyDuration > 0 && !busDetails.vRoutesInfo.isNullOrEmpty()) {
                analyticsParams["RouteInfoApplicable"] = true
                val duration =
                    "${busDetails.journeyDuration / 60}h ${if (busDetails.journeyDuration % 60 < 10) "0" else ""}${busDetails.journeyDuration % 60}m"
                // The toll text is added only when the persuasion map contains key "15"; otherwise
                // it is null.
                val test = if (busData.p42?.persuasionValues?.containsKey("15") == true)
                    App.getContext().getString(R.string.via_toll) else null
                routeInfo = UiState.RouteInfo(duration, test, busDetails.vRoutesInfo)
                // The list passed in is the one busDetails holds, so these inserts change it too.
                // Route [A,B] becomes [S,A,B], its last index is 2, and adding at 3 gives
                // [S,A,B,D]; a null list is left unchanged.
                routeInfo.cities?.add(0, bookingDataStore.sourceCity.name)
                val last = routeInfo.cities?.lastIndex ?: 0
                routeInfo.cities?.add(last + 1, bookingDataStore.destCity.name)
            }

            var facilityData: UiState.Facility? = null
            // Facility data is built only for a non-empty amenities map; otherwise it stays null.
            if (!busDetails.amenitiesData.isNullOrEmpty()) {
                analyticsParams["Amentiescount"] = busDetails.amenitiesData!!.size
                val baseUrl = MemCache.getURLConfig().amenitiesIconBaseUrl ?: ""
                facilityData = UiState.Facility(
                    busDetails.amenitiesData!!,
                    baseUrl,
                    facilityDisplayCount
                )
            }
            // Reviews and seat info are built at this point from whatever has already arrived, and
            // may be null if their requests are still running.
            screenState.value = old.copy(
                isLoading = false,
                header = header,
                attachPolicies = attachPolicies,
                busData = busData,
                busDetails = busDetails,
                bookingType = bookingType,
                doj = doj,
                isRescheduleFlow = isRescheduleFlow,
                restStops = restStops,
                bpDpData = bpdpData,
                tupleData = tupleData,
                listMedia = listMedia,
                routeInfo = routeInfo,
                facilityData = facilityData,
                ratingReviewData = buildRatingReviewData(),
                seatLayoutInfo = buildSeatLayoutInfo()
            )
            // Sends the analytics map once per bus details response, after every builder has added
            // its keys.
            RBAnalyticsEventDispatcher.getInstance().busDetailGaEvents.eventBusDetailData(
                analyticsParams
            )
        }
    }

    /**
     * The defaults describe a loading screen with no data, which is what the flow holds before the
     * first fetch.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val header: Header? = null,
        val attachPolicies: Boolean = false,
        val busData: BusData? = null,
        val busDetails: BusDetails? = null,
        val bookingType: String? = null,
        val doj: DateOfJourneyData? = null,
        val isRescheduleFlow: Boolean = false,
        val restStops: List<RestStop>? = null,
        val bpDpData: BpDpData? = null,
        val tupleData: TupleData? = null,
        val listMedia: ArrayList<Media>? = null,
        val routeInfo: RouteInfo? = null,
        val facilityData: Facility? = null,
        val ratingReviewData: RatingReviewData? = null,
        val photoVideoScrollPos: Int = 0,
        val currentSeconds: Float = 0f,
        val seatLayoutInfo: SeatLayoutInfo? = null,
    ) {
        @Parcelize
        data class Media(
            @SerializedName("type")
            val type: String,
            @SerializedName("id")
            val id: String? = "",
            @SerializedName("url")
            val url: String? = "",
            @SerializedName("title")
            val title: String? = "",
            @SerializedName("uploadedBy")
            val uploadedBy: String? = "",
            @SerializedName("description")
            val description: String? = ""
        ) : Parcelable

        /**
         * Holds the formatted departure and arrival times, the duration text, the boarding and
         * dropping point names, and the day-and-month start and end dates.
         */
        data class TupleData(
            val departureTime: String? = "",
            val arrivalTime: String? = "",
            val duration: String? = "",
            val bpName: String? = "",
            val dpName: String? = "",
            val startDate: String? = "",
            val endDate: String? = "",
        )

        /**
         * Seat counts come from busData, while seats come from the separate seat layout response.
         */
        data class SeatLayoutInfo(
            val availableSeats: Int = 0,
            val totalSeats: Int = 0,
            val seats: List<SeatData>? = null,
            val showDummySeatLayout: Boolean = false
        )

        data class Facility(
            val facilityList: Map<String, String>,
            val facilityBaseUrl: String,
            val initialDisplayCount: Int
        )

        /**
         * drawableId and bgColor are resource ids chosen from the bus's rating data.
         */
        data class Header(
            val travels: String?,
            val busType: String?,
            val rating: String?,
            val isPhotosVideoScreen: Boolean,
            @DrawableRes var drawableId: Int = 0,
            @ColorRes var bgColor: Int = 0,
        )

        /**
         * After success builds it, cities starts with the source city and ends with the
         * destination city.
         */
        data class RouteInfo(
            val duration: String?,
            val textToll: String?,
            val cities: java.util.ArrayList<String>?
        )

        /**
         * busData is carried along with the review data for use by the review section.
         */
        data class RatingReviewData(
            val totalReviewCount: Int,
            val reviewMetaData: VReviewMetaDetails,
            val reviewDetailList: ArrayList<VReviewDetail>,
            val busData: BusData,
            val initialDisplayCount: Int,
            val baseUrl: String,
            val title: String
        )

        data class BpDpData(
            val source: String? = null,
            val destination: String? = null,
            val bpList: List<BoardingPointData>? = null,
            val dpList: List<BoardingPointData>? = null,
        )
    }
}
