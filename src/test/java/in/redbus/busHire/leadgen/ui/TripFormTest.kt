package `in`.redbus.busHire.leadgen.ui

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.busHire.openHireHomeByPush
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 45: the bus-hire home's "Hire a vehicle" lists the journey types; Outstation opens the trip form (its fields are
 * the form's own custom field views); asking for vehicles with every field empty is refused field by field. The pickup
 * searches the served places (maps autocomplete at the stand-in, the device's location allowed): "Majestic" lists
 * Majestic Bus Stand, and picking it the stand-in resolves it to served Bengaluru, so the form takes it with its note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class TripFormTest : StandInServerTest() {

    @Test
    fun tripFormRefusesEmptyAndSearchesPickup() {
        val hire = openHireHomeByPush()
        assertTrue(StartHarness.idleUntil { "24000" in StartHarness.visibleTexts(hire) })
        hire.findViewById<View>(R.id.hire_vechile).performClick()
        val types = { hire.findViewById<RecyclerView>(R.id.journey_type_recyclerview) }
        assertTrue(StartHarness.idleUntil { types()?.getChildAt(0) != null })
        types().getChildAt(0).findViewById<View>(R.id.journey_card_view).performClick()
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Till when" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Number of passengers", "From when", "Pickup")))

        hire.findViewById<View>(R.id.view_vehicles_btn).performClick()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Your pickup can not be empty" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Enter number of passengers", "Enter date and time")))

        shadowOf(hire.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        hire.findViewById<View>(R.id.pickup_card_layout).findViewById<View>(R.id.edit_text_card_view).performClick()
        assertTrue(StartHarness.idleUntil { hire.findViewById<EditText>(R.id.search_et) != null })
        hire.findViewById<EditText>(R.id.search_et).setText("Majestic")
        val row = { hire.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.getChildAt(0) }
        assertTrue(StartHarness.idleUntil { "Majestic Bus Stand" in StartHarness.visibleTexts(hire) && row() != null })
        row()!!.performClick()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "We will share quotes based on this" in texts })
        assertTrue(texts.toString(), "Majestic Bus Stand Bengaluru, Karnataka" in texts)
    }
}
