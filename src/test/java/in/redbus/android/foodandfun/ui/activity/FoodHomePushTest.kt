package `in`.redbus.android.foodandfun.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPSearchParams
import `in`.redbus.android.foodandfun.persistance.database.FoodDatabase
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/**
 * Things to do: a food and fun push (sid 30) for Bangalore opens the things-to-do home (FoodHomeActivity); the
 * home keeps the city in its Room database (FoodDatabase) and, read back from it, asks the server for that city's home,
 * whose categories are the city's activity tags (Pune's are not offered); a tapped category opens the activities
 * search on the city and that category.
 */
@RunWith(RobolectricTestRunner::class)
class FoodHomePushTest : StandInServerTest() {

    @Test
    fun pushOpensTheCitysHomeAndACategorySearch() {
        StartHarness.host()
        // A returning user who has answered the home's location prompt before.
        SharedPreferenceManager.saveUserLocationPromptShown(true)
        val next = StartHarness.openPush("0:1700000000%push30", "sid" to "30", "title" to "Things to do",
            "message" to "Weekend picks in Bangalore", "city_id" to "122", "cityName" to "Bangalore", "loc_type" to "recent")
        assertEquals(FoodHomeActivity::class.java.name, next.component?.className)

        val home = StartHarness.launch(next)
        assertTrue(StartHarness.visibleTexts(home).toString(), StartHarness.idleUntil { StartHarness.visibleTexts(home).containsAll(listOf("Food trails", "Bangalore", "Treks and outdoors")) })
        val shown = StartHarness.visibleTexts(home)
        assertTrue(shown.toString(), "Bangalore" in shown && "Treks and outdoors" in shown)
        assertFalse(shown.toString(), "Heritage walks" in shown)
        // The city the home runs on, as its Room database holds it (read off the main thread, as the app reads it).
        val cities = Executors.newSingleThreadExecutor().submit<List<Pair<Int?, String?>>> {
            FoodDatabase.getInstance(App.getContext())!!.userCityDao().getCityByList().map { it.id to it.name }
        }.get()
        assertEquals(listOf(122 to "Bangalore"), cities)

        assertTrue(tapText(home.window.decorView, "Food trails"))
        val search = StartHarness.awaitNextScreen()!!
        assertEquals(XPSearchActivity::class.java.name, search.component?.className)
        val params = search.getParcelableExtra<XPSearchParams>("navParams")!!
        assertEquals(listOf(12), params.categoryTags)
        assertEquals(122, params.locationParams?.cityId)
    }

    /** Taps the row that shows the text (the clickable view it sits in). */
    private fun tapText(root: View, text: String): Boolean {
        if (root is TextView && root.text?.toString() == text) {
            var view: View? = root
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            return view != null && StartHarness.tap(view)
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) if (tapText(root.getChildAt(i), text)) return true
        return false
    }
}
