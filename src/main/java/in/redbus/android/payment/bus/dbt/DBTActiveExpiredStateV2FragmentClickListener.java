/*
 * Dispatches a click to one of three static handlers on DBTActiveExpiredStateV2Fragment, selected
 * by the index stored when the listener is built. Each instance is tied to one fragment and one
 * index.
 */
package in.redbus.android.payment.bus.dbt;

import android.view.View;

public final class DBTActiveExpiredStateV2FragmentClickListener implements View.OnClickListener {
    /**
     * Never changes after construction, so one listener always runs the same handler.
     */
    public final int actionId;
    public final DBTActiveExpiredStateV2Fragment fragment;

    public DBTActiveExpiredStateV2FragmentClickListener(DBTActiveExpiredStateV2Fragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        DBTActiveExpiredStateV2Fragment fragment = this.fragment;
        // actionId selects which of the fragment's click handlers runs
        switch (i) {
            case 0:
                DBTActiveExpiredStateV2Fragment.onFirstViewClicked(fragment, view);
                break;
            case 1:
                DBTActiveExpiredStateV2Fragment.onSecondViewClicked(fragment, view);
                break;
            // Index 2 and every other value outside 0 and 1 land here; for example, actionId 5
            // still runs onThirdViewClicked.
            default:
                DBTActiveExpiredStateV2Fragment.onThirdViewClicked(fragment, view);
                break;
        }
    }
}
