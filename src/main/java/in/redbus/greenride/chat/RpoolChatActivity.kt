/*
 * Shows one ride-sharing chat and drives it through ChatPresenter, which answers through the
 * ChatContract.ChatView methods. The lifecycle fixes the order of calls. onStart asks for
 * authentication; onAuthenticated then attaches the message listener, subscribes to the user list
 * and marks the user active. onStop clears typing, marks the user as left and removes the
 * listener. Each onDataChange replaces the whole list shown, scrolls to the newest item and marks
 * the messages as read.
 */
package `in`.redbus.greenride.chat

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseError
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.chat.model.ChatEntity
import `in`.redbus.greenride.chat.model.ChatEntityActiveUsers
import `in`.redbus.greenride.chat.model.ChatEntityDate
import `in`.redbus.greenride.chat.model.ChatEntityReceiver
import `in`.redbus.greenride.chat.model.ChatEntitySender
import `in`.redbus.greenride.chat.model.Message

/**
 * One conversation ("groupID" extra, as Navigator and the chat list send it): the messages ChatPresenter
 * delivers, who is typing, and a field to send a message.
 */
class RpoolChatActivity : SplitBaseActivity(), ChatContract.ChatView {

    /**
     * lateinit because the presenter needs this activity and the intent's group id, which are only
     * ready in onCreate.
     */
    private lateinit var chatPresenter: ChatPresenter
    /**
     * The adapter keeps a reference to this same list, so it must be changed in place and never
     * reassigned, or the adapter stops seeing new items.
     */
    private val chatItems = ArrayList<ChatEntity>()
    private val adapter = ChatMessagesAdapter(chatItems)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolChatActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_chat)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing "groupID" extra becomes an empty string rather than closing the screen.
        chatPresenter = ChatPresenter(this, intent.getStringExtra("groupID") ?: "")
        val recyclerView = findViewById<RecyclerView>(R.id.rv_chat)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Every edit reports typing: true while the field has text, false once it is empty.
        findViewById<EditText>(R.id.et_message).doAfterTextChanged { chatPresenter.updateTyping(!it.isNullOrEmpty()) }
        findViewById<View>(R.id.btn_send).setOnClickListener {
            val editText = findViewById<EditText>(R.id.et_message)
            // Trimming means a message of only spaces is never sent. The field is cleared only
            // after a message is actually sent.
            val text = editText.text.toString().trim()
            if (text.isNotEmpty()) {
                val currentUser = ChatConstants.currentUser
                // The new message starts with its sender as its only reader, so it counts as read
                // by its author.
                chatPresenter.sendMessage(Message(text, System.currentTimeMillis(), currentUser, listOf(currentUser)))
                editText.setText("")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        chatPresenter.authenticateUser()
    }

    override fun onStop() {
        // Typing and status updates go out before the listener is removed, so other users see this
        // user stop typing and leave.
        chatPresenter.updateTyping(false)
        chatPresenter.setUserStatus(ChatConstants.UserStatus.LEFT)
        chatPresenter.removeListener()
        super.onStop()
    }

    override fun onAuthenticated() {
        // Runs after every successful authentication started from onStart, so the listeners are
        // attached again each time the screen returns from the background.
        chatPresenter.attachListener()
        chatPresenter.subscribeToUserList()
        chatPresenter.setUserStatus(ChatConstants.UserStatus.ACTIVE)
    }

    override fun unableToAuthenticate() {
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.e(RpoolChatActivity::class.java.simpleName,
                databaseError.message + " " + databaseError.details, databaseError.toException())
        Toast.makeText(this, "Unable to load chat", Toast.LENGTH_SHORT).show()
    }

    override fun onDataChange(chatItems: List<ChatEntity>) {
        // Each call carries the list to show, so the old items are dropped rather than appended
        // to.
        this.chatItems.clear()
        this.chatItems.addAll(chatItems)
        adapter.notifyDataSetChanged()
        if (chatItems.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.rv_chat).scrollToPosition(chatItems.size - 1)
            // Marks the delivered messages as read by this user. The chat history is updated only
            // when the last item has a non-null key.
            chatPresenter.updateReadBy(chatItems, ChatConstants.currentUser)
            chatItems.last().key?.let { chatPresenter.updateReadByInChatHistory(it) }
        }
    }

    override fun onTitle(title: String) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }

    override fun onTypingStatusChange(activeUsers: ChatEntityActiveUsers) {
        val typing = findViewById<TextView>(R.id.tv_typing)
        // An empty user list hides the line. Otherwise the names are joined with ", ", so two
        // users typing show as "A, B".
        typing.visibility = if (activeUsers.users.isEmpty()) View.GONE else View.VISIBLE
        typing.text = activeUsers.users.joinToString { it.name }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Plain two-line rows: the sender's name (empty for own messages) and the message text.
    private class ChatMessagesAdapter(private val items: List<ChatEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Picks the two text lines by entity type. A sender item shows its name and text, a
         * receiver item only its text, and a date item only its label in the first line. Any other
         * kind of entity shows both lines blank.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val text = holder.itemView.findViewById<TextView>(android.R.id.text2)
            when (val item = items[position]) {
                is ChatEntitySender -> { title.text = item.name; text.text = item.message }
                is ChatEntityReceiver -> { title.text = ""; text.text = item.message }
                is ChatEntityDate -> { title.text = item.message; text.text = "" }
                else -> { title.text = ""; text.text = "" }
            }
        }
    }
}
