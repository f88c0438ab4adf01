package `in`.redbus.android.busBooking.bpdpSelection

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Job 14: after a seat choice, the point screen lists the boarding and dropping points the server serves for the bus. */
@RunWith(RobolectricTestRunner::class)
class BpDpSelectionTest : StandInServerTest() {

    @Test
    fun seatChoiceListsServedPoints() {
        val screen = openPointScreen()
        StartHarness.idleUntil { pointRows(screen).any { it.contains("Koyambedu") } }
        val rows = pointRows(screen)
        // Boarding page, then dropping page: each point with its time on the day.
        val served = listOf("Majestic" to "21:30", "Silk Board" to "22:10", "Guindy" to "03:30", "Koyambedu" to "04:00")
        assertEquals(rows.joinToString(" | "), served.size, rows.size)
        served.forEachIndexed { i, (name, time) ->
            assertTrue("$name $time in ${rows[i]}", rows[i].contains(name) && rows[i].contains(time))
        }
    }
}

/**
 * Kaveri Travels (route 310001), Bangalore to Chennai tomorrow, leaving 21:30: the seat screen's
 * layout from the server, one seat chosen, then the app's own hand-off to point selection.
 */
internal fun openPointScreen(): BpDpSelectionActivity {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
    AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
    AppSettingsDownloader().loadFromLocal("IND")
    val store = BookingDataStore.getInstance()
    store.setSourceCity(CityData(122, "Bangalore"))
    store.setDestCity(CityData(123, "Chennai"))
    store.setDateOfJourneyData(DateOfJourneyData(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }))
    store.setSelectedBus(BusData().apply { routeId = 310001; operatorId = 15926; travelsName = "Kaveri Travels" })
    // The seat layout as the seat screen loads it, and one free seat chosen on it.
    val layout = HomeScreenStart.kaveriSeatLayout()
    store.setSeatLayoutData(layout)
    store.setSelectedSeats(arrayListOf(layout.seats.first { it.isAvailable }))

    val seatScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
    BusBookingFlow.getInstance().openBpDpSelection(seatScreen, false, null, false, false, null, 0L)
    val next = StartHarness.nextStartedActivity()
    assertEquals(BpDpSelectionActivity::class.java.name, next?.component?.className)

    return StartHarness.launch(next!!) as BpDpSelectionActivity
}

/**
 * The rows of the boarding and dropping lists as their adapter binds them (the stand-in layout
 * leaves the pager no height, so the lists lay out no rows of their own).
 */
internal fun pointRows(screen: BpDpSelectionActivity): List<String> {
    val rows = ArrayList<String>()
    val pager = screen.findViewById<ViewGroup>(R.id.view_pager_bp_dp_point)
    for (page in 0 until pager.childCount) {
        val list = pager.getChildAt(page).findViewById<RecyclerView>(R.id.recycler_location_points)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (position in 0 until adapter.itemCount) {
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            rows.add(texts(holder.itemView).joinToString(" "))
        }
    }
    return rows
}

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
