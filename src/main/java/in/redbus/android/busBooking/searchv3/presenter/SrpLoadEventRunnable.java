/*
 * Deferred task that reports a search-results load to the GA4 funnel. It reads the filter type,
 * origin and RTC display fields from the listener's presenter when run executes, not at
 * construction. With a custom label, the event is sent only when both the presenter's filterType
 * and the label are non-null; otherwise nothing is logged. Without one, the label is "NA" and a
 * null filterType is also replaced by "NA".
 */
package in.redbus.android.busBooking.searchv3.presenter;

import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.analytics.GA4.GA4FunnelEvent;

public final class SrpLoadEventRunnable implements Runnable {
    public final SearchResponseCallback listener;
    public final boolean useCustomLabel;
    public final String label;
    public final SearchResponse searchResponse;
    public final SearchResponse.Section section;

    public SrpLoadEventRunnable(SearchResponseCallback listener, boolean useCustomLabel, String label, SearchResponse searchResponse, SearchResponse.Section section) {
        this.listener = listener;
        this.useCustomLabel = useCustomLabel;
        this.label = label;
        this.searchResponse = searchResponse;
        this.section = section;
    }

    @Override
    public final void run() {
        SearchResponse searchResponse = this.searchResponse;
        SearchResponse.Section section = this.section;
        SearchPresenter presenter = listener.presenter;
        if (useCustomLabel) {
            String filterType = presenter.filterType;
            if (filterType != null) {
                String label = this.label;
                if (label != null) {
                    GA4FunnelEvent.INSTANCE.onSRPLoad(searchResponse, section, filterType, label, presenter.origin, presenter.rtcDisplayType, presenter.rtcAutoExpandedType);
                }
            }
        } else {
            String filterType = presenter.filterType;
            if (filterType != null) {
                // Example: filterType "price" without a custom label logs ("price", "NA"); a null
                // filterType takes the next branch and logs ("NA", "NA").
                GA4FunnelEvent.INSTANCE.onSRPLoad(searchResponse, section, filterType, "NA", presenter.origin, presenter.rtcDisplayType, presenter.rtcAutoExpandedType);
            } else {
                GA4FunnelEvent.INSTANCE.onSRPLoad(searchResponse, section, "NA", "NA", presenter.origin, presenter.rtcDisplayType, presenter.rtcAutoExpandedType);
            }
        }
    }
}
