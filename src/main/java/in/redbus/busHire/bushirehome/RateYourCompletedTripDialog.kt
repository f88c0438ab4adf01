/*
 * A bottom sheet collects five star ratings for a finished trip, passes them with a quote code to
 * a second dialog, and closes itself. newInstance stores the quote code in the arguments bundle.
 * onViewCreated wires the two close controls and the proceed button. getLayoutId names the layout
 * for the base class.
 */
package `in`.redbus.busHire.bushirehome

import android.content.ContentValues
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider

class RateYourCompletedTripDialog : BaseBottomSheetDialogFragment() {

    private lateinit var dialogRateYourTripSecond: RateYourCompletedTripSecond
    private lateinit var dialogviewRateYourTripSecond: View
    private val bushireViewModel by lazy {
        ViewModelProviders.of(this,
            BaseViewModelFactory { ViewModelProvider.provideBusHireViewModel() })
            .get(BusHireViewModel::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.backButton_rate_your_trip)
            .setOnClickListener {
                dialog?.dismiss()
            }
        requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog_rate_trip)
            .setOnClickListener {
                dialog?.dismiss()
            }
        requireView().findViewById<Button>(R.id.proceed_btn).setOnClickListener {
            // Each bar is read when proceed is tapped, so the Float values are whatever the user
            // has set at that moment.
            val rating1 = requireView().findViewById<RatingBar>(R.id.ratingBar).rating
            val rating2 = requireView().findViewById<RatingBar>(R.id.ratingBar2).rating
            val rating3 = requireView().findViewById<RatingBar>(R.id.ratingBar3).rating
            val rating4 = requireView().findViewById<RatingBar>(R.id.ratingBar4).rating
            val rating5 = requireView().findViewById<RatingBar>(R.id.ratingBar5).rating

            // This is null if the fragment has no arguments or lacks the key; the null is passed
            // on unchanged.
            val quoteCodeForRating = arguments?.getString("quoteCodeForRating")

            dialogviewRateYourTripSecond = layoutInflater.inflate(
                R.layout.dialog_bushire_intrip_feedback_second,
                null
            )
            dialogRateYourTripSecond = RateYourCompletedTripSecond.newInstance(
                rating1,
                rating2,
                rating3,
                rating4,
                rating5,
                quoteCodeForRating
            )

            // The host context must be an AppCompatActivity, or this cast throws. Showing through
            // the activity's fragment manager keeps the second dialog alive after this one is
            // dismissed.
            val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            (dialogRateYourTripSecond as DialogFragment).show(
                fragmentTransaction, ContentValues.TAG
            )

            // This sheet closes only after the second dialog's show has been queued, so the rating
            // flow moves from one dialog to the next.
            dialog?.dismiss()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bushire_rate_your_trip
    }

    companion object {
        fun newInstance(quoteCodeForRating: String?): RateYourCompletedTripDialog {
            val fragment = RateYourCompletedTripDialog()
            val args = Bundle()
            // The key must match the one read in the proceed handler, or the quote code arrives as
            // null.
            args.putString("quoteCodeForRating", quoteCodeForRating)
            fragment.arguments = args
            return fragment
        }
    }
}
