/*
 * Builds a fixed set of client headers (app version and code, device and registration IDs,
 * certificate fingerprint, OS version, country, currency, language, a stored device ID and an
 * optional auth token) and merges them into each outgoing request. Keys set here replace
 * same-named keys already on the request, and other existing headers stay.
 */
package `in`.redbus.utils.networkinterceptors

import android.os.Build
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class HttpRidesHeaderInterceptor<T> : NetworkInterceptorChain<T> {
    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        val headers =
            hashMapOf<String, String>("os" to "Android", "content-type" to "application/json")
        headers.put("appversion", App.getVersionName().toString())
        headers.put("AppVersionCode", App.getVersionNumber().toString())
        headers.put("DeviceId", Utils.getAndroidId())
        headers.put("regid", Model.getInstance().regID)
        // The !! throws a NullPointerException if no fingerprint is returned, so the request fails
        // before any header is attached.
        headers.put("auth_token", Utils.getCertificateSHA1Fingerprint()!!)
        headers.put("OSVersion", "" + Build.VERSION.RELEASE)
        val appUtils = AppUtils
        headers.put("Country", appUtils.getAppCountry())
        headers.put("Country_Name", appUtils.getAppCountryISO())
        headers.put("BusinessUnit", "RIDES")
        headers.put("Channel_Name", "MOBILE_APP")
        headers.put("auth_key", "YOUR_AUTH_KEY")
        headers.put("Accept", "application/json")
        headers.put("SelectedCurrency", appUtils.getAppCurrencyName())
        headers.put("Currency", appUtils.getAppDefaultCurrency())
        headers.put("Language", Utils.getCAPILanguageCode(appUtils.getAppLanguage()))
        var pigeonDeviceId = SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", "")
        // The !! throws if the preferences return null here.
        headers.put("PigeonDID", pigeonDeviceId!!)
        // AuthToken is added only when stored, so a request without a saved token carries no such
        // key; map keys are case-sensitive, so it is separate from auth_token.
        val authToken = AppUtils.getCommonSharedPrefs()?.getString("AuthToken", null)
        if (authToken != null) {
            headers.put("AuthToken", authToken)
        }
        // A null request is tolerated: every safe call is skipped and null is returned.
        if (request?.headers == null) {
            request?.headers = headers
        } else {
            // putAll overwrites existing entries with the same key, so these values win over
            // headers already set.
            request?.headers?.putAll(headers)
        }

        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T> {
        TODO("Not yet implemented")
    }
}
