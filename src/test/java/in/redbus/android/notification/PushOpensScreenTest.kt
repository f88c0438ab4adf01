package `in`.redbus.android.notification

import androidx.fragment.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.offers.OffersListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * An offers push (sid 3, offer code WEEKEND) delivered by the host to the app's FCM service is posted as the
 * notification the app builds; tapping it opens the offers screen on that offer. A push without a message shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PushOpensScreenTest : StandInServerTest() {

    @Test
    fun offersPushOpensTheOffer() {
        StartHarness.host()
        // Data messages as Play services hands them to the app's messaging service; one without a message is not shown.
        val notifications = StartHarness.deliverPush("0:1700000000%push53", "sid" to "3", "title" to "Weekend offer", "message" to "")
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        assertTrue(notifications.allNotifications.isEmpty())

        StartHarness.deliverPush("0:1700000000%push54", "sid" to "3", "title" to "Weekend offer",
            "message" to "15% off your weekend trip", "offercode" to "WEEKEND")
        assertTrue(StartHarness.idleUntil { notifications.allNotifications.isNotEmpty() })
        val posted = notifications.allNotifications.first()
        assertEquals("Weekend offer", posted.extras.getCharSequence("android.title").toString())
        assertEquals("15% off your weekend trip", posted.extras.getCharSequence("android.text").toString())

        posted.contentIntent.send()
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OffersListActivity::class.java.name, next.component?.className)
        assertEquals("WEEKEND", next.getStringExtra("offercode"))
        val offers = StartHarness.launch(next) as OffersListActivity
        var details: List<String> = emptyList()
        StartHarness.idleUntil {
            val slider = offers.supportFragmentManager.findFragmentByTag("Dialog Fragment") as DialogFragment?
            details = slider?.dialog?.window?.decorView?.let { shownTexts(it) } ?: emptyList()
            "WEEKEND" in details && "Weekend trips at 15% off" in details
        }
        assertTrue(details.toString() + StartHarness.visibleTexts(offers), "Weekend trips at 15% off" in details)
    }

    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
