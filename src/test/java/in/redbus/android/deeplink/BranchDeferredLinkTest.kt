package `in`.redbus.android.deeplink

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.BranchStandIn
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.offers.OffersListActivity
import `in`.redbus.android.util.SharedPreferenceManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The first start after an install from a Branch link: Branch (its stand-in) hands over the clicked link's data,
 * and the start routes the link's full URL, here the offers of WEEKEND.
 */
@RunWith(RobolectricTestRunner::class)
class BranchDeferredLinkTest : StandInServerTest() {

    @Test
    fun deferredLinkOpensItsScreen() {
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
        BranchStandIn.clickedBeforeInstall(JSONObject().put("+clicked_branch_link", true)
            .put("fullUrl", "https://www.travelapp.in/offers?offercode=WEEKEND"))
        StartHarness.launch(StartHarness.launcherIntent())

        val link = StartHarness.awaitNextScreen()!!
        assertEquals(DeepLinkingActivity::class.java.name, link.component?.className)
        StartHarness.launch(link)
        val offers = StartHarness.awaitNextScreen()!!
        assertEquals(OffersListActivity::class.java.name, offers.component?.className)
        assertEquals("WEEKEND", offers.getStringExtra("offercode"))
        // the offers list opens on the link's offer, whose served details it shows
        val list = StartHarness.launch(offers) as OffersListActivity
        assertTrue(StartHarness.idleUntil { list.supportFragmentManager.findFragmentByTag("Dialog Fragment") != null })
    }
}
