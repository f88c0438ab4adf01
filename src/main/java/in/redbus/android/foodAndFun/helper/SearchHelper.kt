package `in`.redbus.android.foodandfun.helper

import android.content.Context

import hirondelle.date4j.DateTime

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.cityresponse.PlaceInfo
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatResult
import `in`.redbus.android.data.objects.foodmodel.search.request.SearchRequest
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.util.Constants

import java.util.Locale
import java.util.TimeZone

import kotlin.math.abs

/**
 * Stateless helpers for building activity search requests, formatting durations and dates, and
 * picking a bookable day.
 */
object SearchHelper {

    data class UiHelper(var status: Int, val message: Int = -1)

    /**
     * Extract PlaceInfo from location lat response.
     */
    fun extractPlaceInfo(locLatRes: LocationLatResult?): PlaceInfo? {
        var placeInfo: PlaceInfo? = null
        if (locLatRes != null) {
            val lat: Double? = locLatRes.geometry?.location?.lat
            val lon: Double? = locLatRes.geometry?.location?.lng
            val placeID: String? = locLatRes.id
            placeInfo = PlaceInfo(lon = lon, lat = lat, id = placeID)
            if (!locLatRes.types.contains("locality")) {
                var placeName: String? = null
                placeName = locLatRes.name
                if (placeName == null || placeName.isEmpty()) {
                    placeName = null
                    // Maps each address type to its component's short name. A component with
                    // several types fills several keys, and a later component with the same type
                    // overwrites an earlier one.
                    val addressValueMap = HashMap<String, String?>()
                    for (addressComponent in locLatRes.addressComponents) {
                        for (addressType in addressComponent.types) {
                            addressValueMap[addressType] = addressComponent.shortName
                        }
                    }
                    // the last matching type in the precedence list wins
                    for (addressType in Constants.XP_LOCATION_TYPE_PRECEDENCE) {
                        val addressValue = addressValueMap[addressType]
                        if (addressValue != null) {
                            placeName = addressValue
                        }
                    }
                    // If no precedence type was found, the full formatted address is used.
                    if (placeName == null) {
                        placeName = locLatRes.formattedAddress
                    }
                }
                placeInfo.name = placeName
            }
        }
        return placeInfo
    }

    /**
     * Utility method to ceil the number to the next bigger number available
     */
    fun round(value: Double, divideBy: Double): Double {
        return Math.ceil((value + 1) / divideBy) * divideBy
    }

    /**
     * Creates the request to be sent to the backend.
     * Two things are taken care of in the request:
     * 1. If no filters are applied yet, taken care of via applyMetaDataDefaults
     * 2. If filters are applied, taken care of via applyFilterState
     *
     * @param xpSearchParams is the intent data
     * @param fs is the filter state
     * @param isMetaDataRequired is used to identify whether metadata is requested
     * @param selectedTags - selected filters
     * @param offset - pagination offset
     * @param metaData metaData
     */
    fun createActivitySearchRequestBody(xpSearchParams: XPSearchParams, fs: FilterState, isMetaDataRequired: Boolean, selectedTags: List<Int>, offset: Int, metaData: MetaData?): SearchRequest {
        val searchRequest = SearchRequest()
        applyLocationParams(xpSearchParams, searchRequest)
        searchRequest.apply {
            categoryTags = xpSearchParams.categoryTags
            text = xpSearchParams.title
            this.isMetaDataRequired = isMetaDataRequired
            // Page size. The offset advances pages of this size.
            size = 20
            sortBy = xpSearchParams.sortBy
            // Curated results are asked for only on the first page of a popularity sort with no
            // tags selected.
            curatedResults = (xpSearchParams.sortBy == "popularity" && offset == 0) && selectedTags.isEmpty()
            this.offset = offset
        }

        // When the params already carry a Filters object, the steps below write into that same
        // object.
        val originalFilter = xpSearchParams.filters ?: Filters()

        val initMetaState = Pair(metaData, fs)
        // The pair differs from Pair(null, fs) exactly when metaData is non-null, which keeps the
        // metaData!! in both apply methods from throwing.
        if (!isMetaDataRequired && initMetaState != Pair(null, fs)) {
            when (initMetaState) {
                // Taken when fs equals a fresh Filters().
                Pair(metaData, Filters()) -> {
                    // no filters applied yet
                    applyMetaDataDefaults(metaData, searchRequest, originalFilter)
                }
                // This pattern is the subject itself, so it matches every case the first branch
                // does not.
                Pair(metaData, fs) -> {
                    // filters applied
                    applyFilterState(fs, metaData, originalFilter, searchRequest, selectedTags)
                }
            }
        }
        // Assigned on every path, including when neither apply method ran.
        searchRequest.filters = originalFilter
        return searchRequest
    }


