/*
 * Draws each date cell of a Caldroid month grid, picking its text colour, background and
 * clickability from the shown month, today, an optional check-in date, min/max and disabled dates,
 * selected dates and per-date maps passed in extras. getView inflates or reuses a TextView and
 * hands it to customizeTextView. That method applies its rules in a fixed order, so later steps
 * overwrite colours set by earlier ones, and it calls setCustomResources last. The isDisabled
 * field is written per cell in customizeTextView and read in setCustomResources, so the two must
 * run in that order for the same cell.
 */
package in.redbus.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import in.redbus.android.R;

import java.util.HashMap;
import java.util.TimeZone;

class CaldroidCustomAdapter extends CaldroidGridAdapter {
    public final int startDayOfWeek;
    public final HashMap extras;
    public final boolean enablePreviousNextRange;
    public boolean isDisabled;
    public final boolean roundTripFlow;

    public CaldroidCustomAdapter(Context context, int month, int year,
                           HashMap<String, Object> extras, HashMap<String, Object> caldroidData) {
        super(context, month, year, extras, caldroidData);
        this.extras = extras;
        // The extras must hold "startDayOfWeek", "enablePreviousNextMonthDatesRange" and
        // "isRoundTripFlow"; a missing key gives null, and the unboxing casts then throw
        // NullPointerException in the constructor.
        this.startDayOfWeek = (int) extras.get("startDayOfWeek");
        enablePreviousNextRange = (boolean) extras.get("enablePreviousNextMonthDatesRange");
        roundTripFlow = (boolean) extras.get("isRoundTripFlow");
        System.out.println("enablePreviousNextMonthDatesRange = " + enablePreviousNextRange);
    }

