/*
 * Holds a route's source and destination ids and names, a travel date and a list of
 * question-answer pairs. Gson maps it from JSON keys, and it is Parcelable so it can be passed
 * between Android components.
 */
package `in`.redbus.android.data.objects.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * qa is a MutableList, so entries can be added or removed after parsing.
 */
@Parcelize
data class OppsQuestionAnswerDataObject(
        @SerializedName("srcId") val srcId: String,
        @SerializedName("srcName") val srcName: String,
        @SerializedName("destId") val destId: String,
        @SerializedName("destName") val destName: String,
        @SerializedName("DOJ") val doj: String,
        @SerializedName("QA") val qa: MutableList<QuestionAnswer>
) : Parcelable
