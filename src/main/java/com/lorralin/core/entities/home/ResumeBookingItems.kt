/*
 * Holds the same booking fields as ResumeBookingData, but typed: Long dates and timestamp, Int
 * pageId, and a Float price defaulting to 0. It has no btnText.
 */
package com.lorralin.core.entities.home

data class ResumeBookingItems(
    val sourceId: String,
    val source: String,
    val destination: String,
    val destinationId: String,
    val dateOfJourneyUnix: Long,
    val returnDateOfJourneyUnix: Long,
    val searchTimeStamp: Long,
    val price: Float = 0.0f,
    val pageId: Int,
    val serviceId: String,
    val serviceName: String,
    val status: String,
    val businessUnit: String,
    val nudgeText: String
)
