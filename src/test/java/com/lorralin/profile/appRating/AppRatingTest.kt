package com.lorralin.profile.appRating

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.deeplink.DeepLinkingActivity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/**
 * My account's Rate app opens the rating sheet; three stars ask what could be better, and the stars with the
 * review typed are sent and kept by the server for the account; five stars are sent at once and open the app's Play
 * Store listing. A survey link opens the feedback page on that link, loaded as the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
class AppRatingTest : StandInServerTest() {

    @Test
    fun rateAppSendsStarsAndReview() {
        val home = HomeScreenStart.signedInHome("9800000001")
        HomeScreenStart.tap(home, "My account")
        StartHarness.idleUntil { "Rate app" in StartHarness.visibleTexts(home) }
        HomeScreenStart.scrollTo(home, "Rate app")
        HomeScreenStart.tap(home, "Rate app")
        assertTrue(StartHarness.idleUntil { star(3) != null })
        tapInSheet(star(3)!!)

        assertTrue(StartHarness.idleUntil { sheet().any { it.config.getOrNull(SemanticsActions.SetText) != null } })
        sheet().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Seat map loads slowly"))
        tapInSheet(sheet().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Submit" } == true })
        val kept = { (URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v1/UserAppRating").openConnection()
            .apply { setRequestProperty("AuthToken", "9800000001") }.getInputStream().reader().readText()) }
        assertTrue(StartHarness.idleUntil { kept() != "{}" })
        assertEquals("{\"Rating\":3,\"Review\":\"Seat map loads slowly\",\"Source\":\"PROFILE\"}", kept())

        // five stars ask for no review: the rating is sent and the app's Play Store listing opens
        assertTrue(StartHarness.idleUntil { star(3) == null })
        assertTrue((1..3).any { HomeScreenStart.tap(home, "Rate app"); StartHarness.idleUntil(Duration.ofSeconds(10)) { star(5) != null } })
        tapInSheet(star(5)!!)
        assertEquals("market://details?id=" + App.getContext().packageName, StartHarness.awaitNextScreen()!!.dataString)
        assertTrue(StartHarness.idleUntil { kept().contains("\"Rating\":5") })

        val link = "https://www.travelapp.in/home/survey?id=nps-q3"
        StartHarness.launch(Intent(App.getContext(), DeepLinkingActivity::class.java).setData(Uri.parse(link)))
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(WebviewActivity::class.java.name, next.component?.className)
        val survey = StartHarness.launch(next) as WebviewActivity
        val page = shadowOf(survey.webView)
        assertEquals(listOf("Feedback", link, "9800000001"), listOf(survey.title, page.lastLoadedUrl, page.lastAdditionalHttpHeaders["AuthToken"]))
    }

    private fun star(n: Int) = sheet().firstOrNull { "Rating icon $n" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Taps [node] of the sheet as a finger does (the shared step). */
    private fun tapInSheet(node: SemanticsNode) = StartHarness.tap(HomeScreenStart.composeViews(HomeScreenStart.windows().first()).single().view, node)

    /** The nodes of the topmost window (the sheet over the account screen). */
    private fun sheet(): List<SemanticsNode> {
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes.add(node); node.children.forEach { walk(it) } }
        HomeScreenStart.windowRoots(HomeScreenStart.windows().take(1)).forEach { walk(it) }
        return nodes
    }
}
