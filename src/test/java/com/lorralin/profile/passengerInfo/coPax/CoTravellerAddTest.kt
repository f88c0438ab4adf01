package com.lorralin.profile.passengerInfo.coPax

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorralin.profile.passengerInfo.coPax.ui.CoPaxListActivity
import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.Period

/** Saved travellers, reached from the home's account tab of a signed-in user: one is added and saved at the server, then deleted. */
@RunWith(RobolectricTestRunner::class)
class CoTravellerAddTest : StandInServerTest() {

    /**
     * Without a birth date the form asks for one; with it, the traveller is saved and the list shows the server's copy.
     * Deleted from her row, she is gone from the server's list the screen loads again.
     */
    @Test
    fun addedTravellerIsListed() {
        val home = HomeScreenStart.signedInHome("9800000003")
        val list = savedTravellers(home)
        StartHarness.idleUntil { "Add passenger" in StartHarness.visibleTexts(list) }

        HomeScreenStart.tap(list, "Add passenger")
        val formIntent = StartHarness.awaitNextScreen()!!
        assertEquals(PersonalInfoActivity::class.java.name, formIntent.component?.className)
        val form = StartHarness.launch(formIntent)
        StartHarness.idleUntil { "Save and add passenger" in StartHarness.visibleTexts(form) }
        HomeScreenStart.typeInto(form, 0, "Kavya Nair")
        HomeScreenStart.tap(form, "Female")
        HomeScreenStart.tap(form, "Save and add passenger")
        assertTrue(StartHarness.idleUntil { form.getString(`in`.redbus.android.R.string.pax_date_err) in StartHarness.visibleTexts(form) })
        assertFalse(form.isFinishing)

        HomeScreenStart.typeInto(form, 1, "14081994")
        HomeScreenStart.tap(form, "Save and add passenger")
        assertTrue(StartHarness.idleUntil { form.isFinishing })
        shadowOf(list).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val age = Period.between(LocalDate.of(1994, 8, 14), LocalDate.now()).years
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(list).containsAll(listOf("Kavya Nair", "Female, $age years")) })
        assertTrue(StartHarness.visibleTexts(list).toString(), "Female, $age years" in StartHarness.visibleTexts(list))

        // Swiped left, her row shows its Delete: the server forgets her, the screen says so and lists the server's list again.
        val root = HomeScreenStart.composeViews(list.window.decorView).first { v -> find(v.semanticsOwner.unmergedRootSemanticsNode) { text(it) == "Kavya Nair" } != null }
        val row = find(root.semanticsOwner.unmergedRootSemanticsNode) { text(it) == "Kavya Nair" }!!.parent!!.boundsInWindow
        swipeLeft(list, row.center.y)
        val delete = find(root.semanticsOwner.unmergedRootSemanticsNode) { text(it) == "Delete" && it.boundsInWindow.center.y in row.top..row.bottom }
        StartHarness.tap(root.view, delete ?: throw AssertionError("the swipe shows no Delete on her row"))
        assertTrue(StartHarness.idleUntil { "Passenger deleted" in StartHarness.visibleTexts(list) })
        assertTrue(StartHarness.idleUntil { "Kavya Nair" !in StartHarness.visibleTexts(list) })
        // Back on My account and in again, the list the server sends has her no more.
        list.finish()
        val again = savedTravellers(home)
        assertTrue(StartHarness.idleUntil { "No passenger saved" in StartHarness.visibleTexts(again) })
        assertFalse("Kavya Nair" in StartHarness.visibleTexts(again))
    }

    /** The saved travellers screen, opened from the signed-in [home]'s My account. */
    private fun savedTravellers(home: Activity): Activity {
        val intent = HomeScreenStart.openAccountRow(home, "Meera Nair", "Passengers")
        assertEquals(CoPaxListActivity::class.java.name, intent.component?.className)
        return StartHarness.launch(intent)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** A finger's swipe across the window, from its right edge to its left, at [y], as the screen's window gets it. */
    private fun swipeLeft(activity: Activity, y: Float) {
        val down = SystemClock.uptimeMillis()
        val width = activity.window.decorView.width.toFloat()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, width - 8f)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, width - 8f - (width - 16f) * step / 10)
        send(MotionEvent.ACTION_UP, 8f)
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
    }
}
