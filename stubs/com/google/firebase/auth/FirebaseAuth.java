// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves.
// There is no Firebase sign-in server here: no user is ever signed in and sign-in attempts fail.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.DEFAULT_APP_NAME);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance(app.getName());
    }

    private static synchronized FirebaseAuth getInstance(String appName) {
        FirebaseAuth auth = INSTANCES.get(appName);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(appName, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forException(new FirebaseException("Firebase sign-in is not available"));
    }
}
