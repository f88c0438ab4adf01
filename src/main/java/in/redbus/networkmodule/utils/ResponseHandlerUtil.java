package in.redbus.networkmodule.utils;

import in.redbus.networkmodule.RequestPOJO;
import in.redbus.networkmodule.cache.DiskBasedCache;
import in.redbus.networkmodule.config.ConfigProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import retrofit2.Response;

public final class ResponseHandlerUtil {

    private ResponseHandlerUtil() {
    }

    /**
     * Response headers by name; a repeated header keeps its last value.
     */
    public static Map<String, String> parseHeaders(Response<?> response) {
        return parseHeaders(response.headers());
    }

    public static Map<String, String> parseHeaders(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }
        return map;
    }

    /**
     * Cache file name of a request: method and URL with its query parameters.
     */
    public static String getfileName(RequestPOJO<?> requestPOJO) {
        return DiskBasedCache.hashKeyForDisk(requestPOJO.requestMethod + ":" + requestPOJO.url + requestPOJO.queryParams);
    }

    /**
     * The charset parameter of the Content-Type header, e.g. "UTF-8" from
     * "application/json; charset=UTF-8"; defaultCharset when there is none.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = null;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                contentType = entry.getValue();
            }
        }
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * A response body as the requested type: the text itself for String, null for Void (or no
     * type), else the first configured converter's result.
     */
    public static Object parseResponse(String body, Class<?> responseType, Type type) {
        if (responseType == null || responseType == Void.class || body == null) {
            return null;
        }
        if (responseType == String.class) {
            return body;
        }
        if (body.trim().isEmpty()) {
            return null;
        }
        return ConfigProvider.INSTANCE.getConvertors().get(0).deserialize(body, type != null ? type : responseType);
    }
}
