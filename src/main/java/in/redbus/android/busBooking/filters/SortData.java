package in.redbus.android.busBooking.filters;

import java.io.Serializable;

/**
 * The sort chosen on the sorting view: which toggle and in which direction. INACTIVE means no
 * sort is applied.
 */
public class SortData implements Serializable {
    private final SortingView.Sort sort;
    private final ThreeStateView.State state;

    public SortData(SortingView.Sort sort, ThreeStateView.State state) {
        this.sort = sort;
        this.state = state;
    }

    public SortingView.Sort getSort() {
        return sort;
    }

    public ThreeStateView.State getState() {
        return state;
    }
}
