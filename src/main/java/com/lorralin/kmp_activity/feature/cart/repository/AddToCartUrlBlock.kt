/*
 * Sets up a Ktor request that adds an item to the cart. invoke makes it a POST to the add-to-cart
 * path on the first URL builder and sends the AddToCartRequest as the body.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import com.lorralin.kmp_activity.feature.cart.model.AddToCartRequest

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

internal class AddToCartUrlBlock(private val builder : HttpRequestBuilder, private val request : AddToCartRequest) : Function2<URLBuilder,URLBuilder,Unit>{
	override fun invoke(p1: URLBuilder, p2: URLBuilder) {
		builder.method = HttpMethod.Post
		p1.path("api/exp/cart/v1/addToCart")
		builder.setBody(request)
		// The JSON content type tells the server how to read the body set above.
		builder.contentType(ContentType.Application.Json)
	}
}
