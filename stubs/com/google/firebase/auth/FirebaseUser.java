// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves: a
// signed-in user (one that a custom token from the app's server named).
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
