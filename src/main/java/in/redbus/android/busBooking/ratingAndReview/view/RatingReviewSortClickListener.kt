/*
 * On click, drives the sort sheet of a RatingReviewDisplay through setSortSheetState: type 0 makes
 * the sortByBg backdrop visible and expands the sheet, and any other type hides both.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class RatingReviewSortClickListener :View.OnClickListener{


    /**
     * Declared nullable but set by the only constructor, so the !! reads in onClick cannot fail on
     * this field.
     */
    private var display: RatingReviewDisplay? = null
    private var type = 0

    constructor(display: RatingReviewDisplay, type:Int) {
        this.display = display
        this.type = type
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                display!!.binding!!.sortByBg.visibility = View.VISIBLE
                display!!.setSortSheetState(BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> {
                display!!.binding!!.sortByBg.visibility = View.GONE
                display!!.setSortSheetState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

}
