package `in`.redbus.android.root.BottomNavigationFragments

import android.content.Intent
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help tab's e-mail row writes to the served support address, its chat opens the served WhatsApp number, its book of complaints the served page. */
@RunWith(RobolectricTestRunner::class)
class HelpEmailChatComplaintBookTest : StandInServerTest() {

    @Test
    fun emailChatAndComplaintBookUseServedAddresses() {
        val screen = openHelpTab()

        val email = screen.findViewById<View>(R.id.EmailSupport)
        assertEquals(View.VISIBLE, email.visibility)
        StartHarness.tap(email)
        // The mail intent comes inside the started intent's EXTRA_INTENT extra, as a chooser
        // carries it, so it is unwrapped before checking.
        val mail = StartHarness.awaitNextScreen()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // For a mailto address the scheme-specific part is the bare recipient, so this one list
        // compares action, scheme and address together.
        assertEquals(listOf(Intent.ACTION_SENDTO, "mailto", "support@travelapp.example"),
            listOf(mail.action, mail.data?.scheme, mail.data?.schemeSpecificPart))

        // chat: the served WhatsApp number, with the app's first message
        StartHarness.tap(screen.findViewById<View>(R.id.whatsapp_support))
        // The whole link is compared, so both the served number and the app's opening message must
        // match exactly.
        assertEquals("https://api.whatsapp.com/send?phone=918040000000&text=Hi, I need help with my booking", StartHarness.awaitNextScreen()!!.dataString)

        val complaints = screen.findViewById<View>(R.id.bookOfComplaints)
        assertEquals(View.VISIBLE, complaints.visibility)
        StartHarness.tap(complaints)
        val page = StartHarness.awaitNextScreen()!!
        // The complaints page opens in the app's own web view screen, which takes the page address
        // from its "url" extra.
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertEquals(StartHarness.server.baseUrl + "STATIC_PAGES_BASE_URL/IND/en/complaints.html?country=IND&locale=en", page.getStringExtra("url"))
    }
}
