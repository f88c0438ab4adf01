/*
 * Drives a chat screen from a Firebase Realtime Database chat node. It reads the chat title and
 * the participant list once, then keeps a live listener on the newest 100 messages and turns each
 * snapshot into date headers, own-message entries and other-sender entries for the view. The
 * participants list filled in attachListener is state shared with onDataChange, which uses it to
 * find senders and to decide read status. The message listener is registered only inside the
 * participants callback, so participants is set before any message snapshot arrives. The other
 * methods write typing, presence, read receipts and new messages back under the same chat node.
 */
package `in`.redbus.greenride.chat

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import `in`.redbus.greenride.chat.model.ChatEntity
import `in`.redbus.greenride.chat.model.ChatEntityActiveUsers
import `in`.redbus.greenride.chat.model.ChatEntityDate
import `in`.redbus.greenride.chat.model.ChatEntityReceiver
import `in`.redbus.greenride.chat.model.ChatEntitySender
import `in`.redbus.greenride.chat.model.Message
import `in`.redbus.greenride.chat.model.MessageStatus
import `in`.redbus.greenride.chat.model.UserDetails
import `in`.redbus.greenride.firebaseDatabase.RPoolFirebaseAuthController
import `in`.redbus.greenride.firebaseDatabase.chat.RpoolFBChatDBManager

/**
 * Serves as the ValueEventListener for the messages query itself, so onDataChange and onCancelled
 * below handle message snapshots, and removeListener detaches this same instance.
 */
