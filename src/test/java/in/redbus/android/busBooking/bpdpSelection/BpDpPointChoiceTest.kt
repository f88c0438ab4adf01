package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.BookingDataStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 14's branch: a boarding point tapped and confirmed moves the screen on to the dropping points. */
@RunWith(RobolectricTestRunner::class)
class BpDpPointChoiceTest : StandInServerTest() {

    /** Tapping Silk Board keeps it for the booking and shows it; proceeding then opens the dropping page. */
    @Test
    fun choosingBoardingPointMovesToDroppingPoints() {
        val screen = openPointScreen()
        StartHarness.idleUntil { pointRows(screen).size == 4 }
        val pager = screen.findViewById<ViewPager>(R.id.view_pager_bp_dp_point)
        assertEquals(0, pager.currentItem)
        // The boarding list laid out at a phone's size (the stand-in layout leaves the pager no height), then its second row tapped.
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_location_points)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_location_point).performClick()
        StartHarness.idleUntil { BookingDataStore.getInstance().nullableBoardingPoint != null }
        assertEquals("Silk Board", BookingDataStore.getInstance().boardingPoint.name)
        assertEquals("Silk Board", screen.findViewById<TextView>(R.id.text_boarding_point).text.toString())

        screen.findViewById<View>(R.id.proceedButton).performClick()
        StartHarness.idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
    }
}
