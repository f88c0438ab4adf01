/*
 * Shows a card that offers to resume a stored, unfinished bus booking: route, departure time and
 * date, operator, boarding point, seat and a progress stepper. setupData fills the card from an
 * RbSessionModel, but hides it and clears the stored session when a city name or the departure
 * time is missing, or when the departure has already passed. isSessionRestoreAvail checks on its
 * own whether the session in SharedPreferenceManager can be resumed. setPresenter must run before
 * a tap is handled, because it both attaches the click listener and sets the presenter that
 * onClick calls.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.home.BusHomeFragmentPresenter
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.entities.common.resume.RbSessionModel
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

@EvdezoInclude
class RestoreSessionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls in setupData can find them.
        LayoutInflater.from(context).inflate(R.layout.personalized_bus_restore_session_layout, this, true)
    }

    /**
     * These labels are indexed by step position, but showSessionSteps skips index 2, so only four
     * steps are ever shown.
     */
    private val stepLabels = arrayOf("Bus \nSelected", "Seat \nSelected", "Boarding Point", "Personal Details", "Completed Payment")

    /**
     * Pads the 24-hour field to two digits: 7 becomes "07", and 14 stays "14".
     */
    private fun formatHour(calendar: Calendar): String {
        return if (calendar.get(Calendar.HOUR_OF_DAY) < 10) "0${calendar.get(Calendar.HOUR_OF_DAY)}" else "${calendar.get(Calendar.HOUR_OF_DAY)}"
    }

    private fun formatMinute(calendar: Calendar): String {
        return if (calendar.get(Calendar.MINUTE) < 10) "0${calendar.get(Calendar.MINUTE)}" else "${calendar.get(Calendar.MINUTE)}"
    }

    /**
     * Only hides the card; the stored session is kept, unlike the hide paths in setupData.
     */
    fun hideSession() {
        this.visibility = View.GONE
    }

    fun setupData(model: RbSessionModel) {
        // Made visible first so that an earlier hide is undone when the card is filled again.
        this.visibility = VISIBLE
        findViewById<View>(R.id.headerRestoreSession).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txtHeadingLabel).text =  context.getString(R.string.continue_booking)

        // When either city name is missing, the card is hidden, the session cleared and setup
        // stops there.
        if (!model.sName.isNullOrEmpty() && !model.dName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtSrcDst).text =
                model.sName + " - " + model.dName
        } else {
            this.visibility = View.GONE
            clearSession()
            return
        }

        // A null departure time hides the card and clears the session. A time that fails to parse
        // leaves the time and date texts unset, but setup goes on.
        if (model.rInfo?.depTime != null) {
            val calendar = parseDepartureTime(model.rInfo?.depTime)
            val bookingTimeCalender = parseDepartureTimeWithAmPm(model.rInfo?.depTime)

            if(calendar != null) {
                // A departure before the current clock means the booking can no longer continue,
                // so the session is dropped.
                if (bookingTimeCalender != null && bookingTimeCalender.getTimeInMillis() < System.currentTimeMillis()) {
                    clearSession()
                    this.visibility = View.GONE
                    return
                }
                findViewById<TextView>(R.id.txtTime).text =
                    "" + formatHour(calendar) + ":" + formatMinute(calendar) + " " + (if (calendar[Calendar.AM_PM] == Calendar.PM) App.getContext().getString(R.string.text_upper_pm) else App.getContext().getString(
                        R.string.text_upper_am
                    ))
                // DateFormatSymbols uses the default locale, so month names follow the device
                // language.
                val df = DateFormatSymbols()
                // Calendar.MONTH is 0-based, matching the months array. At most the first three
                // letters are used, in the default locale.
                val monthName = df.months[calendar[Calendar.MONTH]].take(3)
                val day = calendar[Calendar.DAY_OF_MONTH]
                val year = calendar[Calendar.YEAR]
                // Gives the full weekday name, which forms the text "weekday, day Mon year".
                val dayName = SimpleDateFormat("EEEE").format(calendar.time)

                findViewById<TextView>(R.id.txtDate).text = "$dayName, $day $monthName $year"
            }

        } else {
            this.visibility = View.GONE
            clearSession()
            return
        }

        val travelsName = model.rInfo?.travelsName
        // A null or empty operator name hides its row instead of showing a blank line.
        if (travelsName != null && travelsName.length > 0) {
            findViewById<TextView>(R.id.txtTravelName).text = travelsName
        } else {
            findViewById<TextView>(R.id.txtTravelName).visibility = View.GONE
        }

        if (!model.sBpName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtBPName).text =  context.getString(R.string.from) +" " + model.sBpName
        } else {
            findViewById<TextView>(R.id.txtBPName).visibility = View.GONE
        }

        if (!model.sSNo.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtSeatNumber).text = context.getString(R.string.seat_number) + " " + model.sSNo
        } else {
            findViewById<TextView>(R.id.txtSeatNumber).visibility = View.GONE
        }

        // A null state counts as 0, so every step is drawn as pending.
        val sessionState = model.sessState
        showSessionSteps(sessionState ?: 0)
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents().sendRestoreShown(model.dName.orEmpty())

    }

    /**
     * Reads the 12-hour "MM/dd/yyyy hh:mm:ss a" form. A ParseException is printed and null is
     * returned. setupData only calls this after checking for null.
     */
    private fun parseDepartureTime(departureTime: String?): Calendar? {

        val dateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")
        try {
            val calender = Calendar.getInstance()
            calender.time = dateFormat.parse(departureTime)
            return calender
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Parses the 12-hour text, writes it back out in 24-hour form and parses that again to get a
     * Calendar for the past-time check. A ParseException is printed and null is returned.
     */
    private fun parseDepartureTimeWithAmPm(departureTime: String?): Calendar? {

        try {
            val bookingTimeCalender = Calendar.getInstance()
            val inputFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa")
            val outputFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
            val date = inputFormat.parse(departureTime)
            var str: String = ""
            if (date != null) {
                str = outputFormat.format(date)
            }
            bookingTimeCalender.time = outputFormat.parse(str)
            return bookingTimeCalender

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    // Maps a session state to its position in the stepper
    fun changeSessionStateIndexForUI(sessionstate: Int): Int {

        var index = sessionstate

        when (sessionstate) {
            3 -> index = 2
            4 -> index = 3
        }

        return index
    }

    private fun setupContinueButton() {
        findViewById<Button>(R.id.btnContinueBooking).setOnClickListener(this)
    }

    /**
     * Attaches the click listener before storing the presenter; onClick uses the lateinit
     * presenter.
     */
    fun setPresenter(presenter: BusHomeFragmentPresenter) {
        setupContinueButton()
        this.presenter = presenter
    }

    private lateinit var presenter: BusHomeFragmentPresenter

    /**
     * Returns true only when a session is stored, its state is non-null, not -1 and below 5, its
     * country matches App.getAppCountry() ignoring case, it has a dOJ, and that journey date is
     * not in the past. Any exception is printed and gives false.
     */
    fun isSessionRestoreAvail(): Boolean {
        val session: RbSessionModel? = SharedPreferenceManager.getSession()
        try {
            if (session != null) {
                var sessionstate = session.sessState
                if (sessionstate == null || sessionstate != -1) {
                    if (sessionstate != null && sessionstate < 5) {
                        if (session.country != null &&
                            session.country.equals(App.getAppCountry(), true) &&
                            session.dOJ != null
                        ) {
                            val dateOfJourneyData = DateOfJourneyData.parse(session.dOJ)
                            if (DateUtils.isNotPastDate(dateOfJourneyData.getCalendar())) {
                                return true
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showSessionSteps(sessionstate: Int) {

        // Shows the steps at indices 0, 1, 3 and 4. Each call appends four more step views to the
        // container.
        val filteredStepIndices = stepLabels.indices.filter { it != 2 }  // Exclude index 2
        filteredStepIndices.forEach { index ->
            addStepView(index, sessionstate)
        }
    }

    private fun addStepView(index: Int, currentState: Int) {
        // Inflated without attaching, so that all labels and icons are set before the view is
        // added to sessionStepperContainer.
        val stepView = LayoutInflater.from(context).inflate(R.layout.session_state_layout, this, false)
        val txtSessionLabel = stepView.findViewById<View>(R.id.txtSessionLabel) as TextView
        val sessionImg = stepView.findViewById<View>(R.id.imgSession) as ImageView
        val line = stepView.findViewById<View>(R.id.sessionLine) as View

        txtSessionLabel.text = stepLabels[index]

       // check the state if passed/completed , pending or in-progress

        if (index < currentState) {
            line.setBackgroundColor(Color.parseColor("#6cbb9a"))
            sessionImg.setImageResource(R.drawable.ic_restore_session_tick)
        } else {
            line.setBackgroundResource(R.drawable.steppers_dotted)
            sessionImg.setImageResource(R.drawable.ic_dashed_green_circle)
        }

        // Dotted connecting line for the step just before the current one
        if (index == currentState - 1) {
            line.setBackgroundResource(R.drawable.steppers_dotted)
        }

        //remove the connecting line for last update step
        if (index == stepLabels.size - 1) {
            line.visibility = View.INVISIBLE
        }
        findViewById<LinearLayout>(R.id.sessionStepperContainer).addView(stepView)
    }


    /**
     * Only the continue button is handled; it hands control to the presenter to resume the
     * booking.
     */
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.btnContinueBooking -> {
                presenter.restoreSession()
            }
        }
    }

    @EvdezoInclude
    companion object {


        /**
         * Kept as a second entry point; it does the same as clearSession.
         */
        @JvmStatic
        fun clearRestoreSession() {

           clearSession()
        }

        @JvmStatic
        fun clearSession() {
            // Saving null is how the stored session is removed, after which isSessionRestoreAvail
            // returns false.
            SharedPreferenceManager.saveSession(null)
        }
    }
}
