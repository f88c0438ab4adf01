/*
 * Turns a callback-style network response into the outcome of an RxJava Single, completing the
 * held emitter once with either the response or an error. A response that arrives when the emitter
 * is null or already disposed is dropped. The response itself must be non-null, since its fields
 * are read before any other check.
 */
package in.redbus.android.login.network;

import in.redbus.android.App;
import com.lorralin.core.utils.logoutManager.UserLogoutManager;
import in.redbus.networkmodule.BaseDTO;
import in.redbus.networkmodule.OnResponseListener;

import io.reactivex.SingleEmitter;

public final class ResponseEmitterListener implements OnResponseListener {

    public final SingleEmitter emitter;

    public ResponseEmitterListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onNetworkResponse(BaseDTO response) {
        // The disposed check keeps a response that arrives after the subscriber has gone from
        // being pushed into a finished Single.
        if(emitter != null && !emitter.isDisposed()) {
            // An unauthorized response logs the user out and emits an error
            if (response.httpStatusCode==401) {
                UserLogoutManager.User.logout(App.getContext());
                // A 401 with no error object still fails the Single, using a generic exception, so
                // subscribers never receive a 401 as success.
                emitter.onError(response.error != null ? response.error : new Exception("Unauthorized"));
            }
            else if (response.error == null) {
                // Any other status with no error is passed on unchanged, whatever its status code.
                emitter.onSuccess(response);
            } else {
                emitter.onError(response.error);
            }
        }
    }
}
