package `in`.redbus.android.feedback

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.lorralin.feature.payment.payatbus.openIndonesianPaymentScreen
import com.lorralin.feature.payment.statusCheck.PaymentRedirectionActivity
import com.lorralin.feature.velrenia.VelreNiaActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.NPSWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * The ticket the app opens straight after a booking (Indonesia's served configuration picks the Compose ticket
 * screen) asks the server whether the trip's NPS survey is open; it is, so the NPS sheet asks for a rating, offers no
 * submit before one is chosen, shows a 9 chosen as 9, and submitting 10 opens the survey screen on the survey page for
 * the rating and the trip.
 */
@RunWith(RobolectricTestRunner::class)
class NpsSurveyTest : StandInServerTest() {

    @Test
    fun ticketAfterBookingAsksNpsAndOpensSurvey() {
        StartHarness.signIn("81200000001")
        val pay = openIndonesianPaymentScreen(email = "budi@mail.example", phone = "81200000001")
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        StartHarness.server.markOrderPaid(orderId)
        // Back from the payment, its return link opens the status check once the link's own server calls are answered
        // (A/B variants, cohorts, the city list: on a busy machine that may take a while), which opens the booked ticket.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.id/payment/momo?orderId=$orderId")))
        val check = StartHarness.awaitNextScreen(Duration.ofSeconds(60)) ?: throw AssertionError("the return link opens no screen")
        assertEquals(PaymentRedirectionActivity::class.java.name, check.component?.className)
        val status = StartHarness.launch(check)
        // The status check asks GetOrderStatus at once and then every 30 s; its screen opens the ticket on a confirmed
        // answer, an answer its screen only hears once composed (an earlier one is lost, and the next poll's is heard).
        val ticket = StartHarness.awaitNextScreen(STATUS_POLL.multipliedBy(2)) ?: throw AssertionError("the status check opens no ticket")
        assertEquals(VelreNiaActivity::class.java.name, ticket.component?.className)
        // The status screen finished itself on opening the ticket: the system destroys it, which ends its polling.
        assertTrue(status.isFinishing)
        StartHarness.controllerOf(status).pause().stop().destroy()
        StartHarness.launch(ticket)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { HomeScreenStart.windowTexts().containsAll(listOf("How likely are you to recommend Redbus to a friend?", "Not likely", "Very likely")) })
        assertTrue(HomeScreenStart.windowTexts().containsAll(listOf("Not likely", "Very likely")))
        assertFalse(HomeScreenStart.windowTexts().toString(), "Submit rating" in HomeScreenStart.windowTexts())

        fun slider(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { slider(it) }
        val (sheet, rating) = HomeScreenStart.windows().flatMap { HomeScreenStart.composeViews(it) }
            .firstNotNullOf { v -> slider(v.semanticsOwner.unmergedRootSemanticsNode)?.let { v.view to it } }
        assertTrue(StartHarness.settledIntoWindow(sheet, rating))
        // A rating of 9 shows 9 on the slider's thumb, beside the track's own 9.
        rating.config[SemanticsActions.SetProgress].action!!(9f)
        assertTrue(StartHarness.idleUntil { HomeScreenStart.windowTexts().count { it == "9" } == 2 })
        rating.config[SemanticsActions.SetProgress].action!!(10f)
        assertTrue(StartHarness.idleUntil { "Submit rating" in HomeScreenStart.windowTexts() })
        HomeScreenStart.tapInTopWindow("Submit rating")
        val survey = StartHarness.launch(StartHarness.awaitNextScreen()!!) as NPSWebViewActivity
        val item = UUID.nameUUIDFromBytes(("item/TT" + orderId.take(8).uppercase()).toByteArray())
        assertEquals("https://m.travel-id.example/en/npsSurvey?src=android&rating=10&uuid=$item", shadowOf(survey.binding.webView).lastLoadedUrl)
    }

    private companion object {
        /** StatusCheckSideEffect's polling interval (its delay between GetOrderStatus calls). */
        val STATUS_POLL: Duration = Duration.ofSeconds(30)
    }
}
