/*
 * Fetches a distance matrix from the maps service with a signed request and passes successful
 * results to the listener in the config from DistanceProvider, using GoogleDistanceRepo instead
 * when the config asks for it or the service fails in certain ways. Each call reads the config,
 * resolves a session token, derives an HMAC key and headers from one shared timestamp, and sends a
 * GET with two-second timeouts and no retries. The callback delivers an "Ok" body, falls back to
 * Google for listed error codes, timeouts or HTTP 500, and otherwise calls no listener.
 */
package com.lorralin.mapsdk.distance_direction.network

import com.lorralin.mapsdk.auth.AuthHMac256
import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DistanceProvider
import com.lorralin.mapsdk.distance_direction.sessiontoken.DirectionSessionTokenGenerator
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.gmapautocomplete.builder.HeaderFactory
import com.lorralin.mapsdk.mapEnum.GoogleApisEnum
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.NetworkClientPropertyBuilder
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import java.net.SocketTimeoutException

internal class DistanceRepo {
    /**
     * Assigned only when businessUnit is non-null; a new instance without a business unit passes
     * null to the header factory.
     */
    private var hMacKey: String? = null
    /**
     * Starts as the caller's token; a null or empty value is replaced from storage below.
     */
    private var sessionToken: String? = null

    fun makeDistanceApiCall(decryptedSessionToken: String?, queryDataMap: HashMap<String, String>) {
        sessionToken = decryptedSessionToken
        val disBuilder = DistanceProvider.getDistanceConfig()
        val configCodeList = disBuilder?.configCodeList
        val configFallBackGMap = disBuilder?.configFallBackGMap
        val listener = disBuilder?.listener
        val epochInMillis: Long = System.currentTimeMillis()
        val gMap = disBuilder?.gMap
        val businessUnit = disBuilder?.businessUnit
        // Either flag alone sends the request straight to Google. A null config leaves both flags
        // null, so the signed path runs with a null listener and a null code list.
        if (gMap == true || configFallBackGMap == true) {
            val googleDistanceRepo = GoogleDistanceRepo()
            googleDistanceRepo.makeGoogleDistanceCall(disBuilder, queryDataMap)
        } else {
            if (sessionToken.isNullOrEmpty()) {
                // Reads the token stored under "distance_api" and decrypts it. It uses the same
                // decryptor as the directions flow.
                val tokenModelDB =
                    SessionTokenHelper.getInstance().getTokenInfoFromDB("distance_api")
                val tokenFromDB = tokenModelDB?.sessionToken
                sessionToken = DirectionSessionTokenGenerator.getDecryptedSessionToken(tokenFromDB)
            }


            businessUnit?.let {
                // The key depends on the token, the query map, the endpoint path and
                // epochInMillis. The headers reuse the same epochInMillis so the signed and sent
                // timestamps agree.
                hMacKey =  AuthHMac256.getHMacKey(
                    sessionToken,
                    queryDataMap,
                    "/rbMaps/api/distancematrix",
                    epochInMillis,
                    it
                )
            }
            val header = HeaderFactory.createFromFileName(
                GoogleApisEnum.Distance,
                disBuilder,
                hMacKey,
                sessionToken,
                epochInMillis
            )
            // A retry policy of 0 means a single attempt. The fallbacks below are the only
            // recovery.
            val request: RequestPOJO.Builder<DistanceModel> = RequestPOJO.Builder<DistanceModel>(
                HTTPRequestMethod.GET,
                com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://api.maps-service.example/rbMaps/api/distancematrix")
            )
                .addResponseTypeInstance(DistanceModel::class.java)
                .addHeaders(header)
                .addRetryPolicy(0)

            val networkClientPropertyBuilder: NetworkClientPropertyBuilder =
                NetworkClientPropertyBuilder("map_auto_api", null)
            // Two-second connect, read and write timeouts. Exceeding any of them arrives as a
            // SocketTimeoutException, which the callback answers with the Google request.
            networkClientPropertyBuilder.setNetworktimeoutInSec(2)
            networkClientPropertyBuilder.setReadtimeOutInsec(2)
            networkClientPropertyBuilder.setWriteTimeOutinSec(2)

            val build =
                request.setNetworkClientProperty(networkClientPropertyBuilder).addQueryParams(
                    queryDataMap
                ).build() as RequestPOJO<DistanceModel>
            HttpRequestFactory.request<DistanceModel>(
                build,
                object : OnResponseListener<DistanceModel> {
                    override fun onNetworkResponse(dto: BaseDTO<DistanceModel>) {
                        if (dto.httpStatusCode == 200) {
                            val response: DistanceModel = dto.response
                            // Case-insensitive match, so "OK" also succeeds. A null status
                            // compares unequal and goes to the error-code check.
                            if (response?.status.equals("Ok", true)) {
                                listener?.distanceResultUpdate(response)
                            } else {
                                // Fall back to Google only for error codes listed in the config
                                if (configCodeList?.contains(response?.error?.code) == true) {
                                    val googleDistanceRepo = GoogleDistanceRepo()
                                    googleDistanceRepo.makeGoogleDistanceCall(
                                        disBuilder,
                                        queryDataMap
                                    )
                                }
                            }
                        } else {
                            val error = dto.error
                            if (error != null) {
                                // Transport errors other than a timeout end the call with no
                                // listener callback.
                                if (error is SocketTimeoutException) {
                                    val googleDistanceRepo = GoogleDistanceRepo()
                                    googleDistanceRepo.makeGoogleDistanceCall(
                                        disBuilder,
                                        queryDataMap
                                    )
                                }
                            } else {
                                // Only 500 falls back when there is no error object. Any other
                                // non-200 code is left unanswered.
                                if (dto.httpStatusCode == 500) {
                                    val googleDistanceRepo = GoogleDistanceRepo()
                                    googleDistanceRepo.makeGoogleDistanceCall(
                                        disBuilder,
                                        queryDataMap
                                    )
                                }
                            }
                        }
                    }
                })
        }
    }
}
