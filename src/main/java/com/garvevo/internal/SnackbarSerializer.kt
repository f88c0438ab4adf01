/*
 * Converts SnackbarEngRules to and from a pipe-delimited key:=value text, and to a JSONObject
 * keyed by the companion constants. toEngagementRules fills a mutable Builder while parsing, then
 * builds the rules object from it.
 */
package com.garvevo.internal

import org.json.JSONObject

class SnackbarSerializer {
    companion object {
        const val CONTEXT_ID = "contextId"
        const val LAST_SEEN_ON = "lastSeenOn"
        const val LAST_CLICKED_ON = "lastClickedOn"
        const val DALY_VIEW_COUNT = "dailyViewCount"
        const val DAILY_CLICK_COUNT = "dailyClickCount"
        const val LAST_UPDATED_ON = "lastUpdatedOn"
        const val CLOSED = "closed"
    }

    /**
     * Each field becomes short key, ':=', value and '|', so null fields print as the text null,
     * e.g. closed false ends the string with "c:=false|".
     */
    fun fromEngagementRules(engRules: SnackbarEngRules) =
        "i:=${engRules.contextId}|ls:=${engRules.lastSeenOn}|" +
            "lc:=${engRules.lastClickedOn}|dv:=${engRules.dailyViewCount}|" +
            "dc:=${engRules.dailyClickCount}|lu:=${engRules.lastUpdatedOn}|" +
            "c:=${engRules.closed}|"

    /**
     * org.json's put removes the key for a null value, so null fields are absent rather than null.
     */
    fun getEngJSONObject(snackbarEngRules: SnackbarEngRules): JSONObject {
        return JSONObject()
            .put(CONTEXT_ID, snackbarEngRules.contextId)
            .put(LAST_SEEN_ON, snackbarEngRules.lastSeenOn)
            .put(LAST_CLICKED_ON, snackbarEngRules.lastClickedOn)
            .put(DALY_VIEW_COUNT, snackbarEngRules.dailyViewCount)
            .put(DAILY_CLICK_COUNT, snackbarEngRules.dailyClickCount)
            .put(LAST_UPDATED_ON, snackbarEngRules.lastUpdatedOn)
            .put(CLOSED, snackbarEngRules.closed)
    }

    class Builder {
        var contextId: String? = null
        var lastSeenOn: Int? = null
        var lastClickedOn: Int? = null
        var dailyViewCount: Int? = null
        var dailyClickCount: Int? = null
        var lastUpdatedOn: String? = null
        var closed: Boolean? = null

        fun toEngRules() = SnackbarEngRules(
            contextId = contextId,
            lastSeenOn = lastSeenOn,
            lastClickedOn = lastClickedOn,
            dailyViewCount = dailyViewCount,
            dailyClickCount = dailyClickCount,
            lastUpdatedOn = lastUpdatedOn,
            closed = closed
        )
    }

    /**
     * The empty item after the trailing '|' and unknown keys match no branch and are skipped; a
     * number field holding null throws NumberFormatException.
     */
    fun toEngagementRules(string: String) = Builder().apply {
        string.split("|").forEach { item ->
            val params = item.split(":=")
            // Text fields keep the raw value, so a written null reads back as "null"; closed is
            // false unless the value is true, ignoring case.
            when (params[0]) {
                "i" -> contextId = params[1]
                "ls" -> lastSeenOn = params[1].toInt()
                "lc" -> lastClickedOn = params[1].toInt()
                "dv" -> dailyViewCount = params[1].toInt()
                "dc" -> dailyClickCount = params[1].toInt()
                "lu" -> lastUpdatedOn = params[1]
                "c" -> closed = params[1].toBoolean()
            }
        }
    }.toEngRules()

    /**
     * Source retention means the annotation is discarded at compile time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EngJs
}
