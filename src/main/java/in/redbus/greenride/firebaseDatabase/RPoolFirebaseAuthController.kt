package `in`.redbus.greenride.firebaseDatabase

import com.google.firebase.auth.FirebaseAuth
import `in`.redbus.android.rbfirebase.FireBaseAuthTokenRegister
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils

/**
 * Database calls run only for a signed-in Firebase user. Without one, a signed-in app user with an e-mail is signed in
 * by FireBaseAuthTokenRegister (the app's server issues the token) and the check answers once that sign-in happens.
 */
object RPoolFirebaseAuthController {
    interface FirebaseAuthenticateCallback {
        fun onAuthenticated()
        fun unableToAuthenticate()
    }

    fun checkFirebaseCallAuthenticated(callback: FirebaseAuthenticateCallback) {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser != null) return callback.onAuthenticated()
        if (!AuthUtils.isUserSignedIn() || Model.getPrimaryPassengerData()?.primaryEmail.isNullOrBlank()) return callback.unableToAuthenticate()
        auth.addAuthStateListener(object : FirebaseAuth.AuthStateListener {
            override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
                if (firebaseAuth.currentUser == null) return
                firebaseAuth.removeAuthStateListener(this)
                callback.onAuthenticated()
            }
        })
        FireBaseAuthTokenRegister.registerOrFetchAndRegisterAuthToken()
    }
}
