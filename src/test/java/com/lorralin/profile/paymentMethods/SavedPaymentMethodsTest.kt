/*
 * Opens My account's Payment methods for a signed-in account and waits until the served UPI id and
 * both masked cards show. It then deletes the first card through its row's icon and the confirm
 * dialog, and checks the list served again. tapIconBeside finds that icon in the Compose semantics
 * tree: it climbs up from the card's text node until some branch off that path carries a click
 * action.
 */
package com.lorralin.profile.paymentMethods

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My account's "Payment methods": the cards and UPI ids the stand-in server keeps for the account, and deleting a card. */
@RunWith(RobolectricTestRunner::class)
class SavedPaymentMethodsTest : StandInServerTest() {

    @Test
    fun savedCardIsListedAndDeleted() {
        val screen = HomeScreenStart.openAccountScreen("9800000004", "Rohan Das", "Payment methods", ProfilePaymentsActivity::class.java)
        StartHarness.idleUntil { StartHarness.visibleTexts(screen).containsAll(listOf("rohan@okbank", "4111 XXXX XXXX 1111", "5500 XXXX XXXX 0004")) }
        val texts = StartHarness.visibleTexts(screen)
        // Passing the shown texts as the message makes a failure print what was on screen.
        assertTrue(texts.toString(), "4111 XXXX XXXX 1111" in texts && "5500 XXXX XXXX 0004" in texts)

        tapIconBeside(screen, "4111 XXXX XXXX 1111")
        // The confirm dialog's button text comes from resources, so waiting on it is independent
        // of locale strings in the test.
        StartHarness.idleUntil { screen.getString(R.string.yes_delete_text) in StartHarness.visibleTexts(screen) }
        HomeScreenStart.tapInTopWindow(screen.getString(R.string.yes_delete_text))
        // the list comes again from the server, which no longer keeps the card
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(screen).let { "4111 XXXX XXXX 1111" !in it && "5500 XXXX XXXX 0004" in it && screen.getString(R.string.card_removed_successfully_text) in it } })
        assertTrue(screen.getString(R.string.card_removed_successfully_text) in StartHarness.visibleTexts(screen))
    }

    /** Taps the first clickable element in the row that shows [text] (a row's trailing icon). */
    private fun tapIconBeside(screen: Activity, text: String) {
        // Depth-first, pre-order: a node is tested before its children, and the first match in
        // tree order wins.
        fun find(n: SemanticsNode, p: (SemanticsNode) -> Boolean): SemanticsNode? = if (p(n)) n else n.children.firstNotNullOfOrNull { find(it, p) }
        // Searches every Compose view under the decor view; firstNotNullOf throws if no view shows
        // [text].
        val (view, shown) = HomeScreenStart.composeViews(screen.window.decorView).firstNotNullOf { r ->
            find(r.semanticsOwner.unmergedRootSemanticsNode) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { r.view to it } }
        var row = shown
        // Ids of the text node and all its ancestors, so the search below never picks the text or
        // a clickable row that contains it.
        val path = generateSequence(row) { it.parent }.map { it.id }.toSet()
        while (true) {
            // Climbs one level per pass; at the root parent is null and `!!` throws, so a row with
            // no clickable icon fails loudly.
            row = row.parent!!
            // For a Row R holding text T and Icon I, the first pass skips R and T (both on path)
            // and taps I.
            find(row) { it.id !in path && it.config.getOrNull(SemanticsActions.OnClick) != null }?.let { StartHarness.tap(view, it); return }
        }
    }
}
