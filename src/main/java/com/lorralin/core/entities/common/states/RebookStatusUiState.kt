/*
 * Rebook status UI content, read from JSON by Gson keys and passed between Android components as a
 * Parcelable.
 */
package com.lorralin.core.entities.common.states

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code; only subTitle and contentIconUrl may be null.
 */
@Parcelize
data class RebookStatusUiState(
    @SerializedName("titleIconUrl") val titleIconUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("content") val content: String,
    @SerializedName("contentIconUrl") val contentIconUrl: String?,
    @SerializedName("buttonText") val buttonText: String,
    @SerializedName("footerText") val footerText: String,

    ) : Parcelable
