/*
 * Deferred action on a CustInfoView, picked by the index given at construction: 0 smooth-scrolls
 * custInfoScroll to the new-pass funnel card, 2 to the active terms card, 1 logs the GA4
 * customer-info load event with the view's autoSeatSelected flag, and any other value scrolls to
 * the insurance view.
 */
package in.redbus.android.busBooking.custInfo;

import in.redbus.android.analytics.GA4.GA4FunnelEvent;

public final class CustInfoScrollRunnable implements Runnable {
    public final int index;
    public final CustInfoView custInfoView;

    public CustInfoScrollRunnable(CustInfoView custInfoView, int index) {
        this.index = index;
        this.custInfoView = custInfoView;
    }

    @Override
    public final void run() {
        int index = this.index;
        CustInfoView custInfoView = this.custInfoView;
        switch (index) {
            case 0:
                // Left and top are read when run() executes, so the target view must already be
                // laid out; before layout both are 0 and the scroll goes to the top.
                custInfoView.custInfoScroll.smoothScrollTo(custInfoView.newPassFunnelCustInfoView.getLeft(), custInfoView.newPassFunnelCustInfoView.getTop());
                return;
            case 1:
                String name = CustInfoView.NAME;
                GA4FunnelEvent.INSTANCE.onCustInfoLoad(custInfoView.autoSeatSelected);
                return;
            case 2:
                custInfoView.custInfoScroll.smoothScrollTo(custInfoView.activeTncCard.getLeft(), custInfoView.activeTncCard.getTop());
                return;
            default:
                custInfoView.custInfoScroll.smoothScrollTo(custInfoView.insuranceV2View.getLeft(), custInfoView.insuranceV2View.getTop());
                return;
        }
    }
}
