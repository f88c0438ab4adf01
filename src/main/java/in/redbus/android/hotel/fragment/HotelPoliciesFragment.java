/*
 * Shows either the hotel policy or the cancellation policy from HotelDataStore in a dialog with no
 * title and a transparent background, over a heavily dimmed screen. The dialog closes when the
 * close image is tapped or the dialog is cancelled. The caller picks the policy through the int
 * argument "policy_type". onCreateView inflates the layout and keeps policiesView,
 * onActivityCreated finds the widgets in it and fills the text through showPolicies, and onStart
 * applies the dim. Each method first looks up a patch and runs it instead of the body;
 * onActivityCreated and onStart still call super when the patch's callSuper() is true.
 */
package in.redbus.android.hotel.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.model.HotelPoliciesModel;
import in.redbus.android.hotel.utils.WrapScrollView;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class HotelPoliciesFragment extends DialogFragment {

    /**
     * Kept from onCreateView so onActivityCreated can find child views in it.
     */
    private View policiesView;
    /**
     * Filled by showPolicies; keeps the layout's own text when no policies match.
     */
    private TextView policiesText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelPoliciesFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        // A patch whose callSuper() is true falls through to the normal body here.
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // Inflated without a parent; the dialog installs it as its content.
        policiesView = inflater.inflate(R.layout.fragment_hotel_policies, null);
        // Removing the title must happen before the dialog's content is installed, which
        // DialogFragment does only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return policiesView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelPoliciesFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
                return;
            } else {
                super.onActivityCreated(savedInstanceState);
                return;
            }
        }

        // super runs first so the dialog has its content view before the widgets are wired.
        super.onActivityCreated(savedInstanceState);
        WrapScrollView policyScrollView = (WrapScrollView) policiesView
                .findViewById(R.id.policy_container);
        ImageView imageClose = (ImageView) policiesView.findViewById(R.id.image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    return;
                }

                // Cancelling the dialog also dismisses this DialogFragment.
                getDialog().cancel();
            }
        });
        policiesText = (TextView) policiesView
                .findViewById(R.id.text_hotel_policies);
        // Lets the back key cancel the dialog too.
        setCancelable(true);
        // Runs last because it writes into policiesText, which is looked up just above.
        showPolicies();
    }

    @Override
    public void onStart() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelPoliciesFragment.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            } else {
                super.onStart();
                return;
            }
        }

        super.onStart();
        // Done in onStart because the dialog window is shown from this point on.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // dimAmount 1 = 100% dark, 0 = 0% dark
        windowParams.dimAmount = 0.9f;
        // dimAmount only takes effect with this flag set; OR-ing keeps any flags already present.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);

    }


    private void showPolicies() {
        final Patch patch = EvdezoCrashReporter.getPatch(HotelPoliciesFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }

        // A missing "policy_type" key reads as 0, which matches neither case and leaves the text
        // unchanged.
        Bundle bundle = getArguments();

        int type = bundle.getInt("policy_type");

        // Expects the store to already hold a policies model.
        HotelPoliciesModel hotelPolicies = HotelDataStore.getInstance().getHotelPoliciesModel();
        List<String> policies = null;

        // 1 = hotel policy, 2 = cancellation policy
        if (type == 1) {
            policies = hotelPolicies.getHotelPolicy();

        } else if (type == 2) {
            policies = hotelPolicies.getCancellationPolicy();
        }

        // Entries are appended back to back with no separator, so ["No pets.", "Check-in 12."]
        // becomes "No pets.Check-in 12."; an empty or null list leaves the text untouched.
        if (policies != null && policies.size() > 0) {
            StringBuffer policiesTextBuffer = new StringBuffer();
            for (int i = 0; i < policies.size(); i++) {
                policiesTextBuffer.append(policies.get(i));
            }
            policiesText.setText(policiesTextBuffer);
            // Logs the whole joined text under the "Policy" tag.
            L.log("Policy",
                    "Hotel policy : " + policiesTextBuffer);
        }
    }


}
