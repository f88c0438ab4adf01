/*
 * Sends one reverse-geocode GET request per call to makeGeocodeApiCall and passes a successful
 * result to the listener held in GeocodeProvider.geocodeConfig. If no session token is supplied,
 * it uses the stored "geo_api" token. When a business unit is configured, it signs the latlng
 * parameter with an HMAC. It then builds the headers and issues the request with no retries and
 * 2-second timeouts.
 */
package com.lorralin.mapsdk.geocode.network

import com.lorralin.mapsdk.auth.AuthHMac256
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.geocode.data.GeocodeRoot
import com.lorralin.mapsdk.geocode.listener.GeocodeUpdateListener
import com.lorralin.mapsdk.geocode.provider.GeocodeProvider
import com.lorralin.mapsdk.gmapautocomplete.builder.HeaderFactory
import com.lorralin.mapsdk.gmapautocomplete.sessiontoken.AutoSessionTokenGenerator
import com.lorralin.mapsdk.mapEnum.GoogleApisEnum
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

class GeocodeRepo {
    private var sessionToken: String? = null
    private var hmacKey: String? = null

    /**
     * dataPoint is sent unchanged as the latlng query parameter. sess_token may be null or empty,
     * in which case the token stored in the database is decrypted and used.
     */
    fun makeGeocodeApiCall(sess_token: String?, dataPoint:String) {
        sessionToken = sess_token
        var responseListener: GeocodeUpdateListener?=null
        // The config is read once per call. If none has been set, the listener and business unit
        // are both null, so no HMAC is created and no callback is made.
        val geocodeConfig = GeocodeProvider.geocodeConfig
        responseListener= geocodeConfig?.listener
        val URL_BUILD_STRING = "https://capi.maps.example/rbMaps/api/reversegeocode"
        val businessUnit=geocodeConfig?.businessUnit
        // The timestamp is captured once so that the HMAC and the headers carry the same value.
        val timeStamp = System.currentTimeMillis()

        // If the session token is empty then get the session token
        if (sessionToken.isNullOrEmpty()) {
            sessionToken = AutoSessionTokenGenerator.getDecryptedSessionToken(SessionTokenHelper.getInstance().getTokenInfoFromDB(
                "geo_api")?.sessionToken)
        }

        // The same map is signed into the HMAC and sent as the query string, so the signed
        // parameters and the sent parameters match.
        val bodyMap = mapOf("latlng" to dataPoint)
        // Without a business unit no HMAC key is created.
        if (businessUnit != null) {
            hmacKey = AuthHMac256.getHMacKey(
                sessionToken,
                bodyMap,
                "/rbMaps/api/reversegeocode",
                timeStamp,
                businessUnit
            )
        }

        // Collect headers for the request
        val headerParams = HeaderFactory.createFromFileName(GoogleApisEnum.GeoLatLong,
            geocodeConfig,hmacKey,sessionToken,timeStamp)

        // The request is a GET with retry count 0, and its connect, read and write timeouts are
        // each 2 seconds.
        val pojo: RequestPOJO<GeocodeRoot> = RequestPOJO.Builder<GeocodeRoot>(
            HTTPRequestMethod.GET,
            URL_BUILD_STRING).addResponseTypeInstance(GeocodeRoot::class.java)
            .addHeaders(headerParams)
            .addRetryPolicy(0)
            .setNetworkClientProperty(NetworkClientPropertyBuilder("map_auto_api", null).apply {
                setNetworktimeoutInSec(2)
                setReadtimeOutInsec(2)
                setWriteTimeOutinSec(2)
            }).addQueryParams(bodyMap)
            .build() as RequestPOJO<GeocodeRoot>
        HttpRequestFactory.request(pojo, object : OnResponseListener<GeocodeRoot?> {

            override fun onNetworkResponse(dto: BaseDTO<GeocodeRoot?>) {
                // geoCodeUpdate is called only for HTTP 200 with a status equal to "Ok" ignoring
                // case. For example, "OK" passes but "ZERO_RESULTS" does not.
                if (dto.httpStatusCode == 200) {
                    val geocodeRoot=dto.response
                    if (geocodeRoot?.status.equals("Ok", true)){
                        responseListener?.geoCodeUpdate(geocodeRoot)
                    }
                }
            }

        })
    }
}
