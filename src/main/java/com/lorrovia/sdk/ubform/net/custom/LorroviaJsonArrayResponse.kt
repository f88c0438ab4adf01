package com.lorrovia.sdk.ubform.net.custom

import org.json.JSONArray

/**
 * Pairs a parsed JSON array body with the response headers, which are kept private.
 */
data class LorroviaJsonArrayResponse(private val headers: Map<String, String>, var body: JSONArray)
