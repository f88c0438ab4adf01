/*
 * One call shows progress, turns interaction off and subscribes to UpdateProfileManager's request,
 * which already runs on an io thread and answers on the main thread. Each of its three outcomes
 * hides progress, turns interaction back on and then reports to the view.
 */
package in.redbus.android.login;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Sends the new email address of the signed-in user; the view (UpdateEmailFragment) hands the
 * result to its listener, which stores it.
 */
public class UpdateProfileDetailsPresenter implements UpdateProfileDetailsInterface.Presenter {

    /**
     * Filled in the constructor from the app component.
     */
    @Inject
    UpdateProfileManager manager;

    /**
     * Not final because it is attached through setView after construction.
     */
    private UpdateProfileDetailsInterface.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UpdateProfileDetailsPresenter() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setView(UpdateProfileDetailsInterface.View view) {
        this.view = view;
    }

    /**
     * The view's interaction is off (stopInteraction(false)) while the request runs.
     */
    @Override
    public void changeUserEmailAddress(UpdateUserProfileRequest updateUserProfileRequest) {
        view.showProgressBar();
        view.stopInteraction(false);
        // No schedulers are set here because the manager sets them; true is passed as the
        // isFromProfile flag.
        disposables.add(manager.updateUserEmailAddress(updateUserProfileRequest, true).subscribeWith(new NetworkCallSingleObserver<Object>() {
            @Override
            public void onCallSuccess(Object response) {
                view.hideProgressBar();
                view.stopInteraction(true);
                view.showUpdateUserProfileDetails();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                view.hideProgressBar();
                view.stopInteraction(true);
                view.showNetworkError(networkErrorType);
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.stopInteraction(true);
                // The text is read from the app context, not the view.
                view.showSnackMessage(App.getContext().getString(R.string.no_internet_connection));
            }
        }));
    }

    @Override
    public void cancelRequest() {
        // A request cleared mid-flight never runs the callbacks that hide progress and turn
        // interaction back on.
        disposables.clear();
    }
}
