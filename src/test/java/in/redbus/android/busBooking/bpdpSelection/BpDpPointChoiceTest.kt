package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.tapPoint
import `in`.redbus.android.data.objects.BookingDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The point screen's branch: a boarding point tapped and confirmed moves the screen on to the dropping points. */
@RunWith(RobolectricTestRunner::class)
class BpDpPointChoiceTest : StandInServerTest() {

    /** Tapping Silk Board keeps it for the booking and shows it; proceeding then opens the dropping page. */
    @Test
    fun choosingBoardingPointMovesToDroppingPoints() {
        val screen = openPointScreen()
        StartHarness.idleUntil { pointRows(screen).size == 2 }
        val pager = screen.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
        assertEquals(0, pager.currentItem)
        // The boarding list's second row tapped.
        tapPoint(pager, 0, 1)
        StartHarness.idleUntil { BookingDataStore.getInstance().nullableBoardingPoint != null }
        assertEquals("Silk Board", BookingDataStore.getInstance().boardingPoint.name)
        assertEquals("Silk Board", screen.findViewById<TextView>(R.id.text_boarding_point).text.toString())

        StartHarness.tap(screen.findViewById<View>(R.id.proceedButton))
        StartHarness.idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }
}
