/*
 * Launches the design-system showcase under Robolectric, waits with StartHarness.idleUntil until
 * its labels show, and taps buttons, checking the toasts they post. Each component screen's intent
 * is captured by StartHarness and launched by the test, checked by target class and by one visible
 * text. The text field screen's amount field is then driven through its Compose semantics SetText
 * action. Last, the ions module's own MainActivity is launched.
 */
package com.belvalix.rubi.crystals.activities

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The design-system showcase, launched by intent as a host launches it: its buttons act and open each component screen, and
 * the text field screen's amount field shows typed digits grouped.
 */
@RunWith(RobolectricTestRunner::class)
class ShowcaseStartTest : StandInServerTest() {

    @Test
    fun showcaseShowsComponentsAndClicksAct() {
        HomeScreenStart.stopInfiniteAnimations()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val showcase = StartHarness.launch(Intent(context, MainActivity::class.java))
        // Maps each showcase button label to the activity it must start; the keys also join the
        // visibility check.
        val screens = mapOf(
            "RButton" to RButtonActivity::class.java, "RTextField" to RTextFieldActivity::class.java,
            "RGroupedButton" to RGroupedButtonActivity::class.java, "Animation" to AnimationActivity::class.java,
            "LottieView" to LottieViewActivity::class.java,
        )
        // idleUntil's result is asserted, so a timeout fails here instead of at the first tap.
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(showcase).containsAll(listOf("Button 1", "Button 5") + screens.keys) })
        HomeScreenStart.tap(showcase, "Button 1")
        assertEquals("Clicked on Button 1 .... ", ShadowToast.getTextOfLatestToast())

        // Each component screen opens from its button and shows its components.
        val shown = mapOf("RButton" to "Outline", "RTextField" to "Apply Coupon", "RGroupedButton" to "Hourly Rental",
            "Animation" to null, "LottieView" to "Loyalty Pass")
        val opened = screens.map { (name, screen) ->
            HomeScreenStart.tap(showcase, name)
            // !! fails the test if the tap started no screen; the test launches the captured
            // intent itself.
            val intent = StartHarness.awaitNextScreen()!!
            assertEquals(screen.name, intent.component?.className)
            val activity = StartHarness.launch(intent)
            // Animation maps to null, so only its target class is checked.
            shown[name]?.let { text -> assertTrue(name, StartHarness.idleUntil { text in StartHarness.visibleTexts(activity) }) }
            name to activity
        }.toMap()
        HomeScreenStart.tap(opened.getValue("RButton"), "Outline")
        assertEquals("Clicked on Outline", ShadowToast.getTextOfLatestToast())

        // The amount field takes typed digits and shows them grouped.
        val textFields = opened.getValue("RTextField")
        // Depth-first search for the first node that has a SetText action and shows "Amount"; it
        // returns null for a subtree without one.
        fun amountField(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetText) != null && "Amount" in HomeScreenStart.texts(node)) node
            else node.children.firstNotNullOfOrNull { amountField(it) }
        // Calls the field's SetText action directly with "1234", as typing would.
        HomeScreenStart.windowRoots(listOf(textFields.window.decorView)).firstNotNullOf { amountField(it) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("1234"))
        // The four digits must show grouped as "1,234".
        assertTrue(StartHarness.idleUntil { "1,234" in StartHarness.visibleTexts(textFields) })

        // Qualified because the ions module's MainActivity shares its simple name with this
        // package's MainActivity.
        val ions = StartHarness.launch(Intent(context, com.belvalix.rubi.ions.MainActivity::class.java))
        assertTrue(StartHarness.idleUntil { "Alex" in StartHarness.visibleTexts(ions) })
    }
}
