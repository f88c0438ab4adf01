package `in`.redbus.android.hotel.srp

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.redbus.android.R
import `in`.dortarix.godel.ui.DortarixBrowserFragment
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.foodandfun.ui.activity.shown
import `in`.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity
import `in`.redbus.android.hotel.custinfo.CustomerInformationActivity
import `in`.redbus.android.hotel.data.HotelDataStore
import `in`.redbus.android.hotel.details.RedHotelDetailActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.hotel.details.RedHotelReviewsActivity
import `in`.redbus.android.hotel.roomselection.RoomSelectionActivity
import `in`.redbus.android.myBookings.busBooking.NewVelreNiaActivity
import `in`.redbus.android.payment.common.HotelPaymentActivity
import `in`.redbus.android.payment.common.Payments.paymentOptions.HotelsPaymentWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * The ticket's hotel list. The legacy home's upcoming trip, TS7K2Q9A (Bangalore - Chennai, dropping at
 * Koyambedu), opens the ticket screen that holds the hotel list (NewVelreNiaActivity), which shows the served hotels of
 * Chennai, nearest the dropping point first; its view-all opens HotelsListActivity with the search it
 * computed from the trip, and the list shows the served hotels of that city. Sorting by price (low to high) reorders
 * them; the filters narrow them (five stars leave none: refused; three stars leave one); tapping it opens its details
 * (RedHotelDetailActivity) with the served rooms, gallery, review tags and similar hotels; its room action lists the rooms
 * (RoomSelectionActivity), a chosen room shows its price, and booking it hands the room on to the guest details
 * (CustomerInformationActivity): a short phone number is refused; the guest's name, e-mail and phone go to payment
 * (HotelPaymentActivity) with the room's amount. That screen lists the served instruments; choosing one creates the order
 * at the stand-in and hands it to the payment page (HotelsPaymentWebViewActivity). The page (a stand-in that never
 * reports success) sends an unpaid order to the failure URL: the screen says so and asks to stay. Once the test marks the
 * order paid, it sends it to the confirmation (HotelBookingConfirmationActivity), which shows the booking it loads.
 */
@RunWith(RobolectricTestRunner::class)
class HotelsFromTicketTest : StandInServerTest() {

