package com.lorralin.feature.ondcAuto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.lorralin.feature.ondcAuto.ui.search.OndcAutoSearchActivity
import com.lorralin.feature.ondcAuto.ui.selectLocation.OndcSelectLocationOnMapActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.StartHarness.idleUntil
import `in`.redbus.android.StartHarness.visibleTexts
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auto link opens the home's AUTO tab, whose "Where to" opens the place search: typed text lists the served
 * places, and a pick-up outside the served cities is refused. A served pick-up and drop open the ride search, which lists
 * the served rides with their fares for the road between the two; "Book ride" books one at the stand-in, whose ride-status
 * socket then names the assigned driver, and cancelling the ride with one of the served reasons cancels it there.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRideBookingTest : StandInServerTest() {

    @Test
    fun typedPlacesListRidesWhichBookAndCancel() {
        HomeScreenStart.returningUser()
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/auto/home")))
        val home = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(idleUntil { "Where to" in visibleTexts(home) })
        HomeScreenStart.tap(home, "Where to")
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(OndcAutoSearchActivity::class.java.name, next.component?.className)
        val search = StartHarness.launch(next)

        choose(search, "Pickup", "robert", "Robertsonpet")
        assertTrue(visibleTexts(search).toString(), idleUntil { "Area not serviceable" in visibleTexts(search) })
        choose(search, "Pickup", "kora", "Koramangala")
        choose(search, "Where to", "indira", "Indiranagar")
        val map = StartHarness.awaitNextScreen()!!
        assertEquals(OndcSelectLocationOnMapActivity::class.java.name, map.component?.className)

        // 4.5 km apart, 5.8 km by road: each ride's base fare and rate per km (two providers quote the auto).
        val rides = StartHarness.launch(map)
        assertTrue(idleUntil { visibleTexts(rides).containsAll(listOf("Book ride", "5.8 km ∙ 17 mins", "Auto", "3 passengers", "117 - 125", "Cab", "188", "Bike taxi", "66")) })
        assertTrue(visibleTexts(rides).toString(), visibleTexts(rides).containsAll(listOf("5.8 km ∙ 17 mins",
            "Auto", "3 passengers", "117 - 125", "Cab", "188", "Bike taxi", "66")))
        HomeScreenStart.tap(rides, "Book ride")
        // The ride's status socket: the stand-in assigns the provider's driver.
        assertTrue(idleUntil { visibleTexts(rides).containsAll(listOf("Manjunath K", "KA 05 AB 1234", "By Namma Yatri", "117")) })
        assertTrue(visibleTexts(rides).toString(), visibleTexts(rides).containsAll(listOf("KA 05 AB 1234", "By Namma Yatri", "117")))
        assertEquals(listOf("Auto by Namma Yatri for 117: RIDE_ASSIGNED"), StartHarness.server.autoRides())

        HomeScreenStart.tap(rides, "Cancel Ride")
        assertTrue(idleUntil { runCatching { HomeScreenStart.tapInTopWindow("I found another ride") }.isSuccess })
        assertTrue(idleUntil { runCatching { HomeScreenStart.tapInTopWindow("Cancel ride") }.isSuccess })
        assertTrue(idleUntil { rides.isFinishing })
        val cancelled = listOf("Auto by Namma Yatri for 117: CANCELLED (I found another ride)")
        assertTrue(StartHarness.server.autoRides().toString(), idleUntil { StartHarness.server.autoRides() == cancelled })
    }

    /** Taps the field, types [typed] and taps the served place [place] in the list it shows. */
    private fun choose(search: Activity, field: String, typed: String, place: String) {
        HomeScreenStart.tap(search, field)
        HomeScreenStart.typeText(search, typed)
        assertTrue(visibleTexts(search).toString(), idleUntil { place in visibleTexts(search) })
        HomeScreenStart.tap(search, place)
    }
}
