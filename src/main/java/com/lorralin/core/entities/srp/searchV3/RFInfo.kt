/*
 * Gson-mapped, Parcelable block holding a title, a description, two image URLs, a rating summary
 * and a list of RatingInfo entries.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Ratings arrive as strings, and the JSON key subimageURL maps to subImageURL. Every field is
 * nullable with no default, so keys missing from the JSON are left null.
 */
@Parcelize
data class RFInfo (

    @SerializedName("title"          ) val title          : String?        ,
    @SerializedName("description"    ) val description    : String?        ,
    @SerializedName("imageURL"       ) val imageURL       : String?        ,
    @SerializedName("subimageURL"    ) val subImageURL    : String?        ,
    @SerializedName("avgRating"      ) val avgRating      : String?        ,
    @SerializedName("totalRatings"   ) val totalRatings   : String?        ,
    @SerializedName("data"           ) val data           : List<RatingInfo>?

):Parcelable
