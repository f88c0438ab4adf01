/*
 * Shows a bottom sheet for in-trip feedback on a running bus-hire trip, keyed by a cipher string
 * passed in its arguments. When the view is created it shows a loading bar and asks the view model
 * for the feedback status. The status observer registered in onCreate stores the error flag and
 * the question list, then checkInTripFeedBackStatus shows either an issue-report layout or a
 * three-question yes/no layout. Paired buttons set q1value to q3value; submitting packs these
 * values plus free text into an IntripFeedback. A second observer on the view model state hides
 * the progress bars, re-enables dismissal and closes the sheet once a response body arrives.
 */
package `in`.redbus.busHire.bushirehome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.poko.InTripIssueInfo
import `in`.redbus.busHire.bushirehome.poko.IntripFeedback
import `in`.redbus.busHire.bushirehome.poko.IntripFeedbackQuestionsPoko
import `in`.redbus.busHire.bushirehome.poko.Question

/**
 * Implements View.OnClickListener so that a single onClick handles the answer buttons, customer
 * care, issue submit and close controls by view id.
 */
class IntripFeedbackDialog : BaseBottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Built lazily on first access, which happens in onCreate through initObserver. The factory
     * lambda supplies the instance from ViewModelProvider.provideBusHireViewModel, and
     * ViewModelProviders keeps it scoped to this fragment.
     */
    private val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory {
                ViewModelProvider.provideBusHireViewModel()
        }).get(BusHireViewModel::class.java)
    }

    /**
     * Set only by the status observer, and it decides which of the two layouts
     * checkInTripFeedBackStatus shows.
     */
    private var hasInTripFeedbackAlreadyBeenSubmitted = false
    /**
     * Answers to the three questions; each starts as true, so a question the user never touches is
     * sent as "true".
     */
    private var q1value = true
    private var q2value = true
    private var q3value = true
    /**
     * Replaced by the text field's contents on every submit before it is read.
     */
    private var otherTextValue = "none";
    /**
     * Cleared and refilled on every submit in a fixed order: the three answers, then the free
     * text. For example, yes, no, yes with the text "late" gives ["true","false","true","late"].
     */
    private var complaintarray: ArrayList<String> = ArrayList()
    /**
     * Replaced on each status response; if the question list is absent or is not an ArrayList, an
     * empty list is stored instead.
     */
    private var questions: ArrayList<Question> = ArrayList()
    /**
     * Assigned only in the submit handler, so reading it before the first submit throws.
     */
    private lateinit var complaint: IntripFeedback

    companion object{
        /**
         * The cipher is stored under "cipherForIntrip", and onViewCreated reads it for the status
         * request and for both submit paths.
         */
        fun newInstance(cipherForIntrip:String) = IntripFeedbackDialog().apply {
            arguments = Bundle().apply {
                this.putString("cipherForIntrip",cipherForIntrip)
            }
        }
    }

    /**
     * Called by the status observer after the flag and questions are updated. It hides the loading
     * bar shown in onViewCreated and expands the sheet through the base class in both branches.
     */
    private fun checkInTripFeedBackStatus() {
        requireView().findViewById<ProgressBar>(R.id.in_trip_feedback_progress_bar).visibility = View.GONE
        if(hasInTripFeedbackAlreadyBeenSubmitted) {
            requireView().findViewById<ConstraintLayout>(R.id.issue_feedback_layout).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.in_trip_feedback_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.issue_feedback_layout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.in_trip_feedback_layout).visibility =
                View.VISIBLE
            // Only the question layout needs its labels filled.
            setUpQuestions()
        }
        super.expandDialog()
    }

    /**
     * Pairs with enableBtnLayout: onClick styles the tapped button as selected and its partner as
     * unselected, so each question shows one chosen answer.
     */
    private fun disableBtnLayout(disableBtn: Button) {
        disableBtn.setBackgroundResource(R.drawable.bg_button_stroke_bh)
        disableBtn.setTextColor(resources.getColor(R.color.black_bh))
    }

    private fun enableBtnLayout(enableBtn: Button) {
        enableBtn.setBackgroundResource(R.drawable.red_button_with_corner_bh)
        enableBtn.setTextColor(resources.getColor(R.color.white_bh))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the fragment as lifecycle owner, and LiveData delivers only once the
        // fragment is started, which is after onViewCreated; so requireView inside the callback
        // has a view.
        initObserver()
    }

    private fun initObserver() {
        bushireViewModel.inTripFeedbackStatusLD.observe(this, Observer<IntripFeedbackQuestionsPoko>{
            hasInTripFeedbackAlreadyBeenSubmitted = it.error != null //there is an error if the user has already submitted
            // The safe cast turns both a null list and a non-ArrayList list into an empty list.
            questions = it.response?.questions as? ArrayList<Question> ?: ArrayList()
            checkInTripFeedBackStatus()
        })
    }

    private fun setUpQuestions() {
        // With fewer than three questions, the labels keep whatever text the layout gives them.
        if(questions.size >= 3) {
            requireView().findViewById<TextView>(R.id.textView39).text = questions.get(0).question
            requireView().findViewById<TextView>(R.id.textView40).text = questions.get(1).question
            requireView().findViewById<TextView>(R.id.textView41).text = questions.get(2).question
        }

    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the flag is reapplied after the dialog returns to the
        // foreground.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.button3).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button4).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button5).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button6).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button7).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button8).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.customer_care_button).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.submit_feedback_button).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.in_trip_issue_feedback_close).setOnClickListener(this)
        requireView().findViewById<View>(R.id.in_trip_issue_feedback_hide_dialog_view).setOnClickListener(this)
        requireView().findViewById<ProgressBar>(R.id.in_trip_feedback_progress_bar).visibility = View.VISIBLE
        // Falls back to an empty cipher when no argument was given.
        bushireViewModel.getInTripFeedbackStatus(
            arguments?.getString("cipherForIntrip") ?: ""
        )

        bushireViewModel.state.observe(this, androidx.lifecycle.Observer {
            // A non-null responseBody clears the progress bars, restores the close controls
            // and dismisses the dialog; any other state clears the bars and restores the controls.
            if (it.responseBody !=null){
                Toast.makeText(
                    context,
                    "Feedback Submitted",
                    Toast.LENGTH_LONG
                ).show()
                requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.issue_feedback_progress_bar).visibility = View.GONE
                dialog?.setCanceledOnTouchOutside(true)
                requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).isEnabled=true
                dialog?.dismiss()
                requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).isEnabled=true

            } else {
                requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.issue_feedback_progress_bar).visibility = View.GONE
                // submitButton is assigned later in this method; this callback runs only after the
                // fragment starts, by which point it is set.
                submitButton.isEnabled = true
                dialog?.setCanceledOnTouchOutside(true)
                requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).isEnabled=true
            }
        })

        // Assigned after the state observer is registered but before any of its callbacks can run.
        submitButton = view.findViewById(R.id.submit)
        requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).setOnClickListener { dialog?.dismiss() }
        requireView().findViewById<View>(R.id.intrip_view_divider).setOnClickListener {  dialog?.dismiss() }
        submitButton.isEnabled = true
        dialog?.setCanceledOnTouchOutside(true)
        requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).isEnabled=true
        // Builds the submission from the current answers and text, sends it, then locks the sheet
        // until the state observer responds.
        submitButton.setOnClickListener {
            val textqueue = requireView().findViewById<TextInputEditText>(R.id.textView43)
            otherTextValue = textqueue.text.toString()
            complaintarray.clear()
            complaintarray.add(q1value.toString())
            complaintarray.add(q2value.toString())
            complaintarray.add(q3value.toString())
            complaintarray.add(otherTextValue)
            // Unlike the status request, this requires the cipher argument to be present and
            // throws if it is missing.
            complaint = IntripFeedback(complaintarray, arguments!!.getString("cipherForIntrip")!!)
            bushireViewModel.setIntripFeedbackForRunningTrip(
                complaint
            )
            // Disables the submit button, shows both bars, and blocks the close icon and outside
            // taps; the state observer reverses each of these in both of its branches.
            submitButton.isEnabled = false
            requireView().findViewById<ProgressBar>(R.id.pBar).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.issue_feedback_progress_bar).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.intrip_img_close_dialog).isEnabled=false
            dialog?.setCanceledOnTouchOutside(false)
            val rbAnalytics = RBAnalyticsEventDispatcher.getInstance()
            rbAnalytics.busHireScreenEvents.sendGPSInTripFeedbackSubmitTap()

        }

    }


    override fun onClick(btn: View) {

        when (btn.id) {
            // Both the close icon and the hide-dialog view simply dismiss the sheet.
            R.id.in_trip_issue_feedback_close, R.id.in_trip_issue_feedback_hide_dialog_view -> dialog?.dismiss()

            R.id.customer_care_button -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + "5550100199")
                startActivity(intent)
            }

            // Uses the issue text, or an empty string when the field is missing or blank. Only the
            // issue progress bar is shown here, and the state observer hides it again.
            R.id.submit_feedback_button -> {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendGPSInTripFeedbackSubmitTap()
                (requireView().findViewById<EditText>(R.id.issue_edit_text)?.text?.toString() ?: "").let {
                    val inTripIssueInfo = InTripIssueInfo(
                        complaint = it,
                        id = arguments?.getString("cipherForIntrip") ?: ""
                    )
                    requireView().findViewById<ProgressBar>(R.id.issue_feedback_progress_bar).visibility = View.VISIBLE
                    bushireViewModel.setInTripIssueFeedbackForRunningTrip(inTripIssueInfo)
                }
            }

            // Buttons 3 and 4 answer question one, 5 and 6 answer question two, and 7 and 8 answer
            // question three. The first button of each pair sets true, the second sets false, and
            // each tap restyles only its own pair.
            R.id.button3 -> {
                enableBtnLayout(requireView().findViewById(R.id.button3))
                disableBtnLayout(requireView().findViewById(R.id.button4))
                q1value = true
            }
            R.id.button4 -> {
                enableBtnLayout(requireView().findViewById(R.id.button4))
                disableBtnLayout(requireView().findViewById(R.id.button3))
                q1value = false
            }
            R.id.button5 -> {
                enableBtnLayout(requireView().findViewById(R.id.button5))
                disableBtnLayout(requireView().findViewById(R.id.button6))
                q2value = true
            }
            R.id.button6 -> {
                enableBtnLayout(requireView().findViewById(R.id.button6))
                disableBtnLayout(requireView().findViewById(R.id.button5))
                q2value = false
            }
            R.id.button7 -> {
                enableBtnLayout(requireView().findViewById(R.id.button7))
                disableBtnLayout(requireView().findViewById(R.id.button8))
                q3value = true
            }
            R.id.button8 -> {
                enableBtnLayout(requireView().findViewById(R.id.button8))
                disableBtnLayout(requireView().findViewById(R.id.button7))
                q3value = false
            }
        }

    }

    /**
     * Assigned in onViewCreated; used by both the submit handler and the state observer.
     */
    private lateinit var submitButton: Button

    /**
     * Supplies the bottom-sheet theme with adjust-resize.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    /**
     * Tells the base class which layout to inflate; every view id looked up in this class is
     * expected to be in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_bushire_intrip_feedback_first
    }

}
