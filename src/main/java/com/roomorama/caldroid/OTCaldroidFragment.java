/*
 * Holds calendar state that callers set or that onCreate reads from the arguments, then builds the
 * header, the weekday row and a four-grid pager in onCreateView. refreshView pushes that state to
 * the grid adapters. The setters only change fields and maps, so the grids show a change after the
 * next refreshView, which onViewCreated also runs once. The pager position and the month/year
 * fields move together in showMonthAt, which reassigns the four adapters around the visible page.
 * Taps are checked against the min and max dates, the disabled dates and the shown month before
 * OTCaldroidListener hears of them.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldroid.R;
import com.veldefen.infiniteviewpager.OTInfinitePagerAdapter;
import com.veldefen.infiniteviewpager.OTInfiniteViewPager;

import hirondelle.date4j.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

/**
 * AndroidX month calendar of the OT (open ticket / date picker) sheets: a month header with arrows,
 * an optional support line for the month, the weekday row and a swipeable pager of month grids drawn
 * by OTCaldroidGridAdapter. Arguments and saved state use caldroid's keys ("month" 1-12, "year",
 * "startDayOfWeek", "enableSwipe", "sixWeeksInCalendar", "minDate"/"maxDate" as yyyy-MM-dd).
 * setCalenderBackGround types: 101 background colour, 102 full-cell colour, 103 background
 * drawable, 104 full-cell drawable, 105 date colour, 106 subtitle, 107 min price, 108 discount.
 */
public class OTCaldroidFragment extends Fragment {

    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;

    /**
     * Four reused grids: showMonthAt gives them the previous month, the current month and the next
     * two, so the pages on either side are already filled.
     */
    private static final int NUMBER_OF_PAGES = 4;
    /**
     * Pattern used to parse the saved and argument date strings; minDate and maxDate are written
     * with date4j's YYYY-MM-DD, which yields the same text, e.g. 2024-04-01.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Shown month, 1-12, and its year; -1 means unset, and onCreate then falls back to today's
     * month. showMonthAt keeps both in step with currentPosition.
     */
    protected int month = -1;
    protected int year = -1;
    /**
     * Weekday the grid starts on, in date4j numbering from 1 for Sunday to 7 for Saturday;
     * onCreate wraps values above 7.
     */
    protected int startDayOfWeek = SUNDAY;
    protected boolean enableSwipe = true;
    protected boolean sixWeeksInCalendar = true;
    /**
     * When false, taps on the leading or trailing days of the neighbouring months are ignored.
     */
    protected boolean enablePreviousNextMonthDatesRange = true;
    protected int themeResource = R.style.CaldroidDefault;
    protected DateTime minDateTime;
    protected DateTime maxDateTime;
    protected ArrayList<DateTime> disableDates = new ArrayList<>();
    protected ArrayList<DateTime> selectedDates = new ArrayList<>();
    /**
     * From the arguments, only keys starting with OT_ come in, and only String values are saved
     * back; the same map goes to every adapter.
     */
    protected final Map<String, Object> extraData = new HashMap<>();

    /**
     * Per-date decorations keyed by date4j day. setCalenderBackGround fills them and refreshView
     * hands them to the adapters.
     */
    private final Map<DateTime, Drawable> backgroundForDateTimeMap = new HashMap<>();
    private final Map<DateTime, Integer> backgroundColorMap = new HashMap<>();
    private final Map<DateTime, Integer> fullViewBackgroundColorMap = new HashMap<>();
    private final Map<DateTime, Drawable> fullBackgroundForDateTimeMap = new HashMap<>();
    private final Map<DateTime, Integer> specialDatesColorMap = new HashMap<>();
    private final Map<DateTime, String> dateSubtitleMap = new HashMap<>();
    private final Map<DateTime, Pair<Double, String>> dateMinPriceMap = new HashMap<>();
    private final Map<DateTime, String> dateDiscountMap = new HashMap<>();
    /**
     * Keys may be any date; showMonthAt matches only their year and month.
     */
    private final Map<Date, String> supportTextByMonth = new HashMap<>();
    private ArrayList<HolidayDataResponse> longWeekendsList = new ArrayList<>();
    private DateTime tripStartDateTime;
    private DateTime tripEndDateTime;
    private Drawable selectedCellDrawable;

