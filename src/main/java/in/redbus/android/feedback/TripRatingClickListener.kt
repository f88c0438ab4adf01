/*
 * Handles one of three clicks on a TripRatingSheet, chosen by the action code fixed at
 * construction. Action 0 gathers the checked review tags from the sheet's tag layout and submits
 * them. Action 1 hides the sheet unless the skip view's tag is true. Any other code moves the
 * sheet on only once a rating is set. Every value is read from the sheet's views at click time, so
 * those views and their tags must already be in place.
 */
package `in`.redbus.android.feedback

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.feedback.network.PostReviewTag
import `in`.redbus.android.feedback.network.ReviewTag
import `in`.redbus.android.util.FlowLayout
import `in`.redbus.android.view.RatingView

/**
 * Listener to handle click event for
 * 0. Done (Post Rating and Reviews)
 * 1. Skip Button (Hide Bottom Sheet)
 * else. Rating Bar (Move the sheet to the review state if a rating is selected)
 */

class TripRatingClickListener(
    private val ratingSheet: TripRatingSheet,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val postReviewTagList = ArrayList<PostReviewTag>()
                // The tag layout's own tag must hold an Int; the cast throws if it is unset or of
                // another type.
                val selectedHsv = ratingSheet.findViewById<FlowLayout>(R.id.tag_layout).tag as Int
                for (tagIndex in 0 until ratingSheet.findViewById<FlowLayout>(R.id.tag_layout).childCount) {
                    val tag = ratingSheet.findViewById<FlowLayout>(R.id.tag_layout).getChildAt(tagIndex)
                    // Only checked boxes are sent, so with nothing checked an empty list is still
                    // submitted.
                    if (tag.findViewById<CheckBoxWithFont>(R.id.chkBoxTag).isChecked) {
                        val postReviewTag = PostReviewTag()
                        // Each checkbox's tag must be a ReviewTag, whose ID becomes the
                        // identifier.
                        postReviewTag.identifier = (tag.findViewById<CheckBoxWithFont>(R.id.chkBoxTag).tag as ReviewTag).reviewTagID.toString()
                        // Every submitted tag gets the same sentiment, the layout-level value read
                        // above.
                        postReviewTag.sentiment = selectedHsv.toString()
                        postReviewTagList.add(postReviewTag)
                    }

                }
                ratingSheet.submitFeedback(postReviewTagList)
            }

            1 -> {
                // The skip view's tag must be a Boolean; when it is true the click does nothing.
                val skip = ratingSheet.skipTextView?.tag as Boolean
                if (!skip) {
                    ratingSheet.hideSheet()
                }

            }

            else -> {
                // A rating of 0 leaves the sheet state unchanged, so the sheet only advances after
                // a rating is chosen.
                if (ratingSheet.findViewById<RatingView>(R.id.rating_view).getRating() > 0) {
                    ratingSheet.setSheetState(3)
                }
            }
        }
    }
}
