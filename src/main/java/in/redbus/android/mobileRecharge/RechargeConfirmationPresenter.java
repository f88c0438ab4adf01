/*
 * Loads one recharge order by transaction id and passes the outcome to the attached view.
 * attachView must run before a result arrives, because every callback writes to view without a
 * null check. The request's Disposable goes into a shared CompositeDisposable, which cancelRequest
 * disposes. Success, network error and no-internet each hide the progress bar first, then show
 * either the order or a snack message. Each method other than the constructor, including those of
 * the anonymous observer, can be taken over by a Patch from EvdezoCrashReporter.
 */
package in.redbus.android.mobileRecharge;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.recharge.RechargeOrderResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@EvdezoInclude
public class RechargeConfirmationPresenter implements RechargeConfirmationInterface.Presenter {

    /**
     * Set only by attachView and null until then.
     */
    private RechargeConfirmationInterface.View view;

    /**
     * Holds every subscription started by loadRechargeOrder so cancelRequest can stop them
     * together. Once an RxJava CompositeDisposable is disposed, it disposes anything added to it
     * afterwards at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled through the App component in the constructor.
     */
    @Inject
    MobileRechargeNetworkManager networkManager;

    public RechargeConfirmationPresenter() {
        // Injection runs in the constructor, so networkManager is set before any method uses it.
        // This requires App's component to exist already.
        App.getAppComponent().inject(this);
    }

    public void attachView(RechargeConfirmationInterface.View view) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter.class, "a",
                RechargeConfirmationInterface.View.class);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                    .toPatchJoinPoint());
            return;
        }

        this.view = view;
    }

    public void loadRechargeOrder(long transId) {
        // The lookup uses the name "a" with a long parameter. attachView uses "a" with a View
        // parameter, so the signature keeps the two apart.
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter.class, "a", long.class);
        if (patch != null && !patch.callSuper()) {

            // The primitive id is boxed to a Long so it fits in the argument array.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Long(transId)})
                    .toPatchJoinPoint());
            return;
        }

        // subscribeWith returns the observer itself, which is also a Disposable, so it can be
        // added to the composite.
        disposables.add(networkManager.getRechargeOrder(transId).subscribeWith(new NetworkCallSingleObserver() {
            @Override
            public void onCallSuccess(Object response) {
                // Here getClass() is the anonymous observer class, so its patches are keyed
                // separately from the presenter's.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                if (patch != null && !patch.callSuper()) {

                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                    return;
                }

                // The cast assumes getRechargeOrder delivers a RechargeOrderResponse; anything
                // else throws ClassCastException.
                showRechargeOrder((RechargeOrderResponse) response);
            }

            public void showRechargeOrder(RechargeOrderResponse rechargeOrder) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RechargeOrderResponse.class);
                if (patch != null && !patch.callSuper()) {

                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{rechargeOrder}).toPatchJoinPoint());
                    return;
                }

                // The progress bar is hidden before the order is shown, the same order used in
                // both failure paths.
                view.hideProgressBar();
                view.showRechargeOrder(rechargeOrder);
            }

            @Override
            public void onNetworkError(NetworkErrorType type) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                if (patch != null && !patch.callSuper()) {

                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{type}).toPatchJoinPoint());
                    return;
                }

                view.hideProgressBar();
                // The message text comes from the error type and is resolved with the application
                // context.
                view.showSnackMessage(type.getErrorMessageOrDeafult(App.getContext()));
            }

            @Override
            public void onNoInternet() {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                if (patch != null && !patch.callSuper()) {

                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }

                view.hideProgressBar();
                // The no-internet text is a fixed string resource, not taken from an error type.
                view.showSnackMessage(App.getContext().getString(R.string.no_internet));
            }
        }));
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargeConfirmationPresenter.class, "cancelRequest", null);
        if (patch != null && !patch.callSuper()) {

            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }

        // The isDisposed check makes a repeated call do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
