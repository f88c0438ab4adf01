/*
 * Volley drives this request: the constructor fills a header map that getHeaders later returns,
 * a(String, String) can add to that map in between, parseNetworkResponse turns the raw bytes into
 * a JSONObject on a Volley dispatcher thread, and deliverResponse passes the parsed object through
 * a(JSONObject) to the listener saved at construction. The header map and the saved listener are
 * the only state these methods share.
 */
package in.redbus.android.network.networklayer;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request that sends the app's common headers and stores any AuthToken from a successful
 * response. Each overridden method first asks EvdezoCrashReporter for a patch. When one exists,
 * the patch runs instead of the body and its result is returned.
 */
@EvdezoInclude
public class RbVolleyJSONRequest extends JsonObjectRequest {
    /**
     * This is the live map that getHeaders returns, not a copy, so any a(String, String) call made
     * before Volley reads the headers changes what is sent.
     */
    private HashMap<String , String> headers;
    /**
     * deliverResponse is overridden without calling super, so a(JSONObject) reaches the caller's
     * listener only through this field.
     */
    private Response.Listener<JSONObject> responseListener;
    private JSONObject requestBody;

    @Override
    protected void deliverResponse(final JSONObject response) {
        Patch patch = EvdezoCrashReporter.getPatch(RbVolleyJSONRequest.class, "deliverResponse", Object.class);
        if (patch != null) {
            Object[] args = new Object[1];
            args[0] = response;
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
            return;
        }
        // Delivery goes through a(JSONObject) so that step can be patched on its own.
        a(response);
    }

    /**
     * The map is created after super() and already holds what Utils.addHeadersInRequest wrote into
     * it, all before any caller can reach a(String, String).
     */
    public RbVolleyJSONRequest(final int method,final String url,final JSONObject jsonRequest,final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener){
        super(method, url, jsonRequest, listener, errorListener);
        responseListener = listener;
        headers = new HashMap<String, String>();
        Utils.addHeadersInRequest(headers);
        this.requestBody = jsonRequest;
    }




    @Override
    protected Response<JSONObject> parseNetworkResponse(final NetworkResponse response) {
        Patch patch1 = EvdezoCrashReporter.getPatch(RbVolleyJSONRequest.class, "parseNetworkResponse", NetworkResponse.class);
        if (patch1 != null) {
            Object[] args1 = new Object[1];
            args1[0] = response;
            Object aipPatchOutput1 = patch1.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch1.getClassForPatch()).setMethod(patch1.getMethodForPatch()).setTarget(this).setArguments(args1).toPatchJoinPoint());
            // The patch result must be a Response; any other object fails this cast with a
            // ClassCastException.
            return (Response<JSONObject>) aipPatchOutput1;
        }
        try {
            Map<String, String> responseHeaders = response.headers;
            // The token is stored only for 2xx codes, and before the body is parsed, so it is
            // saved even if the body then fails as JSON; a 200 with AuthToken stores it, while a
            // 401 with AuthToken does not.
            if (response.statusCode >= 200 && response.statusCode < 300 && responseHeaders.containsKey("AuthToken")) {
                String authKey = response.headers.get("AuthToken");
                Utils.saveAuthToken(authKey);
            }

            // parseCharset takes the charset from Content-Type and falls back to ISO-8859-1 when
            // none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders derives the cache entry from the response's caching headers, which
            // lets Volley keep this JSON in its cache.
            return com.android.volley.Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failures become a ParseError, which Volley sends to the error listener instead
            // of the success path. A body that is a JSON array rather than an object ends up here
            // through JSONException.
            return com.android.volley.Response.error(new ParseError(e));
        } catch (JSONException je) {
            return com.android.volley.Response.error(new ParseError(je));
        }
    }

    protected void a(JSONObject response) {
        Patch patch2 = EvdezoCrashReporter.getPatch(RbVolleyJSONRequest.class, "a", JSONObject.class);
        if (patch2 != null) {
            Object[] args2 = new Object[1];
            args2[0] = response;
            patch2.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch2.getClassForPatch()).setMethod(patch2.getMethodForPatch()).setTarget(this).setArguments(args2).toPatchJoinPoint());
            return;
        }
        responseListener.onResponse(response);
    }

    /**
     * A repeated key replaces the earlier value, including any header that
     * Utils.addHeadersInRequest set in the constructor.
     */
    public void a(String key, String value) {
        Patch patch3 = EvdezoCrashReporter.getPatch(RbVolleyJSONRequest.class, "a", String.class, String.class);
        if (patch3 != null) {
            Object[] args3 = new Object[2];
            args3[0] = key;
            args3[1] = value;
            patch3.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch3.getClassForPatch()).setMethod(patch3.getMethodForPatch()).setTarget(this).setArguments(args3).toPatchJoinPoint());
            return;
        }
        headers.put(key, value);
    }

    /**
     * Returns the headers collected for this request.
     */
    @Override
    public Map<String, String> getHeaders() {
        // A null parameter-type list is passed because this method takes no arguments.
        Patch patch4 = EvdezoCrashReporter.getPatch(RbVolleyJSONRequest.class, "getHeaders", null);
        if (patch4 != null) {
            Object aipPatchOutput4 = patch4.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch4.getClassForPatch()).setMethod(patch4.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return (Map<String, String>) aipPatchOutput4;
        }
        return headers;
    }

}
