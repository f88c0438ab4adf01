package `in`.redbus.android.feedback

import `in`.redbus.android.feedback.network.PostReviewTag

interface TagReviewCallback {
    /**
     * The tags are passed in their stored order.
     */
    fun onSubmitDataWithTags(orderedPostReviewTags: MutableList<PostReviewTag>)
    /**
     * Called with the review text when the sheet collapses.
     */
    fun onBottomSheetCollapse(reviewText: HashMap<String,String>)
}