class ChatPresenter(private val view: ChatContract.ChatView, private val chatId: String) : ChatContract.ChatPresenter,
    ValueEventListener {
    /**
     * Set from the userDetails snapshot in attachListener; being lateinit, any read of it through
     * getSenderDetails or onDataChange before that snapshot arrives throws.
     */
    private lateinit var participants: List<UserDetails>
    /**
     * Evaluated from ChatConstants on every access rather than captured once, so a change there
     * shows up in later calls.
     */
    private val currentUser get() = ChatConstants.currentUser


    /**
     * Linear search by userHash; returns null when the sender is not among the loaded
     * participants.
     */
    private fun getSenderDetails(sender: String): UserDetails? {
        return participants.find { it.userHash == sender }
    }

    override fun attachListener() {
       // Title is read once; a null or empty value leaves the view's title unchanged.
       RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/chatTitle").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(chatTitle: DataSnapshot) {
                val chatTitleStr = chatTitle.value as String?
                if(!chatTitleStr.isNullOrEmpty()){
                    view.onTitle(chatTitleStr)
                }

            }

            override fun onCancelled(p0: DatabaseError) {
            }

        })
      // Participants are read once. For chat ids containing an underscore, the other participant's
      // name is also sent as the title, so which title the view keeps depends on which of the two
      // reads returns last.
      RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/userDetails")
          .addListenerForSingleValueEvent(object : ValueEventListener {
          override fun onDataChange(usersSnapshot: DataSnapshot) {

              // Missing fields fall back to 0 or empty strings, so every child produces a
              // UserDetails entry even when its data is incomplete.
              participants = buildList {
                  for (user in usersSnapshot.children) {
                      // Integer values come back from the database as Long and are narrowed to Int
                      // here.
                      val gender = (user.child("gender").value as Long?)?.toInt() ?: 0
                      val name = user.child("name").value as String? ?: ""
                      val profilePicUrl = user.child("profilePicUrl").value as String? ?: ""
                      val userId = user.child("userId").value as String? ?: ""
                      val userHash = user.child("userHash").value as String? ?: ""
                      add(UserDetails(gender, name, profilePicUrl, userId, userHash))
                  }
              }

              if(chatId.contains("_")) {
                  // Picks the first participant whose hash differs from the current user; if there
                  // is no such participant, no title is set.
                  val otherParticipantName = participants.firstOrNull{ it.userHash != currentUser }
                      otherParticipantName?.let {
                      view.onTitle(it.name)
                  }
              }

              // Ordering by timeStamp and keeping the last 100 yields the newest 100 messages in
              // ascending time order; this presenter then receives every later change through
              // onDataChange.
              RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}messages")
                  .orderByChild("timeStamp").limitToLast(100).addValueEventListener(this@ChatPresenter)
          }

          override fun onCancelled(databaseError: DatabaseError) {

          }
      })
    }

    /**
     * Passes the auth controller's result on to the view unchanged.
     */
    override fun authenticateUser() {
        RPoolFirebaseAuthController.checkFirebaseCallAuthenticated(
            object : RPoolFirebaseAuthController.FirebaseAuthenticateCallback {
                override fun onAuthenticated() {
                    view.onAuthenticated()
                }

                override fun unableToAuthenticate() {
                    view.unableToAuthenticate()
                }
            })
    }


    override fun onCancelled(databaseError: DatabaseError) {
        view.onCancelled(databaseError)
    }

    /**
     * Rebuilds the whole list from every snapshot rather than applying deltas, and hands the
     * complete list to the view each time.
     */
    override fun onDataChange(messages: DataSnapshot) {
        val chatItems = buildList<ChatEntity> {

            // Advanced only when a header is added, so each message is compared with the timestamp
            // of the latest date header, not with the message just before it.
            var previousMessageTimestamp = 0L

            for (message in messages.children) {
                val msg = message.child("msg").value as String? ?: ""
                val timeStamp = message.child("timeStamp").value as Long
                if (ChatUtils.isDateChanged(previousMessageTimestamp, timeStamp)) {
                    val date = ChatUtils.formatConversationDate(timeStamp)
                    add(ChatEntityDate(timeStamp, date))
                    previousMessageTimestamp = timeStamp
                }
                val sentBy = message.child("sentBy").value as String? ?: ""
                if (sentBy == currentUser) {
                    val readBy: MutableList<String> = message.child("readBy").value as MutableList<String>
                    // The check counts entries, not identities. With three participants, a readBy
                    // of size 3 gives READ and a size of 2 gives DELIVERED.
                    val messageStatus = if (readBy.size == participants.size ) MessageStatus.READ else MessageStatus.DELIVERED

                   // The current user's own messages are built as ChatEntityReceiver entries that
                   // carry the computed status.
                   add(ChatEntityReceiver(timeStamp, message.key, msg, readBy, messageStatus))
                } else {
                    val senderDetails =
                        getSenderDetails(sentBy) ?: continue// Sender is not a known participant; skip the message
                    // The boolean argument is true only for chat ids without an underscore, the
                    // same test that makes attachListener use the other participant's name as the
                    // title.
                    add(
                        ChatEntitySender(
                            timeStamp,
                            message.key,
                            msg,
                            senderDetails.profilePicUrl ?: "",
                            senderDetails.name,
                            senderDetails.gender ?: 0,
                            chatId.contains("_").not(),
                            readBy = message.child("readBy").value as MutableList<String>
                        )
                    )
                }
            }
        }
        view.onDataChange(chatItems)
    }

    /**
     * Uses the same path string as the listener registration in attachListener.
     */
    override fun removeListener() {
        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}messages")
            .removeEventListener(this)
    }

    override fun sendMessage(message: Message) {
        // push() generates a fresh unique child key; the message is then written under that key
        // with setValue.
        val mdbRef = RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/messages/").push()
        mdbRef.key?.let {
            RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/messages/").child(it)
                .setValue(message)
        }
    }

    /**
     * Writes the status enum under Status in the chat node and mirrors it as a boolean isActive in
     * the chat history entry, true only for ACTIVE.
     */
    override fun setUserStatus(status: ChatConstants.UserStatus) {
        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/userDetails/$currentUser")
            .child("Status").setValue(status)
        if(status == ChatConstants.UserStatus.ACTIVE) {
            RpoolFBChatDBManager.database.getReference("${ChatConstants.chatHistoryPath()}/${chatId}/userDetails/$currentUser").child("isActive").setValue(true)
        } else {
            RpoolFBChatDBManager.database.getReference("${ChatConstants.chatHistoryPath()}/${chatId}/userDetails/$currentUser").child("isActive").setValue(false)
        }

    }

    /**
     * Live listener on userDetails. On every change it emits the other participants whose isTyping
     * is true; a missing isTyping counts as not typing, and an empty list is still sent to the
     * view.
     */
    override fun subscribeToUserList() {
        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/userDetails")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(usersSnapshot: DataSnapshot) {

                    val activeUsers = buildList {
                        for (user in usersSnapshot.children) {

                            val userHash = user.child("userHash").value as String? ?: ""
                            if (userHash != currentUser) {
                                val typingStatus = user.child("isTyping").value as Boolean?
                                if (typingStatus == true) {
                                    val gender = (user.child("gender").value as Long?)?.toInt() ?: 0
                                    val name = user.child("name").value as String? ?: ""
                                    val profilePicUrl = user.child("profilePicUrl").value as String? ?: ""
                                    val userId = user.child("userId").value as String? ?: ""
                                    add(UserDetails(gender, name, profilePicUrl, userId, userHash))
                                }
                            }
                        }
                    }
                    view.onTypingStatusChange(ChatEntityActiveUsers(0L, activeUsers))
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
    }

    /**
     * For each sender entry that the given id has not yet read, overwrites that message's readBy
     * with the old list plus the id; all other entry types are skipped.
     */
    override fun updateReadBy(messages: List<ChatEntity>, readBy: String) {
        for (message in messages) {
            if(message is ChatEntitySender) {
                if (!message.readBy.contains(readBy)) {
                    val mdbRef =
                        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/messages/${message.key}/readBy")

                    val mutableReadByList: MutableList<String> = mutableListOf()
                    mutableReadByList.addAll(message.readBy)
                    mutableReadByList.add(readBy)
                    mdbRef.setValue(mutableReadByList)
                }
            }
        }
    }

    /**
     * Reads the chat history readBy list once and writes it back with the current user appended if
     * absent. When no list exists at that node, nothing is written.
     */
    override fun updateReadByInChatHistory(key: String) {
        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatHistoryPath()}/${chatId}").child("readBy").addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(node: DataSnapshot) {
               val currentReadByList: MutableList<String>? = node.value as MutableList<String>?

                if(currentReadByList != null){
                    val mutableReadByList: MutableList<String> = mutableListOf()
                    mutableReadByList.addAll(currentReadByList)
                    if(!currentReadByList.contains(currentUser)){
                        mutableReadByList.add(currentUser)
                    }
                    RpoolFBChatDBManager.database.getReference("${ChatConstants.chatHistoryPath()}/${chatId}").child("readBy").setValue(mutableReadByList)

                }
            }

            override fun onCancelled(p0: DatabaseError) {

            }
        })
    }

    /**
     * updateChildren changes only isTyping and leaves the user's other fields in place; this is
     * the flag that subscribeToUserList reads.
     */
    override fun updateTyping(isTyping: Boolean) {
        RpoolFBChatDBManager.database.getReference("${ChatConstants.chatPath(chatId)}/userDetails/$currentUser").updateChildren(
            mapOf(
                Pair("isTyping", isTyping)
            )
        )
    }

}
