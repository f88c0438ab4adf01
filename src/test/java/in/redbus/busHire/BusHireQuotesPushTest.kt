package `in`.redbus.busHire

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.busHire.bushirehome.activity.QuotesAcitivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * A push to the home's bus-hire vertical (sid 20, vertical BUS_HIRE) opens the bus-hire home, whose quotes card
 * shows the signed-in user's hire trip from the trips API (bushire_CAPI) with its quotes counted and the lowest fare
 * computed from the operators' vehicles: 30 travellers leave out the 17-seater, and 2 days' 500 km at 48 a km is 24000.
 * View all lists the trip with its bus type and group size.
 */
@RunWith(RobolectricTestRunner::class)
class BusHireQuotesPushTest : StandInServerTest() {

    @Test
    fun hirePushShowsServedQuotes() {
        val hire = openHireHomeByPush()
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "24000" in texts && texts.containsAll(listOf("2 quotes", "Majestic", "Mysuru")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("2 quotes", "Majestic", "Mysuru")))

        StartHarness.tap(hire.findViewById<View>(R.id.viewallbtn))
        val quotes = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(QuotesAcitivity::class.java, quotes.javaClass)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(quotes); "30 people" in texts && texts.containsAll(listOf("Majestic", "Mysuru", "24000", "AC seater vehicle")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Majestic", "Mysuru", "24000", "AC seater vehicle")))

        // The home's quotes card itself, tapped where the home hosts it, opens the trip's quotes.
        StartHarness.tap(hire.findViewById<RecyclerView>(R.id.recycler_poko).getChildAt(0))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(hire).containsAll(listOf("Kaveri Coach Hire", "₹ 31000.0")) })
    }
}

/** Signed in as the hire trip's customer, the home opened by a push to its Bus hire tab. */
internal fun openHireHomeByPush(): Activity {
    val home = HomeScreenStart.signedInHome("9800000001")

    val next = StartHarness.openPush("0:1700000000%push45", "sid" to "20", "vertical" to "BUS_HIRE",
        "title" to "Your quotes are in", "message" to "Compare the quotes for your trip")
    assertEquals(HomeV2Activity::class.java.name, next.component?.className)
    return StartHarness.launch(next)
}

/** Taps the date field [field] and takes the day [days] from now at the time the picker offers. */
internal fun pickDay(field: View, days: Int) {
    StartHarness.tap(field.findViewById<View>(R.id.edit_text_card_view))
    val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }
    (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
        updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
        tapOk(this)
    }
    assertTrue(StartHarness.idleUntil { ShadowDialog.getLatestDialog() is TimePickerDialog })
    tapOk(ShadowDialog.getLatestDialog() as TimePickerDialog)
}

/** Taps the picker's OK once its window shows it. */
private fun tapOk(picker: AlertDialog) {
    val ok = picker.getButton(DialogInterface.BUTTON_POSITIVE)
    assertTrue(StartHarness.idleUntil { ok.isShown && ok.width > 0 })
    StartHarness.tap(ok)
}
