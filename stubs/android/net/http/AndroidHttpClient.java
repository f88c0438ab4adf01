// Stand-in for the Android platform's legacy Apache HTTP client class (org.apache.http.legacy, not in android-all):
// only getUngzippedContent, which RestClient calls to read a gzip-encoded response body.
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    /** The entity's content, unzipped when its Content-Encoding is gzip; null when it has no content. */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream responseStream = entity.getContent();
        if (responseStream == null) return null;
        Header header = entity.getContentEncoding();
        if (header == null) return responseStream;
        String contentEncoding = header.getValue();
        if (contentEncoding == null) return responseStream;
        if (contentEncoding.contains("gzip")) responseStream = new GZIPInputStream(responseStream);
        return responseStream;
    }
}