    private OTCaldroidListener caldroidListener;
    /**
     * One adapter per grid; showMonthAt picks each by pager position modulo NUMBER_OF_PAGES.
     */
    private final ArrayList<OTCaldroidGridAdapter> datePagerAdapters = new ArrayList<>();
    private OTInfiniteViewPager dateViewPager;
    private TextView monthTitleTextView;
    private TextView supportTextView;
    /**
     * Pager position of the month held in month/year. It starts at the infinite pager's offset,
     * and showMonthAt counts month moves as the difference from it.
     */
    private int currentPosition = OTInfiniteViewPager.OFFSET;

    /**
     * Wraps the context in the theme, so views built with the cloned inflater's context resolve
     * the theme's attributes.
     */
    public static LayoutInflater getThemeInflater(Context context, LayoutInflater origInflater, int themeResource) {
        Context wrapped = new ContextThemeWrapper(context, themeResource);
        return origInflater.cloneInContext(wrapped);
    }

    public void setCaldroidListener(OTCaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    /**
     * Null removes the lower bound, and onDateClicked then accepts any earlier date.
     */
    public void setMinDate(Date minDate) {
        minDateTime = minDate == null ? null : OTCalendarHelper.convertDateToDateTime(minDate);
    }

    public void setMaxDate(Date maxDate) {
        maxDateTime = maxDate == null ? null : OTCalendarHelper.convertDateToDateTime(maxDate);
    }

    /**
     * Replaces the list; a null argument leaves it empty, so no date is disabled.
     */
    public void setDisableDates(ArrayList<Date> dates) {
        disableDates.clear();
        if (dates == null) return;
        for (Date date : dates) {
            disableDates.add(OTCalendarHelper.convertDateToDateTime(date));
        }
    }

    /** Selects every day from fromDate to toDate; nothing when either is null or toDate is earlier. */
    public void setSelectedDates(Date fromDate, Date toDate) {
        // Cleared first, so invalid input also removes an earlier selection. Example: 29 April to
        // 2 May adds four days, because lteq includes the end date.
        selectedDates.clear();
        if (fromDate == null || toDate == null || fromDate.after(toDate)) return;
        DateTime from = OTCalendarHelper.convertDateToDateTime(fromDate);
        DateTime to = OTCalendarHelper.convertDateToDateTime(toDate);
        for (DateTime date = from; date.lteq(to); date = date.plusDays(1)) {
            selectedDates.add(date);
        }
    }

    /**
     * Null ends are stored as null; refreshView passes both ends to every adapter.
     */
    public void setRoundTripDates(Date startDate, Date endDate) {
        tripStartDateTime = startDate == null ? null : OTCalendarHelper.convertDateToDateTime(startDate);
        tripEndDateTime = endDate == null ? null : OTCalendarHelper.convertDateToDateTime(endDate);
    }

    public void setSelectedDateDrawable(Drawable drawable) {
        selectedCellDrawable = drawable;
    }

    /** Text shown under the month title; each key stands for the month it falls in. */
    public void setMonthWiseSupportText(Map<Date, String> supportText) {
        supportTextByMonth.clear();
        if (supportText != null) supportTextByMonth.putAll(supportText);
    }

    public void setLongWeekendsDatesObj(ArrayList<HolidayDataResponse> longWeekends) {
        // Keeps the caller's list object rather than a copy; null becomes an empty list.
        longWeekendsList = longWeekends != null ? longWeekends : new ArrayList<HolidayDataResponse>();
    }

    @SuppressWarnings("unchecked")
    public void setCalenderBackGround(Map<Date, ?> dates, int type) {
        // A null map changes nothing, and an unknown type returns before any map is cleared.
        if (dates == null) return;
        Map target;
        switch (type) {
            case 101: target = backgroundColorMap; break;
            case 102: target = fullViewBackgroundColorMap; break;
            case 103: target = backgroundForDateTimeMap; break;
            case 104: target = fullBackgroundForDateTimeMap; break;
            case 105: target = specialDatesColorMap; break;
            case 106: target = dateSubtitleMap; break;
            case 107: target = dateMinPriceMap; break;
            case 108: target = dateDiscountMap; break;
            default: return;
        }
        // Each call replaces that type's map. Entries with a null key or value are dropped, and
        // the remaining keys become date4j days.
        target.clear();
        for (Map.Entry<Date, ?> entry : dates.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(OTCalendarHelper.convertDateToDateTime(entry.getKey()), entry.getValue());
            }
        }
    }

