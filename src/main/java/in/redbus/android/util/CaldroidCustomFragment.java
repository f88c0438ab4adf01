/*
 * Renders a swipeable month calendar: a header with arrows and a month title, a weekday row, and a
 * pager that cycles four GridViews, each backed by a CaldroidGridAdapter. onCreate reads month,
 * year, week start, swipe, theme and min/max date from the arguments, and onCreateView builds
 * every view in code. onViewCreated syncs the pager position and pushes the data through
 * refreshView. The date and colour setters only change fields, so the grids show them after the
 * next refreshView. Page changes run showMonthAt, which works out months relative to the last
 * position and reports onChangeMonth; taps on dates within range reach onSelectDate.
 */
package in.redbus.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldroid.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CaldroidListener;
import com.roomorama.caldroid.CalendarHelper;
import com.veldefen.infiniteviewpager.OTInfinitePagerAdapter;
import com.veldefen.infiniteviewpager.OTInfiniteViewPager;

import hirondelle.date4j.DateTime;

import in.redbus.android.root.reschedule.RescheduleCalenderCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * AndroidX month calendar built on caldroid's CaldroidGridAdapter/CaldroidListener (the served
 * CaldroidFragment is a support-library fragment an AndroidX FragmentManager can't host).
 * Reads caldroid's argument keys; tells the RescheduleCalenderCallback once its views exist.
 */
public class CaldroidCustomFragment extends Fragment {

    public static final String BUSINESSUNIT = "businessUnit";

    /**
     * Four grids are reused in rotation: the visible month, one before it and two after it, which
     * showMonthAt fills through offsets -1 to 2.
     */
    private static final int NUMBER_OF_PAGES = 4;
    /**
     * Format of the MIN_DATE and MAX_DATE argument strings.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * A 1-based month, as date4j counts; it stays -1 until onCreate fills it from the arguments or
     * from today.
     */
    protected int month = -1;
    protected int year = -1;
    protected int startDayOfWeek = CaldroidFragment.SUNDAY;
    protected boolean enableSwipe = true;
    protected boolean sixWeeksInCalendar = true;
    protected int themeResource = R.style.CaldroidDefault;
    protected DateTime minDateTime;
    protected DateTime maxDateTime;
    /**
     * Compared with equals against the tapped cell's DateTime in onDateClicked.
     */
    protected ArrayList<DateTime> disableDates = new ArrayList<>();
    protected ArrayList<DateTime> selectedDates = new ArrayList<>();
    /**
     * The one map every adapter reads. updateCaldroidData rewrites its entries in place, and
     * refreshView hands it to each adapter again.
     */
    protected HashMap<String, Object> caldroidData = new HashMap<>();
    /**
     * Handed to each adapter alongside caldroidData; this class never writes to it.
     */
    protected HashMap<String, Object> extraData = new HashMap<>();

    /**
     * Holds resource IDs, which become drawables only in updateCaldroidData, when a Context is
     * available.
     */
    private final Map<DateTime, Integer> backgroundResourceForDateTimeMap = new HashMap<>();
    private final Map<DateTime, Integer> textColorForDateTimeMap = new HashMap<>();
    /**
     * One adapter per pooled grid, in the same order as the grids, so showMonthAt can reach a
     * page's adapter by position mod 4.
     */
    private final ArrayList<CaldroidGridAdapter> datePagerAdapters = new ArrayList<>();
    private CaldroidListener caldroidListener;
    private RescheduleCalenderCallback callBackListner;
    private OTInfiniteViewPager dateViewPager;
    private TextView monthTitleTextView;
    private Button leftArrowButton;
    private Button rightArrowButton;
    /**
     * The pager position that month and year currently belong to. showMonthAt works out other
     * positions' months as offsets from it.
     */
    private int currentPosition = OTInfiniteViewPager.OFFSET;

