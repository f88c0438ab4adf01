// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves.
// There is no Firebase sign-in server here: only a custom token shaped as a JWT whose payload names the user ("uid"),
// as the app's own server issues them (FireBaseTokenManager), signs that user in; any other token is refused, and no
// one is signed in otherwise. Auth state listeners hear of each sign-in and sign-out (and the state when added).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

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
        return currentUser;
    }

    public void signOut() {
        setUser(null);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        final String uid = uidOf(token);
        if (uid == null) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect"));
        }
        setUser(new FirebaseUser() {
            @Override
            public String toString() {
                return uid;
            }
        });
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void setUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }

    /** The "uid" of a JWT's payload (header.payload.signature, base64url), or null for any other token. */
    private static String uidOf(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || parts[2].isEmpty()) {
            return null;
        }
        try {
            JsonElement uid = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("uid");
            return uid == null || !uid.isJsonPrimitive() || uid.getAsString().isEmpty() ? null : uid.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
