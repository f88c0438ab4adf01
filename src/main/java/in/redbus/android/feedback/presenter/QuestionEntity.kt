/*
 * Describes a feedback question, its answer options and whether an answer is required or the
 * question is a rating.
 */
package `in`.redbus.android.feedback.presenter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class QuestionEntity(
    val id: Int,
    val questionText: String,
    val optionList: List<OptionEntity>,
    val isRequired: Boolean,
    val isTypeRating: Boolean = false
) {
    data class OptionEntity(
        val id: Int,
        val optionText: String,
        val optionEmoji: String,
        val isRequired: Boolean
    ) {
        /**
         * Gives the numeric id as text, so an id of 7 becomes "7".
         */
        val optionId: String
            get() = id.toString()
    }
}
