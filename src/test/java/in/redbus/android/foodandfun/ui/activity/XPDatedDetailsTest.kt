package `in`.redbus.android.foodandfun.ui.activity

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A dated (not freehold) activity's details also wire their deals' date-change button: they open on its served deal. */
@RunWith(RobolectricTestRunner::class)
class XPDatedDetailsTest : StandInServerTest() {

    @Test
    fun datedActivityShowsItsDeal() {
        val (details, _) = openXPDetails("Cubbon Park Cycling Tour")
        val texts = StartHarness.visibleTexts(details)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cubbon Park Cycling Tour", "Cycle and guide", "You pay ₹599.0")))
    }
}
