/*
 * Parcelable question-and-answer pair read from the JSON keys QId, Question and Answer; only the
 * answer can be reassigned.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestionAnswer constructor(
    @SerializedName("QId")
    val qId: String,
    @SerializedName("Question")
    val question: String,
    @SerializedName("Answer")
    var answer: String
) : Parcelable
