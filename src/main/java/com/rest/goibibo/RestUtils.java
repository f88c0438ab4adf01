/*
 * Two request helpers. One tags a URL with an Android flavour query parameter; the other replaces
 * the Authorization header with a token read from a JSON string. Both change and return the object
 * passed in, and each defers to a patch from EvdezoCrashReporter when one is returned with
 * callSuper() false.
 */
package com.rest.goibibo;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.Map;

import org.json.JSONObject;

@EvdezoInclude
class RestUtils {

    public static StringBuilder appendFlavour(StringBuilder url) {
        Patch patch = EvdezoCrashReporter.getPatch(RestUtils.class, "a", StringBuilder.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{url};
            return (StringBuilder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestUtils.class).setArguments(args).toPatchJoinPoint());
        } else {
            // A match anywhere in the URL counts, so the parameter is never appended twice.
            if (url.toString().contains("flavour=android")) {
                return url;
            }

            // More than one piece after splitting on '?' means a query already exists. For
            // example, "/search" becomes "/search?flavour=android", and "/search?q=1" becomes
            // "/search?q=1&flavour=android".
            String[] u = url.toString().split("\\?");
            if (u.length > 1) {
                url.append("&flavour=android");
            } else {
                url.append("?flavour=android");
            }

            return url;
        }
    }


    public static Map<String, String> addAuthHeader(Map<String, String> headers, String data) throws Exception {
        Patch patch = EvdezoCrashReporter.getPatch(RestUtils.class, "a", Map.class, String.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{headers, data};
            return (Map<String, String>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestUtils.class).setArguments(args).toPatchJoinPoint());
        } else {
            // The old header is removed before parsing. If data is not JSON or lacks a
            // ugc_data.id, a JSONException is thrown and the map is left with no Authorization
            // entry.
            headers.remove("Authorization");
            JSONObject configuration = new JSONObject(data);
            JSONObject ugcData = configuration.getJSONObject("ugc_data");
            String token = ugcData.getString("id");
            headers.put("Authorization", token);
            return headers;
        }
    }
}