    public void addCallBackListner(RescheduleCalenderCallback callBackListner) {
        this.callBackListner = callBackListner;
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public Button getLeftArrowButton() {
        return leftArrowButton;
    }

    public Button getRightArrowButton() {
        return rightArrowButton;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        // Before onCreateView the flag is only stored, and it is applied when the pager is built.
        if (dateViewPager != null) dateViewPager.setSwipeEnabled(enableSwipe);
    }

    public void setMinDate(Date minDate) {
        // Reaches the grids at the next refreshView, but taps are checked against it at once.
        minDateTime = minDate == null ? null : CalendarHelper.convertDateToDateTime(minDate);
    }

    public void setMaxDate(Date maxDate) {
        maxDateTime = maxDate == null ? null : CalendarHelper.convertDateToDateTime(maxDate);
    }

    public void setMinDateFromString(String minDateString, String dateFormat) {
        minDateTime = minDateString == null ? null : CalendarHelper.getDateTimeFromString(minDateString, dateFormat);
    }

    public void setMaxDateFromString(String maxDateString, String dateFormat) {
        maxDateTime = maxDateString == null ? null : CalendarHelper.getDateTimeFromString(maxDateString, dateFormat);
    }

    /**
     * Replaces the disabled list instead of adding to it; null leaves the list empty.
     */
    public void setDisableDates(ArrayList<Date> dates) {
        disableDates.clear();
        if (dates == null) return;
        for (Date date : dates) disableDates.add(CalendarHelper.convertDateToDateTime(date));
    }

    /**
     * Keyed by DateTime, so a later call for the same date replaces the earlier resource.
     */
    public void setBackgroundResourceForDateTime(int backgroundRes, DateTime dateTime) {
        backgroundResourceForDateTimeMap.put(dateTime, backgroundRes);
    }

    public void setTextColorForDateTime(int textColorRes, DateTime dateTime) {
        textColorForDateTimeMap.put(dateTime, textColorRes);
    }

    /** Shows the month of dateTime. */
    public void moveToDateTime(DateTime dateTime) {
        // Updates month and year and relabels the current pager position. Without a pager, they
        // only seed onCreateView.
        if (dateTime == null) return;
        month = dateTime.getMonth();
        year = dateTime.getYear();
        if (dateViewPager != null) showMonthAt(currentPosition);
    }

    /** Caldroid's grid-adapter factory; subclasses draw their own cells. */
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Called once per pooled page in onCreateView, so an override changes all four grids.
        return new CaldroidGridAdapter(getActivity(), month, year, caldroidData, extraData);
    }

    /** Redraws every month grid with the current dates and colours. */
    public void refreshView() {
        // Does nothing until onCreateView has built the pager.
        if (dateViewPager == null) return;
        updateCaldroidData();
        for (CaldroidGridAdapter adapter : datePagerAdapters) {
            adapter.setCaldroidData(caldroidData);
            adapter.setExtraData(extraData);
            adapter.updateToday();
        }
        // Running showMonthAt again at the same position retargets every grid and notifies it,
        // without firing onChangeMonth.
        showMonthAt(currentPosition);
    }

