/*
 * Click listener whose action is chosen by kind: delegating to MobilityCommonBridge, doing
 * nothing, expanding read-more text, or opening the UGC review detail screen for any kind outside
 * 0 to 5.
 */
package `in`.dortarix.mobility.common

import android.content.Intent
import android.view.View
import android.widget.TextView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.feedback.UGCReviewDetailScreen

class ViewClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> MobilityCommonBridge.handleViewClick(v)
            // These kinds take no action on click
            1, 3, 4, 5 -> {}
            2 -> {
                // Kind 2 expects the clicked view's tag to be a TextView whose own tag holds the
                // full String text; otherwise the casts throw, and a null view throws at the !!.
                val tag = v!!.tag
                val tvReadMore = tag as TextView
                val tagRating = tvReadMore.tag
                tvReadMore.text = tagRating as String
                v.setVisibility(View.GONE)
                RBAnalyticsEventDispatcher.getInstance().getRatingReviewDisplayEvents().sendReadMoreEvent()
            }

            else -> {
                val intent = Intent(v!!.context, UGCReviewDetailScreen::class.java)
                v.getContext().startActivity(intent)
            }
        }
    }
}
