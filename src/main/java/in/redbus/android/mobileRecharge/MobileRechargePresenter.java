/*
 * Fetches mobile recharge data (operators, operator circles, plans and plan details) through the
 * injected network manager and pushes each result or failure to a view. The constructor fills
 * networkManager from the app component. setView or setFragmentView must be called before the
 * matching fetch, because the callbacks dereference those fields when the response arrives. All
 * four fetches add their subscriptions to one CompositeDisposable, so cancelRequest stops every
 * pending call at once. Plan details go to the fragment view, and the other three results go to
 * the view.
 */
package in.redbus.android.mobileRecharge;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.MobileOperators;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;
import in.redbus.android.data.objects.recharge.MobilePlans;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

@EvdezoInclude
public class MobileRechargePresenter implements MobileRechargeInterface.Presenter {

    /**
     * Package-private rather than private so the members injector in the same package can assign
     * it directly; it stays null until the constructor's inject call has run.
     */
    @Inject
    MobileRechargeNetworkManager networkManager;
    private MobileRechargeInterface.View view;
    private MobileRechargeInterface.FragmentView fragmentView;

    /**
     * Holds every subscription started by the fetch methods; being final, cancelRequest always
     * disposes the same container the fetches added to.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MobileRechargePresenter() {
        // Must run before any fetch method, since each fetch dereferences networkManager
        // immediately.
        App.getAppComponent().inject(this);
    }

    public void setView(MobileRechargeInterface.View view) {
        this.view = view;
    }

    public void setFragmentView(MobileRechargeInterface.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }


    public void fetchOperators() {
        // Adding the subscription to disposables lets cancelRequest cancel it; the callbacks below
        // use view, so setView must already have been called.
        disposables.add(networkManager.getOperators()
                .subscribeWith(new NetworkCallSingleObserver<MobileOperators>() {
                    @Override
                    public void onCallSuccess(MobileOperators mobileOperators) {
                        showOperators(mobileOperators);
                    }

                    public void showOperators(MobileOperators mobileOperators) {
                        // The progress bar is hidden on success, network error and no internet
                        // alike, so the view never stays in a loading state once a reply arrives.
                        view.hideProgressBar();
                        view.showOperators(mobileOperators);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        view.hideProgressBar();
                        // The message text comes from errorType, resolved with the application
                        // context rather than one taken from the view.
                        view.showSnackMessage(errorType.getErrorMessageOrDeafult(App.getContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideProgressBar();
                        // The no-internet case shows a fixed string resource instead of a message
                        // taken from an error type.
                        view.showSnackMessage(App.getContext().getString(R.string.no_internet));
                    }
                }));
    }


    public void fetchOperatorCircles() {
        // Same flow as fetchOperators; the success payload is a plain list of circles handed
        // straight to the view.
        disposables.add(networkManager.getOperatorCircles()
                .subscribeWith(new NetworkCallSingleObserver<List<MobileOperatorCircle>>() {
                    @Override
                    public void onCallSuccess(List<MobileOperatorCircle> operatorCircles) {
                        showOperatorCircles(operatorCircles);
                    }

                    public void showOperatorCircles(List<MobileOperatorCircle> operatorCircles) {
                        view.hideProgressBar();
                        view.showOperatorCircles(operatorCircles);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        view.hideProgressBar();
                        view.showSnackMessage(errorType.getErrorMessageOrDeafult(App.getContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideProgressBar();
                        view.showSnackMessage(App.getContext().getString(R.string.no_internet));
                    }
                }));
    }

    public void fetchPlans() {
        // Same subscribe-and-report flow; on success the view receives the whole plans object.
        disposables.add(networkManager.getPlans()
                .subscribeWith(new NetworkCallSingleObserver<MobilePlans>() {
                    @Override
                    public void onCallSuccess(MobilePlans plans) {
                        showPlans(plans);
                    }

                    public void showPlans(MobilePlans plans) {
                        view.hideProgressBar();
                        view.showPlans(plans);
                        view.showEmptyState();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        view.hideProgressBar();
                        view.showSnackMessage(errorType.getErrorMessageOrDeafult(App.getContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideProgressBar();
                        view.showSnackMessage(App.getContext().getString(R.string.no_internet));
                    }
                }));
    }

    /**
     * The three keys are passed unchanged to the network manager; the progress bar, results and
     * errors all go to fragmentView, so setFragmentView must be called before this regardless of
     * setView.
     */
    public void fetchPlanDetails(String operatorKey, String circleKey, String planType) {
        disposables.add(networkManager.getPlanDetails(operatorKey, circleKey, planType)
                .subscribeWith(new NetworkCallSingleObserver<List<MobilePlanDetail>>() {
                    @Override
                    public void onCallSuccess(List<MobilePlanDetail> plans) {
                        showPlanDetails(plans);
                    }

                    public void showPlanDetails(List<MobilePlanDetail> plans) {
                        fragmentView.hideProgressBar();
                        fragmentView.showPlanDetails(plans);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {
                        fragmentView.hideProgressBar();
                        fragmentView.showSnackMessage(errorType.getErrorMessageOrDeafult(App.getContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        fragmentView.hideProgressBar();
                        fragmentView.showSnackMessage(App.getContext().getString(R.string.no_internet));
                    }
                }));
    }

    @Override
    public void cancelRequest() {
        // Disposing cancels every added request, and in RxJava a disposed CompositeDisposable also
        // disposes anything added later, so fetches issued after this never deliver; the
        // isDisposed check makes repeat calls do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
