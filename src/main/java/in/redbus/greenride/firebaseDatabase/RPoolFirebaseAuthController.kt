package `in`.redbus.greenride.firebaseDatabase

import com.google.firebase.auth.FirebaseAuth

/** Database calls run only for a signed-in Firebase user; no sign-in is started here (the token source is not in the tree). */
object RPoolFirebaseAuthController {
    interface FirebaseAuthenticateCallback {
        fun onAuthenticated()
        fun unableToAuthenticate()
    }

    fun checkFirebaseCallAuthenticated(callback: FirebaseAuthenticateCallback) {
        if (FirebaseAuth.getInstance().currentUser != null) callback.onAuthenticated() else callback.unableToAuthenticate()
    }
}
