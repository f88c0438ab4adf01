/*
 * Parcelable Gson model pairing source and destination ids and names with a DOJ string and a list
 * of QuestionAnswer entries.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires QuestionAnswer to be parcelable as well.
 */
@Parcelize
data class OppsQuestionAnswerDataObject(
    @SerializedName("srcId") val srcId: String,
    @SerializedName("srcName") val srcName: String,
    @SerializedName("destId") val destId: String,
    @SerializedName("destName") val destName: String,
    @SerializedName("DOJ") val doj: String,
    @SerializedName("QA") val qa: List<QuestionAnswer>
) : Parcelable
