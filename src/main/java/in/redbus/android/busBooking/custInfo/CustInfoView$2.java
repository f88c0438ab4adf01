/*
 * Checked-change listener that sends the new-WhatsApp checked or unchecked analytics event for the
 * toggle's new state. Unlike the other WhatsApp listener, it passes no label.
 */
package in.redbus.android.busBooking.custInfo;

import android.widget.CompoundButton;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

class CustInfoView$2 implements CompoundButton.OnCheckedChangeListener {
    CustInfoView$2() {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoNewWhatsappCheckedEvent();
        } else {
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoNewWhatsappUnCheckedEvent();
        }

    }
}
