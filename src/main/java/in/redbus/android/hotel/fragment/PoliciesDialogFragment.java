/*
 * Shows a bottom-sheet dialog listing cancellation policies fetched over the network. Each method
 * first asks EvdezoCrashReporter for a patch, keyed by class, name and parameter types. If one is
 * found and callSuper() is false, the patch runs in place of the method's own body. The
 * constructor injects the network manager, onCreateView inflates and binds the views and installs
 * a key listener, and onActivityCreated sets the title, shows progress and starts the request. The
 * request's observer hides progress and shows either the policies as bullet text or an error
 * message. The stored subscription lets the close button cancel a pending request.
 */
package in.redbus.android.hotel.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.details.RedHotelDetailNetworkManager;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.hotel.model.HotelPoliciesModel;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.util.ParamProvider;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@EvdezoInclude
public class PoliciesDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = "tag_policies_dialog_fragment";

    /**
     * This and the two TextViews are filled by ButterKnife.bind in onCreateView and are null
     * before it runs.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.text_title)
    TextView mTextTile;
    @BindView(R.id.text_policies)
    TextView mTextPolicies;
    /**
     * Filled by the inject call in the constructor.
     */
    @Inject
    RedHotelDetailNetworkManager networkManager;
    /**
     * Handle to the request started in loadPolicies, kept so dismissDialog can cancel it.
     */
    private Disposable subscription;

    public PoliciesDialogFragment() {
        // Injecting in the constructor gives every instance, including one the framework
        // recreates, a network manager before any lifecycle method runs. This needs the app
        // component to exist already.
        App.getAppComponent().plus(new HotelSubModule()).inject(this);
    }

    public static PoliciesDialogFragment newInstance(Rpd rpd) {
        // Looked up under the class with the name "newInstance" and one Rpd parameter; the join
        // point targets the class because the method is static.
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "newInstance", Rpd.class);
        if(patch!=null && !patch.callSuper()){
            return (PoliciesDialogFragment)patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(PoliciesDialogFragment.class)
                            .setArguments(new Object[]{rpd})
                            .toPatchJoinPoint());

        }else {
            Bundle bundle = new Bundle();
            // putSerializable requires Rpd to be Serializable; it is stored under
            // "extra_room_price_detail".
            bundle.putSerializable("extra_room_price_detail", rpd);
            PoliciesDialogFragment fragment = new PoliciesDialogFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if(patch!=null && !patch.callSuper()){
            return (View)patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{inflater, container, savedInstanceState})
                            .toPatchJoinPoint());

        }else {
            // Passing false for attachToRoot leaves it to the dialog fragment to place the
            // returned view.
            View view = inflater.inflate(R.layout.fragment_policies, container, false);
            ButterKnife.bind(this, view);
            // The listener is set on the dialog rather than on the view, so it receives key events
            // while the sheet is showing.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The listener's patch is keyed "a" on the outer class with (fragment,
                    // DialogInterface, int, KeyEvent) parameters, and the fragment is passed
                    // explicitly as the first argument.
                    Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "a", PoliciesDialogFragment.class, DialogInterface.class, int.class, KeyEvent.class);
                    if(patch!=null && !patch.callSuper()){
                        // apply returns an Object; Conversions.booleanValue turns it into the
                        // boolean onKey must return. keyCode is boxed so it fits the Object array.
                        return Conversions.booleanValue(patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(PoliciesDialogFragment.class)
                                        .setArguments(new Object[]{PoliciesDialogFragment.this, dialog, new Integer(keyCode), event})
                                        .toPatchJoinPoint()));

                    }else {
                        // Back closes the dialog. Because true is returned for every key, each
                        // event, back or not, is reported as handled here.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            PoliciesDialogFragment.this.getDialog().dismiss();
                        }
                        return true;
                    }
                }
            });
            return view;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "onActivityCreated", Bundle.class);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{savedInstanceState})
                            .toPatchJoinPoint());

        }else {
            super.onActivityCreated(savedInstanceState);
            // showProgress runs before loadPolicies so the spinner is visible before any callback
            // can hide it.
            mTextTile.setText(getString(R.string.text_cancellation_policies));
            showProgress();
            // This runs on every onActivityCreated, so a recreated fragment fetches the policies
            // again.
            loadPolicies();
        }
    }

    private void showProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "a", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "b", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            // Network callbacks can arrive after the fragment has left its activity, so the views
            // are touched only while it is still added.
            if (isAdded()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void showError() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "c", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            if (isAdded()) {
                // Replaces whatever the policy view showed with a fixed message.
                mTextPolicies.setText("Unable to load cancellation policy.");
            }
        }
    }

    private void showPolicies(HotelPoliciesModel policiesModel) {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "a", HotelPoliciesModel.class);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{policiesModel})
                            .toPatchJoinPoint());

        }else {
            if (isAdded()) {
                List<String> cancellationPolicy = policiesModel.getCancellationPolicy();
                // A null or empty list leaves the policy text as it was.
                if (cancellationPolicy != null && cancellationPolicy.size() > 0) {
                    // Each entry gets a "* " prefix and a blank line after it. For example, ["Free
                    // until check-in", "No refund after"] becomes "* Free until check-in\n\n* No
                    // refund after\n\n", with a blank line after the last item too.
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < cancellationPolicy.size(); i++) {
                        buffer.append("* ");
                        buffer.append(cancellationPolicy.get(i));
                        buffer.append("\n\n");
                    }
                    mTextPolicies.setText(buffer);
                }
            }
        }
    }

    private void loadPolicies() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "d", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            // The request parameters come from ParamProvider, called with false.
            Map<String, String> searchParams = ParamProvider.getSearchParams(false);
            // subscribeWith returns the observer passed in, which is kept as the Disposable for
            // cancelling.
            subscription = networkManager.a(searchParams).subscribeWith(new NetworkCallSingleObserver() {
                @Override
                public void onCallSuccess(Object o) {
                    // Patches for this observer are looked up under the anonymous class itself
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                    if(patch!=null && !patch.callSuper()){
                        patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(this)
                                        .setArguments(new Object[]{o})
                                        .toPatchJoinPoint());

                    }else {
                        // A result of another type would throw ClassCastException here. A null
                        // result passes the cast and ends in showError.
                        handlePolicies((HotelPoliciesModel) o);
                    }
                }

                // Patches for this helper are also looked up on the anonymous class, under "a"
                // with a HotelPoliciesModel parameter.
                public void handlePolicies(HotelPoliciesModel policiesModel) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelPoliciesModel.class);
                    if(patch!=null && !patch.callSuper()){
                        patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(this)
                                        .setArguments(new Object[]{policiesModel})
                                        .toPatchJoinPoint());

                    }else {
                        // Progress is hidden first, so the spinner goes away on both the success
                        // path and the error path.
                        hideProgress();
                        // A null model or one whose getSuccess() is false shows the error text
                        // instead of policies.
                        if (policiesModel != null && policiesModel.getSuccess()) {
                            showPolicies(policiesModel);
                        } else {
                            showError();
                        }
                    }
                }

                @Override
                public void onNetworkError(NetworkErrorType networkErrorType) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                    if(patch!=null && !patch.callSuper()){
                        patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(this)
                                        .setArguments(new Object[]{networkErrorType})
                                        .toPatchJoinPoint());

                    }else {
                        // A network error ends the same way as an unsuccessful response: spinner
                        // hidden, error message shown.
                        hideProgress();
                        showError();
                    }
                }

                @Override
                public void onNoInternet() {
                    // Outside a patch this callback has no body, so progress stays visible and the
                    // text stays unchanged.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                    if(patch!=null && !patch.callSuper()){
                        patch.apply(
                                new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch())
                                        .setMethod(patch.getMethodForPatch())
                                        .setTarget(this)
                                        .setArguments(new Object[]{})
                                        .toPatchJoinPoint());

                    }
                }
            });
        }
    }

    /**
     * ButterKnife.bind in onCreateView wires clicks on layout_header_item1 to this method.
     */
    @OnClick(R.id.layout_header_item1)
    void dismissDialog() {
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "dismissDialog", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            // Disposing before dismissing stops a response that arrives later from reaching the
            // observer's callbacks. The check skips a handle that is missing or already disposed.
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Routed through the same patch lookup; without a patch it only calls super.onDestroy().
        Patch patch = EvdezoCrashReporter.getPatch(PoliciesDialogFragment.class, "onDestroy", null);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{})
                            .toPatchJoinPoint());

        }else {
            super.onDestroy();
        }
    }
}
