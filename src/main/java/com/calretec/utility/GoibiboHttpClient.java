/*
 * Runs one HTTPS request on an AsyncTask worker thread and hands the outcome to a ProcessResult
 * callback on the main thread. runRequest builds the URL from the host plus a flavoured path, adds
 * auth and device headers, and may post form fields. It returns the body, a marker string or an
 * exception, and onPostExecute routes that value to the callback or starts follow-up clients. A
 * 301/302 is reissued to its Location URL, and a 401 or IOException while a token is present
 * starts a refresh-token request whose success retries the call. Most methods first ask
 * EvdezoCrashReporter for a Patch that can replace their body.
 */
package com.calretec.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.calretec.gocars.common.ProcessResult;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.root.HomeScreen;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @model HttpClient is asynchronous networking class. It can handle both GET and POST requests.
 */
@EvdezoInclude
public class GoibiboHttpClient extends AsyncTask<Void, Void, Object> {

    private static final String TAG = GoibiboHttpClient.class.getSimpleName();
    /**
     * Form fields for the request body; when non-null, runRequest sends a POST. Only the private
     * constructor sets it, so clients built through the public constructor send no form body.
     */
    private Map<String, String> params;
    private final ConnectivityReciever connectivityReceiver;
   private final String url;
    /**
     * Chooses the result shape: true reads the body into a String for a ProcessStringResult
     * callback, false hands the open InputStream to a ProcessStreamResult callback.
     */
    private final boolean returnsString;
    private String jsonBody;
    /**
     * Status of the last response, passed to every string or stream callback; runRequest resets it
     * to -1, and it stays -1 when no status line was read.
     */
    private int responseCode;
    /**
     * Collected by addHeader and copied onto the connection in insertion order inside runRequest.
     */
    private final List<HeaderProperty> headers = new ArrayList<>();
    /**
     * Receives the outcome; onCancelled sets it to null so a cancelled task delivers nothing.
     */
    private ProcessResult callback;
    /**
     * Shared with the disconnect threads and the connectivity receiver so they can abort a request
     * that is in flight.
     */
    private HttpsURLConnection connection;
    /**
     * Host placed before the path in resolveUrl unless overrideUrl is set.
     */
    private String host = "api.travel.example";
    /**
     * When true, a 401 or an IOException becomes the token_expired marker. It is cleared when no
     * access token is stored, and on the refresh client and its retry, so a refreshed call never
     * starts another refresh.
     */
    private boolean canRetryToken;
    /**
     * Doubles as the sentinel result that tells onPostExecute to follow a redirect.
     */
    private final String redirectKey = "redirect_url";
    /**
     * Complete URL that resolveUrl returns verbatim in place of host plus path; set only on a
     * client built to follow a redirect.
     */
    private String overrideUrl;
    /**
     * Location header of a 301/302 response, read back by onPostExecute to build the redirect
     * client.
     */
    private String redirectUrl;
    /**
     * Set to this in runRequest; onPostExecute and the token callback copy url, callback, params
     * and returnsString from it into follow-up clients.
     */
    private GoibiboHttpClient origin;

    //constructor methods
    public GoibiboHttpClient(final String urlString, final ProcessResult cb, boolean returnString) {
        // The path is flavoured here, so url already carries the flavour parameter when resolveUrl
        // runs.
        connectivityReceiver = new ConnectivityReciever();
        this.url = appendFlavour(urlString);
        this.callback = cb;
        this.returnsString = returnString;
        canRetryToken = true;
    }

    /**
     * Used for the token refresh and for follow-up clients; a non-null params map makes runRequest
     * send a form-encoded POST.
     */
    private GoibiboHttpClient(final String urlString, final ProcessResult cb,
                              final Map<String, String> params, boolean returnString) {
        connectivityReceiver = new ConnectivityReciever();
        this.url = appendFlavour(urlString);
        this.callback = cb;
        this.params = params;
        this.returnsString = returnString;
        canRetryToken = true;

    }

    /**
     * Name/value header pair; as a non-static inner class, each instance keeps a reference to its
     * client.
     */
    @EvdezoInclude
    public class HeaderProperty {
        final String name, value;

        public HeaderProperty(final String name, final String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Picks the separator by whether a query exists: "/api/x" becomes "/api/x?flavour=android",
     * while "/api/x?a=1" splits into two parts and becomes "/api/x?a=1&flavour=android".
     */
    private static String appendFlavour(final String url) {
        // Like most methods here, this first asks EvdezoCrashReporter for a Patch keyed by class,
        // a short key and parameter types. When one exists and callSuper() is false, the patch's
        // apply result replaces the body below.
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(GoibiboHttpClient.class).setArguments(new Object[]{url}).toPatchJoinPoint());
        } else if (url.split("\\?").length > 1) {
                    return url + "&" + "flavour=android";
                } else{
                    return url + "?" + "flavour=android";
        }
     }

