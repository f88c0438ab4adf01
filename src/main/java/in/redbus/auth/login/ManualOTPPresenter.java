/*
 * Requests an OTP for a mobile number through the injected LoginNetworkManager and tells its view
 * whether to start the resend countdown. Each outcome is routed to decideTimerFate: true on
 * success, false on any error or when offline. Only the latest subscription is kept in disposable.
 * A new fetchOTP replaces the reference without disposing the earlier one, so cancelRequest stops
 * only the most recent call.
 */
package in.redbus.auth.login;

import in.redbus.auth.login.R;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.wallets.ManualOTPInterface;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.network.LoginNetworkManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ManualOTPPresenter implements ManualOTPInterface.Presenter {
    public final ManualOTPInterface.View view;
    public Disposable disposable;
    @Inject
    LoginNetworkManager loginNetworkManager;
    public ManualOTPPresenter(ManualOTPInterface.View view) {
        this.view = view ;
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Override
    public void cancelRequest() {
        if(disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void fetchOTP(String mobileNumber, String code, boolean whatsAppOptIn) {
        // The manager takes the country code before the mobile number, the reverse of this
        // method's parameter order.
        disposable = loginNetworkManager.doOTPRequest(code,mobileNumber, whatsAppOptIn, 0).subscribeWith(new RBNetworkCallSingleObserver<Object>() {
            @Override
            public void onCallSuccess(Object data) {
                view.decideTimerFate(true);
            }

            @Override
            public void onNetworkError(NetworkErrorType type) {
                // A 400 status gets a fixed OTP-fetch message. Other statuses show the error text
                // carried by the NetworkErrorType.
                if (type.getStatusErrorCode() == 400) {
                    view.showSnackMessage(R.string.fetching_otp_error);
                } else {
                    view.showErrorFromNetwork(type);
                }
                // Runs after either message, so every network failure stops the timer.
                view.decideTimerFate(false);
            }

            @Override
            public void onNoInternet() {
                view.decideTimerFate(false);
                view.showSnackMessage(in.redbus.auth.login.R.string.no_internet);
            }
        });
    }
}
