package com.lorralin.profile.passengerInfo.personalInfo

import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Personal information, reached from the home's account tab of a signed-in user: the name is changed and saved at the server. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoEditTest : StandInServerTest() {

    /**
     * A name with digits is refused by the form's name rule as it is typed; a proper name is saved at the server,
     * and the form, reloaded from the server, shows it again.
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
    }
}
