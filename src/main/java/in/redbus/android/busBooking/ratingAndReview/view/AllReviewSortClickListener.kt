/*
 * On click, shows the sortByBg backdrop and expands the fragment's bottom sheet when type is 0,
 * and hides both for any other type.
 */
package `in`.redbus.android.busBooking.ratingAndReview.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AllReviewSortClickListener(private val fragment: AllReviewDialogFragment, private val type:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The fragment's binding must be set when the click happens, or the !! throws.
                fragment.binding!!.sortByBg.visibility = View.VISIBLE
                fragment.setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> {
                fragment.binding!!.sortByBg.visibility = View.GONE
                fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }
}
