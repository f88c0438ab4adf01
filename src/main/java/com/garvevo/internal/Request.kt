/*
 * An ad request made of a JSON body and string headers, with value equality so it can serve as a
 * cache key. createFrom builds the body's placement list from the placement context and stored
 * engagement rules. The headers come from the auth parameters, the SDK config and values stored in
 * Injector.localStorage. Because it reads local storage, Injector.init must have run first.
 */
package com.garvevo.internal

import com.garvevo.GarveVo
import com.garvevo.AuthParam
import com.garvevo.PlacementContext
import com.garvevo.model.PlacementContextId
import com.garvevo.model.PlacementContextInfo
import org.json.JSONArray
import org.json.JSONObject

class Request(
    val body: JSONObject,
    val headers: Map<String, String>
) {

    /**
     * Two requests are equal when they have the same number of headers, each key maps to an equal
     * value, and the bodies print to the same JSON string.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Request) return false
        if (this.headers.count() != other.headers.count()) return false
        this.headers.keys.forEach { key ->
            if (!this.headers[key].equals(other.headers[key])) {
                return false
            }
        }
        return body.toString() == other.body.toString()
    }

    override fun hashCode(): Int {
        // Uses the same header entries and body string that equals compares, so equal requests
        // hash alike.
        return headers.entries.hashCode() * 2 * body.toString().hashCode()
    }

    companion object {
        fun createFrom(
            placementContextInfo: PlacementContext?,
            authParam: AuthParam?,
            searchContext: JSONObject? = null
        ): Request {
            val body = JSONObject()
            val placementcontextlist = JSONArray()

            val contextIdList = placementContextInfo?.contextId
            // The runtime type picks the entry format; any other type, or null, leaves
            // placementContextList empty.
            when (placementContextInfo) {
                is PlacementContextId -> {
                    contextIdList?.forEach { id ->
                        if (Injector.localStorage.hasKey("snackbar_eng_$id")) {
                            Injector.localStorage.get("snackbar_eng_$id")?.let { engagementRules ->
                                placementcontextlist.put(
                                    JSONObject().put("contextId", id)
                                        .put(
                                            "ctxEngJs",
                                            Injector.snackbarSerializer.getEngJSONObject(
                                                Injector.snackbarSerializer.toEngagementRules(engagementRules)
                                            )
                                        )
                                )
                            }
                        } else {
                            //No snackbar available
                            placementcontextlist.put(JSONObject().put("contextId", id))

                        }
                    }
                }
                is PlacementContextInfo -> {
                    // These entries use the key "id" rather than "contextId", and repeat the same
                    // lob, pageName and section for every id.
                    contextIdList?.forEach { id ->
                        placementcontextlist.put(
                            JSONObject().put("id", id)
                            .put("lob", placementContextInfo.lob)
                            .put("pageName", placementContextInfo.pageName)
                            .put("section", placementContextInfo.section)
                        )
                    }
                }
            }
            body.put(
                "placementContextList",
                placementcontextlist
            )
            if (searchContext != null) {
                body.put("searchContext", searchContext)
            }

            // Reading localStorage throws GarveVoRuntimeException if Injector.init has not run.
            val local = Injector.localStorage

            val headers: Map<String, String> =
                mutableMapOf<String, String>().apply {
                    // Missing auth values, or a null authParam, are passed as empty strings.
                    put(
                        "user-identifier",
                        UserIdentifierBuilder.build(
                            authParam?.getAppVersion() ?: "",
                            authParam?.getAuthToken() ?: "",
                            authParam?.getDeviceId() ?: ""
                        ).toString()
                    )
                    put("authority", GarveVo.sdkConfig.authority)
                    put("authorization", GarveVo.sdkConfig.authorization)
                    put("org", GarveVo.sdkConfig.org)
                    put("sdkVersion", "an_2.6.11")
                    put("language", GarveVo.sdkConfig.lang ?: "en-GB")
                    put("region", GarveVo.sdkConfig.region ?: "IN")
                    put("origin", "IN")
                    // Left out until Injector.init's background task has saved a non-empty
                    // advertising id.
                    local.get("gaid")?.let {
                        if (!it.isNullOrEmpty()) {
                            put("advertisingId", it)
                        }
                    }
                    // Always sent, as "" when "user_ad_id" has not been stored.
                    put("usradid", local.get("user_ad_id") ?: "")
                    if (GarveVo.isDebug) {
                        put("debug", "true")
                    }
                }

            return Request(
                body,
                headers
            )
        }
    }
}
