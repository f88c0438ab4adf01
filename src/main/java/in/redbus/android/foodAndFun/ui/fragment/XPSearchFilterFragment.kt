/*
 * Builds a filter screen for search results from two arguments: a FilterState and a MetaData. It
 * shows date chips plus a calendar chip, price and duration range seek bars, rating chips and
 * essence chips, and passes every user change back to the view model. onCreate must read the
 * arguments before onCreateView runs, because each setup method reads viewModel.metaData and
 * filterLiveData.value once while it builds its control. Each control's handlers edit the
 * FilterState captured at build time and push it through setFilterData. filterLiveData drives the
 * clear button's state, and the apply, close and clear taps are forwarded to the host through
 * OnFilterFragmentInteractionListener.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hirondelle.date4j.DateTime
import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.foodandfun.viewmodel.XPSearchFilterViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.view.RangeSeekBar
import java.util.Locale
import android.widget.TextView

class XPSearchFilterFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onAttach only when the attached context implements the interface; onClick sends
     * all three button actions through it.
     */
    private lateinit var listener: OnFilterFragmentInteractionListener
    /**
     * True when the current date range matches none of the preset chips, so it must have come from
     * the calendar dialog; it decides whether the calendar chip shows a formatted date or the
     * default text.
     */
    private var dateFromCalendar = false
    /**
     * Created on first access through a factory, keyed to this fragment, so every setup method and
     * handler shares one XPSearchFilterViewModel.
     */
    private val viewModel: XPSearchFilterViewModel
            by lazyAndroid {
                ViewModelProviders.of(this,
                        BaseViewModelFactory {
                            ViewModelProvider.provideXPSearchFilterViewModel()
                        }
                ).get(XPSearchFilterViewModel::class.java)
            }

    /**
     * Copies the parcelled FilterState and MetaData into the view model; a missing argument leaves
     * that view model value untouched.
     */
    private fun readArguments() {
        arguments?.let { args ->
            if (args.getParcelable<FilterState>(ARG_FILTER_STATE) != null) {
                (args.getParcelable<FilterState>(ARG_FILTER_STATE))?.let { filterState ->
                    viewModel.setFilterDataFromArguments(filterState)
                    // A null range yields false; any non-null range equal to none of the four
                    // SearchHelper presets is treated as a calendar pick.
                    dateFromCalendar = filterState.dateRange?.let {
                        it != SearchHelper.todayDateRange
                                && it != SearchHelper.tomorrowDateRange
                                && it != SearchHelper.weekRange
                                && it != SearchHelper.weekendDateRange
                    } ?: false
                }
            }
            if (args.getParcelable<MetaData>(ARG_XP_SEARCH_METADATA) != null) {
                (args.getParcelable<MetaData>(ARG_XP_SEARCH_METADATA))?.let {
                    viewModel.metaData = it
                }
            }
        }
    }

    private fun bindClickListeners() {
        applyFilters.setOnClickListener(this)
        clearBtn.setOnClickListener(this)
        close.setOnClickListener(this)
    }

    private fun observeFilterChanges() {
        viewModel.filterLiveData.observe(viewLifecycleOwner,
                Observer {
                    updateClearButton(it)
                }
        )
    }

    /**
     * Equality with a freshly constructed FilterState stands for "nothing filtered"; in that case
     * the clear button is made unclickable and greyed, otherwise it is re-enabled in blue.
     */
    private fun updateClearButton(it: FilterState?) {
        if (it == FilterState()) {
            clearBtn.isClickable = false
            context?.let {
                clearBtn.setTextColor(ContextCompat.getColor(it, R.color.filter_disable))
            }
        } else {
            clearBtn.isClickable = true
            context?.let {
                clearBtn.setTextColor(ContextCompat.getColor(it, R.color.blue_color))
            }
        }
    }

    /**
     * Runs after onCreateView, so the requireView-based lookups used for the buttons find the
     * inflated layout, and the observer is tied to the view lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeFilterChanges()
        bindClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.run {
            if (this is OnFilterFragmentInteractionListener)
                listener = this
        }
    }

    /**
     * Apply sends the view model's current FilterState only when it is non-null; close and clear
     * carry no data.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.applyFilters -> {
                viewModel.filterLiveData.value?.also { f -> listener.onSetFilters(f) }
            }
            R.id.close -> listener.onCloseWithoutApplyingFilters()
            R.id.clearBtn -> listener.onClearFilters()
        }
    }

    /**
     * Must precede onCreateView, which builds every control from the state loaded here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_xp_search_filter, container, false)
        // Selection mode is fixed first so the date and rating groups allow one checked chip while
        // essences allow many.
        initViews(view)
        setupDateFilter(view)
        setupPriceFilter(view)
        setupRatingFilter(view)
        setupEssenceFilter(view)
        setupDurationFilter(view)
        return view
    }

    private fun initViews(view: View) {
        view.dateFilterView.apply {
            isSingleSelection = true
        }
        view.ratingFilterView.apply {
            isSingleSelection = true
        }
        view.essenceFilterView.apply {
            isSingleSelection = false
        }
    }

    /**
     * Builds the duration slider over durationStats.min to durationStats.max rounded by
     * SearchHelper.round with 60, moving in steps of 10. A stored durRange positions the thumbs
     * and the label; without one, the thumbs sit at the full span.
     */
    private fun setupDurationFilter(view: View) {
        val metaData = viewModel.metaData
        var filterState = viewModel.filterLiveData.value
        val minDuration = metaData.durationStats.min.toDouble()
        val maxDuration = SearchHelper.round(metaData.durationStats.max.toDouble(), 60.0)
        val stepFactor = 10.0
        view.durationText.text = resources.getString(R.string.xp_range_format, SearchHelper.humaniseDuration(minDuration), SearchHelper.humaniseDuration(maxDuration))
        val rangeSeekbar = RangeSeekBar(minDuration, maxDuration, context)
        rangeSeekbar.step = stepFactor
        filterState?.durRange?.also { range ->
            rangeSeekbar.selectedMinValue = range.first
            rangeSeekbar.selectedMaxValue = range.second
            view.durationText.text = resources.getString(R.string.xp_range_format, SearchHelper.humaniseDuration(range.first.toDouble()), SearchHelper.humaniseDuration(range.second.toDouble()))
        } ?: run {
            rangeSeekbar.selectedMinValue = minDuration
            rangeSeekbar.selectedMaxValue = maxDuration
        }
        rangeSeekbar.isNotifyWhileDragging = true
        rangeSeekbar.setOnRangeSeekBarChangeListener { bar: RangeSeekBar<*>?, minValue: Double, maxValue: Double ->
            filterState = filterState?.apply { durRange = if (minValue > minDuration || maxValue < maxDuration) minValue to maxValue else null }
            filterState?.also { viewModel.setFilterData(it) }
            // Uses the fragment-level durationText lookup, which needs the fragment's view,
            // whereas the setup code above goes through the inflated view parameter.
            durationText.text = resources.getString(R.string.xp_range_format, SearchHelper.humaniseDuration(minValue), SearchHelper.humaniseDuration(maxValue))
        }.also {
            view.durRange.run {
                addView(rangeSeekbar)
            }
        }
    }

    /**
     * Waits for the entity dictionary from getAllEntityDictByList, then makes one multi-select
     * chip per metadata essence key that has a name there. Each chip's id is the key's toInt()
     * value, and both the click handler and the analytics lookup rely on it.
     */
    private fun setupEssenceFilter(view: View) {
        val metaData = viewModel.metaData
        var filterState = viewModel.filterLiveData.value
        viewModel.getAllEntityDictByList {
            val essenceMap = it?.first()?.data?.essences
            // only essences that have a name in the entity dictionary get a chip
            val chips = metaData.essence.keys.mapNotNull { k ->
                essenceMap?.get(k)?.run {
                    val chip = (View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip)
                    chip.apply {
                        id = k.toInt()
                        this.text = this@run
                        setTextAppearanceResource(R.style.XPChipText)
                        setShadowLayer(10f, 0f, 7f, 0)
                        filterState?.also {
                            if (it.essences?.contains(id) == true) {
                                // On a view that isn't attached yet, post queues the action until
                                // attachment, so the check lands after the chip has been added to
                                // essenceFilterView below.
                                post {
                                    isChecked = true
                                }
                            }
                        }
                        setOnClickListener {
                            filterState?.also {
                                // Toggles this essence id in the captured state's set: present
                                // means remove, absent means add.
                                if (it.essences.contains(chip.id)) {
                                    it.essences = it.essences.minus(chip.id)
                                }
                                else {
                                    it.essences = it.essences.plus(chip.id)
                                }
                                // Sends analytics with the display name of every selected essence,
                                // found by looking up each selected id among the chips in
                                // essenceFilterView.
                                ArrayList<HashMap<String, String>>().let {list ->
                                    it.essences.forEach {id ->
                                        list.add(hashMapOf("name" to essenceFilterView.findViewById<Chip>(id).text.toString()))
                                    }
                                    XpGaEvents.sendXPSrpTypeFilterSelectedEvent(list)
                                }
                                filterState = it
                                viewModel.setFilterData(it)
                            }
                        }
                    }
                }
            }
            // Chips are added in a posted action; the whole type section is hidden when no essence
            // had a dictionary name.
            view.essenceFilterView.post {
                chips.apply {
                    typeFilterGroup.visibility = if (isNotEmpty()) {
                        forEach {
                            essenceFilterView.addView(it)
                        }
                        View.VISIBLE
                    }
                    else {
                        View.GONE
                    }
                }
            }
        }
    }

    /**
     * Builds the price slider in steps of 50. The lower bound is priceStats.min minus 50, rounded
     * and kept at 0 or above, so a minimum of 20 gives -30 before the clamp. The upper bound is
     * priceStats.max rounded with 100.
     */
    private fun setupPriceFilter(view: View) {

        val metaData = viewModel.metaData
        val minPrice = SearchHelper.round(metaData.priceStats.min - 50.0, 50.0).coerceAtLeast(0.0) // buffer 50 start
        val maxPrice = SearchHelper.round(metaData.priceStats.max.toDouble(), 100.0)
        val rangeSeekbar = RangeSeekBar(minPrice, maxPrice, context)
        val stepFactor = 50.0
        rangeSeekbar.step = stepFactor
        // A format resource that takes one integer; every label below truncates the double values
        // with toInt before formatting.
        val rupee = resources.getString(R.string.rupee_with_value_int)

        view.price.text = resources.getString(R.string.xp_range_format, String.format(rupee, minPrice.toInt()), String.format(rupee, maxPrice.toInt()))
        var filterState = viewModel.filterLiveData.value
        filterState?.priceRange?.also {
            rangeSeekbar.selectedMinValue = it.first
            rangeSeekbar.selectedMaxValue = it.second
            view.price.text = resources.getString(R.string.xp_range_format, String.format(rupee, it.first.toInt()), String.format(rupee, it.second.toInt()))
        } ?: run {
            rangeSeekbar.selectedMinValue = minPrice
            rangeSeekbar.selectedMaxValue = maxPrice
        }
        rangeSeekbar.isNotifyWhileDragging = true
        rangeSeekbar.setOnRangeSeekBarChangeListener { bar: RangeSeekBar<*>?, minValue: Double, maxValue: Double ->
            filterState = filterState?.apply { priceRange = if (minValue > minPrice || maxValue < maxPrice) minValue to maxValue else null }
            filterState?.also { viewModel.setFilterData(it) }
            price.text = resources.getString(R.string.xp_range_format, String.format(rupee, minValue.toInt()), String.format(rupee, maxValue.toInt()))
        }.also {
            view.priceRange.addView(rangeSeekbar)
        }
    }

    /**
     * Adds one single-select chip each for ratings 3, 4 and 5, using the rating itself as the chip
     * id. Ratings 3 and 4 use the "plus" label; 5 uses the plain one.
     */
    private fun setupRatingFilter(view: View) {
        var filterState = viewModel.filterLiveData.value
        listOf(3, 4, 5).forEach { rating ->
            (View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip).apply {
                        id = rating
                this.text = if (rating == 3 || rating == 4) this@XPSearchFilterFragment.resources.getString(R.string.xp_srp_filter_rating_plus, rating)
                else this@XPSearchFilterFragment.resources.getString(R.string.xp_srp_filter_rating, rating)
                setTextAppearanceResource(R.style.XPChipText)
                setShadowLayer(10f, 0f, 7f, 0)
                setOnClickListener {
                    // A tap on the chip that is already the minimum rating clears minRating; a tap
                    // on any other chip makes that rating the minimum.
                    filterState = filterState?.apply {
                        // toggle selection
                        if (minRating == rating) {
                            minRating = null
                        } else {
                            minRating = rating
                        }
                    }
                    filterState?.also(viewModel::setFilterData)
                }
            }.also {
                view.ratingFilterView.addView(it)
                // Checked only after being added to the single-selection group.
                if (filterState?.minRating == rating) {
                    it.isChecked = true
                }
            }
        }
    }

    /**
     * Preset chips take string resource ids as view ids, which lets restoreDateChecked,
     * applyDateRange and applySingleDate find them again. The calendar chip is created first so
     * preset handlers can reset its text, but it is added to the group last.
     */
    private fun setupDateFilter(view: View) {
        var filterState = viewModel.filterLiveData.value
        val cal = (View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip)
        val defaultText = resources.getString(R.string.select_date)
        listOf(SearchHelper.todayDateRange, SearchHelper.tomorrowDateRange, SearchHelper.weekRange).forEach { dr ->
            (View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip).apply {
                id = when (dr) {
                    SearchHelper.todayDateRange -> R.string.today_text
                    SearchHelper.tomorrowDateRange -> R.string.tomorrow
                    else -> R.string.xp_srp_filter_week
                }
                text = this@XPSearchFilterFragment.resources.getString(id)
                setTextAppearanceResource(R.style.XPChipText)
                setShadowLayer(10f, 0f, 7f, 0)
                setOnClickListener {
                    filterState = filterState?.apply {
                            // A Chip toggles itself before its click listener runs, so isChecked
                            // already holds the new state: checking selects this range, and
                            // unchecking clears dateRange.
                            dateRange = if (isChecked) dr else null
                    }
                    filterState?.also(viewModel::setFilterData)
                    cal.text = defaultText
                    dateFromCalendar = false
                    XpGaEvents.sendXPSrpDateSelectedEvent(text.toString())
                }
            }.also {
                if (filterState?.dateRange == dr) {
                    it.isChecked = true
                }
                view.dateFilterView.addView(it)
            }
        }

        // The weekend chip appears only when SearchHelper offers a weekend range.
        if (SearchHelper.weekendDateRange != null) {
            (View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip).apply {
                id = R.string.xp_srp_filter_weekend
                text = this@XPSearchFilterFragment.resources.getString(id)
                setTextAppearanceResource(R.style.XPChipText)
                setShadowLayer(10f, 0f, 7f, 0)
                setOnClickListener {
                    filterState = filterState?.apply {
                        dateRange = if (isChecked) SearchHelper.weekendDateRange else null
                    }
                    filterState?.also(viewModel::setFilterData)
                    cal.text = defaultText
                    dateFromCalendar = false
                    XpGaEvents.sendXPSrpDateSelectedEvent(text.toString())
                }
            }.also {
                if (filterState?.dateRange == SearchHelper.weekendDateRange) {
                    it.isChecked = true
                }
                view.dateFilterView.addView(it)
            }
        }



        cal.apply {
            id = R.string.select_date
            text = defaultText
            setTextAppearanceResource(R.style.XPChipText)
            setShadowLayer(10f, 0f, 7f, 0)
            isChecked = false
            view.dateFilterView.addView(this)
        }

        // When the incoming range came from the calendar, the chip shows the range's first date in
        // place of the default text.
        if (dateFromCalendar) {
            cal.apply {
                isChecked = true
                text = filterState?.dateRange!!.first.format("DD MMM YYYY", Locale.getDefault())
            }
        }
        cal.setOnClickListener {
            showDateDialog(filterState,cal,defaultText)
        }
    }

    /**
     * Opens the calendar dialog limited to today through 60 days ahead. An existing range is
     * preselected only when it covers a single day. Cancelling restores the chip selection, and
     * choosing a date hands off to onCalendarDateSelected.
     */
    private fun showDateDialog(filterState: FilterState?,cal:Chip,defaultText:String){
        XpGaEvents.sendXPSrpCalendarDisplayEvent()
        val date = XPFilterDateDialog()
        date.setSelectedBackgroundDrawable(R.drawable.bg_brandcolor_solid_rounded_red)
        date.setSelectedTextColor(R.color.white)

        filterState?.dateRange?.also {
            if (it.first == it.second) {
                date.setSelectedDateStrings(it.first.format("YYYY-MM-DD"), it.first.format("YYYY-MM-DD"), null)
            }
            date.refreshView()
        }
        date.setMinDateTime(SearchHelper.todayDateRange.first)
        date.setMaxDateTime(SearchHelper.todayDateRange.first.plusDays(60))
        date.setOnCancelListener {
            restoreDateChecked(filterState,cal)
        }
        // year * 12 + month puts the displayed month on the same scale as monthIndex.
        date.setOnMonthChangeListener { month, year ->
            updateMonthArrows(year * 12 + month,date)
        }
        date.setOnInteractionListener { dateTime ->
            onCalendarDateSelected(dateTime,cal,defaultText,date)
        }
        activity?.supportFragmentManager?.let { date.show(it, date.TAG_) }
    }

    /**
     * Reads the live FilterState rather than the one captured when the chip was built, and takes
     * the existing-range path or the no-range path before saving and dismissing the dialog.
     */
    private fun onCalendarDateSelected(dateTime: DateTime,cal:Chip,defaultText:String,date:XPFilterDateDialog) {
        viewModel.filterLiveData.value?.also {filterState->
            filterState.dateRange?.also { dr ->
                applyDateRange(dateTime,dr,filterState,cal,defaultText)
            }
            ?: run {applySingleDate(dateTime,filterState,cal,defaultText) }
            viewModel.setFilterData(filterState)
            date.dismiss()
        }
    }

    /**
     * A month before today's month is pushed forward with nextMonth; on today's month the left
     * arrow is hidden, and it is visible on any later month.
     */
    private fun updateMonthArrows(month: Int, date: XPFilterDateDialog) {
        if (month < monthIndex(SearchHelper.todayDateRange.first)) {
            date.nextMonth()
        } else if (month != monthIndex(SearchHelper.todayDateRange.first)) {
            date.leftArrowButton.visibility = View.VISIBLE
        } else {
            date.leftArrowButton.visibility = View.INVISIBLE
        }
        // The same rule applies at the far end: a month past the limit is pushed back, and the
        // right arrow is hidden on the last allowed month. Months are compared together with
        // their year.
        if (month > monthIndex(SearchHelper.todayDateRange.first.plusDays(60))) {
            date.prevMonth()
        } else
            if (month != monthIndex(SearchHelper.todayDateRange.first.plusDays(60))) {
                date.rightArrowButton.visibility = View.VISIBLE
            } else {
                date.rightArrowButton.visibility = View.INVISIBLE
            }
    }

    /**
     * Year-aware month number: month 12 of year Y and month 1 of year Y+1 differ by exactly 1.
     */
    private fun monthIndex(d: DateTime): Int = d.year * 12 + d.month

    /**
     * Clears every date chip, then re-clicks the preset chip matching the saved range, so that
     * chip checks itself and its own handler writes the state again. Any other range re-checks the
     * calendar chip with its first date.
     */
    private fun restoreDateChecked(filterState: FilterState?,cal:Chip) {
        dateFilterView.clearCheck()
        filterState?.dateRange?.also {
            when (it) {
                SearchHelper.todayDateRange -> dateFilterView.findViewById<Chip>(R.string.today_text).performClick()
                SearchHelper.tomorrowDateRange -> dateFilterView.findViewById<Chip>(R.string.tomorrow).performClick()
                SearchHelper.weekRange -> dateFilterView.findViewById<Chip>(R.string.xp_srp_filter_week).performClick()
                SearchHelper.weekendDateRange -> dateFilterView.findViewById<Chip>(R.string.xp_srp_filter_weekend).performClick()
                else -> {
                    cal.isChecked = true
                    cal.text = it.first.format("DD MMM YYYY", java.util.Locale.getDefault())
                    XpGaEvents.sendXPSrpDateSelectedEvent(null)
                }
            }
        }
    }

    /**
     * This branch order matters: tapping the range's first date again clears the date filter, even
     * if that date is today or tomorrow. Today or tomorrow otherwise check their preset chip, and
     * any other day becomes a one-day calendar range.
     */
    private fun applyDateRange(dateTime: DateTime,dr: Pair<DateTime, DateTime>,filterState:FilterState,cal:Chip,defaultText:String) {
        when (dateTime) {
            dr.first -> {
                filterState.dateRange = null
                dateFromCalendar = false
                cal.apply {
                    text = defaultText
                }
                // clearCheck also unchecks the calendar chip, since it sits in the same group.
                dateFilterView.clearCheck()
            }
            SearchHelper.todayDateRange.first -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = false
                cal.isChecked = false
                cal.text = defaultText
                dateFilterView.findViewById<Chip>(R.string.today_text).isChecked = true
            }
            SearchHelper.tomorrowDateRange.first -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = false
                cal.isChecked = false
                cal.text = defaultText
                dateFilterView.findViewById<Chip>(R.string.tomorrow).isChecked = true
            }
            else -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = true
                cal.apply {
                    text = dateTime.format("DD MMM YYYY", java.util.Locale.getDefault())
                    isChecked = true
                }
            }
        }
    }

    /**
     * Same mapping as applyDateRange without the clear-on-repeat case, because no range exists
     * yet.
     */
    private fun applySingleDate(dateTime: DateTime,filterState:FilterState,cal:Chip,defaultText:String){
        when (dateTime) {
            SearchHelper.todayDateRange.first -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = false
                dateFilterView.findViewById<Chip>(R.string.today_text).isChecked = true
                cal.text = defaultText
            }
            SearchHelper.tomorrowDateRange.first -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = false
                dateFilterView.findViewById<Chip>(R.string.tomorrow).isChecked = true
                cal.text = defaultText
            }
            else -> {
                filterState.dateRange = dateTime to dateTime
                dateFromCalendar = true
                cal.apply {
                    text = dateTime.format("DD MMM YYYY", java.util.Locale.getDefault())
                    isChecked = true
                }
            }
        }
    }

    /**
     * newInstance puts both Parcelables under the keys that readArguments reads back in onCreate.
     */
    companion object {
        private val ARG_FILTER_STATE = "filterState"
        private val ARG_XP_SEARCH_METADATA = "xpSearchMetadata"

        fun newInstance(filters: FilterState, metadata: MetaData): XPSearchFilterFragment {
            val fragment = XPSearchFilterFragment()
            val args = Bundle()
            args.putParcelable(ARG_FILTER_STATE, filters)
            args.putParcelable(ARG_XP_SEARCH_METADATA, metadata)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host context; onAttach wires it up.
     */
    interface OnFilterFragmentInteractionListener {
        fun onSetFilters(filters: FilterState)
        fun onCloseWithoutApplyingFilters()
        fun onClearFilters()
    }


}

// Views of fragment_xp_search_filter, looked up by id in place of the synthetic view properties.
private val XPSearchFilterFragment.applyFilters get() = requireView().findViewById<TextView>(R.id.applyFilters)
private val XPSearchFilterFragment.clearBtn get() = requireView().findViewById<TextView>(R.id.clearBtn)
private val XPSearchFilterFragment.close get() = requireView().findViewById<View>(R.id.close)
private val XPSearchFilterFragment.dateFilterView get() = requireView().findViewById<ChipGroup>(R.id.dateFilterView)
/**
 * The View-receiver variants serve the setup code in onCreateView, where the fragment has no view
 * yet and requireView would throw.
 */
private val View.dateFilterView get() = findViewById<ChipGroup>(R.id.dateFilterView)
private val XPSearchFilterFragment.durationText get() = requireView().findViewById<TextView>(R.id.durationText)
private val View.durationText get() = findViewById<TextView>(R.id.durationText)
private val XPSearchFilterFragment.essenceFilterView get() = requireView().findViewById<ChipGroup>(R.id.essenceFilterView)
private val View.essenceFilterView get() = findViewById<ChipGroup>(R.id.essenceFilterView)
private val XPSearchFilterFragment.price get() = requireView().findViewById<TextView>(R.id.price)
private val View.price get() = findViewById<TextView>(R.id.price)
private val View.priceRange get() = findViewById<ViewGroup>(R.id.priceRange)
private val XPSearchFilterFragment.typeFilterGroup get() = requireView().findViewById<View>(R.id.typeFilterGroup)
private val View.ratingFilterView get() = findViewById<ChipGroup>(R.id.ratingFilterView)
private val View.durRange get() = findViewById<ViewGroup>(R.id.durRange)
