/*
 * Carries one question and its answer, read by Gson from capitalized JSON keys and Parcelable.
 */
package `in`.redbus.android.data.objects.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * answer is a var, so it can be set after creation, while qId and question stay fixed.
 */
@Parcelize
data class QuestionAnswer(
        @SerializedName("QId") val qId: String,
        @SerializedName("Question") val question: String,
        @SerializedName("Answer") var answer: String
) : Parcelable
