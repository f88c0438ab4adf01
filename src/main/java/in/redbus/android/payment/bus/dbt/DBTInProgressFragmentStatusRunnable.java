/*
 * Defers applying a DBTVoucherStatusResponse to a DBTInProgressFragment. The runnable captures the
 * fragment, the response and an index, and when run it picks one of three static fragment methods
 * by that index. Capturing the response lets the work be posted elsewhere and applied later.
 */
package in.redbus.android.payment.bus.dbt;

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse;

public final class DBTInProgressFragmentStatusRunnable implements Runnable {
    public final int actionId;
    public final DBTInProgressFragment fragment;
    /**
     * Captured at construction and passed unchanged to whichever handler runs; this class never
     * inspects it.
     */
    public final DBTVoucherStatusResponse response;

    public DBTInProgressFragmentStatusRunnable(DBTInProgressFragment fragment, DBTVoucherStatusResponse response, int i) {
        this.actionId = i;
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        DBTVoucherStatusResponse response = this.response;
        DBTInProgressFragment fragment = this.fragment;
        // actionId selects how the status response is applied to the fragment
        switch (i) {
            case 0:
                DBTInProgressFragment.showConfirmedState2(fragment, response);
                break;
            case 1:
                DBTInProgressFragment.updateStatusFromResponse(fragment, response);
                break;
            // Index 2 and any other value that is not 0 or 1 call handleStatusResponse.
            default:
                DBTInProgressFragment.handleStatusResponse(fragment, response);
                break;
        }
    }
}
