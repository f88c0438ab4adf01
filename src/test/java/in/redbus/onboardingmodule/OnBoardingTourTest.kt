/*
 * Drives the first run into Indonesia's onboarding tour, checks the tour's login on a deep-link
 * copy of its intent, then swipes page by page to the end and skips to the Indonesian home. Along
 * the way it checks each page's texts and that Skip appears only on the last page. Two helpers
 * serve the swipe loop: pageTexts reads the visible texts of the current page's fragment, and
 * swipeLeft fakes a drag gesture and then waits for the page to settle.
 */
package `in`.redbus.onboardingmodule

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorralin.feature.home.countryscreen.HomeScreenFactory
import com.lorralin.feature.home.countryscreen.idn.BusScreenIDN
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.FirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The onboarding tour of the country chosen on the first run, swiped to its end and skipped, lands on home. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTourTest : StandInServerTest() {

    @Test
    fun indonesiasPagesSwipedToTheEndAndSkippedLandOnHome() {
        // Country first, then language: the language only appears after the country tap, hence the
        // wait between them.
        val run = FirstRun.start()
        FirstRun.tapText(run.picker, "Indonesia")
        StartHarness.idleUntil { StartHarness.visibleTexts(run.picker).contains("Bahasa Indonesia") }
        FirstRun.tapText(run.picker, "Bahasa Indonesia")
        FirstRun.tap(run.picker.findViewById<Button>(`in`.redbus.android.R.id.continueButton))
        // handBack gives the intent the first run would start next, which is the tour.
        val tour = run.handBack()!!
        // Opened from a link, the tour's login opens the full-screen login.
        val fromLink = StartHarness.launch(Intent(tour).putExtra("fromDeeplink", true))
        FirstRun.tap(fromLink.findViewById<View>(R.id.login))
        assertTrue(StartHarness.awaitNextScreen()?.getBooleanExtra("showFullScreenLogin", false) == true)

        val onboarding = StartHarness.launch(tour)

        val pager = onboarding.findViewById<ViewPager>(R.id.viewPager)
        val skip = onboarding.findViewById<TextView>(R.id.skip)
        // Indonesia's five pages; the first offers the served cashback in the chosen language; skip shows on the last
        assertEquals(5, pager.adapter!!.count)
        assertEquals(listOf("Get Rp 25.000 cashback on your first booking"), pageTexts(pager))
        val seen = ArrayList<List<String>>()
        var swipes = 0
        // The counter caps the loop at ten swipes, so a swipe that fails to move the pager ends
        // the loop instead of hanging, and the checks after it then fail.
        while (pager.currentItem < pager.adapter!!.count - 1 && swipes++ < 10) {
            // Skip must stay hidden on every page before the last.
            assertFalse(skip.isShown)
            swipeLeft(pager)
            seen.add(pageTexts(pager))
        }
        assertEquals(listOf("Refer and earn", "About refer and earn"), seen.last())
        assertTrue(seen.contains(listOf("Start booking", "Book bus tickets across Indonesia")))
        assertTrue(skip.isShown)

        FirstRun.tapText(onboarding, "Skip")
        val next = StartHarness.awaitNextScreen()
        // Skip leads to whatever class Navigator reports as home, not to a fixed class.
        assertEquals(Navigator.getHomeScreenClass().name, next?.component?.className)

        // home is Indonesia's: its bus screen, its served destinations in rupiah
        val home = StartHarness.launch(next!!)
        // The factory's bus screen has to be Indonesia's, following the country picked on the
        // first run.
        assertTrue(HomeScreenFactory.getCountryBasedBusHomeScreen() is BusScreenIDN)
        // Prices are recognised by a leading Rp after trimming, so leading spaces don't matter.
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(home).let { texts -> texts.any { it.trim().startsWith("Rp") } && "Bandung" in texts } })
        assertTrue(StartHarness.visibleTexts(home).contains("Bandung"))
    }

    /** The texts of the page the pager shows. */
    private fun pageTexts(pager: ViewPager): List<String> {
        val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).requireView()
        val texts = ArrayList<String>()
        fun collect(view: View) {
            // Texts are gathered depth-first, in layout order; hidden and blank views are skipped.
            if (view is TextView && view.isShown && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(page)
        return texts
    }

    /** A finger dragged from the right edge of the pager to its left edge. */
    private fun swipeLeft(pager: ViewPager) {
        val start = SystemClock.uptimeMillis()
        // The drag runs along the middle row from 90% to 10% of the width: on a 1000-pixel pager,
        // from 900 to 100 in ten moves of 80 pixels.
        val y = pager.height / 2f
        val from = pager.width * 0.9f
        val to = pager.width * 0.1f
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0))
        for (step in 1..10) {
            val x = from + (to - from) * step / 10
            // Moves are 20 ms apart and the release comes 20 ms after the last move, so the
            // gesture lasts 220 ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, to, y, 0))
        // The condition never holds, so this spends its whole one-second limit letting the page
        // scroll settle.
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
    }
}