    /**
     * Sets the initial filter values derived from the metadata ranges.
     *
     * @param metaData is the main search response from where the range data can be extracted
     * @param searchRequest is the object to be sent via POST API to backend
     * @param originalFilter is the filter object to be filled
     */
    private fun applyMetaDataDefaults(metaData: MetaData?, searchRequest: SearchRequest, originalFilter: Filters) {
        // Defaults widen the metadata range outward. A price min of 120 gives round(70, 50) = 100,
        // and a max of 480 gives 500. A duration min of 45 gives 40, and a max of 90 gives 120.
        // abs turns the -0.0 from small minimums, for example a price min of 30, into 0.0.
        val (durationRange, _, priceRange) = metaData!!
        // Defaults send empty date strings. applyFilterState sends null when no range is chosen.
        searchRequest.startDate = ""
        searchRequest.endDate = ""
        originalFilter.minPrice = abs(round(priceRange.min - 50.0, 50.0))
        originalFilter.maxPrice = round(priceRange.max.toDouble(), 100.0)
        originalFilter.minDuration = abs(round(durationRange.min - 10.0, 10.0)).toInt()
        originalFilter.maxDuration = round(durationRange.max.toDouble(), 60.0).toInt()
        originalFilter.minRating = null
        originalFilter.essences = null
    }

    /**
     * Apply location parameters from the starter intent in search request
     *
     * @param xpSearchParams hase the location info
     * @param searchRequest is the object to inject the location info
     */
    private fun applyLocationParams(xpSearchParams: XPSearchParams, searchRequest: SearchRequest) {
        xpSearchParams.locationParams?.let {
            searchRequest.cityId = it.cityId
            it.placeInfo?.let { placeInfo ->
                searchRequest.lat = placeInfo.lat
                searchRequest.lon = placeInfo.lon
            }
        }
    }

    /**
     * Fills the filter data provided by filter screen.
     *
     * @param fs is the filter state object from the filter screen.
     * @param metaData is the main search response from where the range data can be extracted
     * @param originalFilter is the filter object to be filled
     * @param searchRequest is the object to be sent via POST API to backend
     */
    private fun applyFilterState(fs: FilterState, metaData: MetaData?, originalFilter: Filters, searchRequest: SearchRequest, selectedCategoryRes: List<Int>) {
        // Selected values are clamped to the metadata range. When the selected minimum is not
        // above the metadata minimum, minPrice or minDuration keeps whatever the filter already
        // held.
        val (essenceTypesSelectedRes, dateRangeRes, priceRangeRes, durationRangeRes, ratingRes) = fs
        val (durationRange,_, priceRange) = metaData!!
        if (priceRangeRes != null) {
            if (priceRangeRes.first > priceRange.min) originalFilter.minPrice = priceRangeRes.first
            originalFilter.maxPrice = if (priceRangeRes.second < priceRange.max) priceRangeRes.second else priceRange.max.toDouble()
        } else {
            originalFilter.minPrice = abs(round(priceRange.min - 50.0, 50.0))
            originalFilter.maxPrice = round(priceRange.max.toDouble(), 100.0)
        }
        if (durationRangeRes != null) {
            if (durationRangeRes.first > durationRange.min) originalFilter.minDuration = durationRangeRes.first.toInt()
            // toInt truncates fractional minutes.
            originalFilter.maxDuration = if (durationRangeRes.second < durationRange.max) durationRangeRes.second.toInt() else durationRange.max
        } else {
            originalFilter.minDuration = abs(round(durationRange.min - 10.0, 10.0)).toInt()
            originalFilter.maxDuration = round(durationRange.max.toDouble(), 60.0).toInt()
        }
        if (dateRangeRes != null) {
            val (first, second) = dateRangeRes
            // If either end lacks year, month and day, the request's dates are left unchanged.
            if (first.hasYearMonthDay() && second.hasYearMonthDay()) {
                val startDateString = first.format("YYYY-MM-DD")
                val endDateString = second.format("YYYY-MM-DD")
                searchRequest.startDate = startDateString
                searchRequest.endDate = endDateString
            }
        } else {
            searchRequest.apply {
                startDate = null
                endDate = null
            }
        }

        originalFilter.minRating = ratingRes
        // Empty selections become null rather than empty lists.
        originalFilter.essences = if (essenceTypesSelectedRes.isEmpty()) null else essenceTypesSelectedRes.toList()
        originalFilter.tags = if (selectedCategoryRes.isEmpty()) null else selectedCategoryRes
    }

