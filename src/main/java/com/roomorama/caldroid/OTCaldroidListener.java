package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/**
 * Callbacks of OTCaldroidFragment. The long click also reports whether the date is a Saturday or
 * Sunday; by default it forwards to the two-argument form.
 */
public abstract class OTCaldroidListener extends CaldroidListener {

    public void onLongClickDate(Date date, View view, boolean isWeekend) {
        onLongClickDate(date, view);
    }
}
