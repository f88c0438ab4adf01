package `in`.redbus.busHire.leadgen.ui

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.shownText
import `in`.redbus.busHire.openHireHomeByPush
import `in`.redbus.busHire.pickDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The bus-hire home's "Hire a vehicle", Airport: its form (the form's own custom field views) opens, its two directions
 * (from the airport, to it) readable and switching the form; asking for vehicles with every field empty is refused field
 * by field. The airport field lists the airports the stand-in serves for bus hire's cities (Bengaluru's); with its
 * airport, Koramangala for the drop, a day two days on and 20 passengers, the form's road estimate (39 km) reaches the
 * summary.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AirportFormTest : StandInServerTest() {

    @Test
    fun airportFormTakesAServedAirportToTheSummary() {
        val hire = openHireHomeByPush()
        assertTrue(StartHarness.idleUntil { "24000" in StartHarness.visibleTexts(hire) })
        StartHarness.tap(hire.findViewById<View>(R.id.hire_vechile))
        val types = { hire.findViewById<RecyclerView>(R.id.journey_type_recyclerview) }
        assertTrue(StartHarness.idleUntil { types()?.getChildAt(2) != null })
        StartHarness.tap(types().getChildAt(2).findViewById<View>(R.id.journey_card_view))
        var texts = emptyList<String>()
        StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); texts.containsAll(listOf("Airport", "Starting time", "Number of passengers")) }
        assertTrue(texts.toString(), texts.containsAll(listOf("Airport", "Starting time", "Number of passengers")))

        // both directions show with words; tapping the one not chosen switches the form, and each time the chosen one's
        // words and the other's stand out from what is drawn beside them
        val pickupTab = hire.findViewById<TextView>(R.id.airport_pickup)
        val dropTab = hire.findViewById<TextView>(R.id.airport_drop)
        for (tab in listOf(pickupTab, dropTab)) assertTrue("${tab.text}", tab.isShown && tab.text.isNotBlank() && tab.width > 0)
        val form = FragmentManager.findFragment<AirportLeadGenFragment>(pickupTab)
        for ((chosen, other) in listOf(dropTab to pickupTab, pickupTab to dropTab)) {
            StartHarness.tap(chosen)
            assertEquals(chosen === pickupTab, form.viewModel.isAirPortPickUp)
            val window = StartHarness.drawWindow(hire)
            for (tab in listOf(chosen, other)) assertTrue("${tab.text}", StartHarness.contrast(tab, window) >= 3)
        }

        StartHarness.tap(shownText(hire.window.decorView, "View vehicles")!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Your pickup can not be empty" in texts && "Enter number of passengers" in texts && "Enter date and time" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Enter number of passengers", "Enter date and time")))

        // the airport field lists the served airports; picked, the stand-in resolves it to served Bengaluru
        StartHarness.tap(hire.findViewById<View>(R.id.pickup_card_layout).findViewById<View>(R.id.edit_text_card_view))
        val row = { hire.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.getChildAt(0) }
        assertTrue(StartHarness.idleUntil { "Kempegowda International Airport" in StartHarness.visibleTexts(hire) && row() != null })
        StartHarness.tap(row()!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); texts.any { it.startsWith("Kempegowda International Airport ") } })

        // the drop searches the served places around it (the device's location allowed); then the day and the passengers
        shadowOf(hire.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val drop = { hire.findViewById<RecyclerView>(R.id.destination_list).getChildAt(0) }
        assertTrue(StartHarness.idleUntil { drop() != null })
        StartHarness.tap(drop().findViewById<View>(R.id.edit_text_card_view))
        assertTrue(StartHarness.idleUntil { hire.findViewById<EditText>(R.id.search_et) != null })
        hire.findViewById<EditText>(R.id.search_et).setText("Kora")
        assertTrue(StartHarness.idleUntil { "Koramangala" in StartHarness.visibleTexts(hire) && row() != null })
        StartHarness.tap(row()!!)
        StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Koramangala Bengaluru, Karnataka" in texts }
        assertTrue(texts.toString(), "Koramangala Bengaluru, Karnataka" in texts)
        pickDay(hire.findViewById(R.id.start_time_layout), 2)
        hire.findViewById<View>(R.id.number_of_passengers_layout).findViewById<EditText>(R.id.edit_text).run { requestFocus(); setText("20") }
        StartHarness.tap(shownText(hire.window.decorView, "View vehicles")!!)
        StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "20 Persons" in texts && "39 Km" in texts }
        assertTrue(texts.toString(), texts.containsAll(listOf("20 Persons", "39 Km")))
        assertTrue(texts.toString(), "Kempegowda International Airport - Koramangala" in texts)
    }
}
