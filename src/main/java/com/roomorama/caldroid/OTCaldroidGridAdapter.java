/*
 * Supplies one view per date cell of a month calendar grid, adapting a list of date4j DateTime
 * values to an Android grid. The constructor copies settings out of the caldroidData map through
 * loadCaldroidData, which also builds datetimeList as full weeks around the month. For each cell,
 * getView reuses or inflates a layout and calls customizeTextView. That method resets the cell,
 * tags it with DATE_TYPE and custom states, and then hands off to setCustomResources.
 * setCustomResources reads those tags, together with the maps and dates pushed in through the
 * setters, to choose text colours, subtitles, price or discount labels, long weekend and
 * round-trip bands, and backgrounds.
 */
package com.roomorama.caldroid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldroid.R;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

public class OTCaldroidGridAdapter extends BaseAdapter {
    /**
     * Compared directly with DateTime.getMonth() in customizeTextView, so it uses the same month
     * numbering as date4j.
     */
    protected int month;
    protected int year;
    /**
     * Cached by getToday and replaced only by updateToday, so it keeps the same date across
     * midnight until refreshed.
     */
    protected DateTime today;
    /**
     * Grid dates in display order. Position i in getView is datetimeList.get(i), and its size is
     * the item count.
     */
    protected ArrayList<DateTime> datetimeList;
    protected Map<String, Object> caldroidData;
    protected Map<String, Object> extraData;
    /**
     * Values are colour resource ids, resolved through resources.getColor and painted behind the
     * date text of cells that are not selected.
     */
    protected Map<DateTime, Integer> backgroundColorMap = new HashMap<DateTime, Integer>();
    /**
     * Values are colour resource ids painted on both the whole cell and the date text view, after
     * every other background except today and selected.
     */
    protected Map<DateTime, Integer> fullViewBackgroundColorMap = new HashMap<DateTime, Integer>();
    // Background drawable for the whole cell of each date
    protected Map<DateTime, Drawable> fullBackgroundForDateTimeMap = new HashMap<DateTime, Drawable>();

    /**
     * Bounds for enabled dates, both exclusive: a date equal to minDateTime or maxDateTime stays
     * enabled. Null means that side has no bound.
     */
    protected DateTime minDateTime;
    protected DateTime maxDateTime;

    // ArrayList of dates that are disabled for selection
    protected ArrayList<DateTime> disableDates;

    // ArrayList of dates that are selected
    protected ArrayList<DateTime> selectedDates;
    /**
     * Read from caldroidData but not used by any code in this class.
     */
    protected ArrayList<DateTime> selectedDatesWithDrawable;
    // Full mapping of the disabled dates
    protected Map<DateTime, Integer> disableDatesMap = new HashMap<DateTime, Integer>();
    // Full mapping of the selected dates
    protected Map<DateTime, Integer> selectedDatesMap = new HashMap<DateTime, Integer>();
    /**
     * A non-null entry marks the date as HOLIDAY, and its text is shown under the day number.
     */
    protected Map<DateTime, String> dateSubtitleMap = new HashMap<DateTime, String>();
    /**
     * First is the price, shown shortened with a "k" suffix at 1000 and above. Second is a colour
     * string given to Color.parseColor for the label.
     */
    protected Map<DateTime, Pair<Double, String>> dateMinPriceMap = new HashMap<DateTime, Pair<Double, String>>();
    /**
     * When this map has any entry, the whole grid switches to discount labels and dateMinPriceMap
     * is ignored.
     */
    protected Map<DateTime, String> dateDiscountMap = new HashMap<DateTime, String>();
    /**
     * Colour resource ids used for the text and marker of holiday dates in the displayed month.
     */
    protected Map<DateTime, Integer> specialDatesColorMap = new HashMap<DateTime, Integer>();
    /**
     * Inclusive date ranges drawn as a band behind the day. It must be set before any cell is
     * bound, because customizeTextView iterates it without a null check.
     */
    protected ArrayList<HolidayDataResponse> longWeekendsList;
    /**
     * The range is highlighted only when both ends are set; with only a start date, just that one
     * cell is banded.
     */
    protected DateTime roundTripStartDate;
    protected DateTime roundTripEndDate;
    /**
     * Applied to the text of selected cells. setSelectedDateDrawable substitutes a bundled default
     * when given null.
     */
    protected Drawable selectedDateDrawable;
    /**
     * Passed to OTCalendarHelper.getFullWeeks, together with sixWeeksInCalendar, to lay out the
     * grid's week rows.
     */
    protected int startDayOfWeek;
    protected boolean sixWeeksInCalendar;
    // true == cell will be square
    // false == cell will have predefined height
    protected boolean squareTextViewCell;
    // Reuse cell background from material theme
    protected int defaultCellBackgroundRes = -1;
    /**
     * Text colours resolved from the cell style in loadCaldroidData and restored on every bind,
     * before state-specific colours are applied.
     */
    protected ColorStateList defaultTextColorRes;
    // Caldroid theme
    protected int themeResource;
    /**
     * Kept so loadCaldroidData can wrap it with themeResource each time it resolves cell styles.
     */
    protected Context context;
    protected Resources resources;
    // To reuse cell layout
    protected LayoutInflater localInflater;

