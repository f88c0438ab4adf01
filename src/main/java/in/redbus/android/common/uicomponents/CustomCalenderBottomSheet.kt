/*
 * Shows a month calendar inside a bottom sheet and reports the picked date to the caller through a
 * callback. newInstance stores every option in one CalenderInputData object and the listener on
 * the fragment. onViewCreated then sets the title and offer footer and calls initCalenderView,
 * which configures an OTCaldroidFragment, puts it in the calendarView container and wires its tap,
 * long-press and month callbacks. Holiday and long-weekend lists come from the shared common
 * config and fill in any decoration map the caller left null. When the feature config allows it,
 * minimum prices for the route are loaded in the background and painted onto the calendar.
 */
package `in`.redbus.android.common.uicomponents

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.veldefen.infiniteviewpager.OTInfiniteViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.HolidayDataInfo
import com.lorralin.core.entities.common.LongWeekendInfo
import com.lorralin.core.entities.common.PriceDetails
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.Provider
import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.data.MemCache
import com.roomorama.caldroid.HolidayDataResponse
import com.roomorama.caldroid.OTCaldroidFragment
import com.roomorama.caldroid.OTCaldroidListener
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.data.objects.CalendarOfferData
import `in`.redbus.android.data.objects.CalenderInputData
import `in`.redbus.android.databinding.CustomCalenderDialogFragmentBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.homeV2.HomeV2Events
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.catch

class CustomCalenderBottomSheet : BottomSheetDialogFragment() {

    /**
     * View binding for the sheet layout; it is assigned in onCreateView, so it is usable only from
     * then on.
     */
    private lateinit var calenderDialogFrag: CustomCalenderDialogFragmentBinding

