package in.redbus.networkmodule;

import com.google.gson.reflect.TypeToken;

import in.redbus.networkmodule.utils.NetworkInterceptorChain;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request for {@link HttpRequestFactory}: method, URL (with "{key}" path placeholders),
 * headers, query and path parameters, body, the type the response body is parsed into, the
 * interceptors it passes through and the properties of the client that sends it.
 */
public class RequestPOJO<T> {

    public HTTPRequestMethod requestMethod;

    public String url;

    public Map<String, Object> headers = new HashMap<>();

    public Map<String, Object> queryParams = new HashMap<>();

    public Map<String, Object> pathParams = new HashMap<>();

    public Object requestBody;

    /**
     * Raw class of the response; {@link #type} is the full type (e.g. List of the element class).
     */
    public Class<?> responseType;

    public Type type;

    public List<NetworkInterceptorChain> interceptors = new ArrayList<>();

    /**
     * Retries after a transport failure; a negative value takes the default config's retryCount.
     */
    public int retryCount = -1;

    public NetworkClientPropertyBuilder networkClientPropertyBuilder;

    public NetworkUploadedFilePOJO uploadFileInfoPOJO;

    public static class Builder<T> {

        private final RequestPOJO<T> requestPOJO = new RequestPOJO<>();

        public Builder(HTTPRequestMethod requestMethod, String url) {
            requestPOJO.requestMethod = requestMethod;
            requestPOJO.url = url;
        }

        /**
         * A null interceptor is ignored.
         */
        public Builder<T> addInterceptor(NetworkInterceptorChain<?> interceptor) {
            if (interceptor != null) {
                requestPOJO.interceptors.add(interceptor);
            }
            return this;
        }

        public Builder<T> addResponseTypeInstance(Class<?> responseType) {
            requestPOJO.responseType = responseType;
            requestPOJO.type = responseType;
            return this;
        }

        /**
         * For a generic response such as a List of elementType.
         */
        public Builder<T> addResponseTypeInstance(Class<?> responseType, Class<?> elementType) {
            requestPOJO.responseType = responseType;
            requestPOJO.type = TypeToken.getParameterized(responseType, elementType).getType();
            return this;
        }

        /**
         * For a generic response described by a Gson TypeToken, e.g. a List of String.
         */
        public Builder<T> addResponseTypeInstance(TypeToken<?> typeToken) {
            requestPOJO.responseType = typeToken.getRawType();
            requestPOJO.type = typeToken.getType();
            return this;
        }

        public Builder<T> addPathkeyValue(Map<String, ?> pathParams) {
            if (pathParams != null) {
                requestPOJO.pathParams.putAll(pathParams);
            }
            return this;
        }

        public Builder<T> addQueryParams(Map<String, ?> queryParams) {
            if (queryParams != null) {
                requestPOJO.queryParams.putAll(queryParams);
            }
            return this;
        }

        public Builder<T> addHeaders(Map<String, ?> headers) {
            if (headers != null) {
                requestPOJO.headers.putAll(headers);
            }
            return this;
        }

        public Builder<T> addRequestBody(Object requestBody) {
            requestPOJO.requestBody = requestBody;
            return this;
        }

        public Builder<T> addRetryPolicy(int retryCount) {
            requestPOJO.retryCount = retryCount;
            return this;
        }

        public Builder<T> setNetworkClientProperty(NetworkClientPropertyBuilder networkClientPropertyBuilder) {
            requestPOJO.networkClientPropertyBuilder = networkClientPropertyBuilder;
            return this;
        }

        public Builder<T> addUploadfileInfoPOJO(NetworkUploadedFilePOJO uploadFileInfoPOJO) {
            requestPOJO.uploadFileInfoPOJO = uploadFileInfoPOJO;
            return this;
        }

        public RequestPOJO<T> build() {
            return requestPOJO;
        }
    }
}
