/*
 * Drives the reschedule screen through a two-step callback chain. fetchAllDetails stores the
 * ticket number and asks the network manager for ticket details, and the manager calls success.
 * The first success carries JourneyFeatureData, which triggers a reschedule-data request built
 * from its email and mobile. The second success carries CancellationReschedulableData, which sets
 * up the calendar, heading, charges, insurance and instruction text and copies the boarding,
 * dropping and old ticket ids into that data. The lateinit fields are assigned only along this
 * chain, so intializeCalender, getDateDiff and OnRescheduleClicked need the second callback to
 * have arrived first.
 */
package `in`.redbus.android.mvp.presenter

import android.text.Html
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.mytrips.ticketDetails.CancellationPolicyRequestData
import `in`.redbus.android.mvp.interfaces.RescheduleContract
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.network.Reschedule.RescheduleNetworkManager
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import java.util.Calendar
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
 class ReschedulePresenter(
    private val view: RescheduleContract.RescheduleView,
    private val rescheduleNetworkManager: RescheduleNetworkManager
) :
    RescheduleContract.ReschedulePresenter, RescheduleNetworkManager.RescheduleListner {
    /**
     * Assigned by the second success callback and read by OnRescheduleClicked and getInitialDate,
     * so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cancellationData: CancellationReschedulableData
    /**
     * Assigned by the first success callback; the second callback reads its boarding and dropping
     * ids and ticket number.
     */
    private lateinit var journeyFeatureData: JourneyFeatureData
    /**
     * Assigned in fetchAllDetails and copied into the reschedule request in success.
     */
    private lateinit var tin: String

    /**
     * Builds source and destination CityData from the reschedulable data's ids, converted to Long,
     * and city names. It then hands them to the search-results navigation with the chosen date and
     * the three plan flags.
     */
    override fun OnRescheduleClicked(
            dateOfJourneyData: DateOfJourneyData,
            isTravelProtectPlanFlow: Boolean,
            isCoverGeniusPlanFlow: Boolean,
            isGeneralInsuranceOpted: Boolean

    ) {


        val context = view.getViewContext()
        val fromData =
            CityData(cancellationData.sourceId.toLong(), cancellationData.fromCityName)
        val toData = CityData(
            (cancellationData.destinationId).toLong(),
            cancellationData.toCityName
        )


        Navigator.navigateToSRPFromReschedule(
            context,
            fromData,
            toData,
            cancellationData,
            dateOfJourneyData,
            isTravelProtectPlanFlow,
            isCoverGeniusPlanFlow,
            isGeneralInsuranceOpted

        )

    }

    /**
     *
     * @return Date of Journey Data
     * @value give initial data to calender
     */
    private fun getInitialDate(): DateOfJourneyData {
        // Today is the fallback when neither date source below is usable.
        var calendar = Calendar.getInstance()
        // The journey date string is used when it is present and parses. Otherwise the start of
        // the reschedule window is used when both window ends are non-empty. For example, an empty
        // dateOfJourney with both rescheduleFrom and rescheduleTo set gives rescheduleFrom parsed
        // as yyyy-MM-dd.
        if (!cancellationData.dateOfJourney.isNullOrEmpty() && DateUtils.getDateOfJourneyFromRescheduleString(
                cancellationData.dateOfJourney
            ) != null
        ) {
            calendar =
                DateUtils.getDateOfJourneyFromRescheduleString(cancellationData.dateOfJourney)
        } else if (!cancellationData.rescheduleFrom.isNullOrEmpty() && !cancellationData.rescheduleTo.isNullOrEmpty()) {
            calendar = DateUtils.getCalendar(
                cancellationData.rescheduleFrom,
                "yyyy-MM-dd"
            )
        }
        // The month is Calendar's zero-based value, passed through unchanged.
        return DateOfJourneyData(
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.DAY_OF_WEEK)
        )
    }

    override fun clearResources() {
        rescheduleNetworkManager.clearResources()
    }

    /**
     * A null or empty reason falls back to the cannot_reschedule text; in both cases the screen is
     * exited.
     */
    override fun failure(reason: String?) {
        if (reason?.isNotEmpty() == true) {
            view.showErrorAndExitScreen(reason)
        } else {
            val errorString = view.getViewContext().getString(R.string.cannot_reschedule)
            view.showErrorAndExitScreen(errorString)
        }
    }

    override fun fetchAllDetails(tin: String) {
        this.tin = tin
        view.showProgress()
        // The listener is registered before the request so the response reaches this presenter's
        // success or failure.
        rescheduleNetworkManager.setListner(this)
        rescheduleNetworkManager.getTicketDetails(tin)
    }

    /**
     *
     * @param selectedTime
     * @return the date difference between selected and initial journey date as no of Days
     */
    override fun getDateDiff(selectedTime: Long): Long {
        // Subtracts the initial date's millis from the selected millis and converts the result
        // with TimeUnit, which truncates toward zero. For example, 36 hours ahead gives 1, and 36
        // hours behind gives -1.
        return TimeUnit.DAYS.convert(
            (selectedTime - getInitialDate().calendar.time.time),
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * @value initialise the calendar in view
     */
    override fun intializeCalender() {
        // Reads cancellationData through getInitialDate, so it is valid only after the second
        // success callback.
        val data = getInitialDate()
        view.intializeCalender(data)
        view.hideProgress()
    }

    /**
     * Hides the left arrow only when the shown month and year equal the current ones; any other
     * month, earlier ones included, shows it.
     */
    override fun isLeftArrowToBeShown(month: Int, year: Int): Boolean {
        val currentCalendar = Calendar.getInstance()
        return !(month == currentCalendar.get(Calendar.MONTH) && year == currentCalendar.get(
            Calendar.YEAR
        ))
    }

    @Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")

    override fun success(obj: Any) {
        // The first callback, carrying ticket details, leads to the reschedule-data request.
        if (obj is JourneyFeatureData) {
            journeyFeatureData = obj
            val emailId: String = journeyFeatureData.emailId
            val mobileNo: String = journeyFeatureData.mobileNo
            val data =
                CancellationPolicyRequestData()
            data.emailId = emailId
            data.ticketNumber = tin
            data.mobileNo = mobileNo
            // Flags the request as a reschedule rather than a plain policy lookup.
            data.setRescheduled(true)
            rescheduleNetworkManager.getRescheduleData(data)
        } else if (obj is CancellationReschedulableData) {
            cancellationData = obj
            view.attachCalender(cancellationData) //attach view for calender
            //setup view for reschedule title
            val rescheduleHeading =
                view.getViewContext().getString(R.string.reschedule_heading)
            // Nougat and later use the overload with FROM_HTML_MODE_LEGACY; older versions use the
            // single-argument form.
            val rescheduleHeadingSpanned =
                if (Utils.isNougat()) Html.fromHtml(
                    rescheduleHeading,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(rescheduleHeading)

            //setup view for reschedule charge
            val rescheduleCharge =
                view.getViewContext().getString(R.string.reschedule_charges)
            val rescheduleChargeSpanned =
                if (Utils.isNougat()) Html.fromHtml(
                    rescheduleCharge,
                    Html.FROM_HTML_MODE_LEGACY
                ) else Html.fromHtml(rescheduleCharge)
            view.setupView(rescheduleHeadingSpanned, rescheduleChargeSpanned)
            view.setInsuranceDetails(cancellationData.insuranceCharges)

            //for setting the reschedule instruction
            var instruction = ""
            // An instruction is built only when both window ends are present; otherwise it stays
            // empty and the instruction view is hidden.
            if (!cancellationData.rescheduleFrom.isNullOrEmpty() && !cancellationData.rescheduleTo.isNullOrEmpty()) {
                val daysDifference = DateUtils.getTimeDifferenceInDays(
                    cancellationData.rescheduleFrom, "yyyy-MM-dd",
                    cancellationData.rescheduleTo, "yyyy-MM-dd"
                )
                // A result of -1 is treated as "difference could not be computed", leaving the
                // instruction empty.
                if (daysDifference != -1L) {
                    // A positive span shows a from–to range. Zero, or any negative value other
                    // than -1, shows only the start date, reformatted from yyyy-MM-dd to the
                    // day-month-year format.
                    if (daysDifference > 0) {
                        instruction =
                            view.getViewContext().getString(
                                R.string.reschedule_instruction_from_to,
                                DateUtils.formatDate(
                                    cancellationData.rescheduleFrom,
                                    DateUtils.SDF_YYYY_MM_DD,
                                    DateUtils.SDF_DD_MMM_YYYY_FORMAT
                                ),
                                DateUtils.formatDate(
                                    cancellationData.rescheduleTo,
                                    DateUtils.SDF_YYYY_MM_DD,
                                    DateUtils.SDF_DD_MMM_YYYY_FORMAT
                                )
                            )
                    } else {
                        instruction =
                            view.getViewContext().getString(
                                R.string.reschedule_instruction_for,
                                DateUtils.formatDate(
                                    cancellationData.rescheduleFrom,
                                    DateUtils.SDF_YYYY_MM_DD,
                                    DateUtils.SDF_DD_MMM_YYYY_FORMAT
                                )
                            )
                    }
                }
            }
            if (instruction.isNotEmpty()) view.setRescheduleInstruction(instruction) else view.hideRescheduleInstruction()

            //setting values of cancellation ticket object from tickedetails response
            cancellationData.bpId = (journeyFeatureData.getBPDetails().id)
            // A null dropping id, or one that is blank after trimming characters at or below
            // space, triggers the error-and-exit view call. Execution still continues to the lines
            // below.
            if (journeyFeatureData.getDPDetails()?.id?.trim { it <= ' ' }.isNullOrEmpty()) view.showErrorAndExitScreen(
                view.getViewContext().getString(R.string.cannot_reschedule)
            )
            // A null id yields 0. A non-numeric id throws NumberFormatException, which is logged
            // to Crashlytics and also yields 0.
            try {
                cancellationData.dpId = (journeyFeatureData.getDPDetails()?.id?.toInt() ?: 0)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("Dp id not there for reschedule")
                cancellationData.dpId = (0)
            }
            // Records the booked ticket number as the old ticket being rescheduled.
            cancellationData.oldTin =(journeyFeatureData.ticketNo)
        }
    }

}
