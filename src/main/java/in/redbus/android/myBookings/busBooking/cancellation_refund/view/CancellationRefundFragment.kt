/*
 * Shows how the refund for a cancelled bus ticket is progressing. newInstance stores a parcelable
 * CancellationRefundModel in the fragment arguments. onViewCreated reads the model back, fills the
 * ticket summary (journey date, route, operator, ticket id) and passes the online and wallet
 * refund statuses to CancellationRefundHelper along with the fragment itself. setupRefundTimeline
 * is the FragmentView method that draws the timeline: it inflates one step layout per Refundstatus
 * into trackRefundLayout, dims the steps that are not yet processed and highlights the last
 * processed one. The companion's helpers turn server date strings into text with a day suffix, for
 * both the header and the timeline.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.ratingAndReview.view.DispatchingClickListener
import `in`.redbus.android.databinding.AcceptedStepBinding
import `in`.redbus.android.databinding.CancellationRefundFragmentBinding
import `in`.redbus.android.databinding.CreditedStepBinding
import `in`.redbus.android.databinding.InitiatedStepBinding
import `in`.redbus.android.databinding.RefGeneratedStepBinding
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundModel
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.Refundstatus

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This fragment displays the track refund on information receipt for bus cancellation.
 */
class CancellationRefundFragment : BaseFragmentVB<CancellationRefundFragmentBinding>(CancellationRefundFragmentBinding::inflate),
    CancellationRefundInterface.FragmentView {

    /**
     * Holds the factory, the argument key that onViewCreated reads back, and stateless formatting
     * helpers that the header and the timeline code both use.
     */
    companion object {

        private const val FRAGMENT_TAG = "CANCELLATION_REFUND_FRAG"
        private const val MODEL_ARGS_KEY = "CANCELLATION_REFUND_MODEL"

        /**
         * Use this to create the fragment. onViewCreated force-unwraps the model stored here under
         * ARGS_MODEL, so a fragment built without it throws a NullPointerException as soon as its
         * view is created.
         */
        fun newInstance(cancellableRefundModel: CancellationRefundModel): CancellationRefundFragment {
            val bundle = Bundle()
            bundle.putParcelable(
                ARGS_MODEL,
                cancellableRefundModel
            )
            val fragment =
                CancellationRefundFragment()
            fragment.arguments = bundle
            return fragment
        }

        //To calculate the date suffix
        fun getDaySuffix(date: Date): String {
            // Calendar.getInstance and SimpleDateFormat both use the device's default time zone,
            // so the day read here matches the day the formatters print next to the suffix.
            val cal = Calendar.getInstance()
            cal.time = date
            val day = cal[Calendar.DAY_OF_MONTH]
            // 11, 12 and 13 end in 1, 2 and 3 but take "th", so this range check must come before
            // the modulo. For example, day 12 gives "th", day 22 gives 22 % 10 = 2 and so "nd",
            // day 31 gives "st", and day 30 falls to the else branch as "th".
            return if (day in 11..13) {
                "th"
            } else when (day % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }

        //To get de-emphasized text color
        fun getDeemphasizedTextColor(context: Context): Int {
            // Resolves the colour through the context's theme, so a themed colour resource yields
            // the current theme's value. The timeline uses it to dim the texts of steps that are
            // not yet processed.
            return context.resources.getColor(
                R.color.deemphasized_text,
                context.theme
            )
        }

        //To format the date and time of a refund step
        @Throws(ParseException::class)
        fun formatTrackDateTime(refundTime: String?): String {
            // A null or empty time returns the placeholder "---" without parsing. Any other value
            // must match the "yyyy-MMM-dd HH:mm:ss" pattern with English month names, or parse
            // throws the declared ParseException, which propagates out of setupRefundTimeline.
            if (refundTime != null && !TextUtils.isEmpty(refundTime)) {
                val dateFormatForTrack = SimpleDateFormat(
                    "yyyy-MMM-dd HH:mm:ss", Locale.ENGLISH
                )
                val reformattedStr: String
                val date: Date
                date = dateFormatForTrack.parse(refundTime)
                val daySuffix = getDaySuffix(date)
                // The suffix is quoted inside the pattern, so SimpleDateFormat prints it as
                // literal text. For example, a time on day 22 at 14:05:00 comes out as "22nd
                // <month>, <year> | 02:05 PM", because hh with a gives the 12-hour clock.
                val finalformattedDateformat = SimpleDateFormat(
                    "dd'$daySuffix' MMM, yyyy | hh:mm a",
                    Locale.ENGLISH
                )
                reformattedStr = finalformattedDateformat.format(date)
                return reformattedStr
            }
            return "---"
        }
        /**
         * Read-only accessors for the private constants. ARGS_MODEL is the single key that both
         * newInstance and onViewCreated use, so they stay in agreement.
         */
        val TAG: String
            get() = FRAGMENT_TAG
        val ARGS_MODEL: String
            get() = MODEL_ARGS_KEY


    }



    /**
     * Reads the model, fills the ticket header and hands the refund statuses on. Nothing is kept
     * in fields, so every new view is rebuilt from the arguments alone.
     */
    override fun onViewCreated(view: View, savedInstanceState : Bundle?){
        super.onViewCreated(view, savedInstanceState)

        // After this force-unwrap, trips and refundDetails are only reached through safe calls, so
        // either may be null without the method stopping here.
        val cancellableRefundModel: CancellationRefundModel = arguments?.getParcelable(ARGS_MODEL)!!
        //bind the view data
        val dateOfJourney: String = if (cancellableRefundModel.trips?.dateOfJourney != null
            && !TextUtils.isEmpty(cancellableRefundModel.trips?.dateOfJourney)
        ) {
            // The journey date arrives as dd-MMM-yyyy with English month names and is shown with
            // the same day suffix as the timeline. For example, day 3 becomes "03rd <month>,
            // <year>". A null or empty date shows the literal "Journey Date" instead.
            val dateFormatter = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            val date = dateFormatter.parse(cancellableRefundModel.trips?.dateOfJourney)
            val daySuffix = getDaySuffix(date)
            val finalformattedDateformat =
                SimpleDateFormat("dd'$daySuffix' MMM, yyyy", Locale.ENGLISH)
            finalformattedDateformat.format(date)
        } else {
            "Journey Date"
        }


        binding.tktDetailsView.journeyDate.text = dateOfJourney
        binding.tktDetailsView.journeyPoints.text = (cancellableRefundModel.trips?.sourceCity + " - "
                + cancellableRefundModel.trips?.destinationCity)
        binding.tktDetailsView.travelsName.text = cancellableRefundModel.trips?.travelsName
        binding.tktDetailsView.ticketId.text = "TICKET ID : " + cancellableRefundModel.trips?.tin
        // Passes this fragment as the FragmentView together with the online and the wallet status.
        // Both arguments become null when refundDetails is null.
        CancellationRefundHelper().processRefunds(this, cancellableRefundModel.refundDetails?.onlineRefundStatus, cancellableRefundModel.refundDetails?.walletRefundStatus)
        binding.doubtText.setOnClickListener(DispatchingClickListener(this, 14))

    }




    //This sets up the track refund timeline
    @Throws(ParseException::class)
    override fun setupRefundTimeline(
        totalRefundAmount: Double,
        refundTimeline: ArrayList<Refundstatus>?
    ) {
        var stepTextColor: Int
        // These three keep the views of the last processed step seen so far: the line leading into
        // it, and its text and circle. They are overwritten by each later processed step and only
        // styled after the loop.
        var autocashTrackLine: View? = null
        var autoCashTrackText: View? = null
        // Always holds the connecting line of the step added in the previous iteration. It stays
        // null for the first step, which has nothing above it to colour.
        var trackLine: View?
        var trackCircle: View? = null
        // Starts at PENDING, so the status stays pending when the list is null or no step is
        // processed. Each processed step overwrites it, so the final text belongs to the last
        // processed step in list order.
        var statusMsg: String = CancellationRefundHelper.Status.PENDING.statusText
        trackLine = null
        val layoutInflater = view?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the corresponding layout based on itemType value and assign inflated layout to rootContainer
        // Here we are setting the various process statuses and adding them to the track refund layout
        if (refundTimeline != null) {
            lateinit var rootContainer: RelativeLayout
            // Steps are drawn in list order, so the caller's ordering is the top-to-bottom order
            // on screen. Each branch inflates a detached view (null parent, attachToParent false),
            // which is added to trackRefundLayout only at the end of the iteration.
            for (i in refundTimeline) {
                // Every branch follows one pattern. Unprocessed steps get dimmed texts, a "yet to"
                // label and a grey circle. Processed steps get the done label and a blue circle,
                // and they set statusMsg. An unrecognised itemType matches the empty else branch
                // and inflates nothing.
                when (i.itemType) {
                    TrackItem.BANK_INITIATED -> {
                        // The bank initiated step shows its timestamp, the bank icon and the
                        // currency-prefixed amount labelled as going to the bank account.
                        val trackRefundBinding = InitiatedStepBinding.inflate(LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.trackTextView.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.trackSubTextView.trackDateTimeText.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.sourceAmount.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.sourceText.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.refundDetailText.setTextColor(stepTextColor)
                            trackRefundBinding.refundModeText.setTextColor(stepTextColor)
                            trackRefundBinding.trackTextView.trackText.text = CancellationRefundHelper.ProcessText.YET_TO_STARTED.processText
                            trackRefundBinding.trackTextView.trackCircle.setBackgroundResource(R.drawable.grey_track_line)
                        } else {
                            statusMsg = CancellationRefundHelper.Status.BANK_PROCESSED.statusText
                            trackRefundBinding.trackTextView.trackText.text = CancellationRefundHelper.ProcessText.STARTED.processText
                            trackRefundBinding.trackTextView.trackCircle.setBackgroundResource(R.drawable.blue_track_circle)
                        }
                        // formatTrackDateTime returns "---" for a step without itemTime, so a step
                        // that has not been reached can still be drawn.
                        trackRefundBinding.trackSubTextView.trackDateTimeText.text =
                            formatTrackDateTime(i.itemTime)
                        trackRefundBinding.refundAmountDetailView.sourceIcon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                rootContainer.context,
                                R.drawable.ic_refund_bank_details
                            )
                        )
                        trackRefundBinding.refundAmountDetailView.sourceAmount.text =
                            App.getAppCurrencyUnicode().toString() + " " + i.amount
                        trackRefundBinding.refundAmountDetailView.sourceText.text = "Your Bank A/C :"
                    }
                    // The accepted step has a date row and an amount row but no refund source
                    // block. Dimming therefore touches only its label, date and amount.
                    TrackItem.BANK_ACCEPTED -> {
                        val trackRefundBinding = AcceptedStepBinding.inflate(
                            LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.acceptedTackTxt.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.acceptedTrackSubText.trackDateTimeText.setTextColor(stepTextColor)
                            trackRefundBinding.acceptedTackTxt.trackText.text = CancellationRefundHelper.ProcessText.YET_TO_ACCEPTED.processText
                            trackRefundBinding.acceptedTrackAmt.trackAmount.setTextColor(stepTextColor)
                            trackRefundBinding.acceptedTackTxt.trackCircle.setBackgroundResource(
                                R.drawable.grey_track_line
                            )
                        } else {
                            statusMsg = CancellationRefundHelper.Status.BANK_ACCEPTED.statusText
                            trackRefundBinding.acceptedTackTxt.trackText.text = CancellationRefundHelper.ProcessText.ACCEPTED.processText
                            trackRefundBinding.acceptedTackTxt.trackCircle.setBackgroundResource(
                                R.drawable.blue_track_circle
                            )
                        }
                        trackRefundBinding.acceptedTrackSubText.trackDateTimeText.text =
                            formatTrackDateTime(i.itemTime)
                        trackRefundBinding.acceptedTrackAmt.trackAmount.text =
                            App.getAppCurrencyUnicode().toString() + " " + i.amount
                    }
                    TrackItem.BANK_REF_GENERATED -> {
                        val trackRefundBinding = RefGeneratedStepBinding.inflate(
                            LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.trackAmtTrackText.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.trackAmountSubText.trackDateTimeText.setTextColor(stepTextColor)
                            trackRefundBinding.trackAmountTrack.trackAmount.setTextColor(stepTextColor)
                            trackRefundBinding.trackAmtTrackText.trackText.text = CancellationRefundHelper.ProcessText.YET_TO_REF_GEN.processText
                            trackRefundBinding.trackAmtTrackText.trackCircle.setBackgroundResource(
                                R.drawable.grey_track_line
                            )
                        } else {
                            statusMsg = CancellationRefundHelper.Status.BANK_REF_GEN.statusText
                            trackRefundBinding.trackAmtTrackText.trackText.text = CancellationRefundHelper.ProcessText.REF_GEN.processText
                            trackRefundBinding.trackAmtTrackText.trackCircle.setBackgroundResource(
                                R.drawable.blue_track_circle
                            )
                        }
                        // This step never reads itemTime. It shows a fixed estimate once processed
                        // and "---" while pending.
                        trackRefundBinding.trackAmountSubText.trackDateTimeText.text =
                            "Estimated Time : " + if (i.isStepProcessed) "2 hour" else "---"
                        trackRefundBinding.trackAmountTrack.trackAmount.text = App.getAppCurrencyUnicode().toString() + " " + i.amount
                    }
                    TrackItem.BANK_CREDITED -> {
                        // The credited step has no date row, only its label and amount. The " to
                        // Bank" suffix tells it apart from WALLET_CREDITED, which reuses the same
                        // layout.
                        val trackRefundBinding = CreditedStepBinding.inflate(LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.creditedStepTrackText.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.creditedStepTrackAmount.trackAmount.setTextColor(stepTextColor)
                            trackRefundBinding.creditedStepTrackText.trackText.text =
                                CancellationRefundHelper.ProcessText.YET_TO_CREDITED.processText + " to Bank"
                            trackRefundBinding.creditedStepTrackText.trackCircle.setBackgroundResource(
                                R.drawable.grey_track_line
                            )
                        } else {
                            statusMsg = CancellationRefundHelper.Status.BANK_CREDITED.statusText
                            trackRefundBinding.creditedStepTrackText.trackText.text =
                                CancellationRefundHelper.ProcessText.CREDITED.processText +" to Bank"
                            trackRefundBinding.creditedStepTrackText.trackCircle.setBackgroundResource(
                                R.drawable.blue_track_circle
                            )
                        }
                        trackRefundBinding.creditedStepTrackAmount.trackAmount.text = App.getAppCurrencyUnicode().toString() + " " + i.amount
                    }
                    TrackItem.WALLET_INITIATED -> {
                        // Reuses the initiated layout of the bank branch, swapping in the wallet
                        // icon and the wallet label for the refund source.
                        val trackRefundBinding = InitiatedStepBinding.inflate(LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.trackTextView.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.trackSubTextView.trackDateTimeText.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.sourceAmount.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.sourceText.setTextColor(stepTextColor)
                            trackRefundBinding.refundAmountDetailView.refundDetailText.setTextColor(stepTextColor)
                            trackRefundBinding.refundModeText.setTextColor(stepTextColor)
                            trackRefundBinding.trackTextView.trackText.text =
                                CancellationRefundHelper.ProcessText.YET_TO_STARTED.processText
                            trackRefundBinding.trackTextView.trackCircle.setBackgroundResource(
                                R.drawable.grey_track_line
                            )
                        } else {
                            statusMsg = CancellationRefundHelper.Status.WALLET_PROCESSED.statusText
                            trackRefundBinding.trackTextView.trackText.text =
                                CancellationRefundHelper.ProcessText.STARTED.processText
                            trackRefundBinding.trackTextView.trackCircle.setBackgroundResource(
                                R.drawable.blue_track_circle
                            )
                        }
                        trackRefundBinding.trackSubTextView.trackDateTimeText.text =
                            formatTrackDateTime(i.itemTime)
                        trackRefundBinding.refundAmountDetailView.sourceIcon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                rootContainer.context,
                                R.drawable.ic_refund_redbus_wallet
                            )
                        )
                        trackRefundBinding.refundAmountDetailView.sourceAmount.text = ""+ i.amount
                        trackRefundBinding.refundAmountDetailView.sourceText.text = "redBus Wallet :"
                    }
                    TrackItem.WALLET_CREDITED -> {
                        // Same layout and logic as BANK_CREDITED. Only the label suffix differs,
                        // reading " to Wallet".
                        val trackRefundBinding = CreditedStepBinding.inflate(LayoutInflater.from(context), null, false
                        )
                        rootContainer = trackRefundBinding.root
                        if (!i.isStepProcessed) {
                            stepTextColor = rootContainer.context?.let { getDeemphasizedTextColor(it) }!!
                            trackRefundBinding.creditedStepTrackText.trackText.setTextColor(stepTextColor)
                            trackRefundBinding.creditedStepTrackAmount.trackAmount.setTextColor(stepTextColor)
                            trackRefundBinding.creditedStepTrackText.trackText.text = CancellationRefundHelper.ProcessText.YET_TO_CREDITED.processText +" to Wallet"
                            trackRefundBinding.creditedStepTrackText.trackCircle.setBackgroundResource(R.drawable.grey_track_line)
                        } else {
                            statusMsg = CancellationRefundHelper.Status.WALLET_CREDITED.statusText
                            trackRefundBinding.creditedStepTrackText.trackText.text = CancellationRefundHelper.ProcessText.CREDITED.processText +" to Wallet"
                            trackRefundBinding.creditedStepTrackText.trackCircle.setBackgroundResource(
                                R.drawable.blue_track_circle
                            )
                        }
                        trackRefundBinding.creditedStepTrackAmount.trackAmount.text = App.getAppCurrencyUnicode().toString() + " " + i.amount
                    }
                    else -> {}
                }

                // For a processed step remember its circle, its text and the connecting line above it (autocashTrackLine);
                // they are highlighted after the loop. The line of each step is coloured when the next step is known.
                if (i.isStepProcessed) {
                    if (trackLine != null) {
                        trackLine.setBackgroundResource(R.drawable.blue_track_line)
                    }
                    // These ids are looked up inside the current step's own view. If a layout
                    // lacks one, null is stored and the matching highlight after the loop is
                    // skipped.
                    trackCircle = rootContainer.findViewById(R.id.track_circle)
                    autoCashTrackText = rootContainer.findViewById(R.id.track_text)
                    autocashTrackLine = trackLine
                } else {
                    if (trackLine != null) {
                        trackLine.setBackgroundResource(
                            R.drawable.grey_track_line
                        )
                    }
                }
                // Kept for the next iteration, which colours it blue or grey depending on whether
                // that next step is processed. The last step's line is never coloured and is
                // hidden after the loop instead.
                trackLine = rootContainer.findViewById(R.id.track_line)
                binding.trackRefundLayout.addView(rootContainer)
            }
        }
        //Highlighting the last processed step's circle, connecting line and text, and hiding the last step's line.
        if (trackCircle != null) {
            // Example with steps A done, B done and C pending. B turns A's line blue and C turns
            // B's line grey. After the loop, B's circle becomes green, A's line (stored as
            // autocashTrackLine) is recoloured from blue to green, B's text turns bold, C's line
            // is hidden and the status reads B's status.
            trackCircle.setBackgroundResource(R.drawable.green_track_circle)
        }
        if (autocashTrackLine != null) {
            autocashTrackLine.setBackgroundResource(
                R.drawable.green_track_line
            )
        }
        // The cast requires the view with id track_text in every step layout to be a TextView; any
        // other view type throws a ClassCastException here.
        if (autoCashTrackText != null) {
            (autoCashTrackText as TextView).setTextAppearance(R.style.Redbus_BoldText)
        }
        if (trackLine != null) {
            trackLine.setVisibility(View.GONE)
        }

        // displays the total refund amount and the current refund status.
        binding.refundAmount .text = App.getAppCurrencyUnicode().toString() + " " + totalRefundAmount
        binding.  refundStatus.text = statusMsg
    }

}
