/*
 * Holds a DBTVoucherStatusResponse and a DBTV2InProgressFragment until run, then applies the
 * response through one of three static fragment methods chosen by a stored index. Its cases differ
 * from DBTInProgressFragmentStatusRunnable: index 0 updates the status, index 1 forwards it
 * through forwardGftStatus, and every other index goes to handleStatusResponse.
 */
package in.redbus.android.payment.bus.dbt;

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse;

public final class DBTV2InProgressFragmentStatusRunnable implements Runnable {
    public final int actionId;
    public final DBTV2InProgressFragment fragment;
    public final DBTVoucherStatusResponse response;

    public DBTV2InProgressFragmentStatusRunnable(DBTV2InProgressFragment fragment, DBTVoucherStatusResponse response, int i) {
        this.actionId = i;
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        // Both fields are final, so the response used in run is always the one passed to the
        // constructor.
        int i = this.actionId;
        DBTVoucherStatusResponse response = this.response;
        DBTV2InProgressFragment fragment = this.fragment;
        // actionId selects how the status response is applied to the fragment
        switch (i) {
            case 0:
                DBTV2InProgressFragment.updateStatusFromResponse(fragment, response);
                break;
            case 1:
                DBTV2InProgressFragment.forwardGftStatus(fragment, response);
                break;
            default:
                DBTV2InProgressFragment.handleStatusResponse(fragment, response);
                break;
        }
    }
}
