/*
 * Sets up a Ktor PUT that changes an item's selected state. invoke targets the item-select path
 * and sends UpdateItemStateRequestData as a JSON body.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import com.lorralin.kmp_activity.feature.cart.model.UpdateItemStateRequestData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

internal class UpdateCartActivityStateUrlBlock(private val builder : HttpRequestBuilder, private val data : UpdateItemStateRequestData) : Function2<URLBuilder,URLBuilder,Unit>{
	override fun invoke(p1: URLBuilder, p2: URLBuilder) {
		builder.method = HttpMethod.Put
		p1.path("api/exp/cart/v1/itemSelect")
		// UpdateItemStateForActivity reports the first select option of this same data when the
		// call succeeds.
		builder.setBody(data)
		builder.contentType(ContentType.Application.Json)
	}
}
