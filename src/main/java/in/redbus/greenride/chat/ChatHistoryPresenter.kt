/*
 * Loads the current user's chat history from Firebase and turns it into a list for the chat
 * history view. Callers authenticate first through authenticateUser, then attachListener
 * subscribes this object to the history node ordered by timestamp, and removeListener unsubscribes
 * the same instance. On each change, onDataChange builds one entity per chat from its
 * participants, title, last message and read list. It drops incomplete entries and hands the list
 * to the view with the newest chat first.
 */
package `in`.redbus.greenride.chat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

import `in`.redbus.greenride.chat.model.ChatHistoryEntity
import `in`.redbus.greenride.firebaseDatabase.RPoolFirebaseAuthController
import `in`.redbus.greenride.firebaseDatabase.chat.RpoolFBChatDBManager
import `in`.redbus.greenride.models.ChatUserData

class ChatHistoryPresenter(private val view: ChatContract.ChatHistoryView) : ChatContract.Presenter, ValueEventListener {
    /**
     * Captured once at construction and used to pick the other participant and to test read
     * status, while the listener paths call ChatConstants.currentUser again on each attach and
     * remove.
     */
    private val currentUser: String = ChatConstants.currentUser

    override fun onCancelled(databaseError: DatabaseError) {
        view.onCancelled(databaseError)
    }

    /**
     * Each participant snapshot becomes a ChatUserData; a missing string field becomes empty, a
     * missing gender becomes 0 and a missing active flag becomes false.
     */
    private fun getParticipants(participantsSnapshot: MutableIterable<DataSnapshot>): List<ChatUserData> {

        val participants = mutableListOf<ChatUserData>()
        for (it in participantsSnapshot) {
            val userId = it.child(ChatConstants.USER_ID).value as String? ?: ""
            val name = it.child(ChatConstants.NAME).value as String? ?: ""
            val profileUrl = it.child(ChatConstants.PROFILE_PIC_URL).value as String? ?: ""
            val emailHash = it.child(ChatConstants.USER_HASH).value as String? ?: ""
            val gender = getUserGender(it).toInt()
            val status = (it.child(ChatConstants.IS_ACTIVE).value as Boolean?) ?: false

            participants.add(ChatUserData(
                    emailHash = emailHash,
                    imageUrl = profileUrl,
                    displayName = name,
                    id = userId,
                    gender = gender,
                    isActive = status))
        }
        return participants
    }

    /**
     * Firebase returns whole numbers as Long, so the value is cast to Long and defaults to 0 when
     * absent.
     */
    private fun getUserGender(userDetails: DataSnapshot) = userDetails.child(ChatConstants.GENDER).value as Long? ?: 0L


    /**
     * A chat is unread only when readBy is a list that lacks the current user; for example, readBy
     * ["a", "b"] with user "b" counts as read, and a missing readBy also counts as read.
     */
    private fun isUnReadMessage(chatHistory: DataSnapshot): Boolean {
        val list = chatHistory.child(ChatConstants.READ_BY).value
        if (list is List<*>) {
            list.filterIsInstance<String>().find {
                it == currentUser
            }?.run { return false }
            return true
        }
        return false
    }

    /**
     * Keeps only chats that have a last message and a non-zero timestamp, so chats whose msg or
     * timeStamp node is missing are left out.
     */
    private fun validateEntity(chatHistoryEntity: ChatHistoryEntity)
            = (chatHistoryEntity.message.isNotEmpty()) && (chatHistoryEntity.messageTime == 0L).not()


    override fun authenticateUser() {
        RPoolFirebaseAuthController.checkFirebaseCallAuthenticated(object : RPoolFirebaseAuthController.FirebaseAuthenticateCallback {
            override fun onAuthenticated() {
                view.onAuthenticated()
            }

            override fun unableToAuthenticate() {
                view.unableToAuthenticate()
            }
        })
    }

    override fun attachListener() {
        (RpoolFBChatDBManager.database.getReference(ChatConstants.chatHistoryPath()) as Query)
                .orderByChild(ChatConstants.TIMESTAMP).addValueEventListener(this)
    }

    override fun removeListener() {
        (RpoolFBChatDBManager.database.getReference(ChatConstants.chatHistoryPath()) as Query).removeEventListener(this)
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val chatHistory = mutableListOf<ChatHistoryEntity>()
        // A missing history node still notifies the view, with an empty list.
        if (dataSnapshot.exists().not()) {
            view.onDataChange(chatHistoryList = mutableListOf())
            return
        }
        dataSnapshot.children.forEach { snapshot: DataSnapshot? ->
            //If participant is empty / no data remove that user
            val participants = getParticipants(snapshot!!.child(ChatConstants.USER_DETAILS).children)
            // A chat counts as a group when it has a non-empty chatTitle.
            val isOwnerGroup: Boolean = (snapshot.child(ChatConstants.CHAT_TITLE).value as String? ?: "") != ""

            var socketTitle: String
            // Title and image come from the first participant other than the current user
            val userDetails = participants.find {
                return@find it.emailHash != currentUser
            }
            // Chats with no participant other than the current user, including chats with no
            // userDetails, produce no entry.
            if (userDetails != null ) {
                socketTitle = snapshot.child(ChatConstants.CHAT_TITLE).value as String? ?: ""
                if (isOwnerGroup.not()) {
                    socketTitle = userDetails.displayName
                }
                val entity = ChatHistoryEntity(
                        id = snapshot.key,
                        isUnReadMessage = isUnReadMessage(snapshot),
                        isGroupChat = isOwnerGroup,
                        message = snapshot.child(ChatConstants.MESSAGE).value as String? ?: "",
                        messageTime = snapshot.child(ChatConstants.TIMESTAMP).value as Long? ?: 0L,
                        sentBy = snapshot.child(ChatConstants.SENT_BY).value as String? ?: "",
                        displayImage = userDetails.imageUrl,
                        displayName = socketTitle,
                        users = participants)

                if (validateEntity(entity)) {
                    chatHistory.add(entity)
                }
            }
        }

        // The query delivers children in ascending timeStamp order, so reversing puts the most
        // recent chat first.
        chatHistory.reverse()
        view.onDataChange(chatHistory)
    }
}
