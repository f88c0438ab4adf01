/*
 * Sends requests either on the calling thread through executeRequest or on a pooled thread through
 * request, which posts the outcome to the main thread. Both go through send. send runs the request
 * interceptors and then execute, which gets a shared client, builds the OkHttp request and retries
 * transport failures with growing waits; readResponse then fills the BaseDTO. Failures while
 * intercepting, building or sending are stored as the BaseDTO's error rather than thrown, and the
 * outcome still passes through the response interceptors. Clients are reused by a key built from
 * the client properties and the logging and zip flags.
 */
package in.redbus.networkmodule;

import android.os.Handler;
import android.os.Looper;

import in.redbus.networkmodule.config.ConfigProvider;
import in.redbus.networkmodule.config.DefaultConfig;
import in.redbus.networkmodule.mrilogging.LoggerUtil;
import in.redbus.networkmodule.utils.NetworkInterceptorChain;
import in.redbus.networkmodule.utils.ResponseHandlerUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Sends {@link RequestPOJO}s with OkHttp. A request passes through the default interceptors
 * (ConfigProvider) and then its own; its outcome, a {@link BaseDTO}, passes back through the same
 * interceptors before it reaches the listener.
 */
public final class HttpRequestFactory {

    /**
     * A cached pool makes a new thread when none is idle and reuses idle ones, so one slow request
     * does not hold up others.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * One client per key from getClient, kept for the life of the process.
     */
    private static final Map<String, OkHttpClient> CLIENTS = new ConcurrentHashMap<>();

    private static Handler mainHandler;

    private HttpRequestFactory() {
    }

    /**
     * Sends the request in the background; the listener gets the outcome on the main thread.
     */
    public static <T> void request(RequestPOJO<T> request, OnResponseListener<T> listener) {
        // The listener is not stored in the manager; it is called only from the runnable posted
        // below.
        final BaseRequestManager<T> requestManager = createDeferRequest(request, null);
        EXECUTOR.execute(() -> {
            final BaseDTO<T> dto = send(requestManager.requestPOJO);
            // A null listener still sends the request, and the outcome is dropped.
            if (listener != null) {
                getMainHandler().post(() -> listener.onNetworkResponse(dto));
            }
        });
    }

    public static <T> BaseRequestManager<T> createDeferRequest(RequestPOJO<T> request, OnResponseListener<T> listener) {
        return new BaseRequestManager<>(request, listener);
    }

    /**
     * Sends the request on the calling thread and returns its outcome, which the request's
     * listener (if any) also gets on this thread.
     */
    public static <T> BaseDTO<T> executeRequest(BaseRequestManager<T> requestManager) {
        BaseDTO<T> dto = send(requestManager.requestPOJO);
        if (requestManager.listener != null) {
            requestManager.listener.onNetworkResponse(dto);
        }
        return dto;
    }

