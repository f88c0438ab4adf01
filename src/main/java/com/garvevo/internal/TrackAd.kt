/*
 * Reports ad clicks and views to a tracking URL with a GET request and tells the caller, through
 * an optional callback, whether tracking succeeded. Both methods run the same steps inside the
 * executor. They build headers from the SDK authorization and the ad id, add any engagement rules
 * cached under the context id, and send the request. When the response carries a ctxEngJs object,
 * they replace the cached rules, then map the response to a Boolean result. The cache key is
 * shared, so the response to a click changes the header sent with a later view for the same
 * context.
 */
package com.garvevo.internal

import com.garvevo.GarveVo
import com.garvevo.GarveVoRuntimeException
import com.garvevo.internal.network.ConnectionResult
import com.garvevo.internal.network.NetworkManager
import org.json.JSONObject

object TrackAd {
    /**
     * With headers on, the callback gets success(true) only when the body's success field is true;
     * with headers off, any non-blank body counts. A blank body or a non-200 status (which yields
     * a null body) gives success(false), and other exceptions give failure.
     */
    fun trackClick(
        trackingUrl: String,
        adId: String,
        callback: AdCallback<Boolean>? = null,
        setHeaders: Boolean = true,
        contextId: String? = null
    ) {
        executor.execute {
            val map = mutableMapOf(
                "Authorization" to GarveVo.sdkConfig.authorization,
                "adck_id" to adId
            )
            // With a null contextId the key becomes snackbar_eng_null, so every call without a
            // context reads and writes one shared entry.
            val engJs = Injector.localStorage.get("snackbar_eng_$contextId")
            engJs?.let {
                val rules = try {
                    Injector.snackbarSerializer.toEngagementRules(engJs)
                } catch (e: NumberFormatException) {
                    // Stored rules that fail to parse are skipped, and the request goes out
                    // without the ctxEngJs header.
                    return@let
                }
                val engJSON = Injector.snackbarSerializer.getEngJSONObject(rules)
                map["ctxEngJs"] = engJSON.toString()
            }
            // Clearing drops every header, the authorization included, so setHeaders=false sends a
            // bare GET.
            if (!setHeaders) map.clear()
            val connectionResult: ConnectionResult
            try {
                connectionResult = NetworkManager.get(trackingUrl, map)
                val responseString = connectionResult.responseString
                // The runCatching guard stops a non-JSON body from throwing here, so the second
                // parse below only runs on text already known to be valid JSON.
                if (!responseString.isNullOrBlank() && runCatching { JSONObject(responseString) }.getOrNull()?.has("ctxEngJs") == true) {
                    val engJSON = JSONObject(responseString).getJSONObject("ctxEngJs")
                    val engagementRules = FetchAd.getCtxEngagement(engJSON)
                    // Overwrites the cached rules, which the next click or view for this context
                    // sends back as the ctxEngJs header.
                    Injector.localStorage.save(
                        "snackbar_eng_$contextId",
                        Injector.snackbarSerializer.fromEngagementRules(engagementRules)
                    )
                }
                if (!setHeaders) {
                    if (responseString.isNullOrBlank()) {
                        callback?.onResponse(Result.success(false))
                    } else {
                        callback?.onResponse(Result.success(true))
                    }
                } else if (!responseString.isNullOrBlank()) {
                    val jsonObject = JSONObject(responseString)
                    // getBoolean throws JSONException when success is missing or not a boolean;
                    // the generic catch below turns that into a failure result.
                    if (jsonObject.getBoolean("success")) {
                        callback?.onResponse(Result.success(true))
                    } else {
                        callback?.onResponse(Result.success(false))
                    }
                } else {
                    callback?.onResponse(Result.success(false))
                }
            } catch (e: GarveVoRuntimeException) {
                // Rethrown instead of being passed on, so the callback is not invoked and the
                // exception leaves the executor task.
                throw e
            } catch (e: Exception) {
                callback?.onResponse(Result.failure(e))
            }
        }
    }

    /**
     * Runs the same steps as trackClick, with the same shared cache key and identical rules for
     * mapping the response to a result.
     */
    fun trackView(
        trackingUrl: String,
        adId: String,
        callback: AdCallback<Boolean>? = null,
        setHeaders: Boolean = true,
        contextId: String? = null
    ) {
        executor.execute {
            val map = mutableMapOf(
                "Authorization" to GarveVo.sdkConfig.authorization,
                "adck_id" to adId
            )
            val engJs = Injector.localStorage.get("snackbar_eng_$contextId")
            engJs?.let {
                val rules = try {
                    Injector.snackbarSerializer.toEngagementRules(engJs)
                } catch (e: NumberFormatException) {
                    return@let
                }
                val engJSON = Injector.snackbarSerializer.getEngJSONObject(rules)
                map["ctxEngJs"] = engJSON.toString()
            }

            if (!setHeaders) map.clear()
            val connectionResult: ConnectionResult
            try {
                connectionResult = NetworkManager.get(trackingUrl, map)
                val responseString = connectionResult.responseString

                if (!responseString.isNullOrBlank() && runCatching { JSONObject(responseString) }.getOrNull()?.has("ctxEngJs") == true) {
                    val engJSON = JSONObject(responseString).getJSONObject("ctxEngJs")
                    val engagementRules = FetchAd.getCtxEngagement(engJSON)
                    Injector.localStorage.save(
                        "snackbar_eng_$contextId",
                        Injector.snackbarSerializer.fromEngagementRules(engagementRules)
                    )
                }

                if (!setHeaders) {
                    if (responseString.isNullOrBlank()) {
                        callback?.onResponse(Result.success(false))
                    } else {
                        callback?.onResponse(Result.success(true))
                    }
                } else if (!responseString.isNullOrBlank()) {
                    val jsonObject = JSONObject(responseString)
                    if (jsonObject.getBoolean("success")) {
                        callback?.onResponse(Result.success(true))
                    } else {
                        callback?.onResponse(Result.success(false))
                    }
                } else {
                    callback?.onResponse(Result.success(false))
                }
            } catch (e: GarveVoRuntimeException) {
                throw e
            } catch (e: Exception) {
                callback?.onResponse(Result.failure(e))
            }
        }
    }
}
