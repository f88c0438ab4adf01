/*
 * Holds the text and icon URLs of one status view, read from JSON through Gson's serialized names
 * and passed between Android components as a Parcelable.
 */
package com.lorralin.common.entities.states

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RebookStatusUiState(
    @SerializedName("titleIconUrl")
    val titleIconUrl: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("subTitle")
    val subTitle: String?,

    @SerializedName("content")
    val content: String,

    @SerializedName("contentIconUrl")
    val contentIconUrl: String?,

    @SerializedName("buttonText")
    val buttonText: String,

    @SerializedName("footerText")
    val footerText: String,
) : Parcelable
