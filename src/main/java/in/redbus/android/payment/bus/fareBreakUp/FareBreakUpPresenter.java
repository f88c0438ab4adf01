/*
 * Keeps a FareBreakUpView's payable amount in step with a FareBreakUp. The constructor registers
 * the presenter as an observer of the FareBreakUp it is given. Each change notification then
 * replaces the held FareBreakUp and pushes its getAmountToPay value, turned into text, to the
 * view.
 */
package in.redbus.android.payment.bus.fareBreakUp;

import android.os.Parcel;
import android.os.Parcelable;

import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.FareBreakUpView;

public class FareBreakUpPresenter implements BusPaymentFragment.FareBreakUpObserver {
    private FareBreakUpView fareBreakUpView;
    private FareBreakUp fareBreakUp;

    public FareBreakUpPresenter(FareBreakUpView fareBreakUpView, FareBreakUp fareBreakUp) {
        this.fareBreakUpView = fareBreakUpView;
        this.fareBreakUp = fareBreakUp;
        // Registering here means updates start arriving as soon as the presenter is built. The
        // fareBreakUp argument must not be null, or this call throws.
        this.fareBreakUp.addObserver(this);
    }

    private FareBreakUpPresenter(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns nothing. It reads the current amount to pay and sends it to the view as a String
     * through String.valueOf.
     */
    public void getPayAbleAmount() {
        fareBreakUpView.setPayAbleAmount(String.valueOf(fareBreakUp.getAmountToPay()));
    }

    public double getPreviousPayAmount() {
        return fareBreakUp.getPreviousAmount();
    }

    @Override
    public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
        // Replacing the held object first means later getPreviousPayAmount calls read from the
        // FareBreakUp that was just notified.
        this.fareBreakUp = fareBreakUp;
        fareBreakUpView.setPayAbleAmount(String.valueOf(fareBreakUp.getAmountToPay()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<FareBreakUpPresenter> CREATOR = new Parcelable.Creator<FareBreakUpPresenter>() {
        @Override
        public FareBreakUpPresenter createFromParcel(Parcel in) {
            return new FareBreakUpPresenter(in);
        }

        @Override
        public FareBreakUpPresenter[] newArray(int size) {
            return new FareBreakUpPresenter[size];
        }
    };

}