    @Test
    fun ticketHotelListOpensHotelSearch() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()   // the app's start loads the served configuration
        // A car-pool link without its ride option: the ride results close and open the legacy home on its rides page.
        StartHarness.launch(HomeScreenStart.openLink("https://www.travelapp.in/rpool/psrp"))
        val home = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(StartHarness.idleUntil { home.findViewById<TabLayout>(R.id.tabs)?.tabCount ?: 0 > 1 })
        // Its bus page, left of the rides page, swiped in; it shows the account's next trip, whose ticket opens the
        // ticket screen that holds the hotel list.
        val pages = home.findViewById<ViewPager>(R.id.viewpager)
        pages.beginFakeDrag(); pages.fakeDragBy(pages.width.toFloat()); pages.endFakeDrag()
        assertTrue(StartHarness.idleUntil { home.findViewById<View>(R.id.button_viewTicket)?.let { StartHarness.scrolledIntoWindow(it) } == true })
        StartHarness.tap(home.findViewById<View>(R.id.button_viewTicket))
        val ticketIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(NewVelreNiaActivity::class.java.name, "TS7K2Q9A"), listOf(ticketIntent.component?.className, ticketIntent.getStringExtra("ticket_id")))
        val ticket = StartHarness.launch(ticketIntent)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(ticket); "Hotel Marina Residency" in texts && texts.containsAll(listOf("Mylapore", "218 reviews", "Koyambedu Grand", "96 reviews")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Mylapore", "218 reviews", "Koyambedu Grand", "96 reviews")))
        assertTrue(texts.toString(), texts.indexOf("Koyambedu Grand") in 0 until texts.indexOf("Hotel Marina Residency"))

        StartHarness.tap(ticket.findViewById<View>(R.id.text_view_all_hotels))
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
        StartHarness.tap(list.findViewById<View>(R.id.layout_sort))
        assertTrue(StartHarness.idleUntil { list.findViewById<View>(R.id.layout_low_to_high) != null })
        StartHarness.tap(list.findViewById<View>(R.id.layout_low_to_high))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).filter { it in names } == names.reversed() })

        // Filters: five stars leaves no hotel and apply is refused; three stars leaves Marina, applied to the list.
        StartHarness.tap(list.findViewById<View>(R.id.layout_filter_bottom))
        val filterIntent = StartHarness.awaitNextScreen()!!
        val filters = StartHarness.launch(filterIntent)
        val count = { filters.findViewById<TextView>(R.id.text_hotels_count).text.toString() }
        assertEquals("2 Hotels", count())
        StartHarness.tap(filters.findViewById<View>(R.id.layout_rating_five))
        StartHarness.tap(filters.findViewById<View>(R.id.btn_apply_filter))
        assertEquals(listOf("0 Hotels", "No hotels match these filters", false), listOf(count(), ShadowToast.getTextOfLatestToast(), filters.isFinishing))
        StartHarness.tap(filters.findViewById<View>(R.id.layout_rating_five))
        StartHarness.tap(filters.findViewById<View>(R.id.layout_rating_three))
        assertEquals("1 Hotel", count())
        StartHarness.tap(filters.findViewById<View>(R.id.btn_apply_filter))
        shadowOf(list).receiveResult(filterIntent, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).filter { it in names } == names.take(1) })

        StartHarness.tap(list.findViewById<RecyclerView>(R.id.rvHotelsList).findViewHolderForAdapterPosition(0)!!.itemView)
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(RedHotelDetailActivity::class.java, details.javaClass)
        assertTrue(StartHarness.idleUntil {
            StartHarness.visibleTexts(details).containsAll(listOf("Hotel Marina Residency", "Mylapore", "Deluxe Room", "Clean rooms (120)", "Koyambedu Grand"))
        })
        assertEquals(3, details.findViewById<ViewPager>(R.id.image_viewpager).adapter?.count)

        // Its review tag opens the reviews for that hotel and tag: the first page lists the served reviews carrying it.
        StartHarness.tap(details.findViewById<ViewGroup>(R.id.layout_review_tags).getChildAt(0))
        val reviewsIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(RedHotelReviewsActivity::class.java.name, "H701", "T1"), listOf(reviewsIntent.component?.className,
            reviewsIntent.getStringExtra("bundle_hotel_id"), reviewsIntent.getStringExtra("bundle_updated_total_payable")))
        val reviews = StartHarness.launch(reviewsIntent)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val firstPage = { texts(reviews.findViewById<ViewGroup>(R.id.viewpager_reviews).getChildAt(0).findViewById(R.id.rv_hotel_review_list)) }
        assertTrue(StartHarness.idleUntil { firstPage().containsAll(listOf("Reviewed by Karthik", "Reviewed by Anand", "Spotless rooms, changed every day.",
            "Clean and quiet, a short walk to Marina beach.")) })
        assertTrue(firstPage().toString(), firstPage().containsAll(listOf("Reviewed by Anand", "Spotless rooms, changed every day.",
            "Clean and quiet, a short walk to Marina beach.")) && "Reviewed by Divya" !in firstPage())
        // (each page shows the review tags a moment after its reviews: back to the details once they are there)
        val reviewPages = reviews.findViewById<ViewGroup>(R.id.viewpager_reviews)
        assertTrue(StartHarness.idleUntil { (0 until reviewPages.childCount).all { "Clean rooms (120)" in texts(reviewPages.getChildAt(it)) } })
        reviews.finish()

        // The room action lists the served rooms; choosing the suite shows its price, and booking it starts the guest details.
        StartHarness.tap(details.findViewById<View>(R.id.btn_select_room))
        val rooms = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(RoomSelectionActivity::class.java, rooms.javaClass)
        val roomList = rooms.findViewById<RecyclerView>(R.id.recycler_room_category)
        assertTrue(StartHarness.idleUntil { "Deluxe Room" in StartHarness.visibleTexts(rooms) && roomList.adapter?.itemCount == 2 })
        roomList.scrollToPosition(1)
        assertTrue(StartHarness.idleUntil { "Sea View Suite" in StartHarness.visibleTexts(rooms) })
        StartHarness.tap(roomList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.layout_room_type_container)
            .findViewById<View>(R.id.layout_detail_parent))
        assertTrue(StartHarness.idleUntil { rooms.findViewById<TextView>(R.id.text_total_rm_rate_price).text.endsWith(" 3900") })
        StartHarness.tap(rooms.findViewById<View>(R.id.button_book_room))
        val guestIntent = StartHarness.awaitNextScreen()!!
        assertEquals(CustomerInformationActivity::class.java.name, guestIntent.component?.className)
        assertEquals("Sea View Suite", HotelDataStore.getInstance().selectedRoomDetail.rtn)

        // The guest details: a short phone number is refused; with ten digits the booking goes to payment.
        val guest = StartHarness.launch(guestIntent)
        assertTrue(StartHarness.idleUntil { "Hotel Marina Residency" in StartHarness.visibleTexts(guest) })
        // one first-name field: the price rows hold none of the form's fields
        assertEquals(1, shown(guest.window.decorView).count { it.id == R.id.first_name })
        guest.findViewById<EditText>(R.id.first_name).setText("Meera")
        guest.findViewById<EditText>(R.id.last_name).setText("Iyer")
        guest.findViewById<EditText>(R.id.email_address).setText("meera.iyer@mail.example")
        val phone = guest.findViewById<EditText>(R.id.mobile_Number)
        phone.setText("98765")
        StartHarness.tap(guest.findViewById<View>(R.id.txt_to_proceed))
        assertEquals(listOf(guest.getString(R.string.enter_phone_error), null), listOf(phone.error?.toString(), StartHarness.nextStartedActivity()))
        phone.setText("9876543210")
        var payIntent: Intent? = null
        assertTrue(StartHarness.idleUntil {
            StartHarness.tap(guest.findViewById<View>(R.id.txt_to_proceed))
            payIntent = StartHarness.nextStartedActivity(); payIntent != null
        })
        // The hand-over to payment: the booking request and the guest the screen built, and the amount to pay.
        assertEquals(HotelPaymentActivity::class.java.name, payIntent!!.component?.className)
        val booking = HotelDataStore.getInstance().hbr
        val guestData = HotelDataStore.getInstance().custData
        assertEquals(listOf("Hotel Marina Residency", 3900.0, 3900.0, "MS", "Meera", "Iyer", "meera.iyer@mail.example", "9876543210"),
            listOf(booking.hotelName, booking.cost, payIntent!!.getDoubleExtra(CustomerInformationActivity.PREVIOUS_AMOUNT, 0.0),
                guestData.title, guestData.usrFirstName, guestData.usrLastName, guestData.usrEml, guestData.usrPh))

        // The payment screen lists the served instruments; choosing MobiKwik creates the order at the stand-in, which checks
        // the amount against the room's price, and hands it to the payment page with the amount and the guest.
        val pay = StartHarness.launch(payIntent!!)
        val instruments = pay.findViewById<RecyclerView>(R.id.paymentInstrumentRV)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(pay).containsAll(listOf("Add a credit or debit card", "UPI", "Net banking", "Wallets")) })
        // MobiKwik's row lies below the window: the list swiped up until it shows
        val row = { (0 until instruments.childCount).map(instruments::getChildAt).firstOrNull { row ->
            ArrayList<View>().also { row.findViewsWithText(it, "MobiKwik", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        } }
        assertTrue(StartHarness.idleUntil { row()?.let(StartHarness::inWindow) == true || run { instruments.scrollBy(0, instruments.height / 2); false } })
        val wallet = row()!!
        val at = instruments.getChildAdapterPosition(wallet)
        StartHarness.tap(wallet)
        assertTrue(StartHarness.idleUntil { instruments.findViewHolderForAdapterPosition(at + 1) != null || run { instruments.scrollBy(0, instruments.height / 4); false } })
        StartHarness.tap(instruments.findViewHolderForAdapterPosition(at + 1)!!.itemView)
        var web: Intent? = null
        assertTrue(StartHarness.idleUntil { web = StartHarness.nextStartedActivity(); web != null })
        assertEquals(HotelsPaymentWebViewActivity::class.java.name, web!!.component?.className)
        assertEquals(listOf("87001", "MobiKwik", "${StartHarness.server.baseUrl}hotelUrl/payment?orderId=87001"),
            listOf(web!!.getStringExtra("ORDERID"), web!!.getStringExtra("pi_name"), web!!.getStringExtra(HotelPaymentActivity.REDIRECTION_URL)))
        // (the currency between them is the app's setting, which this start leaves unset)
        val post = web!!.getStringExtra(HotelPaymentActivity.PAYMENT_POST_DATA)!!
        assertTrue(post, post.startsWith("order_id=87001&token=87001&amount=3900.00&") &&
            post.endsWith("&first_name=Meera&last_name=Iyer&email=meera.iyer%40mail.example&phone=9876543210&PgTypeId=252"))

        // The payment page loads nothing here: its redirect, as the stand-in answers it, is played on the page's web view,
        // whose client the screen installed. Unpaid, it goes to the failure URL: the screen says so and asks to stay.
        val webPay = StartHarness.launch(web!!) as HotelsPaymentWebViewActivity
        val view = (webPay.supportFragmentManager.findFragmentById(R.id.dortarix_browser_fragment) as DortarixBrowserFragment).webView
        StartHarness.playRedirect(view, web!!.getStringExtra(HotelPaymentActivity.REDIRECTION_URL)!!)
        val stay = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf(webPay.getString(R.string.something_wrong), "To complete this booking, you need to make payment on this page", null),
            listOf(ShadowToast.getTextOfLatestToast(), shadowOf(stay).message, StartHarness.nextStartedActivity()))
        assertTrue(StartHarness.idleUntil { StartHarness.inWindow(stay.getButton(DialogInterface.BUTTON_POSITIVE)) })   // (the dialog laid out)
        StartHarness.tap(stay.getButton(DialogInterface.BUTTON_POSITIVE))
        // Paid (the test's own call at the stand-in), the page ends at the confirmation URL with the order, and the
        // confirmation shows the booking it loads for that order.
        StartHarness.server.markOrderPaid("87001")
        StartHarness.playRedirect(view, web!!.getStringExtra(HotelPaymentActivity.REDIRECTION_URL)!!)
        val done = StartHarness.awaitNextScreen()!!
        assertEquals(HotelBookingConfirmationActivity::class.java.name, done.component?.className)
        val confirmation = StartHarness.launch(done)
        var shown = emptyList<String>()
        assertTrue(shown.toString(), StartHarness.idleUntil { shown = StartHarness.visibleTexts(confirmation); "Congratulations Meera" in shown &&
            shown.containsAll(listOf("Voucher ID : HTL87001", "Hotel Marina Residency", "Mylapore", "MS Meera Iyer",
                "meera.iyer@mail.example, 9876543210", "12:00 NOON", "11:00 AM", "Free cancellation until 24 hours before check-in\n")) })
        assertTrue(shown.toString(), shown.containsAll(listOf("Voucher ID : HTL87001", "Hotel Marina Residency", "Mylapore", "MS Meera Iyer",
            "meera.iyer@mail.example, 9876543210", "12:00 NOON", "11:00 AM", "Free cancellation until 24 hours before check-in\n")))
        val total = confirmation.findViewById<TextView>(R.id.text_total_fare).text.toString()
        assertTrue(total, total.endsWith(" 3900.00"))
    }
}
