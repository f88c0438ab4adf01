/*
 * Dialog button handler that saves true for upload_over_wifi in the common shared preferences,
 * closes the dialog, clears the activity's dialog flag and finishes the activity if
 * finishAfterDialog is set.
 */
package in.redbus.android.feedback;

import android.content.DialogInterface;

import com.lorralin.core.utils.AppUtils;

class BusOperatorRatingActivity$3 implements DialogInterface.OnClickListener {
    public final BusOperatorRatingActivity activity;

    public BusOperatorRatingActivity$3(BusOperatorRatingActivity busOperatorRatingActivity) {
        this.activity = busOperatorRatingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // commit writes synchronously, so the choice is stored before the activity can finish
        // below.
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("upload_over_wifi", true).commit();
        dialogInterface.cancel();
        activity.isUploadDialogShown = false;
        if (activity.finishAfterDialog) {
            activity.finish();
        }
    }
}
