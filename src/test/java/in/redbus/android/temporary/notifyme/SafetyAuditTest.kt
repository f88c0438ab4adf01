package `in`.redbus.android.temporary.notifyme

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.temporary.notifyme.ui.activity.SafetyAuditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The safety survey from the trip ticket. The Bookings tab's completed Chennai - Bangalore trip (TS7K2R4D) opens
 * on VelreNiaV3Activity, whose served safety card opens SafetyAuditActivity on the served questions; the measures tapped
 * go to the server (CustomerFeedback/v2/SubmitCovidAudit, State 1), then the cashback's mode (State 3): Completed without
 * a mode is refused, the wallet ends on the thank-you page, and the server keeps the answers.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyAuditTest : StandInServerTest() {

    @Test
    fun safetyCardSurveyKeptAtServer() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.tap(home, "Bookings")
        StartHarness.idleUntil { tapText(home, "Completed") }
        assertTrue(StartHarness.visibleTexts(home).toString(), StartHarness.idleUntil { tapText(home, "Chennai - Bangalore") })
        val intent = StartHarness.awaitNextScreen()!!
        assertEquals(listOf(VelreNiaV3Activity::class.java.name, "TS7K2R4D"), listOf(intent.component?.className, intent.getStringExtra("ticket_id")))
        val ticket = StartHarness.launch(intent)
        assertTrue(StartHarness.visibleTexts(ticket).toString(), StartHarness.idleUntil { "How safe was your trip?" in StartHarness.visibleTexts(ticket) })
        tapText(ticket, "Rate safety")
        val surveyIntent = StartHarness.awaitNextScreen()!!
        assertEquals(SafetyAuditActivity::class.java.name, surveyIntent.component?.className)

        val survey = StartHarness.launch(surveyIntent)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(survey).containsAll(listOf("Staff wore masks", "Bus was sanitised", "Temperature was checked")) })
        for (measure in listOf("Staff wore masks", "Temperature was checked")) {
            StartHarness.tap((find(survey.window.decorView, measure)!!.parent as View).findViewById(R.id.imgSafety))
        }
        StartHarness.tap(survey.findViewById(R.id.btnProceed))
        assertTrue(StartHarness.idleUntil { survey.findViewById<View>(R.id.btnCompleted)?.isShown == true })
        // Completed before choosing where the cashback goes: the server refuses, the choice stays open
        StartHarness.tap(survey.findViewById(R.id.btnCompleted))
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Choose where your cashback goes" })
        StartHarness.tap(survey.findViewById(R.id.radio1Layout))
        StartHarness.tap(survey.findViewById(R.id.btnCompleted))
        assertTrue(StartHarness.idleUntil { survey.findViewById<TextView>(R.id.txtThanksCashbackmsg)?.isShown == true })
        assertEquals("₹50 is added to your wallet", survey.findViewById<TextView>(R.id.txtThanksCashbackmsg).text.toString())

        // the server kept the measures seen and the wallet: the survey of this trip now answers it is done (code 1.60)
        val kept = URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v2/CovidLandingPage/" + surveyIntent.getStringExtra("uuid")).openConnection() as HttpURLConnection
        assertEquals(409, kept.responseCode)
        val keptText = kept.errorStream.reader().readText()
        assertTrue(keptText, "You saw 2 of 3 safety measures on this trip (Staff wore masks, Temperature was checked); cashback to your wallet." in keptText)
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown [text] where it can be tapped (the text or the row or button holding it); whether it was shown. */
    private fun tapText(activity: Activity, text: String): Boolean {
        var view = find(activity.window.decorView, text) ?: return false
        while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) view = view.parent as View
        return StartHarness.tap(view)
    }
}
