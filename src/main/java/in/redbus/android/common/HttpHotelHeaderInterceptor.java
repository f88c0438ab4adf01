package in.redbus.android.common;

import com.lorralin.core.entities.common.Value;

import java.util.Map;

/**
 * The common headers for the hotel APIs, which take the hotel business unit.
 */
public class HttpHotelHeaderInterceptor extends HttpHeaderInterceptor {

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("BusinessUnit", Value.BUSINESS_UNIT_HOTEL);
        return headers;
    }
}
