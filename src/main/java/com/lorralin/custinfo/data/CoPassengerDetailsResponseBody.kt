/*
 * Gson model of a response holding Meta data and a CoTravellersBo list, with nested types for each
 * traveller and ID-type entry.
 */
package com.lorralin.custinfo.data

import com.google.gson.annotations.SerializedName

/**
 * Both top-level properties are nullable, so a missing Meta or CoTravellersBo key leaves it null.
 */
data class CoPassengerDetailsResponseBody (
	@field:SerializedName("Meta") val metaData: MetaData?,
	@field:SerializedName("CoTravellersBo") val coTravellersBo: List<CoTravellersItem>?
) {
	data class MetaData(@field:SerializedName("fields") val fields: List<Int>?,
						@field:SerializedName("idType") val idType: List<IdTypeItem>?)

	/**
	 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson uses,
	 * keeping these defaults for omitted keys.
	 */
	data class CoTravellersItem(@field:SerializedName("DOB") val dob: String = "",
								@field:SerializedName("FirstName") val firstName: String? = null,
								@field:SerializedName("IdNumber") val idNumber: String? = null,
								@field:SerializedName("IsPrimary") val isPrimary: Boolean = false,
								@field:SerializedName("Id") val id: Int = 0,
								@field:SerializedName("LastName") val lastName: String = "",
								@field:SerializedName("Gender") val gender: Int = 0,
								@field:SerializedName("Age") val age: Int = 0,
								@field:SerializedName("Name") val name: String? = null,
								@field:SerializedName("IdType") val idType: String = "",
								@field:SerializedName("Nationality") val nationality: String = "")

	/**
	 * Also fully defaulted: a missing id reads as 0 and a missing name as empty.
	 */
	data class IdTypeItem(@field:SerializedName("id") val id: Int = 0,
						  @field:SerializedName("name") val name: String = "")
}