    @Override
    public void customizeTextView(int position, TextView cellView) {
        cellView.setTextColor(resources.getColor(R.color.calendar_cell_text));
        cellView.setTextSize(16);

        // Get date of cell
        DateTime dateTime = this.datetimeList.get(position);
        // A cell is disabled when its date lies outside the shown month or before today; for
        // example, a leading cell from the previous month counts even if that date is still ahead.
        isDisabled = !(dateTime.getMonth() == month) || dateTime.lt(getToday());

        // Past dates of the shown month; measured against the check-in date when one is given
        boolean is_prev_month_date = false;
        // With start day 0 or 29, same-month past dates are measured against today; otherwise they
        // are measured against extras "checkInDate", falling back to today when it is absent. With
        // check-in on the 10th, the 1st to the 9th of the shown month are greyed out even if they
        // are after today.
        if(startDayOfWeek==0||startDayOfWeek==29) {
            is_prev_month_date = dateTime.lt(getToday()) && (dateTime.getMonth() == month);
        }
        else {
            DateTime minDate = (DateTime) extras.get("checkInDate");
            if(minDate==null)is_prev_month_date = dateTime.lt(getToday()) && (dateTime.getMonth() == month);
            else
                is_prev_month_date = dateTime.lt(minDate) && (dateTime.getMonth() == month);
        }

        if (isDisabled) {
            cellView.setTextColor(resources.getColor(R.color.disabled_cell));

            // Dates outside the month stay clickable only when the previous/next range is enabled
            if(!enablePreviousNextRange){
                // Without the range option, disabled cells lose their click listener; with it they
                // keep the grey colour but stay clickable.
                cellView.setOnClickListener(null);
            }
        }

        // This overrides the disabled colour set just above and always drops the listener,
        // whatever the range option says.
        if (is_prev_month_date) {
            cellView.setTextColor(resources.getColor(R.color.same_month_disabled));
            cellView.setOnClickListener(null);
        }

        // These flags end up true only when neither the min/max/disabled-dates branch nor the
        // selected branch styled the cell; only then is the default background applied further
        // down.
        boolean shouldResetDisabledView = false;
        boolean shouldResetSelectedView = false;

        // Customize for disabled dates and date outside min/max dates
        if (!roundTripFlow && ((minDateTime != null && dateTime.lt(minDateTime))
                || (maxDateTime != null && dateTime.gt(maxDateTime))
                || (disableDates != null && disableDatesMap
                .containsKey(dateTime)))) {

            // In the round-trip flow this whole branch is skipped, so dates outside min/max or in
            // disableDates keep normal styling.
            cellView.setTextColor(resources.getColor(R.color.disabled_cell));
            // A value of -1 means the fragment has no custom disabled drawable, so the app's own
            // drawable is used.
            if (CaldroidFragment.disabledBackgroundDrawable == -1) {
                cellView.setBackgroundResource(R.drawable.disable_cell);
            } else {
                cellView.setBackgroundResource(CaldroidFragment.disabledBackgroundDrawable);
            }

            // Today keeps a bordered background even when disabled, unless
            // hideTodayIndicatorDisabledDate is set.
            if (dateTime.equals(getToday())
                    && !hideTodayIndicatorDisabledDate) {
                cellView.setBackgroundResource(R.drawable.red_border_gray_bg);
            }

        } else {
            shouldResetDisabledView = true;
        }

        // Customize for selected dates
        if (selectedDates != null && selectedDatesMap.containsKey(dateTime)) {
            // Selection styling runs after the disabled styling, so a selected date that is also
            // disabled shows the selected background and text colour.
            if (CaldroidFragment.selectedBackgroundDrawable != -1) {
                cellView.setBackgroundResource(CaldroidFragment.selectedBackgroundDrawable);
            } else {
                cellView.setBackgroundColor(resources.getColor(R.color.caldroid_sky_blue));
            }

            cellView.setTextColor(CaldroidFragment.selectedTextColor);

        } else {
            shouldResetSelectedView = true;
        }

        // This recolouring runs after the selection step, so with the range option on, a selected
        // past date loses the selected text colour. Today is left alone unless it is a same-month
        // past date.
        if(enablePreviousNextRange && dateTime.isInThePast(TimeZone.getDefault())){
            if(is_prev_month_date)
                cellView.setTextColor(resources.getColor(R.color.same_month_disabled));
            else if(!dateTime.equals(getToday()))
                cellView.setTextColor(resources.getColor(R.color.disabled_cell));
        }

        // Reset background when the cell is neither disabled nor selected
        if (shouldResetDisabledView && shouldResetSelectedView) {
            // Disabled cells other than today get a flat background colour; all other cells get
            // the default cell drawable.
            if(!dateTime.equals(getToday()) && isDisabled) {
                cellView.setBackgroundColor(resources.getColor(R.color.calendar_cell_bg));
            }
            else
                cellView.setBackgroundResource(R.drawable.custom_calendar_cell_bg);
        }

        // The day number is shown without padding, for example "5" rather than "05".
        cellView.setText(dateTime.getDay() + "");

        // Set custom color if required
        setCustomResources(dateTime, cellView, cellView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // For reuse
        TextView cellView = (TextView) convertView;

        // Cells are only reused for start day values 0 and 29
        if (startDayOfWeek != 0 && startDayOfWeek != 29) {
            cellView = (TextView) inflater.inflate(R.layout.date_cell, null);
        } else if (convertView == null) {
            cellView = (TextView) inflater.inflate(R.layout.date_cell, null);
        }

        customizeTextView(position, cellView);
        return cellView;
    }

    @Override
    public void setCustomResources(DateTime dateTime, View backgroundView,
                                      TextView textView) {
        // Set custom background resource
        HashMap<DateTime, Integer> backgroundForDateTimeMap = (HashMap<DateTime, Integer>) extras
                .get("_backgroundForDateTimeMap");
        // Custom backgrounds and text colours apply only to enabled cells, or to every cell when
        // the range option is on; isDisabled holds the value from the latest customizeTextView
        // call.
        if (backgroundForDateTimeMap != null) {
            Integer resourceId = backgroundForDateTimeMap.get(dateTime);
            if (resourceId != null) {
                if(!isDisabled || enablePreviousNextRange) {
                    backgroundView.setBackgroundResource(resourceId);
                }
            }
        }


        // Set custom text color
        HashMap<DateTime, Integer> textColorForDateTimeMap = (HashMap<DateTime, Integer>) extras
                .get("_textColorForDateTimeMap");
        if (textColorForDateTimeMap != null) {
            Integer colorRes = textColorForDateTimeMap.get(dateTime);
            if (colorRes != null) {
                if(!isDisabled || enablePreviousNextRange) {
                    // The map holds colour resource IDs, not colour values, so each is resolved
                    // through resources.getColor.
                    textView.setTextColor(resources.getColor(colorRes));
                }
            }
        }
    }

}
