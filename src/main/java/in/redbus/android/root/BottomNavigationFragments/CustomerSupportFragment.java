/*
 * Shows a React Native screen inside a support Fragment and connects its lifecycle and activity
 * results to the hosting HomeScreen. A caller creates it with newInstance and must hand it a
 * ReactInstance through setReactInstance. The system then calls onCreateView, which builds an
 * empty ReactRootView, and onActivityCreated, which starts the "redbus" React application in that
 * view with the fragment arguments. onStop reports to the host's lifecycle callback, onDestroyView
 * unmounts the React application, and onActivityResult passes a ticket cancellation result to the
 * host's cancellation callback. Every method first asks EvdezoCrashReporter for a patch keyed by
 * class, method name and parameter types, and that patch can take over the body.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.ReactRootView;

import in.redbus.android.React.ReactNativeBridge.ActivityLifeCycleCallback;
import in.redbus.android.React.ReactNativeBridge.TicketCancellationCallback;
import in.redbus.android.root.HomeScreen;
import in.redbus.android.util.ReactInstance;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CustomerSupportFragment extends Fragment implements FragmentName {

    /**
     * Supplied by setReactInstance and read only in onActivityCreated, so it has to be set before
     * the fragment's activity is created.
     */
    private ReactInstance reactInstance;
    /**
     * Created in onCreateView, started in onActivityCreated, then unmounted and set back to null
     * in onDestroyView.
     */
    private ReactRootView reactRootView;

    public static CustomerSupportFragment newInstance() {
        // A Evdezo patch, when present, replaces this method's body
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (CustomerSupportFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(CustomerSupportFragment.class)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }
        return new CustomerSupportFragment();
    }

    @Override
    public String getTranscationName() {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "getTranscationName", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }
        return "Customer Support";
    }

    public void setReactInstance(ReactInstance reactInstance) {
        // The key "a" with the ReactInstance parameter type keeps this patch apart from the one
        // for newInstance, which uses the same name with no parameter types.
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "a", ReactInstance.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{reactInstance})
                    .toPatchJoinPoint());
            return;
        }
        this.reactInstance = reactInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        // In the lifecycle methods a patch can also ask for the super call only; here that returns
        // the superclass view, no ReactRootView is created and the field is left untouched.
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState})
                        .toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The view starts empty; the React application is attached to it later, in
        // onActivityCreated.
        reactRootView = new ReactRootView(getContext());
        return reactRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // "redbus" is the module name started by the React instance manager, and getArguments()
        // becomes its initial properties; the manager comes from the instance set through
        // setReactInstance.
        reactRootView.startReactApplication(reactInstance.getReactInstanceManager(), "redbus", getArguments());
    }

    @Override
    public void onStop() {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "onStop", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onStop();
            }
            return;
        }
        super.onStop();
        // The hosting activity is cast to HomeScreen to reach its lifecycle callback;
        // onActivityDestroy is fired on every stop, and a null callback is skipped.
        ActivityLifeCycleCallback listener = ((HomeScreen)getActivity()).getActivityLifeCycleCallback();
        if(listener != null) listener.onActivityDestroy();
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "onDestroyView", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroyView();
            }
            return;
        }
        super.onDestroyView();
        // Unmounting before dropping the reference detaches the React application from this view;
        // the null check covers a view that was never created.
        if (reactRootView != null) reactRootView.unmountReactApplication();
        reactRootView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The patch key lists int.class for both codes, while the arguments below are boxed into
        // Integer objects because the join point takes an Object array.
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupportFragment.class, "onActivityResult", int.class,
                int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data})
                        .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }

        // Request code 2 is the ticket cancellation screen: RESULT_OK means success,
        // RESULT_FIRST_USER means the user navigated back, anything else is a failure

        final TicketCancellationCallback listener = ((HomeScreen)getActivity()).getTicketCancellationCallback();
        // A missing callback is reported to Crashlytics as a NullPointerException and the method
        // returns at once, so super.onActivityResult is not reached in that case.
        if (listener == null) {
            Crashlytics.logException(new NullPointerException("Cancellation callback is null"));
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 can end in success or back-press; every other pairing falls through
        // to cancellationFailed, so requestCode 5 with RESULT_OK, or requestCode 2 with
        // RESULT_CANCELED, both call cancellationFailed.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK) listener.cancellationSuccess();
        else if(requestCode == 2 && resultCode == Activity.RESULT_FIRST_USER) listener.onBackPressed();
        else listener.cancellationFailed();

    }

}
