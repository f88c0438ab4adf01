/*
 * Models one question read from JSON by Gson, with its display order and weightage.
 */
package `in`.redbus.busHire.bushirehome.poko

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can be
 * passed in Intents or Bundles.
 */
@Parcelize
data class Question(
        @SerializedName("QID") val qID: Int,
        @SerializedName("Question") val question: String,
        @SerializedName("Type") val type: String,
        @SerializedName("DisplayOrder") val displayOrder: Int,
        @SerializedName("State") val state: String,
        @SerializedName("Param") val param: String,
        @SerializedName("weightage") val weightage: Int
) : Parcelable
