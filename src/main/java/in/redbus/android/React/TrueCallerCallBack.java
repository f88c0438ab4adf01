/*
 * Delivers a Truecaller profile on success or an error message on failure.
 */
package in.redbus.android.React;

import com.truecaller.android.sdk.TrueProfile;

public interface TrueCallerCallBack {
    void onTrueCallSuccess(TrueProfile trueProfile);
    void onTrueCallFailure(String error);
}
