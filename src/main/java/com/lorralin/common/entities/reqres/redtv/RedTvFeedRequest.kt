/*
 * Gson-mapped request body with three optional lists: feedback entries, filters, and ids sent
 * under the key removed.
 */
package com.lorralin.common.entities.reqres.redtv

import com.google.gson.annotations.SerializedName

data class RedTvFeedRequest(
	@SerializedName("feedback")
	val feedbacks: List<Feedback>? = null,
	@SerializedName("filter")
	val filters: List<Filter>? = null,
	@SerializedName("removed")
	val playbackErrorIds: List<String>? = null,
) {
	data class Feedback(
		@SerializedName("id")
		val id: String,
		@SerializedName("liked")
		val liked: Boolean,
		@SerializedName("watchDuration")
		val watchDuration: Long,
	) {
		override fun toString(): String = "Feedback(id=$id, liked=$liked, watchDuration=$watchDuration)"
	}

	/**
	 * Only id may be null; type is required.
	 */
	data class Filter(
		@SerializedName("id")
		val id: String?,
		@SerializedName("type")
		val type: String,
	) {
		override fun toString(): String = "Filter(id=$id, type=$type)"
	}

	/**
	 * The nested lists print through the Feedback and Filter toString overrides.
	 */
	override fun toString(): String =
		"RedTvFeedRequest(feedbacks=$feedbacks, filters=$filters, playbackErrorIds=$playbackErrorIds)"
}
