package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Entity showing details of rating
 */
@Parcelize
data class RatingDetails(
    @Expose
    @SerializedName("Ct")
    var ct: String? = null
) : Parcelable {
}
