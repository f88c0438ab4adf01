/*
 * Click handler for a highlighted view in a popup, bound to a list fragment and an int variant. On
 * click it forwards PopupHighlightClickedAction.INSTANCE to the fragment's
 * dispatchFromBottomFilter; both branches of the switch dispatch that same action, so the variant
 * does not change the result.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import in.redbus.android.busBooking.searchv3.model.SearchScreenAction;
import in.redbus.android.utilities.PopupUtils;

public final class PopupHighlightClickListener implements PopupUtils.HighlightedViewClickListener {
    public final int variant;
    public final SrpListFragment fragment;

    public PopupHighlightClickListener(SrpListFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onHighlightedViewClick() {
        final int currentVariant = variant;
        SrpListFragment listFragment = fragment;
        switch (currentVariant) {
            case 0:
                listFragment.dispatchFromBottomFilter(SearchScreenAction.PopupHighlightClickedAction.INSTANCE);
                break;
            default:
                listFragment.dispatchFromBottomFilter(SearchScreenAction.PopupHighlightClickedAction.INSTANCE);
                break;
        }
    }
}
