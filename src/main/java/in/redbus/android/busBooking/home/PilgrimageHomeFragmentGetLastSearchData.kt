/*
 * Loads the most recent pilgrimage journey, only when the location picker is enabled, and uses it
 * to prefill the source, the destination and the date of journey on the fragment and in
 * BookingDataStore. It changes no views or calendar, so the screen shows these values only after
 * its own date text is refreshed.
 */
package `in`.redbus.android.busBooking.home

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.util.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

suspend fun PilgrimageHomeFragment.getLastSearchData() {
    var lastSearchData: RecentJourney? = null
    if (MemCache.getFeatureConfig().isLocationPickerEnabled) {
        lastSearchData = LocationDataStore.getRecentJourneysLegacy(
            requireContext().applicationContext,
            BusinessUnit.PILGRIMAGE
        )?.firstOrNull()
    }
    // The journey is used only when departureId is non-null, the departure id is at least 0, the
    // destination id is above 0, and DateUtils.isNotPastDate accepts the date; otherwise every
    // field keeps its value.
    if (lastSearchData != null) {
        val journeyDate = lastSearchData.date
        val date = Date(journeyDate)
        val tempCalendar = Calendar.getInstance()
        tempCalendar.time = date
        var isNotPast = DateUtils.isNotPastDate(tempCalendar)
        if (lastSearchData.departureId != null && lastSearchData.departureIdLong >= 0
            && lastSearchData.destinationIdLong > 0 && isNotPast
        ) {
            sourceCity = CityData(
                lastSearchData.departureIdLong,
                lastSearchData.departureName,
                CityData.LocationType.valueOf(lastSearchData.depLocationType.uppercase(Locale.ENGLISH)),
                lastSearchData.depParentName
            )
            destinationCity = CityData(
                lastSearchData.destinationIdLong,
                lastSearchData.destinationName,
                CityData.LocationType.valueOf(lastSearchData.destLocationType.uppercase(Locale.ENGLISH)),
                lastSearchData.destParentName
            )
            dateOfJourney = DateOfJourneyData(
                tempCalendar.get(Calendar.DAY_OF_MONTH),
                tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.YEAR),
                tempCalendar.get(Calendar.DAY_OF_WEEK)
            )
            BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney
        }
    }
}