    /** The values the grid adapters read through loadCaldroidData. */
    public Map<String, Object> getCaldroidData() {
        // The two date lists and the drawable map go in as the fragment's own objects, not copies;
        // refreshView passes the other decoration maps through separate setters.
        Map<String, Object> caldroidData = new HashMap<>();
        caldroidData.put("disableDates", disableDates);
        caldroidData.put("selectedDates", selectedDates);
        caldroidData.put("_minDateTime", minDateTime);
        caldroidData.put("_maxDateTime", maxDateTime);
        caldroidData.put("startDayOfWeek", startDayOfWeek);
        caldroidData.put("sixWeeksInCalendar", sixWeeksInCalendar);
        caldroidData.put("squareTextViewCell", true);
        caldroidData.put("themeResource", themeResource);
        caldroidData.put("_backgroundForDateTimeMap", backgroundForDateTimeMap);
        return caldroidData;
    }

    /** Redraws every month grid with the current dates, maps and drawables. */
    public void refreshView() {
        // Nothing to update before onCreateView has built the adapters; setters called earlier
        // take effect through onViewCreated.
        if (datePagerAdapters.isEmpty()) return;
        Map<String, Object> caldroidData = getCaldroidData();
        for (OTCaldroidGridAdapter adapter : datePagerAdapters) {
            adapter.setCaldroidData(caldroidData);
            adapter.setExtraData(extraData);
            adapter.setBackgroundColorMap(backgroundColorMap);
            adapter.setFullViewBackgroundColorMap(fullViewBackgroundColorMap);
            adapter.setFullBackgroundForDateTimeMap(fullBackgroundForDateTimeMap);
            adapter.setSpecialDatesColorMap(specialDatesColorMap);
            adapter.setDateSubtitleMap(dateSubtitleMap);
            adapter.setDateMinPriceMap(dateMinPriceMap);
            adapter.setDateDiscountMap(dateDiscountMap);
            adapter.setLongWeekendsDatesObj(longWeekendsList);
            adapter.setRoundTripDates(tripStartDateTime, tripEndDateTime);
            adapter.setSelectedDateDrawable(selectedCellDrawable);
            adapter.updateToday();
        }
        // Reassigns months to the grids for the current position. Because the position does not
        // change, onChangeMonth is not fired.
        showMonthAt(currentPosition);
    }

    /**
     * Saves the settings as a nested bundle under key, in the argument format onCreate reads;
     * restoreStatesFromKey puts it back as the arguments. Only String extras are kept.
     */
    public void saveStatesToKey(Bundle outState, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt("month", month);
        bundle.putInt("year", year);
        bundle.putInt("startDayOfWeek", startDayOfWeek);
        bundle.putBoolean("enableSwipe", enableSwipe);
        bundle.putBoolean("sixWeeksInCalendar", sixWeeksInCalendar);
        bundle.putBoolean("enablePreviousNextMonthDatesRange", enablePreviousNextMonthDatesRange);
        bundle.putInt("themeResource", themeResource);
        bundle.putStringArrayList("disableDates", CalendarHelper.convertToStringList(disableDates));
        bundle.putStringArrayList("selectedDates", CalendarHelper.convertToStringList(selectedDates));
        if (minDateTime != null) bundle.putString("minDate", minDateTime.format("YYYY-MM-DD"));
        if (maxDateTime != null) bundle.putString("maxDate", maxDateTime.format("YYYY-MM-DD"));
        for (Map.Entry<String, Object> entry : extraData.entrySet()) {
            if (entry.getValue() instanceof String) bundle.putString(entry.getKey(), (String) entry.getValue());
        }
        outState.putBundle(key, bundle);
    }

