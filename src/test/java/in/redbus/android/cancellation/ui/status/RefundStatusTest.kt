package `in`.redbus.android.cancellation.ui.status

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness
import `in`.redbus.android.cancellation.ui.CancellationScreenHarness.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The refund of a cancelled ticket: the cancellation screen opened for a ticket already cancelled (Ticket/v1/Info says
 * so) turns to its refund status, which shows the stages and the amount of the refund the stand-in server serves for
 * the ticket (Ticket/v2/RefundStatus).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class RefundStatusTest : StandInServerTest() {

    /** Account 9800000003 cancelled all three seats (1, 2, 7) of TS7K2R1C (tomorrow): its refund is initiated, not yet credited. */
    @Test
    fun cancelledTicketShowsRefundStages() {
        val refund = cancelAtServer("9800000003", "TS7K2R1C", "meera@mail.example")["RefundAmount"].asDouble

        val screen = CancellationScreenHarness.openForNextTrip("9800000003")
        StartHarness.idleUntil { "Refund credited" in texts(screen) }
        val texts = texts(screen)
        for (stage in listOf("Ticket cancelled", "Refund initiated", "Refund credited")) assertTrue("$stage not in $texts", stage in texts)
        val total = texts.indexOf(screen.getString(R.string.total_refund_amount))
        assertTrue(texts.toString(), total >= 0 && "%,.2f".format(refund) in texts[total + 1])
    }

    /** The user's earlier cancellation of the whole ticket, as the cancellation screen sends it (Ticket/v1/Cancel). */
    private fun cancelAtServer(account: String, tin: String, email: String): JsonObject {
        val connection = URL(StartHarness.server.baseUrl.trimEnd('/') + "/cApiUrl/Ticket/v1/Cancel").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("AuthToken", account)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"ticketNo":"$tin","emailId":"$email","selectedSeat":""}""".toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }
}
