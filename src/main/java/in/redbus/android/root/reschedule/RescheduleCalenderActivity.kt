/*
 * Lets the user pick a new journey date when rescheduling a ticket, acting as the view for an
 * injected reschedule presenter. onCreate injects dependencies and asks the presenter to fetch
 * details for the intent's ticket id. The overridden RescheduleView methods, such as
 * attachCalender, setupView and intializeCalender, update the screen when called through that
 * contract. After the Caldroid fragment reports that it is inflated, each tap on a day goes
 * through RescheduleCalenderListner into moveCalenderToDate, which keeps dateOfJourney as the
 * current choice. Tapping the schedule button hands that date and three intent flags back to the
 * presenter.
 */
package `in`.redbus.android.root.reschedule

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.roomorama.caldroid.CaldroidFragment
import hirondelle.date4j.DateTime
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSession
import `in`.redbus.android.databinding.ActivityRescheduleCalenderActivityBinding
import `in`.redbus.android.di.RescheduleCalenderScreen.RescheduleCalComponent
import `in`.redbus.android.di.RescheduleCalenderScreen.RescheduleModule
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.mvp.interfaces.RescheduleContract
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.CaldroidCustomFragment
import `in`.redbus.android.util.Utils
import java.util.Calendar
import javax.inject.Inject
import androidx.core.text.HtmlCompat

