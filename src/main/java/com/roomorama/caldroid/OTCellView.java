package com.roomorama.caldroid;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Date cell of the OT calendar: caldroid's CellView plus the kinds of date the cell shows, which
 * OTCaldroidGridAdapter collects and reads back when styling the cell.
 */
public class OTCellView extends CellView {

    public enum DATE_TYPE {
        TODAY, SELECTED, NOT_SELECTED, HOLIDAY, WEEKEND, LONG_WEEKEND_START, LONG_WEEKEND_MID,
        LONG_WEEKEND_END, UPCOMING_MONTH, PREVIOUS_MONTH
    }

    private final ArrayList<DATE_TYPE> dateTypeStates = new ArrayList<>();

    public OTCellView(Context context) {
        super(context);
    }

    public OTCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OTCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void resetDateTypeStates() {
        dateTypeStates.clear();
    }

    public void addDateTypeStates(DATE_TYPE dateType) {
        if (!dateTypeStates.contains(dateType)) {
            dateTypeStates.add(dateType);
        }
    }

    public ArrayList<DATE_TYPE> getDateTypeStates() {
        return dateTypeStates;
    }
}
