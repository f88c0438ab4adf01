/*
 * ViewModel holding five LiveData slots (state, result, error, text, action), a ResendTimer
 * reference and three flags that start false. Each public read field is set to its mutable
 * counterpart in the constructor.
 */
package in.dortarix.trident.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PaymentViewModel2 extends ViewModel {
    /**
     * Created with no value, so observers receive nothing until the first set, unlike the
     * null-initialized slots.
     */
    public final MutableLiveData mutableState = new MutableLiveData();

    public final MutableLiveData state;

    public final MutableLiveData mutableResult = new MutableLiveData(null);

    public final MutableLiveData result;

    public final MutableLiveData mutableError = new MutableLiveData(null);

    public final MutableLiveData error;

    public final MutableLiveData mutableText;

    public final MutableLiveData text;

    public final MutableLiveData mutableAction = new MutableLiveData(null);

    public final MutableLiveData action;

    public ResendTimer callback;

    public boolean isCancelled;
    public boolean isCompleted;
    public boolean isProcessing;

    public PaymentViewModel2() {
        mutableText = new MutableLiveData("");

        // These are the same objects as the mutable fields, not read-only copies, so any holder
        // can post values.
        this.state = mutableState;
        this.result = mutableResult;
        this.error = mutableError;
        this.text = mutableText;
        this.action = mutableAction;
    }
}
