/*
 * Counterpart of BusOperatorRatingActivity$3 that stores false for upload_over_wifi, then runs the
 * same dialog teardown: it cancels the dialog, clears isUploadDialogShown and finishes the
 * activity when finishAfterDialog is set.
 */
package in.redbus.android.feedback;

import android.content.DialogInterface;

import com.lorralin.core.utils.AppUtils;

class BusOperatorRatingActivity$4 implements DialogInterface.OnClickListener {
    public final BusOperatorRatingActivity activity;

    public BusOperatorRatingActivity$4(BusOperatorRatingActivity busOperatorRatingActivity) {
        this.activity = busOperatorRatingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean("upload_over_wifi", false).commit();
        dialogInterface.cancel();
        activity.isUploadDialogShown = false;
        if (activity.finishAfterDialog) {
            activity.finish();
        }
    }
}
