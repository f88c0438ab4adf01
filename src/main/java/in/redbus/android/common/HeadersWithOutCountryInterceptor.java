package in.redbus.android.common;

import java.util.Map;

/**
 * The common headers without the country ones, for APIs that serve every country alike.
 */
public class HeadersWithOutCountryInterceptor extends HttpHeaderInterceptor {

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.remove("Country");
        headers.remove("Country_Name");
        return headers;
    }
}
