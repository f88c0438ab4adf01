package `in`.redbus.buspass

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.busBooking.custInfo.tapPoint
import `in`.redbus.android.busBooking.seatlayout.tapBerth
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The bus pass in the bus flow: Bangalore to Hyderabad tomorrow, Coastal Liner, whose route the server says sells a bus pass
 * (10 rides in 30 days at 7500). With one seat, the passenger details offer the pass with what it saves (its rides at
 * the route's lowest fare, 900, less its price) and hand the pass module's name to OnDemandModuleDownload: the list of
 * passes to choose from comes from that module, which is not installed. Going on in the pass sheet with no pass chosen
 * is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BusPassInFunnelTest : StandInServerTest() {

    @Test
    fun passengerDetailsOfferTheRoutesPass() {
        val srp = HomeScreenStart.searchTomorrow(HomeScreenStart.returningUserHome(), "Bangalore", "Hyderabad")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Coastal Liner") } })
        HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Coastal Liner") })
        val seats = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val deck = seats.findViewById<ViewGroup>(R.id.seatLayoutLower)
        assertTrue(StartHarness.idleUntil { deck.childCount > 0 })
        tapBerth(deck.getChildAt(0), "1")
        StartHarness.tap(seats.findViewById<View>(R.id.doneButton))
        val points = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        val pager = points.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
        assertTrue(StartHarness.idleUntil { pager.childCount > 1 })
        tapPoint(pager, 0, 0)   // Majestic
        StartHarness.tap(points.findViewById<View>(R.id.proceedButton))
        assertTrue(StartHarness.idleUntil { pager.currentItem == 1 })
        tapPoint(pager, 1, 0)   // Kukatpally
        assertTrue(StartHarness.idleUntil { BookingDataStore.getInstance().nullableDroppingPoint != null })
        StartHarness.tap(points.findViewById<View>(R.id.proceedButton))
        val screen = StartHarness.launch(StartHarness.awaitNextScreen()!!) as CustInfoView

        // The pass offer, with what the served pass saves, and the hand-over to the pass module.
        val offer = screen.passFunnelCustInfoView
        val title = offer.findViewById<android.widget.TextView>(R.id.busPassDefaultTitleText)
        assertTrue(StartHarness.idleUntil { offer.isShown && title.text.isNotEmpty() })
        assertTrue(title.text.toString(), title.text.startsWith("Save ") && title.text.endsWith(" 1500 with a bus pass"))
        val download = generateSequence { StartHarness.nextStartedActivity() }.first { it.component?.className == OnDemandModuleDownload::class.java.name }
        assertEquals("busPass", download.getStringExtra("moduleName"))

        // The pass sheet, gone on from with no pass chosen, says so.
        StartHarness.tap(offer.findViewById<View>(R.id.bpChangeBtn))
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("busPassBottomSheet")!!
        StartHarness.tap(sheet.requireView().findViewById<View>(R.id.button_confirm_pass))
        assertEquals("Infunnel seat layout toast", ShadowToast.getTextOfLatestToast())
    }
}
