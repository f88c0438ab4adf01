/*
 * Shows a bus-hire screen with a MorphView button that opens a web page. onCreateView inflates the
 * layout and registers this fragment as the button's listener, so the click callbacks can only
 * fire once the view exists. Each method first asks EvdezoCrashReporter for a Patch, keyed by this
 * class, the method name and its parameter types. When a patch is returned and its callSuper() is
 * false, the arguments are packed into a PatchJoinPoint and patch.apply runs in place of the
 * method body.
 */
package in.redbus.android.busBooking.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.redbus.android.R;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.view.MorphView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class BusHireFragment extends Fragment implements MorphView.BtnListener {
    /**
     * Assigned in onCreateView and null until the view is created.
     */
    private MorphView hireVehicle;

    /**
     * Static factory: it returns patch.apply's result cast to BusHireFragment when a patch with
     * callSuper() false is found, and otherwise a new instance.
     */
    public static BusHireFragment a() {

        Patch patch = EvdezoCrashReporter.getPatch(BusHireFragment.class, "a", null);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(BusHireFragment.class)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint();
            return (BusHireFragment) patch.apply(patchJoinPoint);

        } else {

            return new BusHireFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The parameter classes are given in the same order as the method's own parameters.
        Patch patch = EvdezoCrashReporter.getPatch(BusHireFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);

        // Here the normal body runs only when no patch exists. A patch whose callSuper() is true
        // falls through to Fragment's own onCreateView instead of the inflation below.
        if (patch == null) {
            View view = inflater.inflate(R.layout.fragment_bus_hire, container, false);
            ButterKnife.bind(this, view);
            hireVehicle = (MorphView) view.findViewById(R.id.hire_vechile);
            // Registers this fragment for the MorphView's center, left and right callbacks.
            hireVehicle.setBtnListener(this);
            return view;

        } else if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{inflater, container, savedInstanceState})
                    .toPatchJoinPoint();
            return (View) patch.apply(patchJoinPoint);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onCenterClicked() {

        Patch patch = EvdezoCrashReporter.getPatch(BusHireFragment.class, "onCenterClicked", null);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        } else {
            // Records the click, with the fragment's simple class name as the source, before the
            // web page opens.
            BusEvents.sendBusHireClickedEvent(BusHireFragment.class.getSimpleName());
            // The URL is read from MemCache's URL config at click time. getActivity() and
            // getString require the fragment to be attached.
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("url_title", getString(R.string.bus_hire_title));
            intent.putExtra("url", MemCache.getURLConfig().getBusHireUrl());
            startActivity(intent);
        }


    }

    /**
     * This method has no default body, so the left button does nothing unless a patch with
     * callSuper() false is found.
     */
    @Override
    public void onLeftBtnClicked() {

        Patch patch = EvdezoCrashReporter.getPatch(BusHireFragment.class, "onLeftBtnClicked", null);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        }
    }

    /**
     * Like onLeftBtnClicked, only a patch gives this callback any effect.
     */
    @Override
    public void onRightBtnClicked() {

        Patch patch = EvdezoCrashReporter.getPatch(BusHireFragment.class, "onRightBtnClicked", null);

        if (patch != null && !patch.callSuper()) {
            PatchJoinPoint patchJoinPoint = new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{})
                    .toPatchJoinPoint();
            patch.apply(patchJoinPoint);
        }
    }
}