    /**
     * Checks whether two user city selections point to the same location.
     *
     * @param userCityData1 is the root location
     * @param userCityData2 is the destination location
     */
    fun checkSameLocation(userCityData1: UserCityData?, userCityData2: UserCityData?): Boolean {
        // Two nulls, or two equal objects, count as the same location.
        if (userCityData1 == userCityData2) {
            return true
        }

        if (userCityData1 == null || userCityData2 == null) {
            return false
        }

        if (userCityData1.id != userCityData2.id) {
            return false
        }

        // Matching city ids are not enough. Both place ids must be non-null and equal, so two
        // cities without place info count as different unless they are equal objects.
        if (!(userCityData1.placeInfo?.id != null && userCityData2.placeInfo?.id != null && userCityData1.placeInfo?.id == userCityData2.placeInfo?.id)) {
            return false
        }

        return true
    }

    /**
     * Humanise the duration in minutes.
     *
     * @param durationFromBE is the duration in minutes.
     */
    fun humaniseDuration(durationFromBE: Double): String {
        // Below 5 the value is only truncated, for example 3.7 gives "3 mins".
        if (durationFromBE < 5) {
            return "${durationFromBE.toInt()} mins"
        }

        // Rounds up to a multiple of 5, and exact multiples stay as they are: 62 becomes 65 and 65
        // stays 65.
        val duration = round(durationFromBE - 1, 5.0)

        val hr = duration / 60
        val min = duration.toInt() % 60
        var result = ""
        if (hr.toInt() > 0) {
            result += "${hr.toInt()} ${if (hr.toInt().compareTo(1) == 0) "hr" else "hrs"} "
        }
        // A zero remainder adds nothing. 130 gives "2 hrs 10 mins", 65 gives "1 hr 5 mins", and 60
        // gives "1 hr " with a trailing space.
        if (min > 0) {
            result += "$min mins"
        }
        return result
    }

    /**
     * Humanise the date from YYYY-MM-DD to DD MMM YYYY format.
     * If any exception happens due to date format mismatch. No change is made and the original string is returned.
     *
     * @param dateFromBE is the date string from backend.
     */
    fun humaniseDate(dateFromBE: String): String {
        var date = dateFromBE
        try {
            // Month names follow the device locale.
            date = DateTime(dateFromBE).format("DD MMM YYYY", Locale.getDefault())
        } catch (e: Exception) {
            // Date Format is not YYYY-MM-DD.
        }
        return date
    }

