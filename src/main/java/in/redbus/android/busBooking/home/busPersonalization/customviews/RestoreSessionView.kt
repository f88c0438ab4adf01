/*
 * Shows a card on the bus home screen that offers to resume a booking session kept in shared
 * preferences. isSessionRestoreAvail checks the stored session for state, country and journey
 * date. setupData fills the card from an RbSessionModel, or hides the whole view and clears the
 * stored session when route names or departure time are missing or the departure has passed.
 * setPresenter both registers the card's click listener and sets the lateinit presenter, so clicks
 * reach onClick only after it has been called. clearRestoreSession lives in the companion so
 * callers can wipe the saved session without an instance.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lorralin.core.entities.common.resume.RbSessionModel
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.BusHomeFragmentPresenter
import `in`.redbus.android.databinding.PersonalizedBusRestoreSessionLayoutBinding
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class RestoreSessionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout at
     * construction and its views are reachable through binding.
     */
    private val binding = PersonalizedBusRestoreSessionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var presenter: BusHomeFragmentPresenter

    /**
     * Step labels for the progress stepper built in setupData; the loop there skips index 2, so
     * the boarding-point step is not built.
     */
    private val stateLabels = arrayOf("Bus \nSelected", "Seat \nSelected", "Boarding Point", "Personal Details", "Completed Payment")

    /**
     * Maps a stored session state to a UI step index: 4 becomes 3, 3 becomes 2, and any other
     * value is returned unchanged, e.g. 1 stays 1.
     */
    fun changeSessionStateIndexForUI(sessionState: Int): Int {
        var uiSessState = sessionState
        if (uiSessState == 4)
            uiSessState = 3
        else if (uiSessState == 3)
            uiSessState = 2


        return uiSessState
    }

    fun hideSession() {
        this.visibility = View.GONE
    }

    /**
     * Returns true only when a stored session exists, its state passes the check below, its
     * country equals the app country ignoring case, and its journey date parses to a day that is
     * not past. Any exception thrown by these checks or by date parsing is printed and the method
     * returns false.
     */
    fun isSessionRestoreAvail(): Boolean {
        val session = SharedPreferenceManager.getSession()
        try {
            if (session != null && (session.sessState == null || session.sessState != -1) && session.sessState!! < 5) {
                if (session.country != null && session.country.equals(AppUtils.getAppCountryISO(), ignoreCase = true)) {
                    return session.dOJ != null && DateUtils.isNotPastDate(DateOfJourneyData.parse(session.dOJ).calendar)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun onClick(v: View?) {
        // Only the resume card's id is handled; clicks on any other view fall through and do
        // nothing.
        when (v?.id) {
            R.id.card_resumeBooking -> presenter.restoreSession()
        }
    }

    fun setPresenter(presenter: BusHomeFragmentPresenter) {
        // The listener is set here rather than at construction, so the card only reacts once a
        // presenter exists for onClick to call.
        binding.cardResumeBooking.setOnClickListener(this)
        this.presenter = presenter
    }

    /**
     * Builds the card in order: route title, departure date and time, operator, boarding point,
     * seat, stepper, then the analytics event. Any early return hides the view and clears the
     * stored session, so nothing after it runs.
     */
    fun setupData(item: RbSessionModel) {
        this.visibility = View.VISIBLE
        binding.headerRestoreSession.root.visibility = View.VISIBLE
        binding.cardResumeBooking.visibility = View.VISIBLE
        binding.headerRestoreSession.textHeadingLabel.text = context.getString(R.string.resume_booking)
        // Both source and destination names must be non-empty; otherwise the card cannot show a
        // route and is dropped.
        if (item.sName != null && item.sName!!.isNotEmpty() &&
                item.dName != null && item.dName!!.isNotEmpty()) {
            binding.textTitle.text = "${item.sName} - ${item.dName}"
        } else {
            binding.headerRestoreSession.root.visibility = View.GONE
            binding.cardResumeBooking.visibility = View.GONE
            this.visibility = View.GONE
            clearRestoreSession()
            return
        }

        val rInfoModel = item.rInfo
        if(rInfoModel?.depTime!=null) {
            val depTime = rInfoModel.depTime?.let {
                // Parses the stored departure string with 12-hour hours and an AM/PM marker; an
                // unparseable string is caught and gives null, which skips the date text but does
                // not hide the card.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
                try {
                    Calendar.getInstance().apply {
                        time = simpleDateFormat.parse(it)
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }
            // Parses the same string again, reformats it to 24-hour form and parses that back,
            // giving the same instant; it is used only for the past-departure check. If the first
            // parse yields nothing, the empty string fails to parse and the result is null.
            val todayDepTime = rInfoModel.depTime?.let {
                try {
                    val calendar = Calendar.getInstance()
                    val inputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa")
                    val outputFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                    val date = inputFormat.parse(it)
                    val formattedDate = date?.let { parsedDate -> outputFormat.format(parsedDate) } ?: ""
                    calendar.time = outputFormat.parse(formattedDate)
                    calendar
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }

            if (depTime != null) {
                // A departure earlier than now means the session can no longer be resumed, so it
                // is cleared and the card hidden.
                if(todayDepTime!=null && todayDepTime.timeInMillis<System.currentTimeMillis()){
                    clearRestoreSession()
                    binding.headerRestoreSession.root.visibility = View.GONE
                    binding.cardResumeBooking.visibility = View.GONE
                    this.visibility = View.GONE
                    return
                }
                // Hour and minute are zero-padded to two digits and followed by the AM or PM label
                // from resources, e.g. 7:05 in the morning gives "07:05 AM".
                val hours = depTime[Calendar.HOUR_OF_DAY]
                val minutes = depTime[Calendar.MINUTE]
                val mHour2 = if (hours < 10) "0$hours" else "$hours"
                val mMinute2 = if (minutes < 10) "0$minutes" else "$minutes"
                val time_am_pm = (mHour2 + ":" + mMinute2 + " "
                        + if (depTime[Calendar.AM_PM] == Calendar.PM) App.getContext().getString(R.string.text_upper_pm) else App.getContext().getString(R.string.text_upper_am))

                // The month name comes from default-locale symbols, cut to its first three
                // letters, and the weekday is the full name, giving text of the form "<Weekday>,
                // <day> <Mon> <year>, <time>".
                val monthName: String = DateFormatSymbols().months[depTime[Calendar.MONTH]]
                val month34 = monthName.take(3)
                val dayNum = depTime[Calendar.DAY_OF_MONTH]
                val yearNum = depTime[Calendar.YEAR]
                val dayOfWeekInsertValue = SimpleDateFormat("EEEE").format(depTime.time)

                val mDateUpdated = "$dayOfWeekInsertValue, $dayNum $month34 $yearNum"
                binding.textDateTime.text = "${mDateUpdated}, ${time_am_pm}"


            }
        } else{
            // With no departure time there is nothing to schedule against, so the session is
            // treated as unusable.
            binding.headerRestoreSession.root.visibility = View.GONE
            binding.cardResumeBooking.visibility = View.GONE
            this.visibility = View.GONE
            clearRestoreSession()
            return
        }
        // The operator name is hidden when it is null or empty.
        if (rInfoModel?.travelsName != null) {
            if (rInfoModel.travelsName?.isNotEmpty() == true) {
                binding.textOperatorName.text = rInfoModel.travelsName
            } else {
                binding.textOperatorName.visibility = View.GONE

            }
        } else {
            binding.textOperatorName.visibility = View.GONE

        }

        if (item.sBpName != null && item.sBpName!!.isNotEmpty()) {
            binding.textBoardingPoint.text = "${context.getString(R.string.from)} ${item.sBpName}"
        } else {
            // INVISIBLE keeps the boarding-point row's space in the layout, unlike the seat row,
            // which is removed with GONE.
            binding.textBoardingPoint.visibility = View.INVISIBLE
        }

        if (item.sSNo != null && item.sSNo!!.isNotEmpty()) {
            binding.textSeat.text = "${context.getString(R.string.seat_number)} ${item.sSNo}"
        } else {
            binding.textSeat.visibility = View.GONE
        }

        // For each label except index 2, a step is inflated: steps with index below state get a
        // tick and a solid line, the rest a dashed circle and a dotted line. The step at state-1
        // gets a dotted line, and the last step's line is hidden. For state 3: steps 0 and 1 are
        // ticked, step 1's line is dotted, and steps 3 and 4 are dashed.
        item.sessState?.toInt()?.let { state ->
            val lastIndex = 2
            for (index in 0 until stateLabels.size) {
                if (index == lastIndex) {
                    continue
                }
                val view = LayoutInflater.from(context).inflate(R.layout.session_state_layout, this, false)
                val sessionLabel = view.findViewById(R.id.txtSessionLabel) as TextView
                val sessionStateImage = view.findViewById(R.id.imgSession) as ImageView
                val sessionLine = view.findViewById(R.id.sessionLine) as View

                sessionLabel.text = stateLabels[index]
                if (index >= state) {
                    sessionLine.setBackgroundResource(R.drawable.steppers_dotted)
                    sessionStateImage.setImageResource(R.drawable.ic_dashed_green_circle)
                } else {
                    sessionLine.setBackgroundColor(Color.parseColor("#6cbb9a"))
                    sessionStateImage.setImageResource(R.drawable.ic_restore_session_tick)
                }

                if (index == state - 1) {
                    sessionLine.setBackgroundResource(R.drawable.steppers_dotted)
                }
                if (index == stateLabels.size - 1) {
                    sessionLine.visibility = View.INVISIBLE
                }
            }
        }
        // The "restore shown" analytics event is sent only when the destination name is present.
        item.dName?.let {
            RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendRestoreShown(it)
        }

    }

    companion object {
        @JvmStatic
        fun clearRestoreSession() {
            SharedPreferenceManager.saveSession(null)
        }
    }
}
