/*
 * Trampoline activity for the recent-booking app shortcut that opens the search results screen for
 * the latest bus journey. The shortcut path runs when dynamic shortcuts are enabled and the launch
 * intent carries isfrom_recentbooking_shortcut. It reads the first stored recent journey, but only
 * if the location picker is enabled. It turns the journey's date into a DateOfJourneyData, putting
 * today in place of a past date. It then writes the cities and date into BookingDataStore and
 * starts the results screen as a fresh task. In every other case the activity just finishes
 * without showing anything.
 */
package `in`.redbus.android.root

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ShortcutSplashScreen : BaseActivityK() {

    /**
     * Assigned only on the shortcut path, before it is read.
     */
    private lateinit var dateOfJourneyData: DateOfJourneyData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent = getIntent();
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // getBoolean returns false when the key is missing, so a normal launch skips this
            // block.
            if (MemCache.getFeatureConfig().isDynamicShortcutEnabled &&
                intent.extras != null && intent.extras!!.getBoolean("isfrom_recentbooking_shortcut")
            ) {


                var lastJourneyWrapper: RecentJourney? = null
                if (MemCache.getFeatureConfig().isLocationPickerEnabled) {
                    val recentJourneys =
                        LocationDataStore.getRecentJourneysLegacy(applicationContext, BusinessUnit.BUS)
                    if (recentJourneys != null && !recentJourneys.isEmpty()) {
                        // The first entry is taken as the most recent journey.
                        lastJourneyWrapper = recentJourneys[0]
                    }
                }
                if (lastJourneyWrapper != null) {
                    // The stored date is read as epoch milliseconds.
                    val date = Date(lastJourneyWrapper.date)
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    calendar.timeInMillis = date.time
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    // Calendar.MONTH is zero-based, so January is 0, and DateOfJourneyData
                    // receives it unchanged.
                    val month = calendar[Calendar.MONTH]
                    val year = calendar[Calendar.YEAR]
                    val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                    dateOfJourneyData = DateOfJourneyData(day, month, year, dayOfWeek)
                    // A past journey date falls back to today
                    if (!DateUtils.isNotPastDate(dateOfJourneyData.calendar)) {
                        // A new Calendar instance holds the current time, so the four fields
                        // describe today.
                        val calendarNew = Calendar.getInstance(Locale.getDefault())
                        val dayNew = calendarNew[Calendar.DAY_OF_MONTH]
                        val monthNew = calendarNew[Calendar.MONTH]
                        val yearNew = calendarNew[Calendar.YEAR]
                        val dayOfWeekNew = calendarNew[Calendar.DAY_OF_WEEK]
                        dateOfJourneyData = DateOfJourneyData(dayNew, monthNew, yearNew, dayOfWeekNew)
                    }
                    val dataStore = BookingDataStore.getInstance()
                    // This shadows the launch intent for the rest of the block.
                    val intent = Intent(this@ShortcutSplashScreen, Navigator.getSrpScreenClass())
                    intent.putExtra("isfrom_recentbooking_shortcut", true)
                    intent.putExtra("sourcecity", lastJourneyWrapper.departureName)
                    intent.putExtra("destcity", lastJourneyWrapper.destinationName)
                    intent.putExtra("sid", lastJourneyWrapper.departureIdLong)
                    intent.putExtra("did", lastJourneyWrapper.destinationIdLong)
                    intent.putExtra("date", dateOfJourneyData)
                    // The results screen searches what the store holds: the shortcut's journey (as the
                    // legacy screen's readSearchFromIntent sets it from sid, did and date).
                    dataStore.setSourceCity(CityData(lastJourneyWrapper.departureIdLong, lastJourneyWrapper.departureName))
                    dataStore.setDestCity(CityData(lastJourneyWrapper.destinationIdLong, lastJourneyWrapper.destinationName))
                    dataStore.setDateOfJourneyData(dateOfJourneyData)
                    // The extras are read back from the store, so they carry the same city and
                    // date objects just set.
                    intent.putExtra("SOURCE", dataStore.getSourceCity())
                    intent.putExtra("DESTINATION", dataStore.getDestCity())
                    intent.putExtra("DOJ", dataStore.getDateOfJourneyData())
                    // NEW_TASK with CLEAR_TASK replaces the whole task, so pressing back from the
                    // results screen returns neither here nor to earlier screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    // Zero animations keep the hop through this screen from being seen.
                    overridePendingTransition(0, 0)
                    finish()
                }

            }
            // Every path reaches this line, including when no journey was found. The check avoids
            // a second finish after the shortcut path has already finished.
            if (!isFinishing) finish()
        }
    }
}
