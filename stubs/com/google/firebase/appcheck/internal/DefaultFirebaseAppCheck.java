// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which no registry here
// serves: the App Check instance of a Firebase app. No attestation provider exists here, so it
// never holds a token.
package com.google.firebase.appcheck.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatController;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class DefaultFirebaseAppCheck {
    private final FirebaseApp firebaseApp;

    public DefaultFirebaseAppCheck(FirebaseApp firebaseApp, Provider<HeartBeatController> heartBeatController,
                                   Executor uiExecutor, Executor liteExecutor, Executor backgroundExecutor,
                                   ScheduledExecutorService scheduledExecutorService) {
        this.firebaseApp = firebaseApp;
    }
}
