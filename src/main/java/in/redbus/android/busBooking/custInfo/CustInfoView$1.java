/*
 * Checked-change listener that reports a toggle to analytics: checking sends the checked event and
 * unchecking sends the unchecked event, each labelled WhatsApp.
 */
package in.redbus.android.busBooking.custInfo;

import android.widget.CompoundButton;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

class CustInfoView$1 implements CompoundButton.OnCheckedChangeListener {
    CustInfoView$1() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoCheckedEvent("WhatsApp");
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoUncheckedEvent("WhatsApp");
        }

    }
}