    /**
     * Must be called before the task runs, because resolveUrl reads host on the worker thread
     * inside runRequest.
     */
    public void setHost(final String host) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{host})
                    .toPatchJoinPoint());
            return;
        }
        this.host = host;
    }

    /**
     * Called only on the redirect client in onPostExecute, before that client is executed.
     */
    private void setOverrideUrl(final String url) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "c", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url})
                    .toPatchJoinPoint());
            return;
        }
        this.overrideUrl = url;
    }

    @Override
    protected void onCancelled() {
        // A patch that asks for super runs only the framework method and keeps the callback;
        // without a patch, the callback is also cleared.
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "onCancelled", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onCancelled();
            }
            return;
        }
        super.onCancelled();

        // AsyncTask skips onPostExecute after cancel, and the null callback also stops the
        // connectivity receiver from acting.
        callback = null;
    }

    @Override
    protected Object doInBackground(final Void... params) {
        // Runs on the worker thread; whatever runRequest returns becomes the argument of
        // onPostExecute.
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "doInBackground", Object[].class);
        return (patch != null && !patch.callSuper()) ? patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[]{params}).toPatchJoinPoint()) : runRequest(params);
    }

    /**
     * Returns one of these: the body as a String or InputStream, null once cancelled, an
     * Exception, or one of the markers request_timed_out, read_timed_out, redirect_url or
     * token_expired.
     */
    protected Object runRequest(final Void... unused) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", Void[].class);
        if (patch != null && !patch.callSuper()) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{unused}).toPatchJoinPoint());
        } else if (!Utility.isNetworkAvailable()) {
            // The task is not cancelled here, so onPostExecute passes this string on as a timeout.
            return "request_timed_out";
        }

        registerConnectivityReceiver();

        InputStream in = null;
        URL targetUrl;
        URLConnection urlConn;
        // Reset before anything can fail, so an error before getResponseCode leaves -1 for the
        // callback.
        responseCode = -1;
        final long requestStartTime = System.currentTimeMillis();
        try {
            // Recorded so onPostExecute can copy this client's settings into a redirect or retry
            // client.
            origin = this;
            String accessToken = App.getValue(App.getContext().getResources().getString(R.string.oauth_access_token), "");
            // With a stored access token the auth header is sent. Without one, canRetryToken is
            // cleared, so a 401 goes straight to the callback instead of starting a refresh.
            if (!TextUtils.isEmpty(accessToken)) {
                addHeader("OAUTH-GOIBIBO", accessToken);
            } else {
                canRetryToken = false;
            }
            targetUrl = new URL(resolveUrl());
            addHeader("DEVICE-GOIBIBO", App.getValue(App.getContext().getResources().getString(R.string.device_uuid), ""));
            addHeader("APPVERSION-GOIBIBO", String.valueOf(Utility.getAppVersionCode(App.getContext())));
            // Guarded so that a failure while building the device model header does not abort the
            // request.
            try {
                addHeader("DEVICEINFO-GOIBIBO", Build.MANUFACTURER + "-" + Build.MODEL);
            } catch (Exception e) {
            }
            addHeader("MOBILE-SESSION-ID", Utility.getPlatformId());

            urlConn = targetUrl.openConnection();

            // The Firebase Performance wrapper returns Object, hence the cast back to
            // URLConnection.
            urlConn = (URLConnection) FirebasePerfUrlConnection.instrument(urlConn);

            // The cast assumes an HTTPS connection; a ClassCastException falls into the
            // RuntimeException branch and is returned as the result.
            connection = (HttpsURLConnection) urlConn;
            connection.addRequestProperty("Content-type", "application/x-www-form-urlencoded");
            // Because gzip is requested explicitly, the body has to be unwrapped by hand below
            // when the server reports gzip encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            // A 50 s connect timeout and a 60 s read timeout; either one expiring raises
            // SocketTimeoutException, handled further down.
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(60000);
            // This property is process-wide and affects every connection opened afterwards, not
            // only this one.
            System.setProperty("http.keepAlive", "false");
            // addRequestProperty appends rather than replaces, so a header name added twice is
            // sent twice.
            for (HeaderProperty header : headers) {
                connection.addRequestProperty(header.name, header.value);
            }

            // Form POST: for example, a=1 and b="x y" are encoded as a=1&b=x+y, with the pairs in
            // the order of the map's keySet.
            if (params != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                String postBodyContent = encodeParams(params);
                // URLEncoder output is pure ASCII, so the byte count matches the character count
                // whatever the default charset.
                connection.setRequestProperty("Content-Length", Integer.toString(postBodyContent.getBytes().length));
                PrintWriter postWriter = new PrintWriter(connection.getOutputStream());
                postWriter.print(postBodyContent);
                postWriter.flush();
                postWriter.close();
            }

            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.addRequestProperty("Content-type", "application/json");
                connection.setRequestProperty("Content-Length", Integer.toString(jsonBody.getBytes().length));
                PrintWriter postWriter = new PrintWriter(connection.getOutputStream());
                postWriter.print(jsonBody);
                postWriter.close();
            }

            // Sends the request and reads the status line; an I/O failure here goes to the
            // IOException branch.
            final int responseCode = connection.getResponseCode();
            // Every isCancelled check returns null through finish, so a cancelled task produces no
            // result.
            if (isCancelled()) return finish(null);
            this.responseCode = responseCode;
            in = connection.getErrorStream() != null ? connection.getErrorStream() : null;

            if (responseCode >= 200 && responseCode < 300) {
                in = connection.getInputStream();
                final String contentEncoding = connection.getHeaderField("Content-Encoding");
                // Only gzip is unwrapped; any other encoding is passed on exactly as read.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    in = new GZIPInputStream(in);
                }
            }

            if (isCancelled()) return finish(null);
            // On 301/302 the Location header is kept and the redirect marker is returned directly,
            // so onPostExecute starts a new client for it.
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                try {
                    origin = this;
                    JSONObject obj = new JSONObject();
                    obj.put(redirectKey, connection.getHeaderField("Location"));
                    redirectUrl = connection.getHeaderField("Location");
                    connection.disconnect();
                    return redirectKey;
                } catch (JSONException e) {

                }
            }

            // A 401 with a retryable token becomes token_expired; when canRetryToken is false, the
            // 401 body falls through to the normal return.
            if (responseCode == 401 && canRetryToken) {
                connection.disconnect();
                return isCancelled() ? finish(null) : finish("token_expired");
            }

            // With returnsString the body is read fully here on the worker thread; otherwise the
            // callback receives the still-open stream.
            return returnsString ?
                    (isCancelled() ? finish(null) : finish(Utility.readStream(in))) :
                    (isCancelled() ? finish(null) : finish(in));
        } catch (final SocketTimeoutException e) {
            // The disconnect runs on a separate thread so this return does not wait for teardown.
            // The exception text picks the marker: a message containing "Read timed out" gives
            // read_timed_out, anything else gives request_timed_out.
            final Thread t = new Thread() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null) {
                        if (!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        } else {
                            // Thread.run has no Runnable here and does nothing, so a patch that
                            // asks for super skips the disconnect.
                            super.run();
                        }
                        return;
                    }

                    try {
                        if (connection != null) connection.disconnect();
                    } catch (Exception ex) {
                        Utility.reportException(ex);
                    }
                }

            };
            t.start();
            return (e.getMessage() != null && e.getMessage().contains("Read timed out")) ? "read_timed_out" : "request_timed_out";
        } catch (final UnknownHostException e) {
            // A DNS failure is mapped to the same timeout markers, so the callback sees it through
            // its timeout path.
            final Thread t = new Thread() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null) {
                        if (!patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        } else {
                            super.run();
                        }
                        return;
                    }

                    try {
                        if (connection != null) connection.disconnect();
                    } catch (Exception ex) {
                        Utility.reportException(ex);
                    }
                }

            };
            t.start();
            return e.getMessage().contains("Read timed out") ? "read_timed_out" : "request_timed_out";
        } catch (final MalformedURLException e) {
            // The exception is reported and the task cancelled; a cancelled AsyncTask runs
            // onCancelled instead of onPostExecute, so the returned exception is not delivered.
            Utility.reportException(e);
            cancel(true);
            return e;
        } catch (final IOException e) {
            // Any other I/O error, including one thrown by getResponseCode, counts as an expired
            // token while canRetryToken holds; otherwise the current stream (error stream or null)
            // is read.
            Utility.reportException(e);
            return isCancelled() ? finish(null) :
                    (canRetryToken ? finish("token_expired") : finish(Utility.readStream(in)));
        } catch (final RuntimeException e) {
            // Returned rather than thrown, so onPostExecute hands it to onProcessError.
            return e;
        }
    }

    private void registerConnectivityReceiver() {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The filter is built but the receiver is not registered here.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        App.getContext();
    }

    /**
     * Reacts to CONNECTIVITY_ACTION broadcasts: when no network remains and this client is still
     * live, it disconnects the shared connection on a new thread.
     */
    @EvdezoInclude
    class ConnectivityReciever extends BroadcastReceiver{
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Patch patch = EvdezoCrashReporter.getPatch(ConnectivityReciever.class, "onReceive", Context.class,
                    Intent.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{context, intent}).toPatchJoinPoint());
                return;
            }
            // Only connectivity broadcasts pass this check.
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) return;

            if (intent.hasExtra("isFailover")) {
                   final boolean isFailOver = intent.getBooleanExtra("isFailover", false);
           }

            // Requires a callback that is not null (the task is not cancelled) and a connection
            // that runRequest has already opened.
            if (!Utility.isNetworkAvailable() && callback != null && connection != null) {
                final Thread t = new Thread() {
                    @Override
                    public void run() {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                        if (patch != null) {
                            if (!patch.callSuper()) {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                                        .setArguments(new Object[0]).toPatchJoinPoint());
                            } else {
                                super.run();
                            }
                            return;
                        }
                        super.run();
                        // Done off the thread that delivered the broadcast, since disconnecting
                        // may block on socket teardown.
                        connection.disconnect();
                    }
                };
                t.start();
            }
        }
    }

    /**
     * Only appends to headers, which runRequest copies onto the connection. The token refresh adds
     * its Basic header this way before execute.
     */
    private void addHeader(final String name, final String value) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{name, value})
                    .toPatchJoinPoint());
            return;
         }
        headers.add(new HeaderProperty(name, value));
    }

    private String resolveUrl() {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        if (overrideUrl != null) {
            return overrideUrl;
        } else {
            return "https://" + host + url;
        }
    }

    /**
     * Joins name=value pairs, both sides UTF-8 form-encoded (a space becomes '+'); a null or empty
     * map gives an empty string. A null value makes URLEncoder throw NullPointerException, which
     * runRequest returns as an exception.
     */
    private String encodeParams(final Map<String, String> params) throws UnsupportedEncodingException {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", Map.class);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{params}).toPatchJoinPoint());
        }
        StringBuilder encodedParams = new StringBuilder();
        if (params != null) {
            boolean firstParam = true;
            for (final String paramName : params.keySet()) {
                // The flag puts '&' only between pairs, never before the first pair.
                if (firstParam) firstParam = false;
                else encodedParams.append('&');
                final String value = params.get(paramName);
                encodedParams.append(URLEncoder.encode(paramName, "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return encodedParams.toString();
    }

    /**
     * Common exit for results so a patch can transform them; without a patch, the value passes
     * through unchanged.
     */
    private Object finish(final Object result) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", Object.class);
        if (patch != null && !patch.callSuper()) {
            return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{result}).toPatchJoinPoint());
        }
        return result;
    }

    @Override
    protected void onPostExecute(final Object result) {
        // Runs on the main thread. It checks the marker strings first, then JSONObject, Exception,
        // and finally a String or InputStream according to returnsString. A patch that asks for
        // super skips all of this dispatch.
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "onPostExecute", Object.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result})
                        .toPatchJoinPoint());
            } else {
                super.onPostExecute(result);
            }
            return;
        }
        final Object output;
        // The string branches cast the callback to ProcessStringResult, so that callback type is
        // required whenever returnsString is true or this marker arrives.
        if (result instanceof String && ((String) result).equals("cancellation")) {
            if (callback != null)
                ((ProcessResult.ProcessStringResult) callback).onStringResult("smsverify", responseCode);
        } else if (result instanceof String && (((String)result).equals("request_timed_out"))) {
            try {
                reportTimeout(App.getContext().getString(R.string.connection_timeout));
            } catch (Exception e) {
                Utility.reportException(e);
            }
        } else if (result instanceof String && (((String)result).equals("read_timed_out"))) {
            try {
                reportTimeout(App.getContext().getString(R.string.read_timeout));
            } catch (Exception e) {
                Utility.reportException(e);
            }
        } else if (result instanceof String && (((String)result).equals(redirectKey))) {
            // The new client copies origin's settings, but setOverrideUrl makes it request the
            // Location URL verbatim; the token-retry permission is carried over.
            GoibiboHttpClient client = new GoibiboHttpClient(origin.url, origin.callback, origin.params,
                    origin.returnsString);
            client.setOverrideUrl(redirectUrl);
            if (origin.canRetryToken)
                client.enableRetry();
            origin.cancel(true);
            client.execute();
        } else if (result instanceof String && (((String)result).equals("token_expired"))) {
            // Refresh flow: the callback below handles the token response, and the client built
            // after it posts client_id, the stored refresh token and grant_type with a Basic
            // header of base64(clientId:clientSecret).
            ProcessResult.ProcessStringResult tokenResult = new ProcessResult.ProcessStringResult() {
                @Override
                public void onStringResult(final String response, final int status) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", String.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{response, new Integer(status)}).toPatchJoinPoint());
                        return;
                    } else if (status >= 200 && status < 300) {
                        try {
                            JSONObject responseObj = new JSONObject(response);
                            String accessToken = responseObj.getString("access_token");
                            String refreshToken = responseObj.getString("refresh_token");
                            final Context context = App.getContext();
                            App.setValue(context.getResources().getString(R.string.oauth_access_token), accessToken);
                            App.setValue(context.getResources().getString(R.string.oauth_refresh_token), refreshToken);
                            // Strips the last 16 characters, turning "/api/x?flavour=android" back
                            // into "/api/x", because the constructor appends the flavour again.
                            GoibiboHttpClient client = new GoibiboHttpClient(origin.url.substring(0,
                                    origin.url.length() - "?flavour=android".length()), origin.callback, origin
                                    .params, origin.returnsString);
                            // Set after construction, since the constructor sets it to true; a
                            // second 401 then reaches the callback instead of refreshing again.
                            client.canRetryToken = false;
                            origin.cancel(true);
                            client.execute();
                        } catch (Exception e) {
                            Utility.reportException(e);
                        }
                    } else if (status != -1) {
                        Toast.makeText(App.getContext(), "Session expired. Please log in again.", Toast.LENGTH_LONG).show();
                        final Intent intent = new Intent(App.getContext(), HomeScreen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        App.getContext().startActivity(intent);
                    }
                }

                @Override
                public void onProcessError(final Exception e) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onProcessError", Exception.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
                        return;
                    }
                    // Inside this anonymous class, callback and reportTimeout belong to the
                    // enclosing client, so refresh errors and timeouts reach the original caller.
                    if (callback != null) callback.onProcessError(e);
                }

                @Override
                public int onRequestTimeout(final String message) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onRequestTimeout", String.class);
                    return (patch != null && !patch.callSuper()) ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{message}).toPatchJoinPoint())) : reportTimeout(message);

                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("client_id", Utility.getClientId());
            params.put("refresh_token", App.getValue(
                    App.getContext().getResources().getString(R.string.oauth_refresh_token), ""));
            params.put("grant_type", "refresh_token");
            String encodedAuth = "Basic " + Utility.encodeBase64(Utility.getClientId() + ":"
                    + Utility.getClientSecret());
            // The private constructor is used so that params makes this a form POST and
            // returnsString matches the String callback above.
            GoibiboHttpClient client = new GoibiboHttpClient("/api/oauth/token/", tokenResult, params,
                    true);
            client.canRetryToken = false;
            client.addHeader("goibibo-authorization", encodedAuth);
            client.execute();
        } else if (result instanceof JSONObject) {
            // A JSONObject result is delivered to the string callback as its text.
            if (callback != null)
                ((ProcessResult.ProcessStringResult) callback).onStringResult(result.toString(), responseCode);
        } else if (result instanceof Exception) {
            if (callback != null) callback.onProcessError((Exception) result);
        } else if (returnsString) {
            // A null result becomes an empty string for string callbacks, while stream callbacks
            // may receive null.
            output = result != null ? (String) result : "";
            if (callback != null)
                ((ProcessResult.ProcessStringResult) callback).onStringResult((String) output, responseCode);
        } else {
            output = result != null ? (InputStream) result : null;
            if (callback != null)
                ((ProcessResult.ProcessStreamResult) callback).onStreamResult((InputStream) output, responseCode);
        }
    }

    /**
     * Returns the callback's onRequestTimeout value, or -1 when the callback is null.
     */
    private int reportTimeout(final String message) {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "d", String.class);
        return (patch != null && !patch.callSuper()) ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[]{message}).toPatchJoinPoint())) : callback != null ? callback.onRequestTimeout(message) : -1;
    }

    /**
     * Called only for redirect clients, to copy origin's retry permission.
     */
    private void enableRetry() {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        canRetryToken = true;
    }

    public void startRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(GoibiboHttpClient.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // From Honeycomb onward, plain execute() runs tasks one at a time on a serial executor, so
        // the thread pool lets requests overlap; redirect and refresh clients are started with
        // execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        } else {
            execute();
        }
    }
}
