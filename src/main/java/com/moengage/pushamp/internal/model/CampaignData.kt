/*
 * Holds a list of campaigns, each kept as a string-to-string map.
 */
package com.moengage.pushamp.internal.model

internal class CampaignData(
    val campaigns: List<Map<String, String>>
)
