/*
 * Converts raw geofence API responses into NetworkResult values. For a fetch, the body must have
 * result "OK"; each entry of "fencesInfo" then becomes a GeoCampaign, and the campaigns are
 * wrapped in CampaignData. For a hit, the result only reports whether the body said "OK".
 * campaignFromJson maps the server's transition names to the Play services Geofence constants.
 * Exceptions are logged and turned into ResultFailure, or into null for a single campaign.
 */
package com.moengage.geofence.internal.repository.remote

import com.google.android.gms.location.Geofence
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.NetworkResponse
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import com.moengage.core.model.GeoLocation
import com.moengage.geofence.internal.model.CampaignData
import com.moengage.geofence.internal.model.GeoCampaign
import org.json.JSONObject

class ResponseParser(private val sdkInstance: SdkInstance) {

    private val logTag = "Geofence_3.0.0_ResponseParser"

    fun parseFetchResponse(response: NetworkResponse): NetworkResult {
        return try {
            when (response) {
                is ResponseSuccess -> {
                    // A blank body or a non-"OK" result fails the fetch before any fence is read.
                    // A body that is not JSON throws here and is caught below.
                    if (isValidAPIResponse(response.data).not()) {
                        return ResultFailure()
                    }

                    val json = JSONObject(response.data)
                    // A missing "fencesInfo" array throws, which fails the whole fetch.
                    val geoArray = json.getJSONArray("fencesInfo")
                    val geoCampaigns = mutableListOf<GeoCampaign>()
                    (0 until geoArray.length()).forEach {
                        // An entry that cannot be parsed is dropped and the others are kept; for
                        // example, three entries with one unknown transition type yield
                        // CampaignData holding two campaigns.
                        campaignFromJson(geoArray.getJSONObject(it))
                            ?.let { campaign -> geoCampaigns.add(campaign) }
                    }
                    ResultSuccess(CampaignData(geoCampaigns))
                }
                is ResponseFailure -> {
                    ResultFailure()
                }
                else -> ResultFailure()
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag parseFetchResponse() : " }
            ResultFailure()
        }
    }

    fun parseHitResponse(response: NetworkResponse): NetworkResult {
        return try {
            when (response) {
                is ResponseSuccess -> {
                    // An HTTP success whose result is not "OK" still gives ResultSuccess(false),
                    // so callers must check the boolean it carries.
                    ResultSuccess(isValidAPIResponse(response.data))
                }
                is ResponseFailure -> {
                    ResultFailure()
                }
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag parseHitResponse() : " }
            ResultFailure()
        }
    }

    fun campaignFromJson(campaignJson: JSONObject): GeoCampaign? {
        return try {
            // Any transition string other than enter, exit or dwell throws; the exception is
            // caught below, and the entry becomes null.
            val transitionType = when (campaignJson.getString("transitionType")) {
                "enter" -> {
                    Geofence.GEOFENCE_TRANSITION_ENTER
                }
                "exit" -> {
                    Geofence.GEOFENCE_TRANSITION_EXIT
                }
                "dwell" -> {
                    Geofence.GEOFENCE_TRANSITION_DWELL
                }
                else -> throw IllegalArgumentException("Not a valid transition type")
            }
            val latitude = campaignJson.getDouble("lat")
            val longitude = campaignJson.getDouble("lng")
            val location = GeoLocation(latitude, longitude)
            val radius = campaignJson.getDouble("distance").toFloat()
            // A missing expiry becomes -1.
            val expiry = campaignJson.optInt(
                "expiry", -1
            ).toLong()

            // A missing loitering delay becomes -1, which the dwell check below depends on.
            val loiteringDelay = campaignJson.optInt(
                "ldelay",
                -1
            )

            // A missing responsiveness time becomes 0.
            val responsivenessTime = campaignJson.optInt("responsiveness_time")
            val geoId = campaignJson.getString("geoId")
            // Unlike geoId, a missing "cid" does not reject the entry.
            val campaignId = campaignJson.optString("cid")
            // The request id puts the SDK instance id in front of the geoId; for example, instance
            // "abc" and geoId "g1" give "abc_g1", which keeps the same fence apart across SDK
            // instances.
            val reqId = "${sdkInstance.instanceMeta.instanceId}_${
                campaignJson.getString("geoId")
            }"

            val campaign = GeoCampaign(
                transitionType, location, radius, expiry, loiteringDelay,
                responsivenessTime, geoId, campaignId, reqId
            )
            // A dwell fence without a loitering delay is skipped
            if (campaign.transitionType == Geofence.GEOFENCE_TRANSITION_DWELL &&
                campaign.loiteringDelay == -1
            ) {
                return null
            }
            return campaign
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag campaignFromJson() : " }
            return null
        }
    }

    fun isValidAPIResponse(response: String?): Boolean {
        // A null or blank body counts as invalid without any parsing.
        if (response.isNullOrBlank()) return false
        // Throws when the body is not a JSON object or has no "result" key, so callers must catch
        // the exception.
        return "OK" == JSONObject(response).getString("result")
    }
}
