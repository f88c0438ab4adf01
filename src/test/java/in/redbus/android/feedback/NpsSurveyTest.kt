package `in`.redbus.android.feedback

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.lorralin.feature.payment.payatbus.openIndonesianPaymentScreen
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
 * Job 32: the ticket the app opens straight after a booking (Indonesia's served configuration picks the Compose ticket
 * screen) asks the server whether the trip's NPS survey is open; it is, so the NPS sheet asks for a rating, offers no
 * submit before one is chosen, and submitting 10 opens the survey screen on the survey page for the rating and the trip.
 */
@RunWith(RobolectricTestRunner::class)
class NpsSurveyTest : StandInServerTest() {

    @Test
    fun ticketAfterBookingAsksNpsAndOpensSurvey() {
        StartHarness.signIn("81200000001")
        val pay = openIndonesianPaymentScreen(email = "budi@mail.example", phone = "81200000001")
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        StartHarness.server.markOrderPaid(orderId)
        // Back from the payment, its return link opens the status check, which opens the booked ticket.
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.id/payment/momo?orderId=$orderId")))
        StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val ticket = StartHarness.awaitNextScreen(Duration.ofSeconds(30))!!
        assertEquals(VelreNiaActivity::class.java.name, ticket.component?.className)
        StartHarness.launch(ticket)
        assertTrue(StartHarness.idleUntil(Duration.ofSeconds(30)) { "Rating Redbus Rating subtitle" in HomeScreenStart.windowTexts() })
        assertFalse(HomeScreenStart.windowTexts().toString(), "Rating" in HomeScreenStart.windowTexts())

        fun slider(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetProgress) != null) node else node.children.firstNotNullOfOrNull { slider(it) }
        HomeScreenStart.windowRoots().firstNotNullOf { slider(it) }.config[SemanticsActions.SetProgress].action!!(10f)
        assertTrue(StartHarness.idleUntil { "Rating" in HomeScreenStart.windowTexts() })
        HomeScreenStart.tapInTopWindow("Rating")
        val survey = StartHarness.launch(StartHarness.awaitNextScreen()!!) as NPSWebViewActivity
        val item = UUID.nameUUIDFromBytes(("item/TT" + orderId.take(8).uppercase()).toByteArray())
        assertEquals("https://m.travel-id.example/en/npsSurvey?src=android&rating=10&uuid=$item", shadowOf(survey.binding.webView).lastLoadedUrl)
    }
}
