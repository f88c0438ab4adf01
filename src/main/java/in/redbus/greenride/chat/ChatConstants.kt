/*
 * Holds the key names of the Firebase child nodes that the chat screens read, a few timing values,
 * and builders for chat database paths keyed by the current passenger's email hash.
 */
package `in`.redbus.greenride.chat

import `in`.redbus.android.root.Model

class ChatConstants {

    companion object {

        //General chat
        const val STATUS_ACTIVE = "ACTIVE"

        const val USER_DETAILS = "userDetails"
        const val USER_ID = "userId"
        const val NAME = "name"
        const val PROFILE_PIC_URL = "profilePicUrl"

        /**
         * The chat id constant maps to the stored key "groupID", not "chatId".
         */
        const val CHAT_ID = "groupID"
        const val CHAT_TITLE = "chatTitle"
        const val MESSAGES = "messages"
        const val MESSAGE = "msg"
        const val CHAT_USERS = "CHAT_USERS"
        const val SENT_BY = "sentBy"
        const val READ_BY = "readBy"
        const val TIMESTAMP = "timeStamp"
        const val STATUS = "Status"
        const val USER_HASH = "userHash"
        const val IS_ACTIVE = "isActive"
        const val IS_TYPING = "isTyping"
        const val GENDER = "gender"

        const val READ_INTERVAL = (2 * 1000).toLong()
        const val INACTIVE_TIME = (10 * 100).toLong()


        /**
         * Read again from the primary passenger data on each access; a null hash becomes an empty
         * string, so callers never get null.
         */
        val currentUser: String
            get() {
                var currentUser = Model.getPrimaryPassengerData().getEmailHash()
                currentUser = if (currentUser == null) "" else currentUser
                return currentUser
            }

        const val DEBOUNCE_TIME = 400L

        /**
         * With hash "abc" this yields "users/abc/chatHistory".
         */
        fun chatHistoryPath(): String {
            return "users/$currentUser/chatHistory"
        }

        fun chatPath(chatId: String): String {
            return "chat/$chatId/"
        }
    }

    enum class UserStatus {
        ACTIVE, LEFT, MUTE;
    }


}
