// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry here
// serves: its Apache HttpClient wrapper. Nothing is measured here, so the call goes straight to the
// client.
package com.google.firebase.perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class FirebasePerfHttpClient {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
