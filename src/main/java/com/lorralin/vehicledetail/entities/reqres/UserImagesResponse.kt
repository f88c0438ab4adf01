/*
 * Holds the JSON response Gson parses for a user's images: a status envelope of errorMessage,
 * statusCode and status, with the image entries under the "data" key.
 */
package com.lorralin.vehicledetail.entities.reqres

import com.google.gson.annotations.SerializedName

data class UserImagesResponse(

	@SerializedName("errorMessage")
	val errorMessage: String,

	@SerializedName("statusCode")
	val statusCode: String,

	@SerializedName("status")
	val status: String,

	@SerializedName("data")
	val imageData: List<ImageResponse>
) {
	/**
	 * One image's metadata and its URL variants (cdn, s3, desktop and mobile curtain and display);
	 * latlong arrives as one string. Gson ignores Kotlin nullability, so absent keys leave these
	 * fields null.
	 */
	data class ImageResponse(

		@SerializedName("username")
		val username: String,

		@SerializedName("desc")
		val desc: String,

		@SerializedName("name")
		val name: String,

		@SerializedName("cdnurl")
		val cdnUrl: String,

		@SerializedName("desktopcurtainurl")
		val desktopCurtainurl: String,

		@SerializedName("desktopdisplayurl")
		val desktopDisplayurl: String,

		@SerializedName("mobilecurtainurl")
		val mobileCurtainurl: String,

		@SerializedName("mobiledisplayurl")
		val mobileDisplayurl: String,

		@SerializedName("tag")
		val tag: String,

		@SerializedName("latlong")
		val latLng: String,

		@SerializedName("s3url")
		val s3url: String
	)
}