    public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
        // Without the key the current arguments stay. The restored values apply only when onCreate
        // next reads the arguments.
        if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
            setArguments(savedInstanceState.getBundle(key));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt("month", -1);
            year = args.getInt("year", -1);
            startDayOfWeek = args.getInt("startDayOfWeek", SUNDAY);
            // Example: 8 becomes 1, Sunday; values from 1 to 7 stay as given.
            if (startDayOfWeek > 7) startDayOfWeek = startDayOfWeek % 7;
            enableSwipe = args.getBoolean("enableSwipe", true);
            sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", true);
            enablePreviousNextMonthDatesRange = args.getBoolean("enablePreviousNextMonthDatesRange", true);
            themeResource = args.getInt("themeResource", R.style.CaldroidDefault);
            ArrayList<String> disabled = args.getStringArrayList("disableDates");
            if (disabled != null) {
                disableDates.clear();
                for (String date : disabled) disableDates.add(CalendarHelper.getDateTimeFromString(date, DATE_FORMAT));
            }
            ArrayList<String> selected = args.getStringArrayList("selectedDates");
            if (selected != null) {
                selectedDates.clear();
                for (String date : selected) selectedDates.add(CalendarHelper.getDateTimeFromString(date, DATE_FORMAT));
            }
            String minDate = args.getString("minDate");
            if (minDate != null) minDateTime = CalendarHelper.getDateTimeFromString(minDate, DATE_FORMAT);
            String maxDate = args.getString("maxDate");
            if (maxDate != null) maxDateTime = CalendarHelper.getDateTimeFromString(maxDate, DATE_FORMAT);
            for (String key : args.keySet()) {
                // Bundle.getString returns null when the value under such a key is not a string.
                if (key.startsWith("OT_")) extraData.put(key, args.getString(key));
            }
        }
        // If either part is missing, the fragment opens at today's month in the device time zone.
        if (month == -1 || year == -1) {
            DateTime today = DateTime.today(java.util.TimeZone.getDefault());
            month = today.getMonth();
            year = today.getYear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Every view below uses the themed context, so themeResource styles them.
        LayoutInflater localInflater = getThemeInflater(context, inflater, themeResource);
        Context themed = localInflater.getContext();

        LinearLayout root = new LinearLayout(themed);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(themed);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button leftArrow = new Button(themed);
        leftArrow.setBackgroundResource(R.drawable.left_arrow);
        // Each arrow moves the pager one page; onPageSelected then runs showMonthAt.
        leftArrow.setOnClickListener(v -> dateViewPager.setCurrentItem(currentPosition - 1));
        Button rightArrow = new Button(themed);
        rightArrow.setBackgroundResource(R.drawable.right_arrow);
        rightArrow.setOnClickListener(v -> dateViewPager.setCurrentItem(currentPosition + 1));
        monthTitleTextView = new TextView(themed);
        monthTitleTextView.setGravity(Gravity.CENTER);
        header.addView(leftArrow);
        // Zero width with weight 1 lets the title take all the space between the two arrows.
        header.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(rightArrow);
        root.addView(header);

        supportTextView = new TextView(themed);
        supportTextView.setGravity(Gravity.CENTER);
        // Stays hidden until showMonthAt finds support text for the shown month.
        supportTextView.setVisibility(View.GONE);
        root.addView(supportTextView);

        GridView weekdayGridView = new GridView(themed);
        weekdayGridView.setNumColumns(7);
        // Labels come from getDaysOfWeek, which starts at startDayOfWeek.
        weekdayGridView.setAdapter(new ArrayAdapter<>(themed, R.layout.weekday_textview, getDaysOfWeek()));
        root.addView(weekdayGridView);

        // Cleared so that a rebuilt view does not keep the adapters of grids from an earlier view.
        datePagerAdapters.clear();
        final ArrayList<GridView> grids = new ArrayList<>();
        Map<String, Object> caldroidData = getCaldroidData();
        for (int i = 0; i < NUMBER_OF_PAGES; i++) {
            // Every adapter starts on the same month; showMonthAt, run from refreshView in
            // onViewCreated, then gives each one its own month.
            OTCaldroidGridAdapter adapter = new OTCaldroidGridAdapter(context, month, year, caldroidData, extraData);
            adapter.setLongWeekendsDatesObj(longWeekendsList);
            datePagerAdapters.add(adapter);
            GridView grid = new GridView(themed);
            grid.setNumColumns(7);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(this::onDateClicked);
            // Returning true consumes the long press, so no click follows it. isWeekend is true
            // for date4j weekday 1 (Sunday) or 7 (Saturday).
            grid.setOnItemLongClickListener((parent, view, position, id) -> {
                DateTime dateTime = ((OTCaldroidGridAdapter) parent.getAdapter()).getDatetimeList().get(position);
                if (caldroidListener != null) {
                    boolean isWeekend = dateTime.getWeekDay() == 1 || dateTime.getWeekDay() == 7;
                    caldroidListener.onLongClickDate(OTCalendarHelper.convertDateTimeToDate(dateTime), view, isWeekend);
                }
                return true;
            });
            grids.add(grid);
        }

        dateViewPager = new OTInfiniteViewPager(themed);
        dateViewPager.setSwipeEnabled(enableSwipe);
        // The infinite adapter wraps this four-page adapter, and each grid is one page.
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
                // A grid that is already attached is not added again, because a view can have only
                // one parent and ViewGroup.addView throws otherwise.
                if (grid.getParent() == null) pager.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                pager.removeView((View) object);
            }
        }));
        // Each page change runs showMonthAt with the new position, which shifts month/year and
        // fires onChangeMonth.
        dateViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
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
        // First push of all settings to the grids and first month assignment, done before the
        // listener is told the view exists.
        refreshView();
        if (caldroidListener != null) caldroidListener.onCaldroidViewCreated();
    }

    private void onDateClicked(AdapterView<?> parent, View view, int position, long id) {
        DateTime dateTime = ((OTCaldroidGridAdapter) parent.getAdapter()).getDatetimeList().get(position);
        // Example: with minDateTime 2024-04-10, a tap on 2024-04-05 is ignored. The bounds are
        // inclusive, so a tap on 2024-04-10 itself is accepted.
        boolean outOfRange = (minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || disableDates.contains(dateTime);
        // Compared with the shown month, so the leading and trailing cells from neighbouring
        // months count as other months.
        boolean otherMonth = dateTime.getMonth() != month;
        if (outOfRange || (otherMonth && !enablePreviousNextMonthDatesRange)) return;
        if (caldroidListener != null) {
            caldroidListener.onSelectDate(OTCalendarHelper.convertDateTimeToDate(dateTime), view);
        }
    }

    /** Points the grids around the pager position at their months and updates the header. */
    private void showMonthAt(int position) {
        // Absolute month index, year*12 + month-1, moved by the number of pages travelled.
        // Example: April 2024 is 24291; one page forward gives 24292, so month is 24292 % 12 + 1 =
        // 5 and year stays 2024.
        int base = year * 12 + month - 1 + (position - currentPosition);
        // Computed before currentPosition is updated. refreshView calls this with the same
        // position, so the flag stays false for it.
        boolean changed = position != currentPosition;
        currentPosition = position;
        month = base % 12 + 1;
        year = base / 12;
        // Offsets -1 to 2 cover four consecutive positions, so each adapter gets exactly one
        // month. With base April, the previous page shows March and the next two pages show May
        // and June.
        for (int offset = -1; offset <= 2; offset++) {
            int monthIndex = base + offset;
            OTCaldroidGridAdapter adapter = datePagerAdapters.get(Math.floorMod(position + offset, NUMBER_OF_PAGES));
            adapter.setAdapterDateTime(DateTime.forDateOnly(monthIndex / 12, monthIndex % 12 + 1, 1));
            adapter.notifyDataSetChanged();
        }
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and all other fields, so the title date is exactly the
        // first of the month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        monthTitleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendar.getTime()));
        String supportText = null;
        Calendar keyCalendar = Calendar.getInstance();
        // If several keys fall in the shown month, the one kept depends on the HashMap's iteration
        // order.
        for (Map.Entry<Date, String> entry : supportTextByMonth.entrySet()) {
            keyCalendar.setTime(entry.getKey());
            if (keyCalendar.get(Calendar.YEAR) == year && keyCalendar.get(Calendar.MONTH) == month - 1) {
                supportText = entry.getValue();
            }
        }
        supportTextView.setText(supportText);
        supportTextView.setVisibility(supportText == null ? View.GONE : View.VISIBLE);
        // Asks for a new layout pass because the grids have changed their months.
        dateViewPager.requestLayout();
        if (changed && caldroidListener != null) caldroidListener.onChangeMonth(month, year);
    }

    private ArrayList<String> getDaysOfWeek() {
        ArrayList<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        // 2013-02-17 is a Sunday (date4j weekday 1).
        DateTime sunday = new DateTime(2013, 2, 17, 0, 0, 0, 0);
        // MONDAY (2) starts the labels at 2013-02-18, a Monday; each label is the default-locale
        // short day name in upper case.
        DateTime day = sunday.plusDays(startDayOfWeek - SUNDAY);
        for (int i = 0; i < 7; i++) {
            days.add(format.format(OTCalendarHelper.convertDateTimeToDate(day)).toUpperCase());
            day = day.plusDays(1);
        }
        return days;
    }
}
