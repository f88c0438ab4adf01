/*
 * Restores the user's latest bus search into the home fragment when the location picker feature is
 * on. It takes the first stored recent journey and checks its ids and date. It then rebuilds both
 * cities and the journey date, saves the date to the shared booking store, and refreshes the
 * fragment's search selections.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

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

internal suspend fun PersonalizedBusCategoryHomeFragment.loadLastSearchData() {
    var journey: RecentJourney? = null

    // With the flag off or no stored journeys, journey stays null and the fragment is left
    // unchanged.
    if (MemCache.getFeatureConfig().isLocationPickerEnabled) {
        LocationDataStore.getRecentJourneysLegacy(
            requireContext().applicationContext,
            BusinessUnit.BUS
        )?.let { journeys ->
            journey = journeys.firstOrNull()
        }
    }

    journey?.let { recentJourney ->
        val dateTime = recentJourney.date
        val calendar = Calendar.getInstance()
        calendar.time = Date(dateTime)

        // A past journey date or a destination id of zero or less skips the restore entirely,
        // while a departure id of zero is still accepted.
        if (recentJourney.departureId != null && recentJourney.departureIdLong >= 0 && recentJourney.destinationIdLong > 0 && DateUtils.isNotPastDate(
                calendar
            )
        ) {
            this.sourceCity = CityData(
                recentJourney.departureIdLong,
                recentJourney.departureName,
                CityData.LocationType.valueOf(
                    recentJourney.depLocationType.uppercase(Locale.ENGLISH)
                ),
                recentJourney.depParentName
            ).apply {
                // A city is its own parent, so its own id is reused; other location types take the
                // parent id saved with the journey.
                if (locationType == CityData.LocationType.CITY) {
                    setParentLocationId(recentJourney.departureIdLong)
                } else {
                    setParentLocationId(recentJourney.srcParentLocationId)
                }
            }

            this.destinationCity = CityData(
                recentJourney.destinationIdLong,
                recentJourney.destinationName,
                CityData.LocationType.valueOf(
                    recentJourney.destLocationType.uppercase(Locale.ENGLISH)
                ),
                recentJourney.destParentName
            ).apply {
                if (locationType == CityData.LocationType.CITY) {
                    setParentLocationId(recentJourney.destinationIdLong)
                } else {
                    setParentLocationId(recentJourney.dstParentLocationId)
                }
            }

            // Calendar.MONTH is zero-based, so a journey on 5 March is stored with month 2, and
            // DAY_OF_WEEK counts Sunday as 1.
            this.journeyDate = DateOfJourneyData(
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.MONTH],
                calendar[Calendar.YEAR],
                calendar[Calendar.DAY_OF_WEEK]
            )
            BookingDataStore.getInstance().setDateOfJourneyData(journeyDate)
            refreshSearchSelections()
        }
    }
}
