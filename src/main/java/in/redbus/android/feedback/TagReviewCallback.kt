package `in`.redbus.android.feedback

import `in`.redbus.android.feedback.network.PostReviewTag
import `in`.redbus.android.feedback.network.ReviewTag

interface TagReviewCallback {
    /**
     * The tags are passed in their stored order.
     */
    fun onSubmitDataWithTags(orderedPostReviewTags: MutableList<PostReviewTag>)
    /**
     * Called with the review text when the sheet collapses.
     */
    fun onBottomSheetCollapse(reviewText: HashMap<String,String>)
    /**
     * Called when the tag sheet is submitted with its tags, the text typed per tag short message and
     * the sentiment; posts them as onSubmitDataWithTags does for the sheet's own submit.
     */
    fun onBottomSheetDataChanged(tags: Set<ReviewTag>, reviewText: HashMap<String, String>, reviewSentimentId: Int) {
        onSubmitDataWithTags(tags.map { tag ->
            PostReviewTag().apply {
                identifier = tag.reviewTagID.toString()
                sentiment = reviewSentimentId.toString()
                sentimentMessage = reviewText[tag.reviewTagShortMessage] ?: ""
            }
        }.toMutableList())
    }
}