    /**
     * Fields are assigned before loadCaldroidData because it reads month, year, context and
     * caldroidData.
     */
    public OTCaldroidGridAdapter(Context context, int month, int year,
                                 Map<String, Object> caldroidData,
                                 Map<String, Object> extraData) {
        super();
        this.month = month;
        this.year = year;
        this.context = context;
        this.caldroidData = caldroidData;
        this.extraData = extraData;
        this.resources = context.getResources();

        // Load data from caldroidData
        loadCaldroidData();
        // Created after loadCaldroidData because it needs the themeResource value that the call
        // loads.
        this.localInflater = OTCaldroidFragment.getThemeInflater(context, (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this.themeResource);
    }

    /**
     * Copies every setting out of caldroidData and rebuilds the grid and default cell styling. Any
     * later call replaces the previous values.
     */
    public final void loadCaldroidData() {
        disableDates = (ArrayList<DateTime>) caldroidData.get("disableDates");
        // When the key is absent, the previous lookup map is left as it was rather than cleared.
        if (disableDates != null) {
            disableDatesMap.clear();
            for (DateTime d : disableDates) {
                // The value 1 is never read; the map serves as a hash set for constant-time
                // membership tests in customizeTextView.
                disableDatesMap.put(d, 1);
            }
        }
        selectedDates = (ArrayList<DateTime>) caldroidData
                .get("selectedDates");

        selectedDatesWithDrawable = (ArrayList<DateTime>) caldroidData
                .get("selectedDatesWithDrawable");

        if (selectedDates != null) {
            selectedDatesMap.clear();
            for (DateTime d : selectedDates) {
                selectedDatesMap.put(d, 1);
            }
        }

        minDateTime = (DateTime) caldroidData.get("_minDateTime");
        maxDateTime = (DateTime) caldroidData.get("_maxDateTime");
        // These four keys must be present with non-null values, because unboxing a null Integer or
        // Boolean throws a NullPointerException.
        startDayOfWeek = (Integer) caldroidData.get("startDayOfWeek");
        sixWeeksInCalendar = (Boolean) caldroidData.get("sixWeeksInCalendar");
        squareTextViewCell = (Boolean) caldroidData.get("squareTextViewCell");
        themeResource = (Integer) caldroidData.get("themeResource");
        // Get datetime list
        datetimeList = OTCalendarHelper.getFullWeeks(month, year, startDayOfWeek,
                sixWeeksInCalendar);
        // Load default date background
        Context context = new ContextThemeWrapper(this.context, themeResource);
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        // Square and normal cells have separate style attributes in the theme. The resolved
        // value's data is a style resource id, which is then read against the Cell styleable.
        if (squareTextViewCell) {
            theme.resolveAttribute(R.attr.styleCaldroidSquareCell, typedValue, true);
        } else {
            theme.resolveAttribute(R.attr.styleCaldroidNormalCell, typedValue, true);
        }
        final TypedArray styledAttributes = context.obtainStyledAttributes(typedValue.data, R.styleable.Cell);
        // Stays at -1 when the style defines no background.
        defaultCellBackgroundRes = styledAttributes.getResourceId(R.styleable
                .Cell_android_background, -1);
        defaultTextColorRes = styledAttributes.getColorStateList(R.styleable.Cell_android_textColor);
        // Recycle returns the TypedArray to the framework pool; it must come after both values
        // have been read.
        styledAttributes.recycle();
    }

    @Override
    public int getCount() {
        return datetimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return datetimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so the adapter offers no stable item ids.
        return 0;
    }

    /**
     * Scales by the system display density and truncates; for example, 30 dp at density 2.0 gives
     * 60 px, and 2.5 dp would be cut off, since dp is an int.
     */
    public int dpToPx(int dp) {
        return (int) ((dp) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Shows the band view behind the date and picks one of three drawables for the start, middle
     * or end segment. The tiny elevation lifts the text above the band, and clearing the text
     * background lets the band show through. Other DATE_TYPE values leave the band view visible
     * with its current background.
     */
    public void setLongWeekendBackground(OTCellView.DATE_TYPE dateType, View dummyView, TextView dateTextView) {
        dummyView.setVisibility(View.VISIBLE);
        dateTextView.setElevation((float) 0.1);
        dateTextView.setBackground(null);

        switch (dateType) {
            case LONG_WEEKEND_START:
                dummyView.setBackground(this.resources.getDrawable(R.drawable.borders));
                break;
            case LONG_WEEKEND_MID:
                dummyView.setBackground(this.resources.getDrawable(R.drawable.bordersgeneric));
                break;
            case LONG_WEEKEND_END:
                dummyView.setBackground(this.resources.getDrawable(R.drawable.borderright));
                break;
        }
    }

    /**
     * Padding is saved first because setting a background resource can replace a view's padding
     * with the drawable's own. The saved values are reapplied as the last step.
     */
    public void customizeTextView(int position, OTCellView cellView, TextView textView, View cell) {
        int paddingTop = cellView.getPaddingTop();
        int paddingLeft = cellView.getPaddingLeft();
        int paddingBottom = cellView.getPaddingBottom();
        int paddingRight = cellView.getPaddingRight();
        DateTime dateTime = this.datetimeList.get(position);

        // Reset
        cellView.resetCustomStates();
        cellView.resetDateTypeStates();
        cellView.setBackgroundResource(defaultCellBackgroundRes);
        cellView.setTextColor(defaultTextColorRes);

        if (dateTime.equals(getToday())) {
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.TODAY);
        }

        // Exactly one of SELECTED or NOT_SELECTED is added on every bind.
        if (selectedDates != null && selectedDatesMap.containsKey(dateTime))
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.SELECTED);
        else cellView.addDateTypeStates(OTCellView.DATE_TYPE.NOT_SELECTED);

        if (this.dateSubtitleMap != null && this.dateSubtitleMap.size() > 0 && this.dateSubtitleMap.get(dateTime) != null) {
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.HOLIDAY);
        }

        // Long weekend ranges are compared in epoch milliseconds against this converted date, with
        // both ends inclusive.
        Date date = OTCalendarHelper.convertDateTimeToDate(dateTime);
        OTCellView.DATE_TYPE longWeekendDateType = null;

        // The first range containing the date wins, and the loop stops there. A single-day range
        // whose start equals its end is tagged START, because the start test runs first.
        for (HolidayDataResponse holidayData : this.longWeekendsList) {
            Date startDate = holidayData.getStartDate();
            Date endDate = holidayData.getEndDate();
            boolean datesEqual = date.getTime() >= startDate.getTime() && date.getTime() <= endDate.getTime();
            if (datesEqual) {
                if (date.getTime() == holidayData.getStartDate().getTime()) {
                    longWeekendDateType = OTCellView.DATE_TYPE.LONG_WEEKEND_START;
                } else if (date.getTime() == holidayData.getEndDate().getTime()) {
                    longWeekendDateType = OTCellView.DATE_TYPE.LONG_WEEKEND_END;
                } else {
                    longWeekendDateType = OTCellView.DATE_TYPE.LONG_WEEKEND_MID;
                }
                break;
            }
        }

        if (longWeekendDateType != null) {
            // Each branch adds the same value it switches on, so the cell gets at most one long
            // weekend tag.
            switch (longWeekendDateType) {
                case LONG_WEEKEND_START:
                    cellView.addDateTypeStates(OTCellView.DATE_TYPE.LONG_WEEKEND_START);
                    break;
                case LONG_WEEKEND_MID:
                    cellView.addDateTypeStates(OTCellView.DATE_TYPE.LONG_WEEKEND_MID);
                    break;
                case LONG_WEEKEND_END:
                    cellView.addDateTypeStates(OTCellView.DATE_TYPE.LONG_WEEKEND_END);
                    break;
            }
        }

        //inorder to default weekend color highlight
        if (dateTime.getWeekDay() == 7 || dateTime.getWeekDay() == 1) {
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.WEEKEND);
        }

