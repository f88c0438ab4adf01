package `in`.redbus.android.foodandfun.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Things to do: a link to the activities search of Bangalore's treks, the cheapest first, opens the search
 * (XPSearchActivity) through the app's link routing; it lists the city's treks as the server found and sorted them (not
 * its food trails, nor Pune's treks).
 */
@RunWith(RobolectricTestRunner::class)
class XPSearchActivityTest : StandInServerTest() {

    @Test
    fun linkedSearchListsTheCitysTreksByPrice() {
        val search = openLinkedSearch("title=Weekend%20treks&categoryTags=11&city_id=122&cityName=Bangalore&sortBy=price_low")
        assertTrue(StartHarness.idleUntil { listedTitles(search).isNotEmpty() })
        assertEquals(listOf("Cubbon Park Cycling Tour", "Nandi Hills Sunrise Trek"), listedTitles(search))
        assertTrue(StartHarness.visibleTexts(search).toString(), StartHarness.visibleTexts(search).containsAll(listOf("Weekend treks", "Bangalore")))
    }
}

/**
 * Things to do: on the search that a link to Pune's activities, the cheapest first, opens, a swipe to the end of
 * the first page (of 20) has the app ask for the next page, whose deals the list shows after the first page's.
 */
@RunWith(RobolectricTestRunner::class)
class XPSearchNextPageTest : StandInServerTest() {

    @Test
    fun swipeToTheFirstPagesEndListsTheNextPage() {
        val search = openLinkedSearch("title=Things%20to%20do&city_id=130&cityName=Pune&sortBy=price_low")
        assertTrue(StartHarness.idleUntil { listedTitles(search).size == 20 })
        val firstPage = listedTitles(search)
        // The swipe up to the end of the scroll (as its fling carries it there)
        val scroll = search.findViewById<NestedScrollView>(R.id.containerScrollView)
        scroll.smoothScrollTo(0, scroll.getChildAt(0).height - scroll.height)
        // The deals after the first page, as the server pages them from the offset the app asks for (20: none repeated, none left out)
        StartHarness.idleUntil { listedTitles(search).size >= 22 }
        assertEquals(firstPage + listOf("Rajgad Fort Day Trek", "Kamshet Tandem Paragliding"), listedTitles(search))
    }
}

/**
 * Things to do: on the search that a link to Pune's activities opens (the most popular first), the Sort button's
 * "Price high to low" has the list show the city's activities again, as the server sorts them by price, the dearest first.
 */
@RunWith(RobolectricTestRunner::class)
class XPSearchSortTest : StandInServerTest() {

    @Test
    fun priceHighToLowListsTheDearestFirst() {
        val search = openLinkedSearch("title=Things%20to%20do&city_id=130&cityName=Pune")
        assertTrue(StartHarness.idleUntil { listedTitles(search).size == 20 })
        StartHarness.tap(search.findViewById(R.id.sortBtn))
        assertTrue(StartHarness.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.withText("Price high to low") != null })
        ShadowDialog.getLatestDialog().window!!.decorView.withText("Price high to low")!!.tapRow()
        // Pune's dearest three (₹3499, ₹1799, ₹1699) first, and each row's price no higher than the one before
        val dearest = listOf("Kamshet Tandem Paragliding", "Rajgad Fort Day Trek", "Torna Fort Trek")
        assertTrue(StartHarness.idleUntil { listedTitles(search).take(3) == dearest })
        val list = search.findViewById<ViewGroup>(R.id.listView)
        val prices = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.pay_text)?.text?.removePrefix("₹")?.toString()?.toDouble() }
        assertEquals(prices.sortedDescending(), prices)
    }
}

/** The activities search that a link with [query] opens through the app's link routing, launched. */
private fun openLinkedSearch(query: String): Activity {
    val next = HomeScreenStart.openLink("https://www.travelapp.in/xp?routeName=ActivitySearch&$query")
    assertEquals(XPSearchActivity::class.java.name, next.component?.className)
    return StartHarness.launch(next)
}

/** The activities the search screen's results list shows, in its order. */
internal fun listedTitles(search: Activity): List<String> {
    val list = search.findViewById<ViewGroup>(R.id.listView)
    return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
}

/**
 * A food and fun push for Bangalore opens the things-to-do home; its "Treks and outdoors" category opens the activities
 * search (XPSearchActivity), launched, once it lists the city's treks.
 */
internal fun openXPSearch(): Activity {
    StartHarness.host()
    // A returning user who has answered the home's location prompt before.
    SharedPreferenceManager.saveUserLocationPromptShown(true)
    val home = StartHarness.launch(StartHarness.openPush("0:1700000000%push30", "sid" to "30", "title" to "Things to do", "message" to "Weekend picks in Bangalore", "city_id" to "122", "cityName" to "Bangalore", "loc_type" to "recent"))
    assertTrue(StartHarness.idleUntil { home.window.decorView.withText("Treks and outdoors") != null })
    home.window.decorView.withText("Treks and outdoors")!!.tapRow()
    val next = StartHarness.awaitNextScreen()!!
    assertEquals(XPSearchActivity::class.java.name, next.component?.className)
    val search = StartHarness.launch(next)
    assertTrue(StartHarness.idleUntil { search.window.decorView.withText("Cubbon Park Cycling Tour") != null })
    return search
}

/** Taps the row the view sits in (its nearest clickable parent), as a finger on it does. */
internal fun View.tapRow() { var v: View? = this; while (v != null && !v.hasOnClickListeners()) v = v.parent as? View; StartHarness.tap(v!!) }

/** The shown text view saying [t] under this view, or null. */
internal fun View.withText(t: String): View? = if (this is TextView && isShown && text.toString() == t) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(t) } }
