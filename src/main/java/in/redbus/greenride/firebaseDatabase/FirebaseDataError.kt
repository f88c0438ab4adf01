package `in`.redbus.greenride.firebaseDatabase

/** Failures of the rpool Realtime Database calls, as Rx emitters and RPoolFBDBManager.FirebaseAPICallBack receive them. */
sealed class FirebaseDataError(message: String?) : Exception(message) {
    /** The Firebase sign-in a call needs could not be had. */
    object FBTokenError : FirebaseDataError("Firebase authentication failed")

    /** A DatabaseError the database answered with. */
    class DatabaseFailure(val code: Int, message: String?) : FirebaseDataError(message)
}
