/*
 * Builds and sends one HTTP request with Apache HttpClient, then keeps the result in public fields
 * for the caller to read. The constructor fills in default device and app headers. The caller then
 * adds params or headers, may set requestBody through createFormData or createJSONRequest, and
 * calls Execute. Execute builds a GET, POST or PUT and hands it to executeRequest, which stores
 * responseCode, errorMessage, responseEntity and response. The getters read those fields back.
 * Changes to timeOut or the body only take effect if made before Execute.
 */
package in.redbus.android.network;

import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.root.Model;
import in.redbus.android.util.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class RestClient {

    /**
     * Chooses the branch in Execute: GET puts params in the query string, while POST and PUT share
     * one path and send them as a form body.
     */
    public enum RequestMethod {
        GET,
        POST,
        PUT
    }

    /**
     * Kept in insertion order and duplicates are allowed. GET encodes them into the URL and
     * POST/PUT send them as a UTF-8 form entity unless requestBody replaces it.
     */
    public final ArrayList<NameValuePair> params;
    /**
     * Sent in insertion order on every method; executeRequest also looks here for the exact pair
     * Accept-Encoding=gzip to decide whether to ungzip the reply.
     */
    public final ArrayList<NameValuePair> headers;

    public final String url;

    /**
     * Set only once a body has been read, and null after a ClientProtocolException; if the reply
     * has no entity it keeps its previous value, which is null on a new instance.
     */
    public String response;
    public int responseCode;
    public String errorMessage;
    public HttpEntity responseEntity;
    /**
     * Milliseconds, used for both the connect and the socket timeout: 120 * 1000 = 120000, two
     * minutes.
     */
    public int timeOut = 120 * 1000;

    /**
     * The AuthToken header is added only when the shared prefs already hold a token, so requests
     * made before a login carry none.
     */
    public RestClient(String url) {
        this.url = url;
        params = new ArrayList<NameValuePair>();
        headers = new ArrayList<NameValuePair>();

        AddHeader("os", "android");
        AddHeader("appversion", String.valueOf(App.getVersionName()));
        AddHeader("AppVersionCode", String.valueOf(App.getVersionNumber()));
        AddHeader("DeviceId", Utils.getAndroidId());
        AddHeader("regid", Model.getInstance().regID);
        AddHeader("OSVersion", "" + Build.VERSION.RELEASE);
        String sessionId = AppUtils.INSTANCE.getCommonSharedPrefs().getString("AuthToken", null);
        if (sessionId != null) {
            AddHeader("AuthToken", sessionId);
        }
    }

    public void AddHeader(String headerName, String headerValue) {
        headers.add(new BasicNameValuePair(headerName, headerValue));
    }

    public void AddParam(String paramName, String paramValue) {
        params.add(new BasicNameValuePair(paramName, paramValue));
    }

    /**
     * Encoding and I/O exceptions other than ClientProtocolException are not caught here and reach
     * the caller.
     */
    public void Execute(RequestMethod method) throws Exception {

        L.d("Http" + method.name() + " " + url);

        switch (method) {
            case GET: {
                //add parameters
                String combinedParams = "";
                // The length > 1 test separates the first param from the rest: after "?" the
                // length is 1, so a=1 and b="x y" give "?a=1&b=x+y". Only values are URL-encoded,
                // not names.
                if (!params.isEmpty()) {
                    combinedParams += "?";
                    for (NameValuePair p : params) {

                        String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue(), "UTF-8");
                        if (combinedParams.length() > 1) {
                            combinedParams += "&" + paramString;
                        } else {
                            combinedParams += paramString;
                        }
                    }
                }

                HttpGet request = new HttpGet(url + combinedParams);

                //add headers
                for (NameValuePair h : headers) {
                    request.addHeader(h.getName(), h.getValue());
                }

                // The bare url is passed only for the log lines in executeRequest.
                executeRequest(request, url);
                break;
            }
            case POST:
            case PUT: {
                // POST and PUT differ only in the request class.
                HttpEntityEnclosingRequestBase request = method == RequestMethod.PUT ? new HttpPut(url) : new HttpPost(url);

                //add headers
                for (NameValuePair h : headers) {
                    request.addHeader(h.getName(), h.getValue());
                }

                // requestBody is checked after this, so a body set through createFormData or
                // createJSONRequest replaces this form entity.
                if (!params.isEmpty()) {
                    request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                }

                // A request body, when set, replaces the form parameters
                if (requestBody != null)
                    request.setEntity(requestBody);

                executeRequest(request, url);
                break;
            }
        }
    }

    /**
     * Each call creates a fresh client with timeOut and shuts its connection manager down in
     * finally. A ClientProtocolException is caught, logged and leaves response null; other
     * IOExceptions propagate after the shutdown.
     */
    public final void executeRequest(HttpUriRequest request, String url) throws IOException {
        String result = null;
        L.d("url = " + url + " request = " + request.getRequestLine());
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
        HttpConnectionParams.setSoTimeout(httpParams, timeOut);
        HttpClient client = new DefaultHttpClient(httpParams);
        ClientProtocolException clientProtocolException = null;
        InputStream instream = null;
        long prevTime = System.currentTimeMillis();
        try {
            HttpResponse httpResponse = FirebasePerfHttpClient.execute(client, request);

            httpResponse.getAllHeaders();

            // Status and reason phrase are stored before the entity check, so a reply without a
            // body still reports its code.
            responseCode = httpResponse.getStatusLine().getStatusCode();
            errorMessage = httpResponse.getStatusLine().getReasonPhrase();

            responseEntity = httpResponse.getEntity();
            // Returns before response is assigned and before any token is saved.
            if (responseEntity == null) return;

            // A token is saved only from a 2xx reply: a 401 that carries an AuthToken header is
            // ignored.
            if (responseCode >= 200 && responseCode < 300 && httpResponse.containsHeader("AuthToken")) {
                Utils.saveAuthToken(httpResponse.getFirstHeader("AuthToken").getValue());
            }

            // BasicNameValuePair equality compares both name and value, so only a header added
            // exactly as ("Accept-Encoding", "gzip") matches; "GZIP" or "gzip, deflate" fall
            // through to the plain branch.
            if (this.headers.contains(new BasicNameValuePair("Accept-Encoding", "gzip"))) {
                instream = AndroidHttpClient.getUngzippedContent(responseEntity);
                result = readStream(instream);
            } else {
                instream = responseEntity.getContent();
                result = readStream(instream);
                instream.close();
            }
            response = result;
            // The time measured covers the request and reading the whole body.
            L.d("Time taken: url = " + url + " response time = " + (System.currentTimeMillis() - prevTime));
            L.d("HttpResponse Header: url = " + url + " response headers = " + headersForLog());
            L.d("HttpResponse: url = " + url + " code = " + responseCode + " response = " + response);
        } catch (ClientProtocolException e) {
            response = null;
            clientProtocolException = e;
        } finally {
            client.getConnectionManager().shutdown();
        }

        // The client is shut down in all cases; a failed request is also logged
        if (clientProtocolException != null) {
            L.d("netTNetwork: exception: " + clientProtocolException.getLocalizedMessage());
            L.e(clientProtocolException);
        }
    }

    // Header list for logging, without the auth token value
    private String headersForLog() {
        ArrayList<NameValuePair> safeHeaders = new ArrayList<NameValuePair>();
        for (NameValuePair h : headers) {
            if ("AuthToken".equals(h.getName())) {
                safeHeaders.add(new BasicNameValuePair(h.getName(), "***"));
            } else {
                safeHeaders.add(h);
            }
        }
        // Produces the list's toString of name=value pairs, for example "[os=android,
        // AuthToken=***]".
        return safeHeaders.toString();
    }

    /**
     * Decodes with the default charset and appends "\n" after every line, so "a\r\nb" becomes
     * "a\nb\n" and an empty stream gives "". On an IOException it returns what was read so far.
     * The stream is closed in every case.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            L.e(e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                L.e(e);
            }
        }
        return sb.toString();
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1. The stream is left open for the
     * caller to close.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        while ((bytesRead = in.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }


    /**
     * Adds a Content-Type header on every call, so calling twice sends it twice. data is inserted
     * after "data=" without encoding, so it must already be form-encoded.
     */
    public void createFormData(String data) {
        AddHeader("Content-Type", "application/x-www-form-urlencoded");
        try {
            L.v(data);
            requestBody = new StringEntity("data=" + data, "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            L.e(e);
        }
    }

    /**
     * Adds no Content-Type header; the caller sets one through AddHeader if it is needed.
     */
    public void createJSONRequest(String jsonReqStr) {
        try {
            L.v(jsonReqStr);
            requestBody = new StringEntity(jsonReqStr, "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            L.e(e);
        }
    }

    /**
     * Read only on the POST/PUT path, where it replaces the params form; GET ignores it.
     */
    public StringEntity requestBody;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponse() {
        // Logs the url and the body on every call.
        L.d("url: " + url + " Response:" + response);
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public HttpEntity getResponseEntity() {
        return responseEntity;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
