/*
 * Adds a fixed set of client headers, plus device, locale, currency and session values from the
 * core communicator, to each outgoing request, and passes responses through unchanged. The
 * provider is looked up once per interceptor instance. When it is null, only the fixed headers are
 * sent.
 */
package com.lorralin.core.networkcommon.interceptor

import android.os.Build
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkInterceptorChain

class HttpHeaderInterceptor<T> : NetworkInterceptorChain<T> {
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()

    override fun interceptRequest(request: RequestPOJO<T>?): RequestPOJO<T>? {
        // Append common headers to the headers map
        val headerMap = mutableMapOf<String, Any?>(
            "os" to "Android",
            "content-type" to "application/json",
            "OSVersion" to "" + Build.VERSION.RELEASE,
            "Channel" to "MOBILE_APP",
            "Channel_Name" to "MOBILE_APP",
            "auth_key" to "YOUR_AUTH_KEY",
            "Accept" to "application/json"
        )

        // Provider values are read at intercept time, so each request carries the current token,
        // currency and language. Business unit falls back to "BUS", and the pigeon and Google ids
        // fall back to empty strings, when the provider returns null.
        communicatorValueProvider?.let {
            headerMap.apply {
                put("appversion", it.getAppVersion())
                put("AppVersionCode", it.getAppVersionNumber())
                put("DeviceId", it.androidID)
                put("regid", it.getRegID())
                put("auth_token", it.getCertificateSHA1Fingerprint())
                put("BusinessUnit", it.getBusinessUnit() ?: "BUS")
                put("PigeonDID", it.getPigeonID() ?: "")
                put("Google_Aid", it.getGoogleID() ?: "")
                put("Country", it.getCountry())
                put("Country_Name", it.getCountryIsoName())
                put("SelectedCurrency", it.getSelectedCurrency())
                put("Currency", it.getCurrency())
                put("Language", it.getLanguage())
                // Session id, third-party channels and AuthToken are added only when non-empty, so
                // a missing value leaves the header out instead of sending a blank one.
                if (it.getMriSessionId().isNullOrEmpty().not()) {
                    put("MriSessionId", it.getMriSessionId())
                }
                if (it.getThirdPartyChannels().isNullOrEmpty().not()) {
                    put(
                        "ThirdPartySalesChannel",
                        it.getThirdPartyChannels()
                    )
                }
                if (it.getAuthToken().isNullOrEmpty().not()) {
                    put("AuthToken", it.getAuthToken())
                }
                put("ExpVariantName", it.getPokusHeaderValue())

            }
        }
        // Merges into any existing header map, so a caller-set header with the same name is
        // overwritten. A null request gets no headers and null is returned.
        request?.apply {
            if (headers == null) {
                headers = headerMap
            } else {
                headers.putAll(headerMap)
            }
        }
        return request
    }

    override fun interceptResponse(response: BaseDTO<T>?): BaseDTO<T>? {
        return response
    }
}
