package `in`.redbus.android.deeplink

import `in`.redbus.android.PlayStoreStandIn
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.offers.OffersListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An install from a store campaign whose referrer names a short link's code: the start hands the code to the
 * short-link screen, which has the server expand it (Deeplink/v1/GetFullUrl) and routes the full link: here the offer
 * link of FIRSTBUS.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerShortLinkTest : StandInServerTest() {

    @Test
    fun campaignInstallOpensItsShortLink() {
        HomeScreenStart.returningUser()
        PlayStoreStandIn.installedWith("utm_source=google-play&utm_campaign=Kx7Offer")
        StartHarness.launch(StartHarness.launcherIntent())

        val dispatch = StartHarness.awaitNextScreen()!!
        assertEquals(DeeplinkDispatchActivity::class.java.name, dispatch.component?.className)
        assertEquals("Kx7Offer", dispatch.getStringExtra("shortCode"))
        StartHarness.launch(dispatch)
        val link = StartHarness.awaitNextScreen()!!
        assertEquals("https://www.travelapp.in/offers?offercode=FIRSTBUS", link.dataString)
        StartHarness.launch(link)
        val offers = StartHarness.awaitNextScreen()!!
        assertEquals(OffersListActivity::class.java.name, offers.component?.className)
        assertEquals("FIRSTBUS", offers.getStringExtra("offercode"))
        // The offers list opens on the campaign's offer, whose served details it shows.
        val list = StartHarness.launch(offers) as OffersListActivity
        assertTrue(StartHarness.idleUntil { list.supportFragmentManager.findFragmentByTag("Dialog Fragment") != null })
    }
}
