/*
 * Sets up a Ktor GET that checks ticket availability. invoke adds the date range, an optional
 * timeslot and the ticket type as query parameters.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import com.lorralin.kmp_activity.feature.cart.model.TicketAvailabilityData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

internal class CheckAvailabilityUrlBlock(private val builder : HttpRequestBuilder, private val data : TicketAvailabilityData) : Function2<URLBuilder,URLBuilder,Unit>{
	override fun invoke(p1: URLBuilder, p2: URLBuilder) {
		builder.method = HttpMethod.Get
		p1.path("api/exp/search/v1/checkAvailability")
		builder.parameter("dateFrom", data.dateFrom)
		builder.parameter("dateTo", data.dateTo)
		// When timeslot is null, the timeslot parameter is left out entirely.
		data.timeslot?.let {
			builder.parameter("timeslot", it)
		}
		// Unlike timeslot, a missing ticket type is still sent, as the literal text "null".
		builder.parameter("ticketTypeID", data.ticketIdType ?: "null")
		builder.contentType(ContentType.Application.Json)
	}
}
