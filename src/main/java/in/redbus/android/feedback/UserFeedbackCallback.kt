/*
 * Joins the dialog and tag review callbacks with closing the screen and opening tag review.
 */
package `in`.redbus.android.feedback

import `in`.redbus.android.feedback.network.ReviewTag

interface UserFeedbackCallback : DialogCallback, TagReviewCallback {
    fun closeScreen()
    fun onProceedToReviewTags(orderedReviewTags: LinkedHashSet<ReviewTag>, ratings: Int, reviewSentimentId: Int)
}
