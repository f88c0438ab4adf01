package in.redbus.networkmodule.cache;

import in.redbus.networkmodule.BaseDTO;
import in.redbus.networkmodule.config.NetworkConfigConstants;
import in.redbus.networkmodule.utils.ResponseHandlerUtil;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public final class CacheResponseManager {

    private CacheResponseManager() {
    }

    /**
     * Puts a cached response into dto: its text, the text parsed into the response type, its
     * headers, and the status CACHED_DATA_HTTP_HEADER that marks data from the cache. A null
     * entry leaves dto as it is.
     */
    @SuppressWarnings("unchecked")
    public static void saveResponse(FileEntry fileEntry, BaseDTO dto, Class<?> responseType, Type type) {
        if (fileEntry == null || fileEntry.data == null || dto == null) {
            return;
        }
        String body = new String(fileEntry.data, StandardCharsets.UTF_8);
        dto.responseasString = body;
        dto.response = ResponseHandlerUtil.parseResponse(body, responseType, type);
        dto.httpStatusCode = NetworkConfigConstants.CACHED_DATA_HTTP_HEADER;
        if (fileEntry.responseHeaders != null) {
            dto.responseHeader.putAll(fileEntry.responseHeaders);
        }
    }
}
