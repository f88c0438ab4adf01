/*
 * Routes a view click to one of five static handlers on DBTActiveExpiredStateFragment, chosen by
 * an integer fixed at construction, so one listener class can serve several views. Each instance
 * binds exactly one fragment and one index, and onClick forwards both the fragment and the clicked
 * view.
 */
package in.redbus.android.payment.bus.dbt;

import android.view.View;

public final class DBTActiveExpiredStateFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 3 pick the first four handlers, and any other value,
     * including negatives, falls to the fifth.
     */
    public final int actionId;
    public final DBTActiveExpiredStateFragment fragment;

    public DBTActiveExpiredStateFragmentClickListener(DBTActiveExpiredStateFragment fragment, int i) {
        this.actionId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        DBTActiveExpiredStateFragment fragment = this.fragment;
        // actionId selects which of the fragment's click handlers runs
        switch (i) {
            case 0:
                DBTActiveExpiredStateFragment.onFirstViewClicked(fragment, view);
                break;
            case 1:
                DBTActiveExpiredStateFragment.onSecondViewClicked(fragment, view);
                break;
            case 2:
                DBTActiveExpiredStateFragment.onThirdViewClicked(fragment, view);
                break;
            case 3:
                DBTActiveExpiredStateFragment.onFourthViewClicked(fragment, view);
                break;
            // Catches index 4 and every out-of-range value; for example, actionId 7 and actionId
            // -1 both run onFifthViewClicked, so no index is rejected.
            default:
                DBTActiveExpiredStateFragment.onFifthViewClicked(fragment, view);
                break;
        }
    }
}
