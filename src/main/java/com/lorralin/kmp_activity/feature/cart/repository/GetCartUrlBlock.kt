/*
 * Sets up a Ktor GET for the cart. invoke sets only the method, the path and the content type, and
 * adds no parameters or body.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

internal class GetCartUrlBlock(private val builder : HttpRequestBuilder) : Function2<URLBuilder,URLBuilder,Unit>{
	override fun invoke(p1: URLBuilder, p2: URLBuilder) {
		builder.method = HttpMethod.Get
		p1.path("api/exp/cart/v1/getCart")
		builder.contentType(ContentType.Application.Json)
	}
}
