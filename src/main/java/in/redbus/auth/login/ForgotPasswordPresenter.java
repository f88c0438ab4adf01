/*
 * Sends the forgot-password request for an email through LoginNetworkManager and drives the view
 * around it: interaction is stopped and progress shown before the call, and each of the three
 * outcomes restores both before reporting success, a network error or no connection. setView must
 * be called first, because every step dereferences view directly. The subscription is held in a
 * CompositeDisposable that cancelRequest clears.
 */
package in.redbus.auth.login;

import in.redbus.auth.login.R;

import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.network.LoginNetworkManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Posts the forgot password request for an email id and tells the view whether the reset mail was
 * sent.
 */
public class ForgotPasswordPresenter implements ForgotPasswordInterface.Presenter {

    @Inject
    LoginNetworkManager loginNetworkManager;
    public ForgotPasswordInterface.View view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ForgotPasswordPresenter() {
        // Injection in the constructor sets loginNetworkManager before any request can be made.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Override
    public void setView(ForgotPasswordInterface.View view) {
        this.view = view;
    }

    @Override
    public void cancelRequest() {
        disposables.clear();
    }

    @Override
    public void sendForgotPasswordRequest(String email) {
        view.stopInteraction(true);
        view.showProgressBar();
        // The response body is not read; any successful reply counts as the mail having been sent.
        disposables.add(loginNetworkManager.forgotPassword(email).subscribeWith(new RBNetworkCallSingleObserver<Object>() {
            @Override
            public void onCallSuccess(Object response) {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.onPasswordResetMailSent();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.showErrorFromNetwork(networkErrorType);
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.stopInteraction(false);
                view.showSnackMessage(R.string.no_internet);
            }
        }));
    }
}
