package com.lorralin.profile.passengerInfo.personalInfo

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorralin.feature.profile.R
import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Personal information, reached from the home's account tab of a signed-in user: the name is changed and saved at the server, a new number verified. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoEditTest : StandInServerTest() {

    /**
     * A name with digits is refused by the form's name rule as it is typed; a proper name is saved at the server,
     * and the form, reloaded from the server, shows it again. The number's verification sheet sends an OTP to a new number
     * and keeps the number once its OTP is entered. The system back then closes the form with the saved change as its result.
     */
    @Test
    fun changedNameIsSavedAndShownAgain() {
        val form = HomeScreenStart.openAccountScreen("9800000003", "Meera Nair", "Personal information", PersonalInfoActivity::class.java)
        assertTrue(StartHarness.idleUntil { "Meera Nair" in StartHarness.visibleTexts(form) })

        HomeScreenStart.typeInto(form, 0, "Meera 2")
        assertTrue(StartHarness.idleUntil { form.getString(`in`.redbus.android.R.string.pax_name_err) in StartHarness.visibleTexts(form) })

        HomeScreenStart.typeInto(form, 0, "Meera Menon")
        HomeScreenStart.tap(form, "Save changes")
        assertTrue(StartHarness.idleUntil { "Changes saved" in StartHarness.visibleTexts(form) })
        assertEquals("Meera Menon", StartHarness.server.accountName("9800000003"))
        assertTrue(StartHarness.idleUntil { "Meera Menon" in StartHarness.visibleTexts(form) && "Save changes" !in StartHarness.visibleTexts(form) })

        // The number opens mobile verification: a new number gets its OTP; a wrong OTP is refused, the right one keeps it.
        tapField(form.window.decorView, "9800000003")
        assertTrue(StartHarness.idleUntil { form.getString(R.string.mob_verifiction_otp) in HomeScreenStart.windowTexts() })
        setText(HomeScreenStart.windowRoots().first(), "9800000077")
        HomeScreenStart.tapInTopWindow(form.getString(R.string.mob_verifiction_otp))
        assertTrue(StartHarness.idleUntil { StartHarness.server.otpSentTo("9800000077") != null })
        val sent = StartHarness.server.otpSentTo("9800000077")!!
        assertTrue(StartHarness.idleUntil { form.getString(R.string.text_verify) in HomeScreenStart.windowTexts() })
        setText(HomeScreenStart.windowRoots().first(), if (sent == "000000") "111111" else "000000")
        HomeScreenStart.tapInTopWindow(form.getString(R.string.text_verify))
        assertTrue(StartHarness.idleUntil { form.getString(R.string.invalid_otp_text) in HomeScreenStart.windowTexts() })
        setText(HomeScreenStart.windowRoots().first(), sent)
        HomeScreenStart.tapInTopWindow(form.getString(R.string.text_verify))
        assertTrue(StartHarness.idleUntil {
            form.getString(R.string.text_verify) !in HomeScreenStart.windowTexts() &&
                field(HomeScreenStart.windowRoots(listOf(form.window.decorView)), "9800000077") != null
        })

        // The system back, like the top bar's, hands the saved change back to the account screen.
        (form as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(StartHarness.idleUntil { form.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(shadowOf(form).resultIntent.getBooleanExtra("PERSONAL_INFO", false))
    }

    private fun field(roots: List<SemanticsNode>, value: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.EditableText)?.text == value) node else node.children.firstNotNullOfOrNull { find(it) }
        return roots.firstNotNullOfOrNull { find(it) }
    }

    /** Taps the clickable layer over the field showing [value] (the number isn't typed there: a tap opens verification). */
    private fun tapField(window: android.view.View, value: String) {
        fun texts(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { texts(it) }
        fun layer(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsActions.SetText) == null && !texts(node)
        val root = HomeScreenStart.composeViews(window).first { field(listOf(it.semanticsOwner.unmergedRootSemanticsNode), value) != null }
        var node = field(listOf(root.semanticsOwner.unmergedRootSemanticsNode), value)!!
        while (node.parent!!.children.none { layer(it) }) node = node.parent!!
        StartHarness.tap(root.view, node.parent!!.children.first { layer(it) })
    }

    private fun setText(root: SemanticsNode, text: String) {
        fun field(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.SetText) != null) node else node.children.firstNotNullOfOrNull { field(it) }
        field(root)!!.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        StartHarness.idleUntil(java.time.Duration.ofMillis(500)) { false }
    }
}
