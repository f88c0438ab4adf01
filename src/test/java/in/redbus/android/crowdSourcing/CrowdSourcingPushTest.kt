package `in`.redbus.android.crowdSourcing

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The boarding-point question push (sid 24) for TS7K2Q9A. With no question downloaded yet the screen fetches the
 * served questions and sends the user to the trip (the code's check); the next push asks the served question with the
 * trip's boarding point, and "yes" shows that boarding point. (Sending the answer needs Play services' location.)
 */
@RunWith(RobolectricTestRunner::class)
class CrowdSourcingPushTest : StandInServerTest() {

    @Test
    fun boardingPointQuestionFromPush() {
        val home = HomeScreenStart.signedInHome("9800000001")
        fun push(n: Int, sid: String, vararg extras: Pair<String, String>): Intent {
            home.getSystemService(NotificationManager::class.java).cancelAll()   // the earlier one was tapped
            return StartHarness.openPush("0:1700000000%crowd32$n", "sid" to sid, "tin" to "TS7K2Q9A", *extras)
        }
        fun question(n: Int) = push(n, "24", "title" to "At your boarding point?", "message" to "Help travellers find it")
        // the trip's sync push stores it on the device
        val sync = StartHarness.launch(push(0, "7", "title" to "Trip synced", "message" to "Your trip", "auto_sync" to "true"))
        assertTrue(StartHarness.idleUntil { "Kaveri Travels" in StartHarness.visibleTexts(sync) })
        // once stored, the trip screen asks for the calendar's permissions to add the journey
        assertTrue(StartHarness.idleUntil { StartHarness.nextStartedActivity()?.action == "android.content.pm.action.REQUEST_PERMISSIONS" })
        val first = question(1)
        assertEquals(CrowdSourcingActivity::class.java.name, first.component?.className)
        StartHarness.launch(first)
        assertEquals("TS7K2Q9A", StartHarness.awaitNextScreen()?.getStringExtra("ticket_id"))   // no question yet: the trip
        assertTrue(StartHarness.idleUntil { home.getFileStreamPath("Questions.json").exists() })

        val screen = StartHarness.launch(question(2))
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("Are you at your boarding point now?", text(R.id.question_text))
        assertTrue(text(R.id.boarding_details), "Majestic" in text(R.id.boarding_details))
        assertEquals("Yes", text(R.id.answer_yes))
        StartHarness.tap(screen.findViewById<TextView>(R.id.answer_yes))
        assertEquals("Majestic", text(R.id.boarding_location))
    }
}
