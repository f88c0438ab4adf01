package in.redbus.android.common;

import com.lorralin.core.entities.common.Value;

import java.util.Map;

/**
 * The common headers for the ride-sharing APIs, which take the rides business unit.
 */
public class HttpRpoolHeaderInterceptor extends HttpHeaderInterceptor {

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("BusinessUnit", Value.BUSINESS_UNIT_RIDES);
        return headers;
    }
}
