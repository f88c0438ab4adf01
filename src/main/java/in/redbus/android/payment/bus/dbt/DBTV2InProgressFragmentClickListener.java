/*
 * Maps a click on a DBTV2InProgressFragment view to one of three static handlers using the index
 * given at construction, letting one class stand in for several distinct listeners.
 */
package in.redbus.android.payment.bus.dbt;

import android.view.View;

public final class DBTV2InProgressFragmentClickListener implements View.OnClickListener {
    /**
     * Final selector, so routing a view to a different handler requires a new listener.
     */
    public final int actionId;
    public final DBTV2InProgressFragment fragment;

    public DBTV2InProgressFragmentClickListener(DBTV2InProgressFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        DBTV2InProgressFragment fragment = this.fragment;
        // actionId selects which of the fragment's click handlers runs
        switch (i) {
            case 0:
                DBTV2InProgressFragment.onFirstViewClicked(fragment, view);
                break;
            case 1:
                DBTV2InProgressFragment.onSecondViewClicked(fragment, view);
                break;
            // Any actionId other than 0 or 1, such as 2 or 9, falls here and calls
            // onThirdViewClicked.
            default:
                DBTV2InProgressFragment.onThirdViewClicked(fragment, view);
                break;
        }
    }
}
