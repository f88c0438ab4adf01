/*
 * Receives the result of fetching the stored session. A successful response is logged as JSON and
 * then saved through SharedPreferenceManager, a missing connection is ignored, and a network error
 * only writes a log line.
 */
package in.redbus.android.busBooking.resume;

import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.SharedPreferenceManager;

class BusResumeSessionController$2 extends NetworkCallSingleObserver<RbSessionModel> {
    @Override
    public void onCallSuccess(RbSessionModel integer) {
        L.d("*************" + App.provideGson().toJson(integer));
        SharedPreferenceManager.saveSession(integer);

    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public void onNetworkError(NetworkErrorType error) {
        L.d("**********error");


    }
}
