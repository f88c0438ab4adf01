package `in`.redbus.android.busBooking.openTicket

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.lorralin.core.entities.common.CityData
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.custInfo.collect
import `in`.redbus.android.busBooking.custInfo.template.MpaxSingleLineTextInputWithIcon
import `in`.redbus.android.busBooking.openTicket.purchase.view.OpenTktCustInfoActivity
import `in`.redbus.android.data.objects.Passenger
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.util.TimeZone

/**
 * Buying an open ticket: the home's promotion opens the open-ticket route choice from Bangalore (its one route
 * sells an open ticket, at 480 on a weekday, 540 at the weekend), whose calendar marks a chosen day readably; choosing
 * Chennai opens the intro at today's fare, whose button opens the open-ticket customer info at that fare; an empty name
 * is refused; a name, e-mail and phone go on to payment as an open ticket, where the order is created at the server for
 * that fare.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenTicketPurchaseTest : StandInServerTest() {

    @Test
    fun openTicketFromHomePromotionGoesOnToPayment() {
        val home = HomeScreenStart.returningUserHome()
        // The promotion is the card after the "What's new" title.
        val title = home.getString(R.string.whats_new)
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        HomeScreenStart.scrollTo(home, title)
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val all = HomeScreenStart.windows().flatMap { HomeScreenStart.composeViews(it) }.flatMap { root -> nodes(root.semanticsOwner.unmergedRootSemanticsNode).map { root.view to it } }
        val after = all.drop(all.indexOfFirst { it.second.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true })
        after.first { it.second.config.getOrNull(SemanticsActions.OnClick) != null }.let { (root, card) -> StartHarness.tap(root, card) }
        val routes = StartHarness.launch(StartHarness.awaitNextScreen()!!) as FragmentActivity
        val list = routes.findViewById<RecyclerView>(R.id.routes_recycler_view)
        assertTrue(StartHarness.idleUntil { ArrayList<View>().also { collect(list, it) }.any { it is RadioButton } })
        val route = ArrayList<View>().also { collect(list, it) }.filterIsInstance<RadioButton>().single()
        val fare = if (LocalDate.now().dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)) "540.0" else "480.0"
        assertEquals("BANGALORE TO CHENNAI", route.text.toString())
        StartHarness.tap(route)
        // The date's change link opens the calendar; the day three days on, tapped, is marked, its number readable on
        // the mark. The sheet closed without Done keeps the date.
        StartHarness.tap(routes.findViewById<View>(R.id.editDateChange))
        val sheet = HomeScreenStart.calendarSheet(routes as AppCompatActivity) ?: throw AssertionError("the date's change link opens no calendar")
        val window = sheet.dialog!!.window!!
        val day = DateTime.today(TimeZone.getDefault()).plusDays(3)
        HomeScreenStart.tapCalendarDay(window.decorView, day)
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        val number = HomeScreenStart.calendarDay(window.decorView, day).findViewById<TextView>(R.id.cal_text)
        assertTrue(StartHarness.contrast(number, StartHarness.drawWindow(window)) >= 3)
        sheet.dismiss()
        StartHarness.tap(routes.findViewById<View>(R.id.button_proceed))
        val introIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf("Bangalore", "Chennai", "PromotionBanner"), listOf("src", "dest", "sourcePage").map { introIntent.getStringExtra(it) })

        val intro = StartHarness.launch(introIntent)
        val cta = intro.findViewById<TextView>(R.id.textGetOpenTicket)
        assertTrue(StartHarness.idleUntil { cta.text.isNotEmpty() })
        // The intro's button offers the open ticket at the day's fare (as a whole number).
        assertTrue(cta.text.toString(), cta.text.startsWith("Get open ticket") && cta.text.endsWith(fare.removeSuffix(".0")))
        StartHarness.tap(cta)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OpenTktCustInfoActivity::class.java.name, next.component?.className)
        assertEquals(listOf("Bangalore", "Chennai"), listOf(next.getStringExtra("src"), next.getStringExtra("dest")))

        val info = StartHarness.launch(next)
        val form = info.findViewById<View>(R.id.openTicketPassengerDetailsView)
        assertTrue(StartHarness.idleUntil { ArrayList<View>().also { collect(form, it) }.any { it is MpaxSingleLineTextInputWithIcon } })
        // The price shown is the open ticket the intro offered, at the day's fare, for one traveller.
        val price = info.findViewById<TextView>(R.id.textPaxCountPrice).text.toString()
        assertTrue(price, price.endsWith(" $fare"))
        val fields = ArrayList<View>().also { collect(form, it) }.filterIsInstance<TextInputEditText>()
        // Name, e-mail, phone as the served fields come; the name left empty is refused and nothing opens.
        fields[1].setText("asha@mail.example")
        fields[2].setText("9876543210")
        StartHarness.tap(info.findViewById<View>(R.id.textProceed))
        assertEquals(info.getString(R.string.incomplete_fields), ShadowToast.getTextOfLatestToast())
        assertNull(StartHarness.nextStartedActivity())

        fields[0].setText("Asha Rao")
        StartHarness.tap(info.findViewById<View>(R.id.textProceed))
        val payment = StartHarness.awaitNextScreen()!!
        assertEquals(PaymentV3Activity::class.java.name, payment.component?.className)
        assertTrue(payment.getBooleanExtra("isOpenTicket", false))
        @Suppress("DEPRECATION")
        val passenger = payment.getParcelableArrayListExtra<Passenger>(Passenger::class.java.name)!!.single()
        assertEquals(listOf("Asha Rao", "asha@mail.example", "919876543210"), listOf(passenger.userName, passenger.emailId, passenger.mobileNo))
        // The bus handed to payment goes from Bangalore to Chennai, its ids those of the cities handed on with it.
        @Suppress("DEPRECATION")
        val bus = payment.getParcelableExtra<BusData>("selected_bus")!!
        @Suppress("DEPRECATION")
        val cities = listOf("SOURCE_CITY", "DESTINATION_CITY").map { payment.getParcelableExtra<CityData>(it)!! }
        assertEquals(listOf("Bangalore", "Chennai"), listOf(bus.src, bus.dst))
        assertEquals(cities.map { it.id.toInt() }, listOf(bus.sourceId, bus.destinationId))

        // The payment screen creates the open-ticket order at the server: one ticket at the day's fare, unpaid.
        val pay = StartHarness.launch(payment) as PaymentV3Activity
        val model = pay.paymentScreenViewModel
        assertTrue(StartHarness.idleUntil { model.orderInfoState.value?.response != null })
        val orderId = model.paymentScreenState.value!!.createOrderV3Response!!.orderUUId
        assertEquals(fare, model.orderInfoState.value!!.response!!.orderFareSplitResponse!!.totalPayable.toString())
        assertEquals("UNPAID", StartHarness.server.orderStatus(orderId))
    }
}
