/*
 * Subscriber for the obsolete OTB removal call. Success, network errors and no internet all do
 * nothing, so the outcome is ignored.
 */
package in.redbus.android.mvp.presenter;

import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

class RemoveObsoleteOtbObserver extends NetworkCallSingleObserver<Void> {
    @Override
    public void onNoInternet() {

    }

    @Override
    public void onNetworkError(NetworkErrorType errorType) {

    }

    @Override
    public void onCallSuccess(Void response) {
    }
}
