/*
 * Models the JSON body of a vehicle location update as nested immutable data classes that Gson
 * fills by matching each @SerializedName key. The outer class holds trip status, ETA fields and
 * the list of stops, and nests the vehicle details, its live coordinates and each stop's position.
 */
package `in`.redbus.android.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

data class VehicleLocationUpdatesResponse (
	@SerializedName("estimatedArrival") val estimatedArrival : String?,
    @SerializedName("etaSource") val etaSource: List<String>?,
	@SerializedName("gpsQuality") val gpsQuality : Int?,
	@SerializedName("inBetweenStops") val inBetweenStops : Int?,
	@SerializedName("isVehicleCrossedBoardingPoint") val isVehicleCrossedBoardingPoint : Boolean,
	@SerializedName("message") val message : Message?,
	@SerializedName("positions") val positions : List<Position>?,
	@SerializedName("restStops") val restStops : List<Any>,
	@SerializedName("ybServiceNo") val serviceNumber: String?,
	@SerializedName("success") val success : Boolean,
	@SerializedName("timeStatus") val timeStatus : String?,
	@SerializedName("trackingType") val trackingType : String,
	@SerializedName("updatedOn") val updatedOn : String,
	@SerializedName("vehicleInfo") val vehicleInfo : VehicleInfo
){

	data class Message (
		@SerializedName("level") val level : Int,
		@SerializedName("text") val text : String
	)

	data class VehicleInfo (
		@SerializedName("contactNumber") val contactNumber : List<Long>?,
		@SerializedName("operatorName") val operatorName : String,
		@SerializedName("registrationNumber") val registrationNumber : String,
		@SerializedName("type") val type : String?,
		@SerializedName("position") val vehiclePosition : VehiclePosition?
	)

	data class VehiclePosition (
		@SerializedName("latitude") val latitude : Double,
		@SerializedName("longitude") val longitude : Double,
		@SerializedName("rotationAngle") val rotationAngle : Float
	)

	/**
	 * One stop along the route, with scheduled and estimated times kept as the strings received.
	 */
	data class Position (
		@SerializedName("address") val address : String?,
		@SerializedName("estimatedTime") val estimatedTime : String,
		@SerializedName("id") val id : String,
		@SerializedName("latitude") val latitude : Double,
		@SerializedName("longitude") val longitude : Double,
		@SerializedName("name") val name : String,
		@SerializedName("scheduleTime") val scheduleTime : String,
		@SerializedName("status") val status : String,
		@SerializedName("type") val type : String
	)
}
