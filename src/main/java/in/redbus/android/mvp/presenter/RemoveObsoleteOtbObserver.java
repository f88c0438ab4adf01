package in.redbus.android.mvp.presenter;

import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

import retrofit2.Response;

/**
 * Observer for obsolete OTB removal; success and every failure are ignored.
 */
class RemoveObsoleteOtbObserver extends NetworkCallSingleObserver<Response<Void>> {
    @Override
    public void onNoInternet() {

    }

    @Override
    public void onNetworkError(NetworkErrorType errorType) {

    }

    @Override
    public void onCallSuccess(Response<Void> response) {
    }
}
