/*
 * Writes chat data to a dedicated Firebase Realtime Database instance, and each write first waits
 * on RPoolFirebaseAuthController's authentication check. One path stores an FCM token under the
 * user's email hash in the users node. The other marks both chat participants active in the
 * members node and copies both users' details into the chat node, all under a group id derived
 * from the two user ids. Both paths report through the same callback with a token error when
 * authentication fails, a parsed database error, or success.
 */
package `in`.redbus.greenride.firebaseDatabase.chat

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import `in`.redbus.greenride.firebaseDatabase.FirebaseDataError
import `in`.redbus.greenride.firebaseDatabase.FirebaseDataExceptionParser
import `in`.redbus.greenride.firebaseDatabase.RPoolFBDBManager
import `in`.redbus.greenride.firebaseDatabase.RPoolFirebaseAuthController
import `in`.redbus.greenride.models.FBData

object RpoolFBChatDBManager {

    /**
     * Every write in this object goes through this one instance rather than the app's default
     * database.
     */
    val database: FirebaseDatabase = FirebaseDatabase.getInstance("https://chat-db.example/")

    // Orders the two user ids so both participants resolve to the same group id
    private fun getGroupId(fbData: FBData): String {
        // compareTo is lexicographic, so my id "u9" and other id "u1" give "u1_u9" from either
        // side; equal ids fall to the else branch and give the id twice.
        return if (fbData.myData.userId.compareTo(fbData.userData.userId) < 0) {
            fbData.myData.userId + "_" + fbData.userData.userId
        } else {
            fbData.userData.userId + "_" + fbData.myData.userId
        }
    }

    fun updateFCMTokenAgainstEmailIdHash(
        fcmToken: String,
        emailIdHash: String,
        callback: RPoolFBDBManager.FirebaseAPICallBack
    ) {

        RPoolFirebaseAuthController.checkFirebaseCallAuthenticated(object :
            RPoolFirebaseAuthController.FirebaseAuthenticateCallback {
            override fun onAuthenticated() {
                val hashMap = HashMap<String, Any>()
                hashMap[RpoolFBChatDBConstants.FIELD_FB_FCM_TOKEN] = fcmToken
                // updateChildren touches only the fcmToken field, so other fields stored under the
                // email hash stay as they are.
                RpoolFBChatDBConstants.getUserNode(database).child(emailIdHash)
                    .updateChildren(hashMap, object : DatabaseReference.CompletionListener {
                        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                            // apply returns the non-null error, so the run branch executes only
                            // when error is null, meaning the write succeeded.
                            error?.apply {
                                val parsedError = FirebaseDataExceptionParser.parseDatabaseError(error)
                                callback.onFirebaseCallFailure(parsedError)
                            } ?: run {
                                callback.onFirebaseCallSuccess()
                            }
                        }

                    })


            }

            override fun unableToAuthenticate() {
                callback.onFirebaseCallFailure(FirebaseDataError.FBTokenError)
            }
        })
    }

    fun updateUserHashInMembersAndUserDetailsInMessagesNode(
        data: FBData,
        callback: RPoolFBDBManager.FirebaseAPICallBack
    ) {
        // Keys are full paths from the root, so one updateChildren call on the root reference
        // writes all four locations together, and Firebase applies such a multi-location update
        // atomically.
        val hashMap = HashMap<String, Any>()
        val groupId = getGroupId(data)
        hashMap[RpoolFBChatDBConstants.getReferenceToMembersNodeWithIsActive(
            groupId,
            data.userData.userHash
        )] = true
        hashMap[RpoolFBChatDBConstants.getReferenceToMembersNodeWithIsActive(
            groupId,
            data.myData.userHash
        )] = true

        // The FBData parts are stored as values, so Firebase maps their properties into child
        // fields under each userDetails entry.
        hashMap[RpoolFBChatDBConstants.getReferenceToMessageNodeWithUserDetails(
            groupId,
            data.userData.userHash
        )] = data.userData

        hashMap[RpoolFBChatDBConstants.getReferenceToMessageNodeWithUserDetails(
            groupId,
            data.myData.userHash
        )] = data.myData

        RPoolFirebaseAuthController.checkFirebaseCallAuthenticated(object :
            RPoolFirebaseAuthController.FirebaseAuthenticateCallback {
            override fun onAuthenticated() {
                val ref = database.reference

                ref.updateChildren(hashMap, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {

                        error?.apply {
                            val parsedError =
                                FirebaseDataExceptionParser.parseDatabaseError(error)
                            callback.onFirebaseCallFailure(parsedError)
                        } ?: run {
                            callback.onFirebaseCallSuccess()
                        }
                    }

                })
            }

            override fun unableToAuthenticate() {
                callback.onFirebaseCallFailure(FirebaseDataError.FBTokenError)
            }
        })
    }
}
