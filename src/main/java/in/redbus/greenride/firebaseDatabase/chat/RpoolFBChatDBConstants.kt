/*
 * Holds the node and field names of the chat database and builds slash-separated paths from them.
 * The chat manager uses these paths as keys of multi-path updates and to reach the users node.
 */
package `in`.redbus.greenride.firebaseDatabase.chat

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class RpoolFBChatDBConstants {

    companion object {
        const val FB_NODE_USER = "users"
        const val FB_NODE_USER_DETAILS = "userDetails"
        const val FB_NODE_CHAT = "chat"
        const val FIELD_FB_FCM_TOKEN = "fcmToken"
        const val FB_NODE_MEMBERS = "members"
        const val FIELD_IS_ACTIVE = "isActive"


        /**
         * Example: groupId "a_b" and userhash "h1" give "members/a_b/h1/isActive".
         */
        fun getReferenceToMembersNodeWithIsActive(groupId: String, userhash: String): String {
            return "$FB_NODE_MEMBERS/$groupId/$userhash/$FIELD_IS_ACTIVE"
        }

        fun getReferenceToMessageNodeWithUserDetails(groupId: String, userhash: String): String {
            return "$FB_NODE_CHAT/$groupId/$FB_NODE_USER_DETAILS/$userhash"
        }

        fun getUserNode(database: FirebaseDatabase): DatabaseReference {
            return database.getReference(FB_NODE_USER)
        }
    }
}
