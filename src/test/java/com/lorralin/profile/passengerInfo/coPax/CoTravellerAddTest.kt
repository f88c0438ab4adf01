package com.lorralin.profile.passengerInfo.coPax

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

/** Saved travellers, reached from the home's account tab of a signed-in user: one is added and saved at the server. */
@RunWith(RobolectricTestRunner::class)
class CoTravellerAddTest : StandInServerTest() {

    /** Without a birth date the form asks for one; with it, the traveller is saved and the list shows the server's copy. */
    @Test
    fun addedTravellerIsListed() {
        val list = HomeScreenStart.openAccountScreen("9800000003", "Meera Nair", "Passengers", CoPaxListActivity::class.java)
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
        assertTrue(StartHarness.idleUntil { "Kavya Nair" in StartHarness.visibleTexts(list) })
    }
}
