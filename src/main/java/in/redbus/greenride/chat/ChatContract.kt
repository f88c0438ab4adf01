package `in`.redbus.greenride.chat

import `in`.redbus.greenride.chat.model.ChatEntity
import `in`.redbus.greenride.chat.model.ChatEntityActiveUsers
import `in`.redbus.greenride.chat.model.ChatHistoryEntity
import `in`.redbus.greenride.chat.model.Message
import com.google.firebase.database.DatabaseError

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface ChatContract {

    interface Presenter {
        fun attachListener()
        fun authenticateUser()
        fun removeListener()
    }

    interface ChatPresenter {
        fun attachListener()
        fun authenticateUser()
        fun removeListener()
        fun sendMessage(message: Message)
        fun setUserStatus(status: ChatConstants.UserStatus)
        fun subscribeToUserList()
        fun updateReadBy(messages: List<ChatEntity>, readBy: String)
        fun updateReadByInChatHistory(key: String)
        fun updateTyping(isTyping: Boolean)
    }

    interface ChatHistoryView {
        fun onAuthenticated()
        fun onCancelled(databaseError: DatabaseError)
        fun onChatListClick(chatHistoryEntry: ChatHistoryEntity)
        fun onDataChange(chatHistoryList: List<ChatHistoryEntity>)
        fun unableToAuthenticate()
    }

    // The chat screen's side, as ChatPresenter calls it (the screen, RpoolChatActivity, is not in the tree).
    interface ChatView {
        fun onAuthenticated()
        fun unableToAuthenticate()
        fun onCancelled(databaseError: DatabaseError)
        fun onDataChange(chatItems: List<ChatEntity>)
        fun onTitle(title: String)
        fun onTypingStatusChange(activeUsers: ChatEntityActiveUsers)
    }
}