        // Reset the cell background to white
        cell.setBackgroundColor(Color.parseColor("#ffffff"));

        // Set color of the dates in previous / next month
        if (dateTime.getMonth() != month) {
            cellView.addCustomState(OTCellView.STATE_PREV_NEXT_MONTH);
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.UPCOMING_MONTH);
        }

        if (dateTime.equals(getToday())) {
            cellView.addCustomState(OTCellView.STATE_TODAY);
            // This may be overridden later in setCustomResources by per-date backgrounds, which
            // then reapplies the today drawable near its end.
            textView.setBackground(this.resources.getDrawable(R.drawable.today_date_background));
        }

        // Set disabled dates
        boolean minCheck = minDateTime != null && dateTime.lt(minDateTime);
        boolean maxCheck = maxDateTime != null && dateTime.gt(maxDateTime);
        // A date is disabled if it falls before minDateTime, after maxDateTime, or appears in the
        // disable set; the text turns dark grey on a white cell.
        if (minCheck || maxCheck || (disableDates != null && disableDatesMap.containsKey(dateTime))) {
            cellView.addCustomState(OTCellView.STATE_DISABLED);
            // White cell background for disabled dates
            cell.setBackgroundColor(Color.parseColor("#ffffff"));
            cellView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(this.resources.getColor(R.color.caldroid_darker_gray));
        }

        // This tag depends only on minDateTime, not on the calendar month, so any date before the
        // minimum counts, including dates in the displayed month.
        if (minDateTime != null && dateTime.lt(minDateTime)) {
            cellView.addDateTypeStates(OTCellView.DATE_TYPE.PREVIOUS_MONTH);
        }

        // Set selected dates
        if (selectedDates != null && selectedDatesMap.containsKey(dateTime)) {
            cellView.addCustomState(OTCellView.STATE_SELECTED);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundDrawable(this.selectedDateDrawable);
        }

        // Set text
        textView.refreshDrawableState();
        textView.setText("" + dateTime.getDay());

        // Runs after all the state tags are set, because setCustomResources reads them and its
        // colours override the ones chosen here.
        this.setCustomResources(dateTime, cellView, textView, cell);

        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For reuse
        if (convertView == null) {
            // A null convertView means the grid has no view to recycle, so a new cell is inflated
            // without attaching it to the parent.
            convertView = localInflater.inflate(R.layout.ot_square_date_cell, parent,
                    false);
        }

        // Get cell
        OTCellView cellView = (OTCellView) convertView.findViewById(R.id.cal_text);
        // The cal_text view is both an OTCellView and a TextView, so the same object is passed in
        // both roles.
        TextView textView = cellView;

        // Customize for disabled dates and date outside min/max dates
        customizeTextView(position, cellView, textView, convertView);
        return convertView;
    }


    public Map<String, Object> getCaldroidData() {
        return caldroidData;
    }

    public DateTime getToday() {
        if (today == null) {
            today = OTCalendarHelper.convertDateToDateTime(new Date());
        }
        return today;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public int getThemeResource() {
        return themeResource;
    }

    public DateTime getMinDateTime() {
        return minDateTime;
    }

    /**
     * Setter changes here and below only store the value; they show up the next time cells are
     * bound.
     */
    public void setMinDateTime(DateTime minDateTime) {
        this.minDateTime = minDateTime;
    }

    public DateTime getMaxDateTime() {
        return maxDateTime;
    }

    public void setMaxDateTime(DateTime maxDateTime) {
        this.maxDateTime = maxDateTime;
    }

    /**
     * Only the list reference changes. The lookup map tested in customizeTextView is filled by
     * loadCaldroidData, so a null list switches that test off, while a non-null list leaves the
     * map from the last load in use.
     */
    public void setDisableDates(ArrayList<DateTime> dates) {
        this.disableDates = dates;
    }

    public ArrayList<DateTime> getDisableDates() {
        return disableDates;
    }

    public void setSelectedDates(ArrayList<DateTime> dates) {
        this.selectedDates = dates;
    }

    public ArrayList<DateTime> getSelectedDates() {
        return selectedDates;
    }

    public ArrayList<DateTime> getDatetimeList() {
        return datetimeList;
    }

    public void setDateSubtitleMap(Map<DateTime, String> dateSubtitleMap) {
        this.dateSubtitleMap = dateSubtitleMap;
    }

    public void setDateMinPriceMap(Map<DateTime, Pair<Double, String>> dateMinPriceMap) {
        this.dateMinPriceMap = dateMinPriceMap;
    }

    public void setDateDiscountMap(Map<DateTime, String> dateDiscountMap) {
        this.dateDiscountMap = dateDiscountMap;
    }

    public void setSpecialDatesColorMap(Map<DateTime, Integer> specialDatesColorMap) {
        this.specialDatesColorMap = specialDatesColorMap;
    }

    public void setBackgroundColorMap(Map<DateTime, Integer> backgroundColorMap) {
        this.backgroundColorMap = backgroundColorMap;
    }

    public void setRoundTripDates(DateTime startDate, DateTime endDate) {
        this.roundTripStartDate = startDate;
        this.roundTripEndDate = endDate;
    }

    /**
     * Takes margins in dp and converts each through dpToPx. The view's layout params must be
     * MarginLayoutParams, or the cast throws a ClassCastException.
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(
                dpToPx(left), dpToPx(top),
                dpToPx(right), dpToPx(bottom));
        view.setLayoutParams(p);
    }

    /**
     * Same as setViewMargins, but the values are already pixels; it is used where existing margins
     * are copied back unchanged.
     */
    private void setViewMarginsPx(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(left, top, right, bottom);
        view.setLayoutParams(p);
    }

    /**
     * Applies decorations in a fixed order in which later steps override earlier ones: band,
     * weekend and holiday colours, label layout, before-minimum grey, round trip band, other-month
     * grey, per-date backgrounds, and finally the today and selected looks. The background
     * drawable map is read from caldroidData on every call rather than cached.
     */
    public void setCustomResources(DateTime dateTime, OTCellView cellView, TextView textView, View cell) {

        Map<DateTime, Drawable> backgroundForDateTimeMap = (Map<DateTime, Drawable>) caldroidData.get("_backgroundForDateTimeMap");
        TextView priceView = cell.findViewById(R.id.priceTitle);
        TextView holidayText = cell.findViewById(R.id.holidayText);
        View dummyView = cell.findViewById(R.id.dummy_view);
        ImageView holidayMarker = cell.findViewById(R.id.holidayMarker);
        textView.setElevation(0.0f);

        // Every optional child is hidden first so a recycled cell does not show the previous
        // date's marker, subtitle, label or band.
        holidayMarker.setVisibility(View.GONE);
        holidayText.setVisibility(View.INVISIBLE);
        priceView.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);

        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.LONG_WEEKEND_START)) {
            setLongWeekendBackground(OTCellView.DATE_TYPE.LONG_WEEKEND_START, dummyView, textView);
        } else if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.LONG_WEEKEND_MID)) {
            setLongWeekendBackground(OTCellView.DATE_TYPE.LONG_WEEKEND_MID, dummyView, textView);
        } else if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.LONG_WEEKEND_END)) {
            setLongWeekendBackground(OTCellView.DATE_TYPE.LONG_WEEKEND_END, dummyView, textView);
        } else {
            dummyView.setVisibility(View.GONE);
        }

        // Weekend digits are faded red in the displayed month and dark grey in adjacent months.
        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.WEEKEND) && !cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.UPCOMING_MONTH)) {
            textView.setTextColor(this.resources.getColor(R.color.fadedRed));
            holidayMarker.setColorFilter(this.resources.getColor(R.color.fadedRed));
        } else if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.WEEKEND) && cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.UPCOMING_MONTH)) {
            textView.setTextColor(this.resources.getColor(R.color.caldroid_darker_gray));
            holidayMarker.setColorFilter(this.resources.getColor(R.color.caldroid_darker_gray));
        }

        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.HOLIDAY)) {
            String subtitle = this.dateSubtitleMap.get(dateTime);
            if (subtitle != null) {
                holidayText.setText(subtitle);
                holidayText.setVisibility(View.VISIBLE);
                // The special colour applies only in the displayed month; holidays from adjacent
                // months are greyed instead.
                if (this.specialDatesColorMap != null && this.specialDatesColorMap.size() > 0 &&
                        this.specialDatesColorMap.get(dateTime) != null) {
                    if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.UPCOMING_MONTH)) {
                        textView.setTextColor(this.resources.getColor(R.color.caldroid_darker_gray));
                        holidayMarker.setColorFilter(this.resources.getColor(R.color.caldroid_darker_gray));
                    } else {
                        int colorResId = this.specialDatesColorMap.get(dateTime);
                        textView.setTextColor(this.resources.getColor(colorResId));
                        holidayMarker.setColorFilter(this.resources.getColor(colorResId));
                    }
                }
            }
        }

        // Three layouts are possible. If any discount exists, every cell reserves label space, and
        // cells without a discount keep it INVISIBLE. If no discount exists but any price does,
        // the same happens with prices. Otherwise the label is GONE and the date sits 12 dp from
        // the top instead of 30 dp. Margins are reset on each bind because views are recycled.
        Pair<Double, String> currencyPriceColorData = this.dateMinPriceMap.get(dateTime);
        String discount = this.dateDiscountMap.get(dateTime);

        if (!this.dateDiscountMap.isEmpty()) {
            priceView.setVisibility(View.INVISIBLE);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cellView.getLayoutParams();
            setViewMarginsPx(cellView, marginParams.leftMargin, dpToPx(30), marginParams.rightMargin, marginParams.bottomMargin);

            marginParams = (ViewGroup.MarginLayoutParams) holidayText.getLayoutParams();
            setViewMarginsPx(holidayText, marginParams.leftMargin, dpToPx(2), marginParams.rightMargin, dpToPx(8));
            if (discount != null) {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText(discount);
                priceView.setLetterSpacing((float) 0.08);
                priceView.setTextColor(this.resources.getColor(R.color.color_00782d));
            } else {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else if (!this.dateMinPriceMap.isEmpty()) {
            priceView.setVisibility(View.INVISIBLE);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cellView.getLayoutParams();
            setViewMarginsPx(cellView, marginParams.leftMargin, dpToPx(30), marginParams.rightMargin, marginParams.bottomMargin);

            marginParams = (ViewGroup.MarginLayoutParams) holidayText.getLayoutParams();
            setViewMarginsPx(holidayText, marginParams.leftMargin, dpToPx(2), marginParams.rightMargin, dpToPx(8));
            if (currencyPriceColorData != null && currencyPriceColorData.getFirst() != null && currencyPriceColorData.getSecond() != null) {
                priceView.setVisibility(View.VISIBLE);
                // Prices are truncated to whole numbers; for example, 999.9 shows "999", and
                // 1500.7 becomes 1500, then 1500 / 1000 = 1, so "1k" appears. 12345 shows "12k".
                String formattedPriceString = "" + currencyPriceColorData.getFirst().longValue();
                if (currencyPriceColorData.getFirst() >= 1000) {
                    formattedPriceString = currencyPriceColorData.getFirst().longValue() / 1000 + "k";
                }
                priceView.setText(formattedPriceString);
                priceView.setTextColor(Color.parseColor(currencyPriceColorData.getSecond()));
            } else {
                priceView.setVisibility(View.INVISIBLE);
            }
        } else {
            priceView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) cellView.getLayoutParams();
            setViewMarginsPx(cellView, marginParams.leftMargin, dpToPx(12), marginParams.rightMargin, marginParams.bottomMargin);

            marginParams = (ViewGroup.MarginLayoutParams) holidayText.getLayoutParams();
            setViewMarginsPx(holidayText, marginParams.leftMargin, dpToPx(0), marginParams.rightMargin, dpToPx(8));
        }

        // Dates before minDateTime are drawn dark grey. The marker is tinted only when the date is
        // a holiday or weekend, since only those states colour it.
        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.PREVIOUS_MONTH)) {
            if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.HOLIDAY) || cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.WEEKEND)) {
                textView.setTextColor(this.resources.getColor(R.color.caldroid_darker_gray));
                holidayMarker.setColorFilter(this.resources.getColor(R.color.caldroid_darker_gray));
            } else {
                textView.setTextColor(this.resources.getColor(R.color.caldroid_darker_gray));
            }
        }

        Date targetDate = OTCalendarHelper.convertDateTimeToDate(dateTime);
        if (this.roundTripStartDate != null) {
            Date fromDate = OTCalendarHelper.convertDateTimeToDate(this.roundTripStartDate);
            Date toDate = this.roundTripEndDate != null ? OTCalendarHelper.convertDateTimeToDate(this.roundTripEndDate) : null;

            // The range test needs both ends. Here the start date is non-null, so the else branch
            // below handles the start-only case.
            boolean datesEqual = toDate != null && targetDate.getTime() >= fromDate.getTime() && targetDate.getTime() <= toDate.getTime();

            if (datesEqual) {
                dummyView.setVisibility(View.VISIBLE);
                Drawable tripBackground;
                // When start and end are the same day, this branch matches first, so the cell gets
                // the start drawable.
                if (targetDate.getTime() == OTCalendarHelper.convertDateTimeToDate(this.roundTripStartDate).getTime()) {
                    tripBackground = this.resources.getDrawable(R.drawable.borders);
                } else if (targetDate.getTime() == OTCalendarHelper.convertDateTimeToDate(this.roundTripEndDate).getTime()) {
                    tripBackground = this.resources.getDrawable(R.drawable.borderright);
                } else {
                    tripBackground = this.resources.getDrawable(R.drawable.bordersgeneric);
                }
                // Drawables loaded from the same resource share state, so mutate keeps this tint
                // from spreading to other cells that use the same drawable.
                tripBackground = tripBackground.mutate();
                tripBackground.setTint(this.resources.getColor(R.color.caldroid_light_red));
                dummyView.setBackground(tripBackground);
            } else if (this.roundTripStartDate != null && targetDate.getTime() == OTCalendarHelper.convertDateTimeToDate(this.roundTripStartDate).getTime()) {
                dummyView.setVisibility(View.VISIBLE);
                Drawable tripBackground = this.resources.getDrawable(R.drawable.borders).mutate();
                tripBackground.setTint(this.resources.getColor(R.color.caldroid_light_red));
                dummyView.setBackground(tripBackground);
            }
        }

        // Adjacent-month dates end up middle grey, overriding the red, special or dark grey set
        // earlier.
        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.UPCOMING_MONTH)) {
            textView.setTextColor(this.resources.getColor(R.color.caldroid_middle_gray));
            holidayMarker.setColorFilter(this.resources.getColor(R.color.caldroid_middle_gray));
        }

        // Per-date backgrounds are skipped for selected cells. When a date has both, the colour is
        // applied after the drawable and so replaces it.
        if (!cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.SELECTED)) {
            if (backgroundForDateTimeMap != null && !backgroundForDateTimeMap.isEmpty() && backgroundForDateTimeMap.get(dateTime) != null) {
                textView.setBackground(backgroundForDateTimeMap.get(dateTime));
            }
            if (this.backgroundColorMap != null && !this.backgroundColorMap.isEmpty() && this.backgroundColorMap.get(dateTime) != null) {
                textView.setBackgroundColor(this.resources.getColor(this.backgroundColorMap.get(dateTime)));
            }
        }

        // Whole-cell backgrounds replace the white reset from customizeTextView. A colour entry,
        // applied next, overrides a drawable entry for the same date.
        if (this.fullBackgroundForDateTimeMap != null && !this.fullBackgroundForDateTimeMap.isEmpty() &&
                this.fullBackgroundForDateTimeMap.get(dateTime) != null) {
            cell.setBackground(this.fullBackgroundForDateTimeMap.get(dateTime));
        }

        if (this.fullViewBackgroundColorMap != null && !this.fullViewBackgroundColorMap.isEmpty() &&
                this.fullViewBackgroundColorMap.get(dateTime) != null) {
            cell.setBackgroundColor(this.resources.getColor(this.fullViewBackgroundColorMap.get(dateTime)));
            textView.setBackgroundColor(this.resources.getColor(this.fullViewBackgroundColorMap.get(dateTime)));
        }

        // Today and then selected are applied last so no earlier background hides them; a selected
        // today shows the selected drawable.
        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.TODAY)) {
            textView.setBackground(this.resources.getDrawable(R.drawable.today_date_background));
        }
        if (cellView.getDateTypeStates().contains(OTCellView.DATE_TYPE.SELECTED)) {
            textView.setTextColor(this.resources.getColor(R.color.white));
            textView.setBackground(this.selectedDateDrawable);
            holidayMarker.setVisibility(View.GONE);
        }

    }

    /**
     * A null argument selects the bundled cell_selected_bg drawable, so the field holds a drawable
     * after any call.
     */
    public void setSelectedDateDrawable(Drawable drawable) {
        if (drawable != null) {
            this.selectedDateDrawable = drawable;
        } else {
            this.selectedDateDrawable = this.resources.getDrawable(R.drawable.cell_selected_bg);
        }
    }

    /**
     * Moves the grid to the month and year of the given date, using the week settings from the
     * last load. Selection and decoration maps are left unchanged.
     */
    public void setAdapterDateTime(DateTime dateTime) {
        this.month = dateTime.getMonth();
        this.year = dateTime.getYear();
        this.datetimeList = OTCalendarHelper.getFullWeeks(this.month, this.year, this.startDayOfWeek,
                this.sixWeeksInCalendar);
    }


    public void setLongWeekendsDatesObj(ArrayList<HolidayDataResponse> longWeekendsList) {
        this.longWeekendsList = longWeekendsList;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }

    public void setFullBackgroundForDateTimeMap(Map<DateTime, Drawable> fullBackgroundForDateTimeMap) {
        this.fullBackgroundForDateTimeMap = fullBackgroundForDateTimeMap;
    }

    public void setFullViewBackgroundColorMap(Map<DateTime, Integer> fullViewBackgroundColorMap) {
        this.fullViewBackgroundColorMap = fullViewBackgroundColorMap;
    }

    /**
     * Replaces the settings map and reloads every derived field from it, including the grid and
     * default cell style.
     */
    public void setCaldroidData(Map<String, Object> caldroidData) {
        this.caldroidData = caldroidData;
        loadCaldroidData();
    }

    /**
     * Called to refresh the cached date, for example after midnight, so the today highlight moves
     * on the next bind.
     */
    public void updateToday() {
        today = OTCalendarHelper.convertDateToDateTime(new Date());
    }
}
