// Stand-in for Firebase Performance (com.google.firebase:firebase-perf), which no registry here
// serves: its URLConnection wrappers. Nothing is measured here, so each call goes straight to the
// connection.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object getContent(URL url) throws IOException {
        return url.getContent();
    }
}
