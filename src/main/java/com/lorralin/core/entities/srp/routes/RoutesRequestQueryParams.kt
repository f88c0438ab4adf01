/*
 * Builds the relative path and query string for a bus route search from one set of search
 * parameters. The data class holds the route, date, paging, sort and seat values, and
 * getSearchRequestUrl turns them into a single URL. Fixed fields come first, then the optional
 * round-trip, operator, uuid and ferry parts, each only when its condition holds. The bT value
 * comes from getBT, and origin always closes the string.
 */
package com.lorralin.core.entities.srp.routes

import com.lorralin.core.entities.common.Location
import java.net.URLEncoder

/**
 * The key default is built at construction from doj, sourceId and destinationId, so doj "d" with
 * ids 12 and 34 gives "d1234". A null doj gives a key starting with "null". copy() keeps the
 * existing key unless a new one is passed.
 */
data class RoutesRequestQueryParams(
    val sourceId: Long = 0,
    val destinationId: Long = 0,
    val doj: String? = null,
    val sortBy: Int = 0,
    val sortOrder: Int = 0,
    val offset: Int = 0,
    val groupId: Long = 0,
    val sectionId: Long = 0,
    val sourceName: String? = null,
    val destinationName: String? = null,
    val limit: Long = 0,
    val currentSystemTimeInMinutes: Int = 0,
    val bookingType: String? = null,
    val operatorId: String? = null,
    val uuid: String? = null,
    val sourceLocation: Location? = null,
    val destinationLocation: Location? = null,
    val origin: Int = 0,
    private val parentSourceName: String? = null,
    private val parentDestName: String? = null,
    val key: String = "$doj$sourceId$destinationId",
    val adultSeatCount: Int = 1,
    val childSeatCount: Int = 0
) {

    /**
     * These codes are the values sent as bT.
     */
    companion object {
        const val NORMAL_FLOW = "1"
        const val RESCHEDULE_FLOW = "2"
        const val ROUND_TRIP_FLOW = "3"
    }

    // Falls back to the plain source name when no parent name is set
    fun getParentSourceName(): String? =
        if (parentSourceName.isNullOrEmpty()) sourceName else parentSourceName

    // Falls back to the plain destination name when no parent name is set
    fun getParentDestName(): String? =
        if (parentDestName.isNullOrEmpty()) destinationName else parentDestName

    /**
     * A set bookingType wins even in a reschedule flow. Without one, the flag picks "2" or "1",
     * and ROUND_TRIP_FLOW is never chosen here.
     */
    private fun getBT(isRescheduleFlow: Boolean): String =
        bookingType ?: if (isRescheduleFlow) RESCHEDULE_FLOW else NORMAL_FLOW

    /**
     * "12" and "1.5" count as numbers, while "abc" and "" do not.
     */
    private fun String.isNumber(): Boolean {
        return this.toIntOrNull() != null ||
                this.toDoubleOrNull() != null
    }

    /**
     * The ferry seat counts are added only when isFerry is true. The round-trip values are
     * appended as given, so a null one is written as "null".
     */
    fun getSearchRequestUrl(
        isMetaEnabled: Boolean,
        isRescheduleFlow: Boolean,
        isRoundTripSelection: Boolean,
        roundTripOperatorId: Int?,
        roundTripRouteId: Int?,
        roundTripJourney: String?,
        isFerry: Boolean = false
    ): String {
        return StringBuilder().run {
            append("Bus/v4/Routes/")
            append(sourceId)
            append("/")
            append(destinationId)
            append("/")
            append(doj)
            append("?sectionId=")
            append(sectionId)
            append("&groupId=")
            append(groupId)
            append("&sort=")
            append(sortBy)
            append("&sortOrder=")
            append(sortOrder)
            append("&limit=")
            append(limit)
            append("&offset=")
            append(offset)
            append("&meta=")
            append(isMetaEnabled)
            append("&src=")
            // URLEncoder form-encodes the names, so a space becomes "+".
            append(URLEncoder.encode(sourceName, "UTF-8"))
            append("&dst=")
            append(URLEncoder.encode(destinationName, "UTF-8"))
            append("&bT=")
            append(getBT(isRescheduleFlow))
            if (isRoundTripSelection) {
                append("&returnSearch=1")
                append("&oBoId=")
                append(roundTripOperatorId)
                append("&oRouteId=")
                append(roundTripRouteId)
                append("&onwarddoj=")
                append(roundTripJourney)
            }
            // A non-numeric operatorId is left out of the query entirely.
            if (operatorId != null && operatorId.isNumber()) {
                append("&filterBasedOnOrigin=")
                append(operatorId)
            }
            if (uuid != null) {
                append("&getUuid=")
                append(uuid)
            }
            if (isFerry) {
                append("&ferryAdultSeatCount=")
                append(adultSeatCount)
                append("&ferryChildSeatCount=")
                append(childSeatCount)
            }
            append("&origin=")
            append(origin)
            toString()
        }
    }
}
