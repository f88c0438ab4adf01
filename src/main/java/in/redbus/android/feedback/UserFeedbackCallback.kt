package `in`.redbus.android.feedback

/**
 * Dialog and tag review callbacks plus closeScreen for the feedback sheets.
 */
interface UserFeedbackCallback : DialogCallback, TagReviewCallback {
    fun closeScreen()
}
