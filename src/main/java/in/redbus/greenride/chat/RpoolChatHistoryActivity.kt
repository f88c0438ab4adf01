/*
 * Shows a searchable list of chat conversations and opens a chat screen when one is tapped.
 * onCreate builds the presenter, toolbar and RecyclerView adapter. Each onStart asks the presenter
 * to authenticate, and the data listener is attached from the onAuthenticated callback. Results
 * arrive through onDataChange, which refills the chatsHistory list that the adapter was built with
 * and that the search filter reads from. Database cancellation is logged and reported with a
 * toast.
 */
package `in`.redbus.greenride.chat

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseError
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.greenride.R
import `in`.redbus.greenride.chat.adapters.ChatHistoryAdapter
import `in`.redbus.greenride.chat.model.ChatHistoryEntity
import `in`.redbus.greenride.models.ChatUserData

class RpoolChatHistoryActivity:SplitBaseActivity(),ChatContract.ChatHistoryView, ChatHistoryAdapter.OnChatListClickListener {

    private lateinit var chatHistoryPresenter: ChatHistoryPresenter
    /**
     * Holds the latest full history; it is passed to the adapter at construction and is the source
     * for every search result.
     */
    private val chatsHistory = ArrayList<ChatHistoryEntity>()
    private lateinit var chatHistoryAdapter: ChatHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolChatHistoryActivity::class.java.simpleName)
        setContentView(R.layout.layout_chat_listing)
        // The presenter gets this activity as its view, so its callbacks land in the overrides
        // below.
        chatHistoryPresenter = ChatHistoryPresenter(this)
        setupToolbar()
        // The adapter must exist before onStart, because onDataChange and the search listener use
        // the lateinit chatHistoryAdapter.
        setupAdapter()
    }

    private fun setupAdapter() {
        chatHistoryAdapter = ChatHistoryAdapter(this, chatsHistory, this)
        findViewById<RecyclerView>(R.id.rv_chat).adapter = chatHistoryAdapter
        findViewById<RecyclerView>(R.id.rv_chat).layoutManager = LinearLayoutManager(this)
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).title = "Chat"
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        // Authentication runs on every start, and listening begins from onAuthenticated, not here.
        chatHistoryPresenter.authenticateUser()
    }

    override fun onAuthenticated() {
        chatHistoryPresenter.attachListener()
    }

    override fun unableToAuthenticate() {
    }

    /**
     * Logs the error's message and details together with its exception form before telling the
     * user.
     */
    override fun onCancelled(databaseError: DatabaseError) {
        Log.e(RpoolChatHistoryActivity::class.java.simpleName,
                databaseError.message + " " + databaseError.details, databaseError.toException())
        Toast.makeText(this, "Unable to load chats", Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the empty view when no chats come back and hides it otherwise, before the list is
     * replaced.
     */
    override fun onDataChange(chatHistoryList: List<ChatHistoryEntity>) {
        if (chatHistoryList.isEmpty()) {
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.empty_view).visibility = View.GONE
        }
        // The list is cleared and refilled in place rather than reassigned, so the reference
        // handed to the adapter stays current.
        chatsHistory.clear()
        chatsHistory.addAll(chatHistoryList)
        chatHistoryAdapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_chat_history_search, menu)

        val item = menu?.findItem(R.id.mi_search)
        if (item != null) {
            val mSearchView = item.actionView as SearchView
            val txtSearch = mSearchView.
                    findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            txtSearch.setHintTextColor(ContextCompat.getColor(this, android.R.color.darker_gray))
            mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Matches displayName by case-insensitive substring, so "ab" matches a name
                // containing "AB"; an empty query matches every item and shows the whole list.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isEmpty()) {
                        chatHistoryAdapter.updateChatsList(chatsHistory)
                    }
                    val result = ArrayList<ChatHistoryEntity>()
                    for (item in chatsHistory) {
                        if (item.displayName.contains(newText, true)) {
                            result.add(item)
                        }
                    }
                    chatHistoryAdapter.updateChatsList(result)
                    // Returning false leaves any further handling of the query to SearchView.
                    return false
                }
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        }
        return true
    }

    /**
     * Opens RpoolChatActivity with the conversation id under "groupID" and its participants under
     * "CHAT_USERS".
     */
    override fun onChatListClick(chatHistoryEntry: ChatHistoryEntity) {
        val intent = Intent(this, RpoolChatActivity::class.java)
        intent.putExtra("groupID", chatHistoryEntry.id)
        intent.putParcelableArrayListExtra("CHAT_USERS", chatHistoryEntry.users as ArrayList<out ChatUserData>)
        startActivity(intent)
    }

    /**
     * The Up arrow enabled in setupToolbar behaves the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
