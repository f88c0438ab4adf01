package `in`.redbus.greenride.home

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.root.Model
import `in`.redbus.greenride.R
import `in`.redbus.greenride.routeselection.RpoolRouteSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/**
 * A registered rides user offers a ride from the rides home (the screen registration opens): "offer a ride"
 * opens ride creation where the device is; the served place search gives the pick-up and drop, the date and time are
 * picked (tomorrow 8:30 AM), seats and fare are typed, and Continue (refused until a drop is chosen) hands the offer to
 * route selection. The route list there waits for the map, which Play services would draw: the offer stops there.
 */
@RunWith(RobolectricTestRunner::class)
class RpoolOfferRideTest : StandInServerTest() {

    @Test
    fun offerGoesFromRidesHomeToRouteSelection() {
        StartHarness.signIn("9800000001")
        Model.savePrimaryPassengerData(RBLoginResponse().apply { displayName = "Asha Rao"; primaryEmail = "asha.rao@mail.example" })
        // The device's last fix (Play services' fused provider, absent here, would give it), location allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RbLocation.setLastLocation(Location("fused").apply { latitude = 12.9352; longitude = 77.6245 })
        HomeScreenStart.returningUserHome()   // the app's start loads the served configuration
        // A car-pool link without its ride option: the ride results close and open the rides home the served config picks.
        StartHarness.launch(HomeScreenStart.openLink("https://www.travelapp.in/rpool/psrp"))
        val homeIntent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(HomeScreen::class.java.name, true), listOf(homeIntent.component?.className, homeIntent.getBooleanExtra("OPEN_RIDE_SCREEN", false)))
        val home = StartHarness.launch(homeIntent)
        assertTrue(StartHarness.idleUntil { home.findViewById<View>(R.id.constraint_offer_ride)?.isShown == true })
        StartHarness.tap(home.findViewById(R.id.constraint_offer_ride))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(RpoolRideFindOrOfferRideCreationActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("RIDE_TYPE", 0))
        val create = StartHarness.launch(next)

        choose(create, R.id.txt_source, "Kora", "Koramangala")
        // Tomorrow at 8:30 AM, on the date picker and then the time picker it opens.
        val at = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30) }
        StartHarness.tap(create.findViewById(R.id.txt_date_time))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(at[Calendar.YEAR], at[Calendar.MONTH], at[Calendar.DAY_OF_MONTH]); StartHarness.tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(8, 30); StartHarness.tap(getButton(DialogInterface.BUTTON_POSITIVE)) }
        val shown = SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault()).format(at.time)
        assertEquals(shown, create.findViewById<TextView>(R.id.txt_date_time).text.toString())
        create.findViewById<EditText>(R.id.et_seats).setText("3")
        create.findViewById<EditText>(R.id.et_fare).setText("80")
        StartHarness.tap(create.findViewById(R.id.btn_continue))
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        assertNull(StartHarness.nextStartedActivity())   // no drop yet: nothing goes on
        choose(create, R.id.txt_destination, "Indi", "Indiranagar")
        StartHarness.tap(create.findViewById(R.id.btn_continue))

        val route = StartHarness.awaitNextScreen()!!
        assertEquals(RpoolRouteSelectionActivity::class.java.name, route.component?.className)
        val from = route.getParcelableExtra<PlaceAutoCompleteData>("SOURCE")!!
        val to = route.getParcelableExtra<PlaceAutoCompleteData>("DESTINATION")!!
        assertTrue(from.name, from.name.startsWith("Koramangala") && to.name.startsWith("Indiranagar"))
        assertEquals(listOf(1, 3, 80f), listOf(route.getIntExtra("IS_IT_DRIVER", 0), route.getIntExtra("NO_OF_SEATS", 0), route.getFloatExtra("RideFare", 0f)))
        assertEquals(at.timeInMillis / 60_000, route.getLongExtra("DATE_TIME", 0) / 60)
        // Route selection shows the ride's date and seats; its routes wait for the map (never ready here).
        val subtitle = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(at.time) + " 3 "
        val selection = StartHarness.launch(route)
        assertTrue(StartHarness.visibleTexts(selection).toString(), StartHarness.visibleTexts(selection).any { it.startsWith(subtitle) })
    }

    /** Taps [field], types [typed] into the place search it opens, taps the served [place]; the pick goes back to [screen]. */
    private fun choose(screen: Activity, field: Int, typed: String, place: String) {
        StartHarness.tap(screen.findViewById(field))
        val searchIntent = StartHarness.awaitNextScreen()!!
        val search = StartHarness.launch(searchIntent)
        search.findViewById<TextView>(R.id.autocomplete).text = typed
        var row: View? = null
        assertTrue(StartHarness.visibleTexts(search).toString(), StartHarness.idleUntil {
            row = search.window.decorView.findViewsWithText(place)
            row != null
        })
        StartHarness.tap(row!!)
        assertTrue(StartHarness.idleUntil { search.isFinishing })
        shadowOf(screen).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(StartHarness.idleUntil { screen.findViewById<TextView>(field).text.startsWith(place) })
    }

    private fun View.findViewsWithText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it is TextView && it.text.toString() == text && it.isShown }?.let { v ->
                var p: View? = v
                while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
                p
            }
}
