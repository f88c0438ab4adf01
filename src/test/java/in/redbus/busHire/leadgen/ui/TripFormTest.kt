package `in`.redbus.busHire.leadgen.ui

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.shownText
import `in`.redbus.busHire.openHireHomeByPush
import `in`.redbus.busHire.pickDay
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The bus-hire home's "Hire a vehicle" lists the journey types; Local's and Outstation's trip forms (their fields
 * are the form's own custom field views) refuse asking for vehicles with every field empty, field by field. The pickup
 * searches the served places (maps autocomplete at the stand-in, the device's location allowed): "Majestic" lists
 * Majestic Bus Stand, and picking it the stand-in resolves it to served Bengaluru, so the form takes it with its note.
 * With Robertsonpet for the destination, two and four days on for the dates and 30 passengers, the form's road estimate
 * (99 km) reaches the summary; sending it with the customer's details makes a trip at the stand-in, whose operators
 * quote 3 days at 250 km a day (the 17-seater left out), lowest first, for the days picked; the lowest one's details and
 * booking show its advance (a quarter of 36000) and the balance on the payment step.
 */
@RunWith(RobolectricTestRunner::class)
class TripFormTest : StandInServerTest() {

    @Test
    fun tripFormRequestsQuotesAndOffersAdvance() {
        val hire = openHireHomeByPush()
        assertTrue(StartHarness.idleUntil { "24000" in StartHarness.visibleTexts(hire) })
        StartHarness.tap(hire.findViewById<View>(R.id.hire_vechile))
        val types = { hire.findViewById<RecyclerView>(R.id.journey_type_recyclerview) }
        assertTrue(StartHarness.idleUntil { types()?.getChildAt(0) != null })
        var texts = emptyList<String>()
        // Local's form asks for vehicles by its button's word too, refusing the empty form; its back returns to the types
        StartHarness.tap(types().getChildAt(1).findViewById<View>(R.id.journey_card_view))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); texts.containsAll(listOf("Pickup", "Number of passengers")) })
        val local = shownText(hire.window.decorView, "View vehicles")
        assertTrue(texts.toString(), local != null)
        StartHarness.tap(local!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Your pickup can not be empty" in texts && "Enter number of passengers" in texts })
        StartHarness.tap((local.parent as View).findViewById<View>(R.id.back_btn))
        assertTrue(StartHarness.idleUntil { "Pickup" !in StartHarness.visibleTexts(hire) })
        StartHarness.tap(types().getChildAt(0).findViewById<View>(R.id.journey_card_view))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Till when" in texts && texts.containsAll(listOf("Number of passengers", "From when", "Pickup")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Number of passengers", "From when", "Pickup")))
        // the built form shows no loading: its progress is for the road estimate only
        val outstation = FragmentManager.findFragment<OutStationLeadGenFragment>(hire.findViewById(R.id.pickup_card_layout))
        assertTrue(StartHarness.idleUntil { outstation.requireView().findViewById<View>(R.id.progress_bar).visibility != View.VISIBLE })

        StartHarness.tap(shownText(hire.window.decorView, "View vehicles")!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "Your pickup can not be empty" in texts && "Enter number of passengers" in texts && "Enter date and time" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Enter number of passengers", "Enter date and time")))

        shadowOf(hire.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        StartHarness.tap(hire.findViewById<View>(R.id.pickup_card_layout).findViewById<View>(R.id.edit_text_card_view))
        assertTrue(StartHarness.idleUntil { hire.findViewById<EditText>(R.id.search_et) != null })
        hire.findViewById<EditText>(R.id.search_et).setText("Majestic")
        val row = { hire.findViewById<RecyclerView>(R.id.search_result_recyclerview)?.getChildAt(0) }
        assertTrue(StartHarness.idleUntil { "Majestic Bus Stand" in StartHarness.visibleTexts(hire) && row() != null })
        StartHarness.tap(row()!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "We will share quotes based on this" in texts && "Majestic Bus Stand Bengaluru, Karnataka" in texts })
        assertTrue(texts.toString(), "Majestic Bus Stand Bengaluru, Karnataka" in texts)

        // the destination's row searches the same way; the dates come from the pickers, two and four days on
        val destination = { hire.findViewById<RecyclerView>(R.id.destination_list).getChildAt(0) }
        assertTrue(StartHarness.idleUntil { destination() != null })
        StartHarness.tap(destination().findViewById<View>(R.id.edit_text_card_view))
        assertTrue(StartHarness.idleUntil { hire.findViewById<EditText>(R.id.search_et) != null })
        hire.findViewById<EditText>(R.id.search_et).setText("Robertson")
        assertTrue(StartHarness.idleUntil { "Robertsonpet" in StartHarness.visibleTexts(hire) && row() != null })
        StartHarness.tap(row()!!)
        assertTrue(StartHarness.idleUntil { "Robertsonpet Kolar Gold Fields, Karnataka" in StartHarness.visibleTexts(hire) })
        pickDay(hire.findViewById(R.id.start_time_layout), 2)
        pickDay(hire.findViewById(R.id.end_time_layout), 4)
        type(hire, R.id.number_of_passengers_layout, "30")
        StartHarness.tap(shownText(hire.window.decorView, "View vehicles")!!)
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "30 Persons" in texts && "Majestic Bus Stand - Robertsonpet" in texts && "99 Km" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Majestic Bus Stand - Robertsonpet", "99 Km")))

        // the summary sends the trip with the customer's details; the stand-in's operators quote on it
        listOf(R.id.name_field to "Asha Rao", R.id.email_field to "asha.rao@mail.example", R.id.mobile_field to "9800000001")
            .forEach { (id, text) -> type(hire, id, text) }
        StartHarness.tap(hire.findViewById<View>(R.id.confirm_btn))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "₹ 46500.0" in texts && "One way trip | Persons 30" in texts })
        assertTrue(texts.toString(), texts.indexOf("₹ 36000.0") in 0 until texts.indexOf("₹ 46500.0") && "One way trip | Persons 30" in texts)
        // the quotes' dates are the days picked, as the trip went to the stand-in ("18th Dec, 2026 | 10:30 AM")
        assertTrue(texts.toString(), listOf(2, 4).all { days -> texts.any { it.startsWith(dayText(days) + " | ") } })

        // the lowest quote's details offer its advance (a quarter), and booking it hands that to the payment step
        StartHarness.tap(hire.findViewById<View>(R.id.quote_detail_btn))
        assertTrue(StartHarness.idleUntil { "Pay only ₹ 9000.0 to confirm" in StartHarness.visibleTexts(hire) })
        StartHarness.tap(hire.findViewById<View>(R.id.book_this_bus_layout))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(hire); "₹ 27000.0" in texts && "Pay only ₹ 9000.0 To confirm" in texts && "Bengaluru - Kolar Gold Fields" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Pay only ₹ 9000.0 To confirm", "Bengaluru - Kolar Gold Fields")))
    }

    /** Types into a form field as a user does (the field takes text while it has the focus). */
    private fun type(form: Activity, field: Int, text: String) =
        form.findViewById<View>(field).findViewById<EditText>(R.id.edit_text).run { requestFocus(); setText(text) }

    /** The day [days] from now as the quotes write it: the day of the month with its ordinal, the month, the year. */
    private fun dayText(days: Int): String {
        val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }
        val date = day.get(Calendar.DATE)
        val ordinal = if (date in 11..13) "th" else when (date % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        return "$date$ordinal " + SimpleDateFormat("MMM, yyyy", Locale.getDefault()).format(day.time)
    }
}
