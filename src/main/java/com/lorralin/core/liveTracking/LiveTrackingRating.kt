/*
 * Enum of three rating choices, each pairing an icon drawable with description and title string
 * resources.
 */
package com.lorralin.core.liveTracking

import com.lorralin.core.ui.R

enum class LiveTrackingRating(val drawable: Int, val desc: Int, val title: Int) {
   SAD(R.drawable.bb_ic_sad, R.string.bad, R.string.bad_feedback_txt), GOOD(R.drawable.bb_ic_good, R.string.good, R.string.good_feedback_txt), GREAT(R.drawable.bb_ic_great, R.string.great, R.string.great_feedback_txt)
}
