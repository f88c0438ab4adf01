package `in`.redbus.greenride.firebaseDatabase

object RPoolFBDBManager {
    /** Outcome of one rpool Realtime Database write. */
    interface FirebaseAPICallBack {
        fun onFirebaseCallSuccess()
        fun onFirebaseCallFailure(error: FirebaseDataError)
    }
}
