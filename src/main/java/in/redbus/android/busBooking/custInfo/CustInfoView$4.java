/*
 * Countdown for CustInfoView that ticks once a second and writes the remaining minutes and seconds
 * into text_eta_timer. When it runs out, it calls navigateToSrpWithBusError.
 */
package in.redbus.android.busBooking.custInfo;

import android.os.CountDownTimer;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

class CustInfoView$4 extends CountDownTimer {
    public final CustInfoView custInfoView;

    public CustInfoView$4(CustInfoView custInfoView, long millisInFuture) {
        super(millisInFuture, 1000);
        this.custInfoView = custInfoView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView etaTimer = this.custInfoView.text_eta_timer;
        // Whole seconds are split into minutes and remainder: for example, 125400 ms gives 125 s,
        // shown as 2 and 5.
        etaTimer.setText(Utils.getDecodedString(this.custInfoView.getString(R.string.text_short_routes_payment_timer, new Object[]{Long.valueOf((millisUntilFinished / 1000) / 60), Long.valueOf((millisUntilFinished / 1000) % 60)})));
    }

    @Override
    public void onFinish() {
        String tag = CustInfoView.NAME;
        this.custInfoView.navigateToSrpWithBusError();
    }
}