    /**
     * Used for pick a date feature.
     *
     * @param startingDate startingDate
     * @param endDate endDate
     */
    fun pickdate(slotCount: HashMap<String, Boolean>, startingDate: String?, endDate: String?, context: Context): String {
        var rateErrorMsg: String? = null
        var isFilterSelected = false
        if (startingDate != null) {
            if (endDate == null) {
                isFilterSelected = true
                // A single chosen date is accepted only if its entry in slotCount is true, as in
                // range and fallback searches.
                if (slotCount[startingDate] == true)
                    return startingDate
                rateErrorMsg = context.getString(R.string.xp_details_toast_day)
            } else {
                isFilterSelected = true
                findFirstAvailableDay(slotCount, DateTime(startingDate), DateTime(endDate))?.run {
                    return this
                }
                rateErrorMsg = context.getString(R.string.xp_details_toast_date_range)
            }
        }
        val today = DateTime.today(TimeZone.getDefault())
        val todayString = today.format("YYYY-MM-DD")
        val nextDay = today.plusDays(1)
        // The fallback searches tomorrow through today+60 inclusive, and checks today only after
        // that window finds nothing.
        val endDay = today.plusDays(60)
        val availableDay = findFirstAvailableDay(slotCount, nextDay, endDay)
            ?: if (slotCount[todayString] == true) todayString else null
        if (availableDay != null) {
            if (isFilterSelected) {
                rateErrorMsg = rateErrorMsg.plus(context.getString(R.string.xp_details_toast_extra))
            }
            return availableDay
        }
        return if (rateErrorMsg == null) "" else rateErrorMsg
    }

    /**
     * Both ends are inclusive. An end before the start gives null.
     */
    private fun findFirstAvailableDay(slotCount: HashMap<String, Boolean>, startingDate: DateTime, endDate: DateTime): String? {
        var startDate = startingDate
        while (endDate.gteq(startDate)) {
            val startDateString = startDate.format("YYYY-MM-DD")
            if (slotCount[startDateString] == true)
                return startDateString
            startDate = startDate.plusDays(1)
        }
        return null
    }

    val todayDateRange: Pair<DateTime, DateTime> get() {
        val startDateTime = DateTime.today(TimeZone.getDefault())
        return Pair(startDateTime, startDateTime)
    }

    val tomorrowDateRange: Pair<DateTime, DateTime> get() {
        val tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1)
        return Pair(tomorrow, tomorrow)
    }

    /**
     * Today through today+7, which is eight days including both ends.
     */
    val weekRange: Pair<DateTime, DateTime> get() {
        val todayTime = DateTime.today(TimeZone.getDefault())
        val endDateTime = DateTime.today(TimeZone.getDefault()).plusDays(7)
        return Pair(todayTime, endDateTime)
    }

    val weekendDateRange: Pair<DateTime, DateTime>? get() {
        var todayTime = DateTime.today(TimeZone.getDefault())
        val today = Pair(todayTime, todayTime)

        todayTime = DateTime.today(TimeZone.getDefault()).plusDays(1)
        val tomorrow = Pair(todayTime, todayTime)

        var weekend: Pair<DateTime, DateTime>? = null

        todayTime = DateTime.today(TimeZone.getDefault())
        // In date4j, weekDay 1 is Sunday and 7 is Saturday. Sunday gives null, and Saturday gives
        // Saturday through Sunday.
        when (todayTime.weekDay) {
            1 -> weekend = null
            7 -> weekend = Pair(today.first, tomorrow.first)
            else -> {
                // Monday (2) moves ahead 4 days to Friday, so the range is Friday through Sunday.
                // On Friday (6) it starts today.
                var weekendDate = todayTime.plusDays(6 - todayTime.weekDay)
                weekend = Pair(weekendDate, weekendDate.plusDays(2))
            }
        }
        return weekend
    }

    /**
     * Unknown codes fall back to popularity, which is the only sort that can request curated
     * results.
     */
    fun getSortValue(sortType: Int): String {
        return when (sortType) {
            1 -> "near_me"
            2 -> "price_low"
            3 -> "price_high"
            4 -> "star_rating"
            else -> "popularity"
        }
    }

}
