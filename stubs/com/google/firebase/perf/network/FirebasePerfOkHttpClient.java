// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry here
// serves: its OkHttp wrappers. Nothing is measured here, so each call goes straight to OkHttp.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
