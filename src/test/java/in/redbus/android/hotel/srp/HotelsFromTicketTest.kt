package `in`.redbus.android.hotel.srp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorralin.feature.velrenia.tapTripInBookings
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.hotel.custinfo.CustomerInformationActivity
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.details.RedHotelDetailActivity
import `in`.redbus.android.hotel.roomselection.RoomSelectionActivity
import `in`.redbus.android.myBookings.busBooking.NewVelreNiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * Job 39: the ticket's hotel list. The Bookings tab's trip TS7K2Q9A (Bangalore - Chennai, dropping at Koyambedu) on the
 * ticket screen that holds the hotel list (NewVelreNiaActivity, which the served configuration never picks) shows the
 * served hotels of Chennai, nearest the dropping point first; its view-all opens HotelsListActivity with the search it
 * computed from the trip, and the list shows the served hotels of that city. Sorting by price (low to high) reorders
 * them; the filters narrow them (five stars leave none: refused; three stars leave one); tapping it opens its details
 * (RedHotelDetailActivity) with the served rooms, gallery, review tags and similar hotels; its room action lists the rooms
 * (RoomSelectionActivity), a chosen room shows its price, and booking it hands the room on to the guest details
 * (CustomerInformationActivity; its layout's support-library widgets don't run here: the README says why).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HotelsFromTicketTest : StandInServerTest() {

    @Test
    fun ticketHotelListOpensHotelSearch() {
        val ticketIntent = tapTripInBookings("Bangalore - Chennai")
        val ticket = StartHarness.launch(Intent(ticketIntent).setClass(RuntimeEnvironment.getApplication(), NewVelreNiaActivity::class.java))
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(ticket); "Hotel Marina Residency" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Mylapore", "218 reviews", "Koyambedu Grand", "96 reviews")))
        assertTrue(texts.toString(), texts.indexOf("Koyambedu Grand") in 0 until texts.indexOf("Hotel Marina Residency"))

        ticket.findViewById<View>(R.id.text_view_all_hotels).performClick()
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(HotelsListActivity::class.java.name, next.component?.className)
        // The search the list runs: Chennai (the ticket's city id), checking in the day after the journey, the two
        // travellers in one room.
        val input = HotelDataStore.getInstance().hotelInputData
        assertEquals(listOf("Chennai", "123", LocalDate.now().plusDays(2).toString(), "1 room, 2 adults"),
            listOf(input.cityName, input.cityId, input.dateOfJourneyData.checkInDateAsYYYYMMDD, "${input.noOfRooms} room, ${input.noOfAdults} adults"))
        val list = StartHarness.launch(next)
        val names = listOf("Hotel Marina Residency", "Koyambedu Grand")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).containsAll(names + "2150") })
        assertEquals(names, StartHarness.visibleTexts(list).filter { it in names })
        list.findViewById<View>(R.id.layout_sort).performClick()
        assertTrue(StartHarness.idleUntil { list.findViewById<View>(R.id.layout_low_to_high) != null })
        list.findViewById<View>(R.id.layout_low_to_high).performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).filter { it in names } == names.reversed() })

        // Filters: five stars leaves no hotel and apply is refused; three stars leaves Marina, applied to the list.
        list.findViewById<View>(R.id.layout_filter_bottom).performClick()
        val filterIntent = StartHarness.awaitNextScreen()!!
        val filters = StartHarness.launch(filterIntent)
        val count = { filters.findViewById<TextView>(R.id.text_hotels_count).text.toString() }
        assertEquals("2 Hotels", count())
        filters.findViewById<View>(R.id.layout_rating_five).performClick()
        filters.findViewById<View>(R.id.btn_apply_filter).performClick()
        assertEquals(listOf("0 Hotels", "No hotels match these filters", false), listOf(count(), ShadowToast.getTextOfLatestToast(), filters.isFinishing))
        filters.findViewById<View>(R.id.layout_rating_five).performClick()
        filters.findViewById<View>(R.id.layout_rating_three).performClick()
        assertEquals("1 Hotel", count())
        filters.findViewById<View>(R.id.btn_apply_filter).performClick()
        shadowOf(list).receiveResult(filterIntent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).filter { it in names } == names.take(1) })

        list.findViewById<RecyclerView>(R.id.rvHotelsList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(RedHotelDetailActivity::class.java, details.javaClass)
        assertTrue(StartHarness.idleUntil {
            StartHarness.visibleTexts(details).containsAll(listOf("Hotel Marina Residency", "Mylapore", "Deluxe Room", "Clean rooms (120)", "Koyambedu Grand"))
        })
        assertEquals(3, details.findViewById<ViewPager>(R.id.image_viewpager).adapter?.count)

        // The room action lists the served rooms; choosing the suite shows its price, and booking it starts the guest details.
        details.findViewById<View>(R.id.btn_select_room).performClick()
        val rooms = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(RoomSelectionActivity::class.java, rooms.javaClass)
        val roomList = rooms.findViewById<RecyclerView>(R.id.recycler_room_category)
        assertTrue(StartHarness.idleUntil { "Deluxe Room" in StartHarness.visibleTexts(rooms) && roomList.adapter?.itemCount == 2 })
        roomList.scrollToPosition(1)
        assertTrue(StartHarness.idleUntil { "Sea View Suite" in StartHarness.visibleTexts(rooms) })
        roomList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.layout_room_type_container)
            .findViewById<View>(R.id.layout_detail_parent).performClick()
        assertTrue(StartHarness.idleUntil { rooms.findViewById<TextView>(R.id.text_total_rm_rate_price).text.endsWith(" 3900") })
        rooms.findViewById<View>(R.id.button_book_room).performClick()
        val guestIntent = StartHarness.awaitNextScreen()!!
        assertEquals(CustomerInformationActivity::class.java.name, guestIntent.component?.className)
        assertEquals("Sea View Suite", HotelDataStore.getInstance().selectedRoomDetail.rtn)
    }
}
