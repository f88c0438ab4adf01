package in.redbus.android.common;

import in.redbus.android.util.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common headers (device, app version, country, currency, language, session and
 * auth token) to every Retrofit request of the bus APIs. A header the request already carries
 * keeps its own value.
 */
public class HttpHeaderInterceptor implements Interceptor {

    /**
     * The headers to add; subclasses change the ones their APIs expect differently.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = Utils.getHeaderAsMap();
        // OkHttp asks for gzip itself and only then unzips the body for the caller.
        headers.remove("Accept-Encoding");
        return headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            if (header.getValue() != null && request.header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
