/*
 * Fetches place autocomplete predictions from the rbMaps endpoint and falls back to GoogleAutoRepo
 * when configured to, or when that endpoint fails in certain ways. makeAutocompleteApiCall reads
 * its settings from AutoPlacesProvider.placesConfig, loads a session token from the database when
 * none is passed, signs the query parameters with an HMAC key, and sends them with short timeouts
 * and no retries. The response handler either passes predictions to the builder's listener or
 * repeats the same query through Google on a configured error code, a socket timeout or an HTTP
 * 500.
 */
package com.lorralin.mapsdk.gmapautocomplete.network

import android.location.Location
import android.text.TextUtils
import com.lorralin.mapsdk.auth.AuthHMac256
import com.lorralin.mapsdk.distance_direction.data.SessionToken
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.builder.HeaderFactory
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModelError
import com.lorralin.mapsdk.gmapautocomplete.provider.AutoPlacesProvider
import com.lorralin.mapsdk.gmapautocomplete.sessiontoken.AutoSessionTokenGenerator
import com.lorralin.mapsdk.mapEnum.GoogleApisEnum
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import java.net.SocketTimeoutException

internal class RBMapAutoRepo {
    private var sessionToken: String? = null
    private var hmacKey: String? = null

    // True when the error code is one of the configured codes that fall back to Google
    private fun switchToGMap(errorCode: String, configCodeList: ArrayList<String>?): Boolean {
        // A null list means no error code triggers the fallback.
        if (configCodeList != null) {
            for (code in configCodeList) {
                if (code == errorCode) {
                    return true
                }
            }
        }
        return false
    }

    fun makeAutocompleteApiCall(
        searchQuery: String?,
        sessionToken: String?,
        location: Location?
    ) {

        var autoBuilder = AutoPlacesProvider.placesConfig
        val radius: Int? = autoBuilder?.radius
        this.sessionToken = sessionToken
        val configCodeList: ArrayList<String>? = autoBuilder?.configCodeList
        // Only used when location is non-null, for example 12.97 and 77.59 give "12.97,77.59".
        val latLng: String = "${location?.latitude},${location?.longitude}"
        val autoUri = "/rbMaps/api/place/autocomplete"
        val timeStamp = System.currentTimeMillis()
        val googleFlexi: Boolean? = autoBuilder?.gMap
        val strictBound: String? = autoBuilder?.strictBounds
        val component: String? = autoBuilder?.component
        val productCode: String? = autoBuilder?.businessUnit
        // Either flag sends the whole request to Google, skipping the token lookup, the signing
        // and the rbMaps call.
        if (googleFlexi == true || autoBuilder?.configFallBackGMap == true) {
            GoogleAutoRepo().makeGoogleAutoCall(autoBuilder, location, searchQuery,strictBound)
        } else {

            // A null or empty token is replaced by the decrypted token stored under "places_api",
            // which may itself be null.
            if (this.sessionToken.isNullOrEmpty()) {
                val tokenFromDb: SessionToken? =
                    SessionTokenHelper.getInstance().getTokenInfoFromDB("places_api");
                val decryptedToken: String? =
                    AutoSessionTokenGenerator.getDecryptedSessionToken(tokenFromDb?.sessionToken);
                this.sessionToken = decryptedToken
            }

            // Without a location only input is signed, matching what is sent below; with one,
            // null-valued pairs are dropped, so a null strictBound leaves input, location and
            // radius.
            val paramsCallHmacKey = if (location == null) {
                mapOf(
                    "input" to searchQuery,
                )
            } else {
                mapOf(
                    "input" to searchQuery,
                    "location" to latLng,
                    "strictbounds" to strictBound,
                    "radius" to radius
                ).mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
            }
            // The signature covers the session token, the signing parameters, the URI path, the
            // timestamp and the product code; the same timeStamp is later passed to HeaderFactory.
            if (productCode != null) {
                hmacKey =
                    AuthHMac256.getHMacKey(this.sessionToken, paramsCallHmacKey, autoUri, timeStamp, productCode)
            }

            // Built apart from the signing map, and components is added only here, so it is sent
            // but not included in the HMAC input.
            val queryParams: HashMap<String, Any> = HashMap()
            if (!TextUtils.isEmpty(component) && component != null) {
                queryParams["components"] = component
            }
            if (location == null) {
                searchQuery?.let { queryParams.put("input", it) }
            } else {
                queryParams.putAll(mapOf(
                    "input" to searchQuery,
                    "location" to latLng,
                    "strictbounds" to strictBound,
                    "radius" to radius
                ).mapNotNull { (k, v) -> v?.let { k to it } })
            }
            val headers = HeaderFactory.createFromFileName(
                GoogleApisEnum.Autocomplete,
                autoBuilder,
                hmacKey,
                this.sessionToken,
                timeStamp
            )

            val baseUrl = com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://api.example/rbMaps/api/place/autocomplete")
            // Retries are off and all three timeouts are 2 seconds, so a slow server fails fast; a
            // SocketTimeoutException is then retried through Google by the callback.
            var pojo: RequestPOJO<AutoModel> =
                RequestPOJO.Builder<AutoModel>(HTTPRequestMethod.GET, baseUrl)
                    .addResponseTypeInstance(AutoModel::class.java)
                    .addHeaders(headers)
                    .addRetryPolicy(0)
                    .setNetworkClientProperty(
                        NetworkClientPropertyBuilder("map_auto_api", null).apply {
                            setNetworktimeoutInSec(2)
                            setReadtimeOutInsec(2)
                            setWriteTimeOutinSec(2)
                        }
                    )
                    .addQueryParams(queryParams)
                    .build() as RequestPOJO<AutoModel>

            HttpRequestFactory.request(pojo, object : OnResponseListener<AutoModel> {
                override fun onNetworkResponse(dto: BaseDTO<AutoModel>) {
                    val responseCode = dto.httpStatusCode
                    // On HTTP 200 the body's status decides: "Ok" in any letter case goes to the
                    // listener, and a null response or status counts as false.
                    if (responseCode == SUCCESS_CODE) {
                        val response: AutoModel? = dto.response
                        val status: Boolean =
                            response?.status.equals("Ok", ignoreCase = true)
                        if (status) {
                            autoBuilder?.listener?.placeResultUpdate(response)
                        } else {
                            val error: AutoModelError? = response?.error
                            val errorCode: String? = error?.code
                            // Any other status falls back to Google only when its error code is in
                            // configCodeList; otherwise the listener is not called.
                            if (errorCode != null && switchToGMap(errorCode, configCodeList)) {
                                GoogleAutoRepo().makeGoogleAutoCall(
                                    autoBuilder, location, searchQuery,strictBound
                                )
                            }
                        }
                    } else {
                        // For a status other than 200, a SocketTimeoutException, or status 500
                        // with no error object, triggers the fallback; all other failures end
                        // without a callback.
                        val error: Throwable? = dto.error
                        if (error != null) {
                            if (error is SocketTimeoutException) {
                                GoogleAutoRepo().makeGoogleAutoCall(
                                    autoBuilder, location, searchQuery,strictBound
                                )
                            }
                        } else {
                            if (responseCode == 500) {
                                GoogleAutoRepo().makeGoogleAutoCall(
                                    autoBuilder, location, searchQuery,strictBound
                                )
                            }
                        }
                    }
                }
            })
        }
    }


    companion object {
        /**
         * Only this status is read as a completed call whose body is then checked.
         */
        private const val SUCCESS_CODE = 200
    }
}