    /**
     * Set only by newInstance, not through fragment arguments, so a fragment the system rebuilds
     * has it uninitialized; onViewCreated checks for that.
     */
    private lateinit var calenderInputData: CalenderInputData
    /**
     * Date currently shown as selected; it starts from initialSelectedDate, changes on each tap
     * and is what the Done button returns.
     */
    private var selectedDate: Date? = null
    private var lastSelectedDate: Date? = null
    /**
     * Gets an Intent built by buildResultIntent when a date is submitted, and the string "Close"
     * when the fragment is destroyed after its calendar was built.
     */
    private lateinit var eventListener: (Any) -> Unit
    /**
     * Non-null only after initCalenderView has run; onDestroy and onSaveInstanceState depend on
     * that.
     */
    private var calendarFragment: OTCaldroidFragment? = null
    /**
     * Holiday and long-weekend entries read from the common config in onCreateView; their dates
     * are text parsed by the helper methods below.
     */
    private var holidayList: ArrayList<HolidayDataInfo>? = null
    private var longWeekendList: ArrayList<LongWeekendInfo>? = null

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            initialSelectedDate: Date? = Date(),
            currency: String = App.getAppCurrencyUnicode(),
            weekDayFare: String? = null,
            weekEndFare: String? = null,
            showFullYearCalendar: Boolean = false,
            autoSubmitDialog: Boolean = true,
            selectedDateDrawable: Drawable? = null,
            datesSubTitleMap: Map<Date, String>? = null,
            monthWiseSupportText: Map<Date, String>? = null,
            datesColorMap: Map<Date, Int>? = null,
            backgroundColorForDates: Map<Date, Int>? = null,
            fullBackgroundColorForDates: Map<Date, Int>? = null,
            backgroundDrawableForDates: Map<Date, Drawable>? = null,
            fullBackgroundDrawableForDates: Map<Date, Drawable>? = null,
            longWeekendsDatesObj: ArrayList<HolidayDataResponse>? = null,
            minAllowedDate: Date? = null,
            maxAllowedDate: Date? = null,
            calenderTitle: String? = null,
            enableRoundTripFlow: Boolean = false,
            roundTripStartDate: Date? = null,
            roundTripEndDate: Date? = null,
            disabledDates: List<Date>? = null,
            src:CityData? = null,
            dst:CityData?=null,
            calendarOfferData: CalendarOfferData? = null,
            eventListener: (Any) -> Unit
        ): CustomCalenderBottomSheet {
            val fragment = CustomCalenderBottomSheet()
            // Gathers all options into one object that onViewCreated and initCalenderView read
            // later; every parameter has a default except eventListener.
            fragment.calenderInputData = CalenderInputData(
                initialSelectedDate,
                currency,
                weekDayFare,
                weekEndFare,
                showFullYearCalendar,
                autoSubmitDialog,
                selectedDateDrawable,
                datesSubTitleMap,
                monthWiseSupportText,
                datesColorMap,
                backgroundColorForDates,
                fullBackgroundColorForDates,
                backgroundDrawableForDates,
                fullBackgroundDrawableForDates,
                longWeekendsDatesObj,
                minAllowedDate,
                maxAllowedDate,
                calenderTitle,
                enableRoundTripFlow,
                roundTripStartDate,
                disabledDates,
                roundTripEndDate,
                src,
                dst,
                calendarOfferData
            )
            fragment.eventListener = eventListener
            return fragment
        }
    }



    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        calenderDialogFrag = CustomCalenderDialogFragmentBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // The listener is attached before the dialog is shown, so it runs once the dialog appears
        // and moves the sheet from its peek height to fully expanded.
        dialog?.setOnShowListener { dialogInterface ->
            // Open the sheet fully once it is shown
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        // Read again on every view creation, so a rebuilt view picks up the config as it is then.
        holidayList = MemCache.getCommonConfig().holidayList
        longWeekendList = MemCache.getCommonConfig().longWeekendList
        return calenderDialogFrag.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without input data there is nothing to show, so the sheet closes itself;
        // calendarFragment stays null, so onDestroy does not call the unset listener.
        if (this::calenderInputData.isInitialized) {
            calenderInputData.also {
                if (!it.calenderTitle.isNullOrEmpty()) {
                    calenderDialogFrag.txtTitle.text = it.calenderTitle
                    calenderDialogFrag.txtTitle.visible()
                } else {
                    calenderDialogFrag.txtTitle.gone()
                }
                // The Compose footer is used only when offer text is present; the icon may be null
                // and the text falls back to an empty string.
                if (it.calendarOfferData?.bottomContentText != null) {
                    calenderDialogFrag.bottomContentView.visible()
                    calenderDialogFrag.bottomContentView.setContent {
                        RedBusTheme(false) {

                            CalendarBottomContentComponent(modifier = Modifier.fillMaxWidth()
                                , calenderInputData.calendarOfferData?.bottomContentIconDrawable,calenderInputData.calendarOfferData?.bottomContentText?:"")
                        }

                    }
                }else{
                    calenderDialogFrag.bottomContentView.gone()
                }

                // The saved state is passed along so the calendar can restore its own state
                // instead of being set up again.
                initCalenderView(savedInstanceState)
            }
        } else {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends an analytics screen event each time the sheet becomes visible, including after
        // returning from the background.
        BusEvents.gaOpenScreen("CalenderBottomSheet")
    }

    fun initCalenderView(savedInstanceState: Bundle?) {
        calenderInputData.apply {

            // A null initial date keeps the current selectedDate, which is null on a new instance.
            initialSelectedDate?.let { selectedDate = it }
            val srcCityid = this.src?.cityId
            val dstCityId = this.dst?.cityId
            calendarFragment = OTCaldroidFragment()
            calendarFragment?.apply {

                // On recreation every setter below is skipped; the calendar state saved by
                // onSaveInstanceState under this key is given to the new fragment instead.
                if (savedInstanceState != null) {
                    restoreStatesFromKey(savedInstanceState, "OT_CALENDER_SAVE_STATE")
                } else {
                    val args = Bundle()
                    val cal: Calendar = Calendar.getInstance(Locale.ENGLISH)

                    selectedDate?.let {
                        val calenderLocale: Calendar = Calendar.getInstance(Locale.ENGLISH)
                        calenderLocale.time = it
                        // Calendar.MONTH counts from 0, so it is shifted by one for the calendar's
                        // month argument: a date in March gives 2, stored as 3.
                        args.putInt("month", calenderLocale.get(Calendar.MONTH) + 1)
                        args.putInt("year", calenderLocale.get(Calendar.YEAR))
                    }
                    args.putBoolean("enableSwipe", true)
                    args.putBoolean("sixWeeksInCalendar", false)
                    disabledDates?.let {
                        calendarFragment?.setDisableDates(ArrayList(it))
                    }
                    args.putBoolean("enablePreviousNextMonthDatesRange", true)
                    // With no caller minimum, the earliest selectable day is the moment this runs,
                    // taken before cal is shifted below.
                    val minDate = minAllowedDate ?: cal.time
                    val maxDate: Date? = maxAllowedDate
                    if (showFullYearCalendar) {
                        cal.add(Calendar.MONTH, 11)
                    } else {
                        cal.add(Calendar.DAY_OF_YEAR, 29)
                    }
                    args.putInt("startDayOfWeek", OTCaldroidFragment.MONDAY)
                    args.putString("OT_CURRENCY", currency)
                    args.putString("OT_WEEKDAY_FARE", weekDayFare)
                    args.putString("OT_WEEKEND_FARE", weekEndFare)
                    // The arguments bundle is put on the calendar fragment before the setters run
                    // and before the transaction commits.
                    arguments = args
                    setMinDate(minDate)

                    maxDate?.let {
                        setMaxDate(it)
                    }

                    // The same date is used as both ends, so the selection is a single day.
                    setSelectedDates(selectedDate, selectedDate)
                    // A caller map takes priority; otherwise month captions come from
                    // getHolidaySubtexts, used only when it returns non-null.
                    monthWiseSupportText?.let {
                        setMonthWiseSupportText(it)
                    } ?: run {
                        val holidaySubtext = LinkedHashMap<Date, String>()
                        if (!holidaySubtext.isNullOrEmpty()) {
                            setMonthWiseSupportText(LinkedHashMap<Date, String>())
                        } else if (getHolidaySubtexts() != null) {
                            setMonthWiseSupportText(getHolidaySubtexts())
                        }
                    }
                    // Caller long-weekend ranges take priority; otherwise ranges built from the
                    // config list are used, and a parse failure there leaves none set.
                    longWeekendsDatesObj?.let {
                        setLongWeekendsDatesObj(it)
                    } ?: run {
                        if (getLongWeekendDates() != null) {
                            setLongWeekendsDatesObj(getLongWeekendDates())
                        }

                    }
                    // Each kind of map goes with its own integer tag, and the caller map and the
                    // holiday-derived fallback share the same tag: 106 for captions, 105 for
                    // colours.
                    datesSubTitleMap?.let {
                        setCalenderBackGround(it, 106)
                    } ?: run {
                        if (getHolidayDescriptions() != null) {
                            setCalenderBackGround(
                                getHolidayDescriptions(), 106
                            )
                        }
                    }
                    datesColorMap?.let {
                        setCalenderBackGround(
                            it, 105
                        )
                    } ?: run {
                        if (getHolidayColors() != null) {
                            setCalenderBackGround(
                                getHolidayColors(), 105
                            )
                        }
                    }

                    backgroundColorForDates?.let {
                        setCalenderBackGround(
                            it, 101
                        )
                    }

                    fullBackgroundColorForDates?.let {
                        setCalenderBackGround(
                            it, 102
                        )
                    }
                    // Offer discounts are sent only when the map has entries; a non-null offer map
                    // also stops the min-price request further down.
                    if(calendarOfferData?.dateDiscountMap.isNullOrEmpty().not()){
                        calendarFragment?.setCalenderBackGround(calendarOfferData?.dateDiscountMap, 108)
                    }
                    calendarFragment?.setSelectedDateDrawable(selectedDateDrawable)

                    // Drawable maps are passed even when null, unlike the colour maps above, which
                    // are passed only when present.
                    setCalenderBackGround(
                        backgroundDrawableForDates,
                        103
                    )
                    setCalenderBackGround(
                        fullBackgroundDrawableForDates, 104
                    )

                    // Round-trip mode marks the range from the given start date to the given end
                    // date.
                    if (enableRoundTripFlow) {
                        setRoundTripDates(roundTripStartDate, roundTripEndDate)
                    }

                }
                // The calendar is placed in the calendarView container on both paths, fresh or
                // restored.
                val t = this@CustomCalenderBottomSheet.childFragmentManager.beginTransaction()
                calendarFragment?.also { t.replace(R.id.calendarView, it) }
                t.commit()
                setCaldroidListener(object : OTCaldroidListener() {
                    override fun onSelectDate(date: Date, view: View) {
                        // In round-trip mode the range is redrawn from the fixed start date to the
                        // tapped date, then the single-day selection and a view refresh follow.
                        selectedDate = date
                        if (enableRoundTripFlow) {
                            calendarFragment?.setRoundTripDates(roundTripStartDate, selectedDate)
                        }
                        calendarFragment?.setSelectedDates(selectedDate, selectedDate)
                        calendarFragment?.refreshView()
                        lastSelectedDate = selectedDate
                        // With auto-submit the result goes out at once and the sheet is made
                        // hideable and slid to hidden; without it, the Done button appears and
                        // handles submission.
                        if (autoSubmitDialog) {
                            eventListener.invoke(buildResultIntent(date))
                            val bottomSheetDialog = this@CustomCalenderBottomSheet.dialog as BottomSheetDialog
                            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                                R.id.design_bottom_sheet)
                            val behavior = BottomSheetBehavior.from(bottomSheet!!)
                            behavior.isHideable = true
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        } else {
                            calenderDialogFrag.btnDone.visible()
                        }
                    }

                    override fun onLongClickDate(date: Date, view: View, isWeekend: Boolean) {
                        // A holiday's description is shown first; the weekend message is used only
                        // for non-holiday weekend days.
                        if (!isHolidayDate(date).isNullOrEmpty()) {
                            Utils.showToast(App.getContext(), isHolidayDate(date))
                        } else if (isWeekend) {
                            Utils.showToast(App.getContext(), "hooray it's the weekend")

                        }
                    }

                    override fun onChangeMonth(month: Int, year: Int) {
                        // Each page change passes the new month to the pager's static month
                        // setter.
                        OTInfiniteViewPager.setMonth(month)
                    }

                    override fun onCaldroidViewCreated() {

                    }

                })


                // Prices are fetched only when the feature flag is on, no offer discount map was
                // passed, both city ids are known and the two cities differ.
                if (MemCache.getFeatureConfig()?.isCalenderMinPriceEnabled == true) {
                    val calendarOfferDataNotAvailable = calendarOfferData?.dateDiscountMap == null
                    if (calendarOfferDataNotAvailable) {
                        if ((srcCityid != null) && (dstCityId != null)) {
                            if (srcCityid != dstCityId) {
                                val source: Long = srcCityid
                                val dst: Long = dstCityId
                                // Keeps a reference to the calendar that exists now, so the async
                                // result paints that instance.
                                val calenderFragementLocal: OTCaldroidFragment?= calendarFragment
                                // Runs in the fragment's lifecycleScope, so the collection is
                                // cancelled when the fragment is destroyed; errors are dropped by
                                // catch and non-success results are ignored.
                                this@CustomCalenderBottomSheet.lifecycleScope.launch {
                                    Provider.provideOfferRepo(PersonalizationDataType.COMMON_PERZ).getMinPriceList(source, dst).catch { }.collect { result ->
                                        when(result.status) {
                                            NetworkResult.Status.SUCCESS -> {
                                                if (result.data?.calendarDetails != null) {
                                                    // The map is built twice from the same details; when
                                                    // any key fails to parse the result is null and
                                                    // nothing is painted.
                                                    if (getMinPriceInfoMap(result.data?.calendarDetails) != null) {
                                                        var map= getMinPriceInfoMap(result.data?.calendarDetails)
                                                        if (!map.isNullOrEmpty()) {
                                                            // The display event fires only when at least one
                                                            // price parsed; the map is still sent with tag 107
                                                            // and the view refreshed when empty.
                                                            HomeV2Events.sendMinPriceCalendarDisplayEvent(
                                                                "minPriceDisplayed",
                                                                "Event sent when min price is displayed on calendar"
                                                            )
                                                        }
                                                        calenderFragementLocal?.setCalenderBackGround(
                                                            map,
                                                            107
                                                        )
                                                        calenderFragementLocal?.refreshView()
                                                    } }


                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }



                }
            }
        }

    }

    /**
     * Turns year-month-day keys into Date objects, each paired with its price and hex colour
     * string in the source map's order. A null map gives an empty result, and one unparsable key
     * makes the whole result null.
     */
    private fun getMinPriceInfoMap(priceDetailsMap: Map<String, PriceDetails>?): LinkedHashMap<Date, Pair<Double, String>>? {
        return try {
            val minPriceDatesMap = LinkedHashMap<Date, Pair<Double, String>>()
            priceDetailsMap?.forEach { (dateString, price) ->
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date = format.parse(dateString)
                minPriceDatesMap[date] = Pair(price.price, price.hexColor)
            }
            return minPriceDatesMap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the description of the first holiday whose dd/MM/yyyy date equals the given Date to
     * the millisecond, so the date must match the midnight of the parsed day. It returns null when
     * nothing matches or when a parse fails before a match.
     */
    private fun isHolidayDate(date: Date): String? {
        try {
            holidayList?.forEach {
                if (date == SimpleDateFormat("dd/MM/yyyy").parse(it.date)) {
                    return it.desc
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The close event is sent only when the calendar was built, which also means newInstance set
     * the listener.
     */
    override fun onDestroy() {
        super.onDestroy()

        calendarFragment?.let {
            eventListener("Close")
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the calendar's state under the key that initCalenderView reads when it restores.
        calendarFragment?.saveStatesToKey(outState, "OT_CALENDER_SAVE_STATE")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The button is shown only after a tap in non-auto-submit mode; it returns selectedDate
        // and dismisses without a state check, so it also works after state has been saved.
        calenderDialogFrag.btnDone.setOnClickListener {
            val intent: Intent = buildResultIntent(selectedDate!!)
            eventListener(intent)
            this.dismissAllowingStateLoss()
        }


    }

    /**
     * Splits the date into separate extras using the device calendar; unlike the calendar
     * argument, "month" stays 0-based (March gives 2). The Date itself also goes in, and
     * round-trip mode adds a flag.
     */
    private fun buildResultIntent(date: Date): Intent {
        val c = Calendar.getInstance()
        c.time = date
        val intent = Intent()
        intent.putExtra("dayOfMonth", c[Calendar.DAY_OF_MONTH])
        intent.putExtra("month", c[Calendar.MONTH])
        intent.putExtra("year", c[Calendar.YEAR])
        intent.putExtra("dateObj", date)
        if (calenderInputData.enableRoundTripFlow) {
            intent.putExtra("isRoundTripFlow", true)
        }
        return intent
    }

    /**
     * Converts each config entry's start and end strings in dd/MM/yyyy form into one date range. A
     * null list gives an empty result, and any bad date makes the result null.
     */
    private fun getLongWeekendDates(): ArrayList<HolidayDataResponse>? {
        return try {
            val longWeekendDatesObj= ArrayList<HolidayDataResponse>()
            longWeekendList?.forEach {
                longWeekendDatesObj.add (HolidayDataResponse(SimpleDateFormat("dd/MM/yyyy").parse(it.startDate),SimpleDateFormat(
                    "dd/MM/yyyy").parse(it.endDate)))
            }
            longWeekendDatesObj
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Builds one caption per month, keyed by the first day of that month, that counts the holidays
     * falling in it. For two holidays in the same month, the first sets count 1 with a quantity-1
     * string, and the second raises the count to 2 and replaces the caption with the quantity-2
     * plural.
     */
    private fun getHolidaySubtexts(): LinkedHashMap<Date, String>? {
        return try {
            val monthWiseSubtext = LinkedHashMap<Date, String>()
            val monthWiseCount = LinkedHashMap<Date, Int>()
            holidayList?.forEach {
                val monthSdf = SimpleDateFormat("MM/yyyy")
                // Each holiday date is reformatted with DateUtils and then parsed with the
                // month-year pattern, so all holidays in one month share a key.
                val date = DateUtils.formatDate(it.date, DateUtils.DD_MM_YYYY_V2, DateUtils.SDF_MM_YYY)

                val monthDate = monthSdf.parse(date)
                if (monthDate != null) {
                    if (!monthWiseSubtext.containsKey(monthDate) && !monthWiseCount.containsKey(monthDate)) {
                        // Uses the fragment's resources, so this works only while the fragment is
                        // attached.
                        monthWiseSubtext[monthDate] = resources.getQuantityString(R.plurals.holiday_subtext, 1, 1)
                        monthWiseCount[monthDate] = 1
                    } else {
                        monthWiseSubtext[monthDate] = resources.getQuantityString(R.plurals.holiday_subtext, monthWiseCount[monthDate]!! + 1, monthWiseCount[monthDate]!! + 1)
                        monthWiseCount[monthDate] = monthWiseCount[monthDate]!! + 1
                    }
                }

            }
            monthWiseSubtext

        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gives every holiday date the same colour resource id, not a resolved colour value, for the
     * tag 105 slot; any bad date makes the result null.
     */
    private fun getHolidayColors(): LinkedHashMap<Date, Int>? {
        return try {

            val datesColorMap= LinkedHashMap<Date, Int>()
            holidayList?.forEach {
                datesColorMap[SimpleDateFormat("dd/MM/yyyy").parse(it.date)]=R.color.fadedRed
            }
            datesColorMap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps each holiday date to its description for the caption slot; when two entries share a
     * date the later one wins, and any bad date makes the result null.
     */
    private fun getHolidayDescriptions(): LinkedHashMap<Date, String>? {
        return try {
            val datesSubTitle = LinkedHashMap<Date, String>()

            holidayList?.forEach {
                datesSubTitle[SimpleDateFormat("dd/MM/yyyy").parse(it.date)]=it.desc
            }
            datesSubTitle
        } catch (e: Exception) {
            null
        }
    }
}
