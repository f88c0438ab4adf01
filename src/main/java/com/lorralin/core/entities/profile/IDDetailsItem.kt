/*
 * Holds one identity document's details as parsed from JSON, keeping expiry and issue dates as
 * unparsed strings; the JSON key "idNumber" fills idValue.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IDDetailsItem(

    @field:SerializedName("idType")
    val idType: String? = null,

    @field:SerializedName("idNumber")
    val idValue: String? = null,

    @SerializedName("ID_ExpiryDate")
    val dateOfExpiry: String?=null,

    @SerializedName("ID_IssueDate")
    val dateOfIssue: String?=null,

    @SerializedName("nationality")
    val nationality: String?=null,

    @SerializedName("ID_PlaceOfIssue")
    val placeOfIssue: String?=null

) : Parcelable
