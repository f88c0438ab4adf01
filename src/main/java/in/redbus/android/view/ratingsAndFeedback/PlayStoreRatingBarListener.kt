/*
 * Reacts to star changes on the Play Store rating sheet. It writes the new rating and a prompted
 * flag into the fragment, then tints the filled stars by score. A full five stars switches the
 * fragment to its fallback view. Any lower score reveals the review field and submit button,
 * expands the bottom sheet and raises the keyboard.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlin.math.roundToInt

class PlayStoreRatingBarListener(private val fragment: PlayStoreRatingNewBottomSheetFragment) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingbar: RatingBar, rating: Float, fromUser: Boolean) {
        // The close handler reads this flag to decide whether to track a star click.
        fragment.prompted = true
        // The stored rating truncates while the tint below rounds, so 2.5 stores 2 but tints
        // yellow as a 3, and 4.5 stores 4 but tints green as a 5.
        fragment.rating = rating.toInt()
        // In a RatingBar's LayerDrawable, layer 2 is the filled progress stars, so only the
        // selected stars change colour.
        val stars = fragment.binding.ratingsBar.progressDrawable as LayerDrawable
        // A rating that rounds to 0 matches no branch and keeps the previous tint.
        when (rating.roundToInt()) {
            1, 2 -> DrawableCompat.setTint(
                stars.getDrawable(2),
                ContextCompat.getColor(fragment.context!!, R.color.red_text)
            )
            3 -> DrawableCompat.setTint(
                stars.getDrawable(2),
                ContextCompat.getColor(fragment.context!!, R.color.OTG_Yellow)
            )
            4, 5 -> DrawableCompat.setTint(
                stars.getDrawable(2),
                ContextCompat.getColor(fragment.context!!, R.color.track_green_dark)
            )
        }
        // Uses the truncated value, so only exactly 5.0 counts; 4.5 takes the review path.
        if (rating.toInt() == 5) {
            fragment.showFallbackView()
        } else {
            fragment.binding.reviewTextView.visible()
            fragment.binding.btnRateNow.visible()
            fragment.binding.reviewTextView.requestFocus()
            val bottomSheetDialog = fragment.dialog as? BottomSheetDialog
            val behavior = bottomSheetDialog?.behavior
            // Expands the sheet so the review field is not hidden behind the keyboard. Nothing
            // happens if the dialog is not a BottomSheetDialog.
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // context!! throws if the fragment is detached when the rating changes.
            val imm = fragment.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(fragment.binding.reviewTextView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
