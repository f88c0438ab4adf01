// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves: a
// signed-in user (never present here).
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
