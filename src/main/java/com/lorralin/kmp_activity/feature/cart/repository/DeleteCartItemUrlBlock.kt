/*
 * Sets up a Ktor request that removes an item from the cart. invoke makes it a PUT to the delete
 * path and sends DeleteCartItemRequestData as a JSON body.
 */
package com.lorralin.kmp_activity.feature.cart.repository

import com.lorralin.kmp_activity.feature.cart.model.DeleteCartItemRequestData

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

internal class DeleteCartItemUrlBlock(private val builder : HttpRequestBuilder, private val data : DeleteCartItemRequestData) : Function2<URLBuilder,URLBuilder,Unit>{
	override fun invoke(p1: URLBuilder, p2: URLBuilder) {
		// The method is PUT, not DELETE, so the item to remove travels in the body set below.
		builder.method = HttpMethod.Put
		p1.path("api/exp/cart/v1/deleteFromCart")
		builder.setBody(data)
		builder.contentType(ContentType.Application.Json)
	}
}
