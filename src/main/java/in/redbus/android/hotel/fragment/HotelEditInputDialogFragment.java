/*
 * Dialog that hosts a HotelsHomeFragment in its layout_base container, passing launch_from set to
 * LAUNCH_FROM_EDIT_INPUT_DIALOG in its arguments, and dismisses itself when the close icon is
 * tapped. onCreateView inflates the layout, keeps the close icon, retains the instance and clears
 * the window background; onActivityCreated adds the child fragment and wires the icon; onStart
 * sizes and dims the window. Each override first asks EvdezoCrashReporter for a patch that may
 * replace its body.
 */
package in.redbus.android.hotel.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.redbus.android.R;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelEditInputDialogFragment extends DialogFragment {
    /**
     * Set in onCreateView and given its click listener in onActivityCreated, so it is null before
     * the view exists.
     */
    protected ImageView imgClose;
    /**
     * Stored under the "launch_from" key in the arguments of the hosted HotelsHomeFragment.
     */
    public static final int LAUNCH_FROM_EDIT_INPUT_DIALOG = 1;

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelEditInputDialogFragment.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            } else {
                super.onStart();
            }
            return;
        }
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window is
        // left alone.
        if (getDialog() != null) {
            Utils.setSize(getDialog(), getActivity(), 1.0, 0.8);

            Window window = getDialog().getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The dim amount takes effect only with FLAG_DIM_BEHIND set, which darkens the
            // activity behind the dialog.
            windowParams.dimAmount = 0.8f;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelEditInputDialogFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        // Unlike the other overrides, a patch whose callSuper() is true falls through to the
        // normal body here.
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        View view = inflater.inflate(R.layout.fragment_hotel_edit_input_dialog, container, false);
        RelativeLayout layoutBase = (RelativeLayout) view.findViewById(R.id.layout_base);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        // A transparent window background leaves only the inflated layout visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelEditInputDialogFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        super.onActivityCreated(savedInstanceState);

        HotelAnalytics.g();

        HotelsHomeFragment hotelsEditInputFragment = new HotelsHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("launch_from", LAUNCH_FROM_EDIT_INPUT_DIALOG);
        hotelsEditInputFragment.setArguments(bundle);
        // The child fragment manager ties the HotelsHomeFragment to this dialog's lifecycle, and
        // replace swaps out anything already in layout_base, so a repeated call does not stack
        // copies.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.layout_base, hotelsEditInputFragment);
        ft.commit();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClass() here is the anonymous listener class, so the patch is looked up for
                // the listener, not the dialog.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                    return;
                }
                dismiss();
            }
        });
    }
}
