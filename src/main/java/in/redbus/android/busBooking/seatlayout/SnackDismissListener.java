/*
 * Snackbar action callback that closes the current RbSnackbar through its static dismiss call.
 */
package in.redbus.android.busBooking.seatlayout;

import in.redbus.android.view.RbSnackbar;

class SnackDismissListener implements RbSnackbar.SnackActionListener {
    @Override
    public void onSnackActionPerformed() {
        RbSnackbar.dismiss();
    }
}
