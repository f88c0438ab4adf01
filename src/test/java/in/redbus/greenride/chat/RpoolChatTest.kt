package `in`.redbus.greenride.chat

import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.greenride.R
import `in`.redbus.greenride.firebaseDatabase.chat.RpoolFBChatDBManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Chat: a car-pool chat push tapped in the tray starts the app with its data (businessUnit 5, sid 13, groupID)
 * and the splash opens that conversation. The chat signs the user in to Firebase with the token the stand-in server
 * issues for the account's e-mail; a blank message is not sent, a typed one is written under the chat's messages in the
 * in-memory Realtime Database, by the user's e-mail hash, and shown in the list.
 */
@RunWith(RobolectricTestRunner::class)
class RpoolChatTest : StandInServerTest() {

    @Test
    fun typedMessageIsStoredAndShown() {
        HomeScreenStart.signedInHome("9800000001")
        // A tray notification's tap starts the launcher activity with the push's data as extras; the screen a user then sees is the chat.
        StartHarness.launch(StartHarness.launcherIntent().putExtra("businessUnit", "5").putExtra("sid", "13").putExtra("groupID", "D7_P3"))
        val next = StartHarness.awaitShownScreen()!!
        assertEquals(RpoolChatActivity::class.java.name, next.component?.className)
        val chat = StartHarness.launch(next)
        assertTrue("no Firebase sign-in", StartHarness.idleUntil { FirebaseAuth.getInstance().currentUser != null })
        val field = chat.findViewById<EditText>(R.id.et_message)
        val send = chat.findViewById<View>(R.id.btn_send)
        field.setText("   ")
        StartHarness.tap(send)
        var stored: DataSnapshot? = null
        RpoolFBChatDBManager.database.getReference("chat/D7_P3/messages").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { stored = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        StartHarness.idleUntil { stored != null }
        assertEquals(0L, stored!!.childrenCount)
        field.setText("At the gate, blue shirt")
        StartHarness.tap(send)
        assertTrue(StartHarness.visibleTexts(chat).toString(), StartHarness.idleUntil { "At the gate, blue shirt" in StartHarness.visibleTexts(chat) })
        val message = stored!!.children.single()
        assertEquals("At the gate, blue shirt", message.child("msg").value)
        assertEquals("1591985266dc3aca9b95882a7a62b144", message.child("sentBy").value)
        assertEquals("", field.text.toString())
    }
}
