/*
 * interceptRequest checks connectivity first, then collects every app header into a fresh map and
 * merges it into the request's own map. For any key both maps hold, the app value wins, unless it
 * is a guarded key kept under the custom-header flag. interceptResponse works on its own and only
 * reads reply headers. getBusinessUnit is the hook a subclass can override to change the default
 * business unit.
 */
package in.redbus.android.network.networkmodue.utils.networkinterceptors;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.communicator.AppCommunicatorHelper;
import com.lorralin.core.utils.communicator.CommunicatorValueProvider;

import in.redbus.android.App;
import in.redbus.android.error.UserOfflineException;
import in.redbus.android.root.Model;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.networkmodule.BaseDTO;
import in.redbus.networkmodule.RequestPOJO;
import in.redbus.networkmodule.utils.NetworkInterceptorChain;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common app headers to every bus request and refuses to send when the device is
 * offline. A request carrying a "HasCustomHeader" header keeps its own Country, Country_Name,
 * SelectedCurrency, Currency, Language and BusinessUnit values.
 */
public class HttpHeaderInterceptor implements NetworkInterceptorChain {

    public final Context context;

    public HttpHeaderInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Falls back to the application instance as the context.
     */
    public HttpHeaderInterceptor() {
        this(App.getInstance());
    }

    /**
     * The BusinessUnit header value when the request has none of its own.
     */
    protected String getBusinessUnit() {
        return "BUS";
    }

    @Override
    public RequestPOJO interceptRequest(RequestPOJO requestPOJO) throws IOException {

        // Throws before touching the request, so an offline request keeps its headers as they
        // were.
        boolean isNetConnected = Utils.isNetworkAvailable(context);
        if (!isNetConnected) {
            throw new UserOfflineException();
        }


        // App headers go into their own map first; the request's map is changed only in the final
        // merge.
        HashMap<String, String> headerMap = new HashMap<>();

        Map<String, String> existingHeaders = requestPOJO.headers;

        // With this empty map, every guarded lookup below finds null, so all guarded headers get
        // app values; this map is never attached to the request.
        if (existingHeaders == null) {
            existingHeaders = new HashMap<>();
        }

        // a missing header map yields "false", which counts as a provided flag
        Object customHeaderValue = requestPOJO.headers == null ? Boolean.FALSE : requestPOJO.headers.get("HasCustomHeader");
        // Only whether the value is null or empty matters: "true" and "false" both set the flag,
        // while an empty string or an absent key do not.
        boolean isHeaderProvided = !TextUtils.isEmpty(customHeaderValue != null ? "" + customHeaderValue : null);

        headerMap.put("os", "Android");
        headerMap.put("content-type", "application/json");
        headerMap.put("appversion", String.valueOf(App.getVersionName()));
        headerMap.put("AppVersionCode", String.valueOf(App.getVersionNumber()));
        headerMap.put("DeviceId", Utils.getAndroidId());
        headerMap.put("regid", Model.getInstance().regID);
        headerMap.put("auth_token", Utils.getCertificateSHA1Fingerprint());
        headerMap.put("OSVersion", Build.VERSION.RELEASE + "");
        headerMap.put("Channel_Name", "MOBILE_APP");
        headerMap.put("auth_key", "YOUR_AUTH_KEY");
        headerMap.put("Accept", "application/json");
        headerMap.put("PigeonDID", SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", ""));
        headerMap.put("Google_Aid", App.getGoogleAdvId());
        // Example: with the flag set and Country "MY" already present, Country is left out of
        // headerMap and "MY" survives the merge; without the flag, the app country overwrites it.
        if (!isHeaderProvided || existingHeaders.get("Country") == null) {
            headerMap.put("Country", AppUtils.INSTANCE.getAppCountry());
        }
        if (!isHeaderProvided || existingHeaders.get("Country_Name") == null) {
            headerMap.put("Country_Name", AppUtils.INSTANCE.getAppCountryISO());
        }
        if (!isHeaderProvided || existingHeaders.get("SelectedCurrency") == null) {
            headerMap.put("SelectedCurrency", AppUtils.INSTANCE.getAppCurrencyName());
        }
        if (!isHeaderProvided || existingHeaders.get("Currency") == null) {
            headerMap.put("Currency", AppUtils.INSTANCE.getAppDefaultCurrency());
        }
        if (!isHeaderProvided || existingHeaders.get("Language") == null) {
            headerMap.put("Language", Utils.getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()));
        }

        if (!isHeaderProvided || existingHeaders.get("BusinessUnit") == null) {
            headerMap.put("BusinessUnit", getBusinessUnit());
        }

        // MriSessionId and AuthToken are sent only when a value exists, so no null value is added
        // for these two.
        if (App.getMriSessionId() != null) {
            headerMap.put("MriSessionId", App.getMriSessionId());
        }

        String accessToken = AppUtils.INSTANCE.getCommonSharedPrefs().getString("AuthToken", null);
        if (accessToken != null) {
            headerMap.put("AuthToken", accessToken);
        }

        // The marker is dropped so it is not sent; when the request had no header map, this
        // removes from the unattached empty map and does nothing.
        if (isHeaderProvided) {
            existingHeaders.remove("HasCustomHeader");
        }

        CommunicatorValueProvider coreCommunicatorInstance = AppCommunicatorHelper.Companion.getCoreCommunicatorInstance();
        // Without a core communicator instance, neither of these two headers is sent.
        if (coreCommunicatorInstance != null) {
            // compute unified SRP call flag
            headerMap.put("isUnifiedSrpCall", String.valueOf(coreCommunicatorInstance.isUnifiedSRPFlow()));
            // experiment variant name for the request
            headerMap.put("ExpVariantName", coreCommunicatorInstance.getPokusHeaderValue());
        }

        // putAll replaces any same-named header the caller set, e.g. its own content-type or
        // Accept.
        if (requestPOJO.headers == null) {
            requestPOJO.headers = headerMap;
        } else {
            requestPOJO.headers.putAll(headerMap);
        }

        return requestPOJO;

    }


    /**
     * Responses pass through unchanged; an AuthToken a 2xx reply sends (as a sign-in's does) is stored for the next requests.
     */
    @Override
    public BaseDTO interceptResponse(BaseDTO baseDTO) {
        // Only 2xx replies with headers are scanned; the key match ignores case, so "authtoken"
        // also matches, and each match is saved in turn.
        if (baseDTO != null && baseDTO.httpStatusCode >= 200 && baseDTO.httpStatusCode < 300 && baseDTO.responseHeader != null) {
            for (Object header : baseDTO.responseHeader.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) header;
                if ("AuthToken".equalsIgnoreCase(entry.getKey())) {
                    Utils.saveAuthToken(entry.getValue());
                }
            }
        }
        return baseDTO;
    }
}
