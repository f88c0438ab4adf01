package `in`.redbus.android.cancellation.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.myBookings.busBooking.NewCancellationScreen
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import `in`.redbus.android.myBookings.busBooking.RefundTicketScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * Cancelling a ticket from My trips: the trip tapped on the home's Bookings tab opens the ticket India's configuration
 * picks (OldVelreNiaActivity), whose "Cancel ticket" (India serves IS_TICKET_CANCELLATION_ENABLED) opens the legacy
 * cancellation screen with the refund by the stand-in's policy (Ticket/v1/IsCancellable); its cancel leads to the refund
 * mode, and refunding to the source cancels the ticket at the server (Ticket/v1/Cancel).
 */
@RunWith(RobolectricTestRunner::class)
class CancelTicketTest : StandInServerTest() {

    /** Account 9800000004's Pune - Mumbai ticket TS7K2S5E (seats 5, 6 and 9 at 450): the legacy screens cancel all three. */
    @Test
    fun cancellingFromTheTicketCancelsItAtTheServer() {
        val ticket = tripFromBookings("9800000004", "Pune - Mumbai", OldVelreNiaActivity::class.java)

        val cancel = ticket.findViewById<View>(R.id.cancel_booking)
        assertTrue(StartHarness.idleUntil { "Swargate" in StartHarness.visibleTexts(ticket).joinToString() && cancel.isShown })
        StartHarness.tap(cancel)
        val cancellation = openNext(NewCancellationScreen::class.java)
        val refund = served("Ticket/v1/IsCancellable", "TicketNo" to "TS7K2S5E", "EmailId" to "rohan@mail.example")["refundableAmount"].asDouble
        StartHarness.idleUntil { cancellation.findViewById<View>(R.id.cancel_tkt).isShown && StartHarness.visibleTexts(cancellation).any { "INR $refund" in it } }
        assertTrue(StartHarness.visibleTexts(cancellation).toString(), StartHarness.visibleTexts(cancellation).any { "INR $refund" in it })

        StartHarness.tap(cancellation.findViewById<View>(R.id.cancel_tkt))
        val refundMode = openNext(RefundTicketScreen::class.java)
        // no refund mode picked: the screen asks for one and sends nothing
        StartHarness.tap(refundMode.findViewById<View>(R.id.refund_ticket_button))
        assertEquals(refundMode.getString(R.string.select_refund_option), ShadowToast.getTextOfLatestToast())
        StartHarness.tap(refundMode.findViewById<RadioButton>(R.id.online_radio))
        StartHarness.tap(refundMode.findViewById<View>(R.id.refund_ticket_button))
        assertTrue(StartHarness.idleUntil { refundMode.isFinishing })

        assertEquals(Activity.RESULT_OK, shadowOf(refundMode).resultCode)
        // no seat left: the server's booking is cancelled
        assertEquals("CANCELLATION_SUCCESSFUL", served("Ticket/v1/Info", "tin" to "TS7K2S5E", "email" to "rohan@mail.example")["status"].asString)
    }
}

/** Signed in as [account], the trip [route] tapped on the home's Bookings tab: the ticket screen the app opens, [screen]. */
internal fun tripFromBookings(account: String, route: String, screen: Class<out Activity>): Activity {
    StartHarness.signIn(account)
    val home = HomeScreenStart.returningUserHome()
    HomeScreenStart.tap(home, "Bookings")
    StartHarness.idleUntil { route in StartHarness.visibleTexts(home) }
    var row: View? = shownText(home.window.decorView, route)
    while (row != null && row.parent !is RecyclerView) row = row.parent as? View
    StartHarness.tap(row!!)
    return openNext(screen)
}

/** The text view that shows [text]. */
internal fun shownText(view: View, text: String): TextView? =
    if (view is TextView && view.isShown && view.text.toString() == text) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shownText(group.getChildAt(it), text) } }

/** The screen the app starts next, [screen], launched. */
internal fun openNext(screen: Class<out Activity>): Activity {
    val intent = StartHarness.awaitNextScreen()!!
    assertEquals(screen.name, intent.component?.className)
    return StartHarness.launch(intent)
}

/** What the stand-in server answers [path] for the body's fields. */
internal fun served(path: String, vararg fields: Pair<String, String>): JsonObject {
    val connection = URL(StartHarness.server.baseUrl.trimEnd('/') + "/cApiUrl/$path").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { out -> out.write(JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }.toString().toByteArray()) }
    return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
}