class RescheduleCalenderActivity : RedbusActionBarActivity(), RescheduleContract.RescheduleView, CalenderSelectionListner, RescheduleCalenderCallback, View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the schedule button is wired to this listener in onCreate, and the id check stops
        // any other view from starting a reschedule.
        if(v?.id==R.id.schedule){
            // Each flag is read from the launching intent on every click and is false when the
            // extra is absent.
            val isTravelProtectPlanFlow = intent.getBooleanExtra("IS_TRAVEL_PROTECT_PLAN_FLOW", false)
            val isCoverGeniusPlanFlow = intent.getBooleanExtra("IS_COVER_GENIUS_PLAN_FLOW", false)
            val isGeneralInsuranceOpted = intent.getBooleanExtra("IS_GENERAL_INSURANCE_OPTED", false)
            // dateOfJourney is lateinit, so a date must already have been set through
            // moveCalenderToDate before this click.
            presenter.OnRescheduleClicked(dateOfJourney,isTravelProtectPlanFlow,isCoverGeniusPlanFlow,isGeneralInsuranceOpted)
            detailResumeSession.clearSession(null);
            // The chosen date is passed as epoch milliseconds taken from its Calendar, and the
            // difference the presenter returns is sent as an analytics event.
            RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendDateDiff(presenter.getDateDiff(dateOfJourney.calendar.time.time))
        }
    }
    private lateinit var binding: ActivityRescheduleCalenderActivityBinding
    /**
     * Progress and content are switched as a pair, so exactly one of them is visible after either
     * call.
     */
    override fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.viewcontent.visibility = View.GONE
    }
    override fun hideProgress() {
        binding.progress.visibility = View.GONE
        binding.viewcontent.visibility = View.VISIBLE
    }
    /**
     * Moves the calendar to the given date and sets the left arrow from the presenter's check for
     * that month. Only then is the selection listener registered, so later taps go through
     * dateSelected.
     */
    override fun intializeCalender(dateOfJourney: DateOfJourneyData) {
        moveCalenderToDate(dateOfJourney)
        val leftArrow = presenter.isLeftArrowToBeShown(dateOfJourney.getMonth(), dateOfJourney.getYear())
        updateLeftArrowVisibility(leftArrow)
        calenderView.setCaldroidListener(RescheduleCalenderListner(this))
    }
    override fun setupView(headingText: Spanned, rescheduledChargesText: Spanned) {
        binding.labelHeading.text = headingText
        binding.reschedulecharges.text = rescheduledChargesText
    }
    /**
     * Builds the fragment's arguments: weeks start on Monday, swiping and the six-week layout are
     * off, and the first month shown is the current one in Caldroid's 1-based form (Calendar.MONTH
     * 0 for January becomes 1).
     */
    override fun attachCalender(cancellationReschedulableData: CancellationReschedulableData) {
        calenderView = CaldroidCustomFragment()
        val args = Bundle()
        val cal = Calendar.getInstance()
        args.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY)
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + PLUSONE)
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR))
        args.putBoolean(CaldroidFragment.ENABLE_SWIPE, false)
        args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, false)
        args.putInt(CaldroidCustomFragment.BUSINESSUNIT, 0)
        // Selection is bounded only when both rescheduleFrom and rescheduleTo are non-empty. If
        // either is null or empty, the calendar gets no min or max date.
        if(!cancellationReschedulableData.rescheduleFrom.isNullOrEmpty() && !(cancellationReschedulableData.rescheduleTo.isNullOrEmpty())){
            args.putString("minDate", cancellationReschedulableData.rescheduleFrom)
            args.putString("maxDate", cancellationReschedulableData.rescheduleTo)
            args.putBoolean("hideTodayIndicatorDisabledDate",true);
        }
        calenderView.setArguments(args)
        // This is set through the class rather than the instance, so it applies to every Caldroid
        // fragment.
        CaldroidFragment.disabledBackgroundDrawable = R.color.white
        calenderView.addCallBackListner(this)
        // commit() runs asynchronously, so the fragment is not ready here; setup continues when it
        // calls back into onCalenderFragmentInflated.
        supportFragmentManager.beginTransaction().replace(R.id.calender, calenderView).commit()
    }
    override fun onCalenderFragmentInflated() {
        presenter.intializeCalender()

    }
    override fun dateSelected(date: DateOfJourneyData) {
        moveCalenderToDate(date)
    }
    fun updateLeftArrowVisibility(leftArrow: Boolean) {
        if (leftArrow) {
            calenderView.leftArrowButton.visibility = View.VISIBLE
        } else {
            calenderView.leftArrowButton.visibility = View.GONE
        }
    }
    /**
     * Records the date as the current selection and highlights it. DateOfJourneyData months are
     * 0-based like Calendar, but date4j DateTime expects 1-based months, hence PLUSONE: a March
     * date with month 2 becomes DateTime month 3, at midnight.
     */
    fun moveCalenderToDate(data: DateOfJourneyData) {
        dateOfJourney = data
        val givenDateString = DateTime(
            data.getYear(), data.getMonth() + PLUSONE,
            data.getDayOfMonth(), 0, 0, 0, 0
        )
        calenderView.moveToDateTime(givenDateString)
        calenderView.setBackgroundResourceForDateTime(R.color.brand_color,
            givenDateString)
        calenderView.setTextColorForDateTime(R.color.white, givenDateString)
        // The new background and text colours are drawn only after refreshView.
        calenderView.refreshView()
    }
    var component: RescheduleCalComponent? = null
    @Inject
    lateinit var presenter:RescheduleContract.ReschedulePresenter

    @Inject
    lateinit var detailResumeSession: DetailResumeSession
    lateinit var calenderView: CaldroidCustomFragment
    lateinit var dateOfJourney: DateOfJourneyData
    /**
     * Offset between Calendar's 0-based months and the 1-based months used by Caldroid and date4j.
     */
    companion object { val PLUSONE = 1  }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRescheduleCalenderActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The injected presenter and detailResumeSession can be used only after this inject call.
        component = App.getAppComponent().plus(RescheduleModule(this@RescheduleCalenderActivity))
        component?.inject(this@RescheduleCalenderActivity)
        title = getString(R.string.reschedule_date_selection)
        binding.schedule.setOnClickListener(this)
        // The !! requires the launching intent to carry extras. A missing ticket_id becomes an
        // empty string and closes the screen below, while a missing itemuuid is stored as empty.
        val ticketId = intent.extras!!.getString("ticket_id").orEmpty()
        val itemUuid = intent.extras!!.getString("itemuuid").orEmpty()
        if (ticketId.isEmpty()) {
            showErrorAndExitScreen(getString(R.string.cannot_reschedule))
            return
        }
        // The ticket is registered app-wide before the presenter starts fetching its details.
        App.getInstance().setCurrentReschedulingTicketInfo(ticketId,itemUuid)
        presenter.fetchAllDetails(ticketId)
        RBAnalyticsEventDispatcher.getInstance().getRescheduleScreenEvents().sendOpenScreenEvent()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases presenter resources and drops the component so this activity no longer holds
        // the injected graph.
        presenter.clearResources()
        component = null
    }

    /**
     * Months arrive here already shifted to 0-based by RescheduleCalenderListner, matching the
     * month that intializeCalender passes.
     */
    override fun onMonthChanged(month: Int, year: Int) {
        val leftArrow = presenter.isLeftArrowToBeShown(month, year)
        updateLeftArrowVisibility(leftArrow)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    /**
     * An empty charge hides both insurance views. Otherwise, for charges "25", the text is the
     * formatted info string holding the app currency symbol, a space and 25, followed by a space
     * and the extra info string.
     */
    override fun setInsuranceDetails(insuranceCharges: String) {
        if (insuranceCharges.isEmpty()) {
            binding.insuranceTitle.visibility = View.GONE
            binding.insuranceInfo.visibility = View.GONE
        } else {
            binding.insuranceTitle.visibility = View.VISIBLE
            val cost = App.getAppCurrencyUnicode() + " " + insuranceCharges
            binding.insuranceInfo.text = getString(
                R.string.insurance_reschedule_info,
                cost
            ) + " " + getString(R.string.insurance_reschedule_info_extra)
            binding.insuranceInfo.visibility = View.VISIBLE
        }
    }

    override fun getViewContext(): Context {
        return this
    }

    override fun setRescheduleInstruction(instruction: String) {
        binding.textRescheduleMsg.visible()
        // The instruction is parsed as HTML in legacy mode, then given a rounded light blue box
        // with a blue border.
        binding.textRescheduleMsg.text = HtmlCompat.fromHtml(instruction, HtmlCompat.FROM_HTML_MODE_LEGACY)
        Utils.makeCornerRounded(
            this, binding.textRescheduleMsg, resources.getDimension(R.dimen._5sdp), R.color.light_blue_fill,
            resources.getDimension(R.dimen._1sdp), R.color.border_blue, null)
    }

    override fun hideRescheduleInstruction() {
        binding.textRescheduleMsg.gone()
    }


    /**
     * Content and progress are hidden first. The feature config then chooses between an inline
     * message whose cancel button finishes the activity, and a long toast followed by an immediate
     * finish.
     */
    override fun showErrorAndExitScreen(msg: String) {
        binding.progress.visibility = View.GONE
        binding.viewcontent.visibility = View.GONE
        if(MemCache.getFeatureConfig().isRescheduleErrorEnabled){
            binding.reshcduleErrorInfo.visible()
            binding.cancelBtn.visible()
            binding.reshcduleErrorInfo.text = msg
            binding.cancelBtn.setOnClickListener { finish() }
        }
        else{
            binding.cancelBtn.gone()
            binding.reshcduleErrorInfo.gone()
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
