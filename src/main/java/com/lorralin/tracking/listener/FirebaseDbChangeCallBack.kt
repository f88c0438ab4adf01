package com.lorralin.tracking.listener

import com.lorralin.tracking.data.FirebaseListenerNodeError

/**
 * The client's callback for pull tracking: the document's changes, and the errors of subscribing
 * and signing in.
 */
interface FirebaseDbChangeCallBack : FirebaseDBChangeListener {
    fun subscriptionError(subsNodeError: FirebaseListenerNodeError)
    fun firebaseAuthLoginErrorMessage(message: String)
}
