/*
 * Fetches route directions from the maps service behind a signed request and passes successful
 * results to the listener in the config from DirectionProvider, switching to a direct Google
 * Directions request through GoogleDirectionRepo when the config asks for it or the service fails
 * in certain ways. A call first reads the config, then resolves a session token, builds an HMAC
 * key and headers from one shared timestamp, and sends a GET with two-second timeouts and no
 * retries. The response callback then either delivers the result, falls back to Google, or makes
 * no listener call.
 */
package com.lorralin.mapsdk.distance_direction.network

import com.lorralin.mapsdk.auth.AuthHMac256
import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DirectionProvider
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

internal class DirectionRepo {
    /**
     * Set only inside the businessUnit branch, so it stays null on a fresh instance whose config
     * has no business unit; it is then passed to the header factory as null.
     */
    private var hMacKey: String? = null
    /**
     * A caller-supplied token wins; the stored token is read only when the argument is null or
     * empty.
     */
    private var sessionToken: String? = null

    fun makeDirectionApiCall(
        decryptedSessionToken: String?,
        queryDataMap: HashMap<String, String>
    ) {
        sessionToken = decryptedSessionToken
        val dirBuilder = DirectionProvider.getDirectionConfig()
        val configCodeList = dirBuilder?.configCodeList
        val configFallBackGMap = dirBuilder?.configFallBackGMap
        val listener = dirBuilder?.listener
        val epochInMillis = System.currentTimeMillis()
        val gMap = dirBuilder?.gMap
        val businessUnit = dirBuilder?.businessUnit
        // Either flag alone routes the whole call to Google. For example, gMap false with
        // configFallBackGMap true still goes to Google. A null config makes both flags null, so
        // the in-house path runs with a null listener.
        if (gMap == true || configFallBackGMap == true) {
            val googleDirectionRepo = GoogleDirectionRepo()
            googleDirectionRepo.makeGoogleDirectionCall(dirBuilder, queryDataMap)
        } else {
            if (sessionToken.isNullOrEmpty()) {
                // The stored token is looked up under the "direction_api" key and decrypted before
                // use. If nothing is stored, the token passed on stays whatever the decryptor
                // returns for null.
                val tokenModelDB =
                    SessionTokenHelper.getInstance().getTokenInfoFromDB("direction_api")
                val tokenFromDB = tokenModelDB?.sessionToken
                sessionToken = DirectionSessionTokenGenerator.getDecryptedSessionToken(tokenFromDB)
            }

            businessUnit?.let {
                // The signature covers the token, the exact query map, the endpoint path and
                // epochInMillis. The same epochInMillis goes into the headers below, so the signed
                // timestamp and the sent timestamp match.
                hMacKey = AuthHMac256.getHMacKey(
                    sessionToken,
                    queryDataMap,
                    "/rbMaps/api/directions",
                    epochInMillis,
                    it
                )
            }

            val header = HeaderFactory.createFromFileName(
                GoogleApisEnum.Direction,
                dirBuilder,
                hMacKey,
                sessionToken,
                epochInMillis
            )
            // addRetryPolicy(0) sends one attempt only. Failures are handled in the callback
            // rather than by the client retrying.
            val request = RequestPOJO.Builder<DirectionModel>(
                HTTPRequestMethod.GET,
                com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://api.maps-service.example/rbMaps/api/directions")
            )
                .addResponseTypeInstance(DirectionModel::class.java)
                .addHeaders(header)
                .addRetryPolicy(0)

            val networkClientPropertyBuilder: NetworkClientPropertyBuilder =
                NetworkClientPropertyBuilder("map_auto_api", null)
            // All three timeouts are two seconds. A slow server therefore surfaces as a
            // SocketTimeoutException in dto.error, which the callback treats as a reason to fall
            // back.
            networkClientPropertyBuilder.setNetworktimeoutInSec(2)
            networkClientPropertyBuilder.setReadtimeOutInsec(2)
            networkClientPropertyBuilder.setWriteTimeOutinSec(2)

            val build: RequestPOJO<DirectionModel> = request
                .setNetworkClientProperty(networkClientPropertyBuilder)
                .addQueryParams(queryDataMap)
                .build() as RequestPOJO<DirectionModel>
            HttpRequestFactory.request(
                build,
                object : OnResponseListener<DirectionModel> {
                    override fun onNetworkResponse(dto: BaseDTO<DirectionModel>) {
                        if (dto.httpStatusCode == 200) {
                            val response = dto.response
                            // Compared ignoring case, so "OK" and "ok" both count as success. A
                            // null response or null status compares unequal and takes the else
                            // branch.
                            if (response?.status.equals("Ok", true)) {
                                listener?.directionResultUpdate(response)
                            } else {
                                // Fall back to Google only for error codes listed in the config
                                if (configCodeList?.contains(response?.error?.code) == true) {
                                    val googleDirectionRepo = GoogleDirectionRepo()
                                    googleDirectionRepo.makeGoogleDirectionCall(
                                        dirBuilder,
                                        queryDataMap
                                    )
                                }
                            }
                        } else {
                            val error = dto.error
                            if (error != null) {
                                // Only a timeout triggers the Google fallback. Any other transport
                                // error ends the call without notifying the listener.
                                if (error is SocketTimeoutException) {
                                    val googleDirectionRepo = GoogleDirectionRepo()
                                    googleDirectionRepo.makeGoogleDirectionCall(
                                        dirBuilder,
                                        queryDataMap
                                    )
                                }
                            } else {
                                // With no error object, only status 500 falls back. Other codes,
                                // for example 404 or 503, produce no callback.
                                if (dto.httpStatusCode == 500) {
                                    val googleDirectionRepo = GoogleDirectionRepo()
                                    googleDirectionRepo.makeGoogleDirectionCall(
                                        dirBuilder,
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
