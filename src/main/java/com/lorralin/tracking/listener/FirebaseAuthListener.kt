package com.lorralin.tracking.listener

/**
 * Result of signing in to Firebase with the tracking token.
 */
interface FirebaseAuthListener {
    fun onAuthenticated()
    fun unableToAuthenticate()
}
