package `in`.redbus.android.receiver

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonParser
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The served upcoming trip TS7K2Q9A, opened from its ticket-sync push, is stored with its trip reminder (the
 * dropping-point push) scheduled for the served dropping time plus the served 30 minutes' delay; after a reboot,
 * BOOT_COMPLETED to RedbusBroadcastReceiver schedules it again for the same time (a boot with no stored trip, none).
 */
@RunWith(RobolectricTestRunner::class)
class BootRemindersTest : StandInServerTest() {

    @Test
    fun bootSchedulesTheTripReminderAgain() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()
        val work = WorkManager.getInstance(App.getContext())
        val reminder = "dropping_point_push_service_TS7K2Q9A_1"
        fun scheduled() = work.getWorkInfosForUniqueWork(reminder).get().filter { it.state == WorkInfo.State.ENQUEUED }
        App.getContext().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertTrue(scheduled().isEmpty())

        // The ticket-sync push for the user's trip TS7K2Q9A, delivered by the host to the app's messaging service; its
        // notification opens the trip, which the app stores and schedules reminders for.
        StartHarness.launch(StartHarness.openPush("0:1700000000%sync55", "sid" to "7", "title" to "Trip synced",
            "message" to "Your trip to Chennai is ready", "tin" to "TS7K2Q9A", "auto_sync" to "true"))

        assertTrue(StartHarness.idleUntil { scheduled().isNotEmpty() })
        val first = scheduled().single()
        val dropping = LocalDateTime.parse(servedTicket("TS7K2Q9A", "9800000001")["DPDetails"].asJsonObject["DateTimeValue"].asString)
        val due = dropping.plusMinutes(30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(due.toDouble(), first.nextScheduleTimeMillis.toDouble(), 60_000.0)

        // The device restarts: the system tells the app's receiver, which schedules the stored reminder again.
        App.getContext().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(StartHarness.idleUntil { scheduled().singleOrNull()?.id.let { it != null && it != first.id } })
        val again = scheduled().single()
        assertNotEquals(first.id, again.id)
        assertEquals(due.toDouble(), again.nextScheduleTimeMillis.toDouble(), 60_000.0)
    }

    /** The ticket as the stand-in server serves it to the trip screen. */
    private fun servedTicket(tin: String, account: String) =
        (URL(StartHarness.server.baseUrl + "cApiUrl/Ticket/v1/$tin").openConnection() as HttpURLConnection).run {
            setRequestProperty("AuthToken", account)
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
}
