/*
 * Dialog button handler that cancels the dialog, then finishes the activity held in context.
 */
package com.calretec.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
final class CancelAndExitListener implements DialogInterface.OnClickListener{
    /**
     * Must hold an Activity before any click, because onClick casts it.
     */
    Context context;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ((Activity)context).finish();
    }
}