    /**
     * Synchronized so background threads that finish at the same moment share one Handler on the
     * main looper.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> BaseDTO<T> send(RequestPOJO<T> request) {
        BaseDTO<T> dto = new BaseDTO<>();
        // A null request gets an outcome with only an error and status 0, and no interceptor runs.
        if (request == null) {
            dto.error = new IllegalArgumentException("No request");
            return dto;
        }
        // Copying keeps the shared default list unchanged when the request's own interceptors are
        // added. The defaults run first.
        List<NetworkInterceptorChain> interceptors = new ArrayList<>(ConfigProvider.INSTANCE.getInterceptors());
        interceptors.addAll(request.interceptors);
        try {
            for (NetworkInterceptorChain interceptor : interceptors) {
                // A null return keeps the current request, so an interceptor can inspect it
                // without replacing it.
                RequestPOJO<T> intercepted = interceptor.interceptRequest(request);
                if (intercepted != null) {
                    request = intercepted;
                }
            }
            execute(request, dto);
        } catch (IOException | RuntimeException e) {
            dto.error = e;
        }
        // Response interceptors run in the same order as the request ones, even after a failure. A
        // null return again keeps the current outcome.
        for (NetworkInterceptorChain interceptor : interceptors) {
            BaseDTO<T> intercepted = interceptor.interceptResponse(dto);
            if (intercepted != null) {
                dto = intercepted;
            }
        }
        return dto;
    }

    private static <T> void execute(RequestPOJO<T> request, BaseDTO<T> dto) throws IOException {
        OkHttpClient client = getClient(request);
        Request okRequest = buildRequest(request);
        DefaultConfig config = ConfigProvider.INSTANCE.getNetworkConfig();
        // Example: with retryCount -1, a config retryCount of 2 and a maxRetryAvailable of 1,
        // there is 1 retry, so at most 2 attempts. A null maximum leaves the count as it is.
        int retries = request.retryCount >= 0 ? request.retryCount : valueOr(config.getRetryCount(), 0);
        retries = Math.min(retries, valueOr(config.getMaxRetryAvailable(), retries));
        for (int attempt = 0; ; attempt++) {
            // try-with-resources closes each Response after readResponse has read its body.
            try (Response response = client.newCall(okRequest).execute()) {
                // Any HTTP status, including 4xx and 5xx, ends the loop. Only an IOException from
                // the call or from reading the body is retried.
                readResponse(request, response, dto);
                return;
            } catch (IOException e) {
                // attempt counts from 0, so with 2 retries the third failure is thrown.
                if (attempt >= retries) {
                    throw e;
                }
                waitBeforeRetry(config, attempt);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void readResponse(RequestPOJO<T> request, Response response, BaseDTO<T> dto) throws IOException {
        dto.httpStatusCode = response.code();
        dto.responseHeader = ResponseHandlerUtil.parseHeaders(response.headers());
        ResponseBody body = response.body();
        MediaType mediaType = body != null ? body.contentType() : null;
        // An OkHttp body can be read only once. The text is kept here, and the error body below is
        // rebuilt from it.
        String bodyString = body != null ? body.string() : null;
        dto.responseasString = bodyString;
        if (response.isSuccessful()) {
            try {
                // Gets both the raw class and the full generic type. A parse RuntimeException
                // becomes the error while the status and raw body stay filled.
                dto.response = (T) ResponseHandlerUtil.parseResponse(bodyString, request.responseType, request.type);
            } catch (RuntimeException e) {
                dto.error = e;
            }
        } else {
            // Rebuilt with the original content type, or as an empty string when there was no
            // body, so the HttpException carries the server's status and body.
            ResponseBody errorBody = ResponseBody.create(bodyString != null ? bodyString : "", mediaType);
            dto.error = new HttpException(retrofit2.Response.error(errorBody, response));
        }
    }

    private static void waitBeforeRetry(DefaultConfig config, int attempt) {
        // The wait is step raised to attempt, in the given unit. With the defaults of 2.0 and
        // seconds, that is 1s before the first retry, 2s before the second and 4s before the
        // third.
        double step = config.getRetryStepSize() != null ? config.getRetryStepSize() : 2.0;
        TimeUnit unit = config.getRetryTimeUnit() != null ? config.getRetryTimeUnit() : TimeUnit.SECONDS;
        try {
            unit.sleep((long) Math.pow(step, attempt));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int valueOr(Integer value, int fallback) {
        return value != null ? value : fallback;
    }

    private static OkHttpClient getClient(RequestPOJO<?> request) {
        // Without client properties, a default tag named networkClient with the config's timeouts
        // is used.
        NetworkClientPropertyBuilder property = request.networkClientPropertyBuilder != null
                ? request.networkClientPropertyBuilder
                : new NetworkClientPropertyBuilder("networkClient", null);
        boolean zip = LoggerUtil.INSTANCE.isZipRequire(request);
        boolean logging = Boolean.TRUE.equals(ConfigProvider.INSTANCE.getLogConfig().isLoggingEnable());
        List<Interceptor> extraInterceptors = property.getNetworkInterceptors();
        // Example: networkClient_60CT_30RT_30WT_true_false for the default properties with
        // timeouts of 60, 30 and 30 seconds, logging on and zip off. Extra interceptors add their
        // list's identity hash, so separate but equal lists get separate clients.
        String key = property.clientTag() + "_" + logging + "_" + zip
                + (extraInterceptors != null ? "_" + System.identityHashCode(extraInterceptors) : "");
        OkHttpClient client = CLIENTS.get(key);
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(property.connectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(property.readTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(property.writeTimeout(), TimeUnit.SECONDS);
            // The request's own OkHttp interceptors go in first. LoggerUtil returns the list to
            // install, given the zip flag, and null entries in it are skipped.
            List<Interceptor> interceptors = new ArrayList<>();
            if (extraInterceptors != null) {
                interceptors.addAll(extraInterceptors);
            }
            for (Interceptor interceptor : LoggerUtil.INSTANCE.addLoggingInterceptor(zip, interceptors)) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
            client = builder.build();
            CLIENTS.put(key, client);
        }
        return client;
    }

    private static Request buildRequest(RequestPOJO<?> request) throws IOException {
        String url = request.url;
        Map<String, Object> unplaced = new LinkedHashMap<>();   // path params the url has no placeholder for: sent as its query
        for (Map.Entry<String, Object> pathParam : request.pathParams.entrySet()) {
            // A null value fills its placeholder with an empty string.
            String value = pathParam.getValue() != null ? pathParam.getValue().toString() : "";
            if (!url.contains("{" + pathParam.getKey() + "}")) {
                unplaced.put(pathParam.getKey(), pathParam.getValue());
            }
            // URLEncoder turns a space into +, which in a path is a literal plus, so + becomes
            // %20. For a key with no placeholder this replace changes nothing.
            url = url.replace("{" + pathParam.getKey() + "}", URLEncoder.encode(value, "UTF-8").replace("+", "%20"));
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // The IllegalArgumentException is caught in send and becomes the outcome's error.
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : unplaced.entrySet()) {
            // Null values are left out of the query.
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue().toString());
            }
        }
        for (Map.Entry<String, Object> queryParam : request.queryParams.entrySet()) {
            if (queryParam.getValue() != null) {
                urlBuilder.addQueryParameter(queryParam.getKey(), queryParam.getValue().toString());
            }
        }

        Headers.Builder headers = new Headers.Builder();
        String contentType = null;
        if (request.headers != null) {
            for (Map.Entry<String, Object> header : request.headers.entrySet()) {
                // Headers with a null name or a null value are skipped.
                if (header.getKey() == null || header.getValue() == null) {
                    continue;
                }
                // The value is kept to type the body, and the header is still sent as given.
                if ("content-type".equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue().toString();
                }
                // addUnsafeNonAscii accepts non-ASCII values that Headers.Builder.add would
                // reject.
                headers.addUnsafeNonAscii(header.getKey(), header.getValue().toString());
            }
        }

        return new Request.Builder()
                .url(urlBuilder.build())
                .headers(headers.build())
                .method(request.requestMethod.name(), buildBody(request, contentType))
                .build();
    }

    private static RequestBody buildBody(RequestPOJO<?> request, String contentType) {
        HTTPRequestMethod method = request.requestMethod;
        // OkHttp does not allow a body on GET.
        if (method == HTTPRequestMethod.GET) {
            return null;
        }
        // A multipart upload takes precedence over requestBody, which is then not sent.
        if (request.uploadFileInfoPOJO != null && request.uploadFileInfoPOJO.multiPartBody != null) {
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(request.uploadFileInfoPOJO.multiPartBody)
                    .build();
        }
        // This is the media type used when no content-type header was given.
        MediaType mediaType = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
        Object body = request.requestBody;
        if (body == null) {
            // OkHttp requires a body for POST, PUT and PATCH, so those get an empty one; DELETE is
            // sent without a body.
            return method == HTTPRequestMethod.DELETE ? null : RequestBody.create(new byte[0], mediaType);
        }
        String content;
        // Strings and org.json values are sent as their text. Any other object is serialized by
        // the first registered convertor.
        if (body instanceof String || body instanceof JSONObject || body instanceof JSONArray) {
            content = body.toString();
        } else {
            content = ConfigProvider.INSTANCE.getConvertors().get(0).serialize(body);
        }
        // The text is encoded as UTF-8 bytes whatever charset the media type names.
        return RequestBody.create(content.getBytes(StandardCharsets.UTF_8), mediaType);
    }
}
