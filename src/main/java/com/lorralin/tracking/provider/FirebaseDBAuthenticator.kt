/*
 * Signs in to Firebase Auth on the app named "trackerFire" with a custom token and reports the
 * outcome through a FirebaseAuthStatus callback. onAuthComplete maps a successful task to
 * onAuthenticated and any other result to unableToAuthenticate.
 */
package com.lorralin.tracking.provider

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.lorralin.tracking.network.FirebaseSubscriberNodeInfoRepo.FirebaseAuthStatus

object FirebaseDBAuthenticator {

    private var mAuth : FirebaseAuth? = null

    private fun onAuthComplete(firebaseAuthCallback : FirebaseAuthStatus,task: Task<*>) {
        if (task.isSuccessful) {
            firebaseAuthCallback.onAuthenticated()
        } else {
            firebaseAuthCallback.unableToAuthenticate()
        }
    }

    fun callFirebaseAuth(fbAuthToken : String?, firebaseAuthCallback : FirebaseAuthStatus, activity: Activity?){
        // Firebase.app throws if no app named "trackerFire" exists, so
        // FirestoreInstance.initialiseFirebaseInstance must run first.
        mAuth = FirebaseAuth.getInstance(Firebase.app("trackerFire"))
        // With a null token or activity nothing is sent and neither callback fires.
        if(fbAuthToken != null && activity != null) {
            activity.let { activityInstance ->
                mAuth?.signInWithCustomToken(fbAuthToken)?.addOnCompleteListener(activityInstance) {
                    onAuthComplete(firebaseAuthCallback,it)
                }
            }
        }
    }
}
