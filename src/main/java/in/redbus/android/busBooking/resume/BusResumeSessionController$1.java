/*
 * Observer for session uploads that reacts to nothing: success, no connection and network errors
 * all return without effect, so a failed save goes unreported.
 */
package in.redbus.android.busBooking.resume;

import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

class BusResumeSessionController$1 extends NetworkCallSingleObserver<String> {
    @Override
    public void onCallSuccess(String integer) {
    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public void onNetworkError(NetworkErrorType error) {

    }
}
