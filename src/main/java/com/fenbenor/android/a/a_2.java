/*
 * Runs one GET request in a background AsyncTask and turns the outcome into a string: the HTTP
 * status code on success, or the exception's message on failure. The outer class only holds a
 * Boolean flag, which the inner task does not read.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class a_2 {
    public Boolean a;

    public a_2(boolean lEnabled) {
        a = lEnabled;
    }

    public final class a_3 extends AsyncTask<String, Void, String> {
        /**
         * The connection goes through the Firebase Performance wrapper so the request is recorded.
         * The finally block disconnects even when connect or getResponseCode throws.
         */
        public final String a(String urlString) throws IOException {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                return Integer.valueOf(conn.getResponseCode()).toString();
            } finally {
                conn.disconnect();
            }
        }

        @Override
        public final String doInBackground(String... urls) {
            try {
                // Only the first URL is used and any extra arguments are ignored. An empty array
                // throws here, and the catch returns that exception's message instead.
                return a(urls[0]);
            } catch (Exception ex) {
                return ex.getMessage();
            }
        }

        @Override
        public final void onPostExecute(String result) {
        }
    }
}
