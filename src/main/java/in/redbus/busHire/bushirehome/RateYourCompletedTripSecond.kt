/*
 * Shows the second step of a completed-trip rating as a bottom sheet. newInstance stores five
 * float ratings and a qcode in the fragment arguments, and onClick reads them back when the user
 * submits. Submitting builds a rating object from those arguments and the two text fields, hands
 * it to the view model, and locks the back, close and submit controls while a progress bar shows.
 * The view model's state, observed from onViewCreated, then either closes the sheet after a delay
 * or unlocks the controls again. The back button replaces this sheet with the first rating dialog
 * for the same qcode.
 */
package `in`.redbus.busHire.bushirehome

import android.content.ContentValues.TAG
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.poko.CompletedTripRatingPoko

class RateYourCompletedTripSecond : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Overwritten from the review field on every submit tap before the rating is built, so the
     * "none" default never reaches the rating object.
     */
    private var review = "none"

    private var improvement = "none"

    /**
     * Holds the label of the trip-type button tapped last, and stays "none" until one of the four
     * is tapped.
     */
    private var selectedValue = "none"

    /**
     * Assigned on each submit tap, so reading it before the first submit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rating: CompletedTripRatingPoko

    private lateinit var dialogviewRateYourTripFirst: View

    /**
     * Assigned anew on each back tap, so every tap creates a fresh first-step dialog.
     */
    private lateinit var dialogRateYourTripFirst: RateYourCompletedTripDialog

    companion object {
        /**
         * The values go into the arguments Bundle rather than fields so they survive the system
         * recreating the fragment. The keys r1 to r5 and qcode must match the reads in onClick,
         * and qcode may be null.
         */
        fun newInstance(
                r1: Float,
                r2: Float,
                r3: Float,
                r4: Float,
                r5: Float,
                qcode: String?
        ): RateYourCompletedTripSecond {
            val frag = RateYourCompletedTripSecond()
            val args = Bundle()
            args.putFloat("r1", r1)
            args.putFloat("r2", r2)
            args.putFloat("r3", r3)
            args.putFloat("r4", r4)
            args.putFloat("r5", r5)
            args.putString("qcode", qcode)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Created on first access, which is the observe call in onViewCreated. It is scoped to this
     * fragment and built through the factory from ViewModelProvider.provideBusHireViewModel.
     */
    private val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this@RateYourCompletedTripSecond,
                        BaseViewModelFactory { ViewModelProvider.provideBusHireViewModel() })
                .get(BusHireViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every tappable control routes to the single onClick below, which tells them apart by
        // view id.
        requireView().findViewById<Button>(R.id.button_holiday).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button_corporate).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button_marriage).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button_pilgrimage).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.backButton_second).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button_submit).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.second_intrip_img_close_dialog).setOnClickListener(this)


        requireView().findViewById<ImageButton>(R.id.backButton_second).isEnabled = true

        // Only a state carrying a non-null responseBody counts as a finished submission. Any other
        // state releases the locks so the user can try again or close the sheet.
        bushireViewModel.state.observe(this, Observer<BusHireScreenState> { state ->

            if (state.responseBody != null) {
                // This is the success path. Submit, back and close stay disabled during the 5000
                // ms wait, so the user cannot back out or close the sheet while the toast is
                // shown.
                Toast.makeText(context, "Rating Submitted", Toast.LENGTH_LONG).show()

                // Keep the progress state visible for a while before closing the sheet
                Handler().postDelayed({
                    requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.GONE
                    dialog?.setCanceledOnTouchOutside(true)
                    requireView().findViewById<ImageButton>(R.id.backButton_second).isEnabled = true
                    requireView().findViewById<ImageView>(R.id.second_intrip_img_close_dialog).isEnabled =
                            true
                    // Dismissal comes only after the controls are unlocked, so the sheet does not
                    // close in a locked state.
                    dialog?.dismiss()
                }, 5000)
            } else {
                // Any state without a responseBody hides the progress bar and re-enables the back,
                // close and submit controls and outside-tap cancelling, so the user can submit
                // again without reopening the sheet.
                requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.GONE
                dialog?.setCanceledOnTouchOutside(true)
                requireView().findViewById<ImageButton>(R.id.backButton_second).isEnabled = true
                requireView().findViewById<ImageView>(R.id.second_intrip_img_close_dialog).isEnabled = true
                requireView().findViewById<Button>(R.id.button_submit).isEnabled = true
            }
        })
        // Submit starts enabled and is disabled only while a submission waits for a state from the
        // view model.
        requireView().findViewById<Button>(R.id.button_submit).isEnabled = true
    }

    /**
     * Resets a trip-type button to the outlined style used for choices that are not selected.
     */
    private fun disableBtnLayout(disableBtn: Button) {
        disableBtn.setBackgroundResource(R.drawable.bg_button_stroke_bh)
        disableBtn.setTextColor(resources.getColor(R.color.black_bh))
    }

    /**
     * Gives a trip-type button the filled style of the selected choice.
     */
    private fun enableBtnLayout(enableBtn: Button) {
        enableBtn.setBackgroundResource(R.drawable.red_button_with_corner_bh)
        enableBtn.setTextColor(resources.getColor(R.color.white_bh))
    }

    /**
     * The close icon is checked outside the when and always dismisses the sheet. Other ids go
     * through the when, and ids it does not list do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id != R.id.second_intrip_img_close_dialog) {
            when (id) {
                R.id.button_submit -> {
                    review = requireView().findViewById<TextInputEditText>(R.id.textView_review).text.toString()
                    improvement = requireView().findViewById<TextInputEditText>(R.id.textView_improvement).text.toString()

                    // Built from the stored argument floats, the qcode (an empty string when it
                    // was null), a fixed "Pending" status, and the review and improvement texts.
                    rating = CompletedTripRatingPoko(requireArguments().getFloat("r2"),
                            " ",
                            requireArguments().getFloat("r1"),
                            requireArguments().getFloat("r4"),
                            requireArguments().getString("qcode") ?: "",
                            "Pending",
                            review,
                            requireArguments().getFloat("r1"),
                            improvement)
                    bushireViewModel.submitRating(rating)
                    // These locks are released only inside the state observer, so the on-screen
                    // back and close controls stay disabled until a state arrives.
                    requireView().findViewById<Button>(R.id.button_submit).isEnabled = false
                    requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.VISIBLE
                    requireView().findViewById<ImageButton>(R.id.backButton_second).isEnabled = false
                    dialog?.setCanceledOnTouchOutside(false)
                    requireView().findViewById<ImageView>(R.id.second_intrip_img_close_dialog).isEnabled = false
                }
                // The four trip-type buttons act like a radio group. Tapping Holiday highlights
                // it, resets Corporate, Pilgrimage and Marriage, and sets selectedValue to
                // "Holiday". The other three branches work the same way.
                R.id.button_holiday -> {
                    enableBtnLayout(requireView().findViewById<Button>(R.id.button_holiday))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_corporate))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_pilgrimage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_marriage))
                    selectedValue = "Holiday"
                }
                R.id.button_corporate -> {
                    enableBtnLayout(requireView().findViewById<Button>(R.id.button_corporate))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_marriage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_pilgrimage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_holiday))
                    selectedValue = "Corporate"
                }
                R.id.button_marriage -> {
                    enableBtnLayout(requireView().findViewById<Button>(R.id.button_marriage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_corporate))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_pilgrimage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_holiday))
                    selectedValue = "Marriage"
                }
                R.id.button_pilgrimage -> {
                    enableBtnLayout(requireView().findViewById<Button>(R.id.button_pilgrimage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_corporate))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_marriage))
                    disableBtnLayout(requireView().findViewById<Button>(R.id.button_holiday))
                    selectedValue = "Pilgrimage"
                }
                // Dismisses this sheet and opens the first-step dialog with the same qcode. The
                // cast requires the host context to be an AppCompatActivity, or it throws
                // ClassCastException.
                R.id.backButton_second -> {
                    this@RateYourCompletedTripSecond.dialog?.dismiss()
                    dialogviewRateYourTripFirst = layoutInflater.inflate(
                            R.layout.dialog_bushire_rate_your_trip,
                            null
                    )
                    dialogRateYourTripFirst = RateYourCompletedTripDialog.newInstance(requireArguments().getString("qcode"))
                    dialogRateYourTripFirst.show((context as AppCompatActivity).supportFragmentManager.beginTransaction(),
                            TAG)
                }
            }
        } else {
            this@RateYourCompletedTripSecond.dialog?.dismiss()
        }
    }


    /**
     * The base sheet inflates this layout, so every view id looked up in this class must exist in
     * it.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_bushire_intrip_feedback_second
    }
}
