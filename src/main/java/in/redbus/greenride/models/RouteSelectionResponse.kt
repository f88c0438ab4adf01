/*
 * Holds a list of routes and a status string, mapped from the JSON keys Routes and status.
 */
package `in`.redbus.greenride.models

import com.google.gson.annotations.SerializedName

data class RouteSelectionResponse(

	@field:SerializedName("Routes")
	val routes: List<RoutesItem> = emptyList(),

	@field:SerializedName("status")
	val status: String? = null
)
