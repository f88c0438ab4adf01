package com.lorrovia.sdk.ubform.net.custom

import org.json.JSONObject

/**
 * Holds a parsed JSON object body together with the response headers, both read-only.
 */
data class LorroviaJsonResponse(val headers: Map<String, String>, val body: JSONObject)
