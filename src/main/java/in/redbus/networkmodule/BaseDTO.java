package in.redbus.networkmodule;

import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of one request: the HTTP status, the raw body, the body parsed into the response
 * type (for a 2xx status), the response headers, and the error (transport failure, an
 * interceptor's IOException, or the HTTP error of a status outside 2xx).
 */
public class BaseDTO<T> {

    public T response;

    public String responseasString;

    public int httpStatusCode;

    public Throwable error;

    public Map<String, String> responseHeader = new HashMap<>();

    public T getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "BaseDTO{httpStatusCode=" + httpStatusCode + ", response=" + response + ", error=" + error + "}";
    }
}
