package in.redbus.android.common;

import com.lorralin.core.entities.common.Value;

import java.util.Map;

/**
 * The common headers for the payment (PaaS) APIs, which know the app by its own channel name.
 */
public class HttpPaasHeaderInterceptor extends HttpHeaderInterceptor {

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        headers.put("Channel_Name", Value.CHANNEL_NAME_FOR_PAAS);
        return headers;
    }
}