    private void updateCaldroidData() {
        Map<DateTime, Drawable> backgroundForDateTimeMap = new HashMap<>();
        Context context = getContext();
        // Without a Context the background map goes in empty, so custom backgrounds are missing
        // until a refresh runs with a Context.
        if (context != null) {
            for (Map.Entry<DateTime, Integer> entry : backgroundResourceForDateTimeMap.entrySet()) {
                backgroundForDateTimeMap.put(entry.getKey(), ContextCompat.getDrawable(context, entry.getValue()));
            }
        }
        caldroidData.put(CaldroidFragment.DISABLE_DATES, disableDates);
        caldroidData.put(CaldroidFragment.SELECTED_DATES, selectedDates);
        caldroidData.put(CaldroidFragment._MIN_DATE_TIME, minDateTime);
        caldroidData.put(CaldroidFragment._MAX_DATE_TIME, maxDateTime);
        caldroidData.put(CaldroidFragment.START_DAY_OF_WEEK, startDayOfWeek);
        caldroidData.put(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        // Cells are always square, whatever the arguments say.
        caldroidData.put(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, true);
        caldroidData.put(CaldroidFragment.THEME_RESOURCE, themeResource);
        caldroidData.put(CaldroidFragment._BACKGROUND_FOR_DATETIME_MAP, backgroundForDateTimeMap);
        caldroidData.put(CaldroidFragment._TEXT_COLOR_FOR_DATETIME_MAP, textColorForDateTimeMap);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt(CaldroidFragment.MONTH, -1);
            year = args.getInt(CaldroidFragment.YEAR, -1);
            startDayOfWeek = args.getInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.SUNDAY);
            // A start day above 7 wraps around: 8 % 7 = 1, which is Sunday.
            if (startDayOfWeek > 7) startDayOfWeek = startDayOfWeek % 7;
            enableSwipe = args.getBoolean(CaldroidFragment.ENABLE_SWIPE, true);
            sixWeeksInCalendar = args.getBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
            themeResource = args.getInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidDefault);
            String minDate = args.getString(CaldroidFragment.MIN_DATE);
            if (minDate != null) minDateTime = CalendarHelper.getDateTimeFromString(minDate, DATE_FORMAT);
            String maxDate = args.getString(CaldroidFragment.MAX_DATE);
            if (maxDate != null) maxDateTime = CalendarHelper.getDateTimeFromString(maxDate, DATE_FORMAT);
        }
        // With no MONTH or YEAR argument, or no arguments at all, the calendar opens on today's
        // month in the device time zone.
        if (month == -1 || year == -1) {
            DateTime today = DateTime.today(TimeZone.getDefault());
            month = today.getMonth();
            year = today.getYear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every view below uses this themed context, so themeResource styles them all.
        Context themed = CaldroidFragment.getThemeInflater(requireContext(), inflater, themeResource).getContext();
        LinearLayout root = new LinearLayout(themed);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout header = new RelativeLayout(themed);
        header.setId(R.id.calendar_title_view);
        leftArrowButton = new Button(themed);
        leftArrowButton.setBackgroundResource(R.drawable.left_arrow);
        // The arrows move the pager one page, and onPageSelected then does the month update, so
        // arrow taps and swipes share one path.
        leftArrowButton.setOnClickListener(v -> dateViewPager.setCurrentItem(currentPosition - 1));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        header.addView(leftArrowButton, leftParams);
        monthTitleTextView = new TextView(themed);
        monthTitleTextView.setId(R.id.calendar_month_year_textview);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(monthTitleTextView, titleParams);
        rightArrowButton = new Button(themed);
        rightArrowButton.setBackgroundResource(R.drawable.right_arrow);
        rightArrowButton.setOnClickListener(v -> dateViewPager.setCurrentItem(currentPosition + 1));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        header.addView(rightArrowButton, rightParams);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView weekdayGridView = new GridView(themed);
        weekdayGridView.setNumColumns(7);
        // The day headings come from getDaysOfWeek, in startDayOfWeek order, to line up with the
        // seven grid columns.
        weekdayGridView.setAdapter(new ArrayAdapter<>(themed, R.layout.weekday_textview, getDaysOfWeek()));
        root.addView(weekdayGridView);

        // Fills caldroidData before the adapters are constructed, because each adapter receives
        // the map when it is created.
        updateCaldroidData();
        // onCreateView runs again when the view is recreated. Leftover adapters would otherwise
        // sit at the indexes showMonthAt reads.
        datePagerAdapters.clear();
        final ArrayList<GridView> grids = new ArrayList<>();
        for (int i = 0; i < NUMBER_OF_PAGES; i++) {
            // All four pages start on the same month, and showMonthAt later points each one at its
            // own month.
            CaldroidGridAdapter adapter = getNewDatesGridAdapter(month, year);
            datePagerAdapters.add(adapter);
            GridView grid = new GridView(themed);
            grid.setNumColumns(7);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(this::onDateClicked);
            grid.setOnItemLongClickListener((parent, view, position, id) -> {
                // Unlike a tap, a long press is reported for any date, including disabled or
                // out-of-range ones.
                DateTime dateTime = ((CaldroidGridAdapter) parent.getAdapter()).getDatetimeList().get(position);
                if (caldroidListener != null) {
                    caldroidListener.onLongClickDate(CalendarHelper.convertDateTimeToDate(dateTime), view);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            });
            grids.add(grid);
        }

        dateViewPager = new OTInfiniteViewPager(themed);
        dateViewPager.setSwipeEnabled(enableSwipe);
        dateViewPager.setAdapter(new OTInfinitePagerAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return NUMBER_OF_PAGES;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                GridView grid = grids.get(position);
                // A pooled grid may still be attached from an earlier page. It is added only when
                // free, because adding a view that already has a parent throws.
                if (grid.getParent() == null) pager.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                // Only detaches the grid; it stays in grids to be used again.
                pager.removeView((View) object);
            }
        }));
        dateViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reached by both swipes and arrow taps.
                showMonthAt(position);
            }
        });
        root.addView(dateViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The month arithmetic starts from the position the pager actually settled on after
        // setAdapter.
        currentPosition = dateViewPager.getCurrentItem();
        // The first refresh points each grid at its month and sets the title.
        refreshView();
        // Both callbacks fire after the views and adapters exist, so listeners can already use the
        // arrow buttons.
        if (caldroidListener != null) caldroidListener.onCaldroidViewCreated();
        if (callBackListner != null) callBackListner.onCalenderFragmentInflated();
    }

    private void onDateClicked(AdapterView<?> parent, View view, int position, long id) {
        DateTime dateTime = ((CaldroidGridAdapter) parent.getAdapter()).getDatetimeList().get(position);
        // The bounds are inclusive: a date equal to the min or max date can still be selected.
        boolean outOfRange = (minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || disableDates.contains(dateTime);
        if (outOfRange) return;
        if (caldroidListener != null) {
            caldroidListener.onSelectDate(CalendarHelper.convertDateTimeToDate(dateTime), view);
        }
    }

    /** Points the grids around the pager position at their months and updates the title. */
    private void showMonthAt(int position) {
        // Months are counted from year zero as year * 12 + month - 1, then shifted by the pages
        // moved. Example: December of year Y with a swipe forward gives Y * 12 + 11 + 1, so month
        // 1 of year Y + 1.
        int base = year * 12 + month - 1 + (position - currentPosition);
        // False when called from refreshView or moveToDateTime, so those calls do not report a
        // month change.
        boolean changed = position != currentPosition;
        currentPosition = position;
        month = base % 12 + 1;
        year = base / 12;
        // Example: at position 101, offsets -1 to 2 give positions 100 to 103, so grids 0, 1, 2
        // and 3 get the previous month through two months ahead.
        for (int offset = -1; offset <= 2; offset++) {
            int monthIndex = base + offset;
            // floorMod stays non-negative when position + offset is negative, where % would give a
            // negative index.
            CaldroidGridAdapter adapter = datePagerAdapters.get(Math.floorMod(position + offset, NUMBER_OF_PAGES));
            adapter.setAdapterDateTime(DateTime.forDateOnly(monthIndex / 12, monthIndex % 12 + 1, 1));
            adapter.notifyDataSetChanged();
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so the title is built only from the year, the month and
        // day 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The month name and year, formatted in the default locale.
        monthTitleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime()));
        // Measures the pager again after the grids' contents change.
        dateViewPager.requestLayout();
        if (changed && caldroidListener != null) caldroidListener.onChangeMonth(month, year);
    }

    private ArrayList<String> getDaysOfWeek() {
        ArrayList<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        // 2013-02-17 is a Sunday (date4j weekday 1).
        DateTime day = new DateTime(2013, 2, 17, 0, 0, 0, 0).plusDays(startDayOfWeek - CaldroidFragment.SUNDAY);
        for (int i = 0; i < 7; i++) {
            // Each weekday is the default locale's short name, upper-cased.
            days.add(format.format(CalendarHelper.convertDateTimeToDate(day)).toUpperCase());
            day = day.plusDays(1);
        }
        return days;
    }
}
