/*
 * Maps the co-passenger response JSON that Gson parses into nested types. The top-level keys are
 * Meta and CoTravellersBo, and both are nullable. The nested types cover metadata, id types and
 * traveller records.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class CoPassengerDetailsResponseBody(
    @SerializedName("Meta")
    val metaData: MetaData?,
    @SerializedName("CoTravellersBo")
    val coTravellersBo: List<CoTravellersItem>?
) {
    data class MetaData(
        @SerializedName("fields")
        val fields: List<Int>?,
        @SerializedName("idType")
        val idType: List<IdTypeItem>?
    )

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor. When a key is
     * absent from the JSON, Gson leaves it at 0 or an empty string.
     */
    data class IdTypeItem(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = ""
    )

    /**
     * All parameters have defaults, so missing keys keep these values. dob, isPrimary, id, gender
     * and age can never be null, while the name and id fields may be.
     */
    data class CoTravellersItem(
        @SerializedName("DOB")
        val dob: String = "",
        @SerializedName("FirstName")
        val firstName: String? = null,
        @SerializedName("IdNumber")
        val idNumber: String? = null,
        @SerializedName("IsPrimary")
        val isPrimary: Boolean = false,
        @SerializedName("Id")
        val id: Int = 0,
        @SerializedName("LastName")
        val lastName: String? = "",
        @SerializedName("Gender")
        val gender: Int = 0,
        @SerializedName("Age")
        val age: Int = 0,
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("IdType")
        val idType: String? = "",
        @SerializedName("Nationality")
        val nationality: String? = ""
    )
}
