/*
 * Gathers the typed review for each tag, in the set's insertion order, into post objects. It then
 * closes the sheet, hands the list to the callback and reports how many reviews were filled in.
 */
package `in`.redbus.android.feedback

import android.view.View
import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.feedback.network.PostReviewTag
import `in`.redbus.android.feedback.network.ReviewTag

class TagSubmitClickListener(
    private val orderedReviewTags: LinkedHashSet<ReviewTag>,
    private val sheet: TagReviewSheet,
    private val sheetRoot: View,
    private val callback: TagReviewCallback,
    private val reviewSentimentId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val orderedPostReviewTags = mutableListOf<PostReviewTag>()
        var reviewsCount = 0
        // Only the first maxTagCount tags have an edit text read, from the container child at the
        // same index, and later tags are posted with an empty message. For 4 tags, a limit of 3
        // and two filled boxes, 4 items are posted and 2 is reported.
        orderedReviewTags.forEachIndexed { index, tag ->
            val tagReview = if (index < sheet.maxTagCount) {
                 (sheet.binding.tagItemContainer.getChildAt(index).findViewById<EditText>(R.id.tag_review_edittext)).text.toString().also {
                    sheet.userReviewData[tag.reviewTagShortMessage] = it
                    if (it.isNotEmpty() && it.isNotBlank()) reviewsCount++
                }
            } else ""

            val postReviewTag = PostReviewTag().apply {
                identifier = tag.reviewTagID.toString()
                sentiment = reviewSentimentId.toString()
                sentimentMessage = tagReview
            }
            orderedPostReviewTags.add(postReviewTag)
        }
        sheet.hideSheet(sheetRoot)
        callback.onSubmitDataWithTags(orderedPostReviewTags)
        RBAnalyticsEventDispatcher.getInstance().ugcFeedbackScreenEvents.detailedReviewSubmit(reviewsCount)
    }
}
