/*
 * Shows a dialog with one tab per plan type, each tab holding a plan-detail page for one operator
 * and circle. Callers build it with newInstance, which packs the operator name, the circle and the
 * plan type list into the fragment arguments. onCreate reads those back into fields, and
 * onCreateView binds the tab strip and pager and attaches the inner adapter. The adapter reads
 * those fields and the stored click listener whenever it builds a page, so the listener should be
 * set before the pages are created. Each method first asks EvdezoCrashReporter for a patch that
 * may replace its body.
 */
package in.redbus.android.mobileRecharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class RechargePlans extends DialogFragment {
    /**
     * Read from the "plan_types" argument in onCreate. Its order sets the tab order and its size
     * sets the tab count, so three entries give tabs 0, 1 and 2.
     */
    private ArrayList<String> planTypes;
    private String operatorName;
    private String operatorCircle;
    @BindView(R.id.title_tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Passed to each page the adapter builds. getItem reads it only when it creates a page, so
     * setting it after a page exists does not reach that page.
     */
    private RechargePlanDetails.PlanClickListener planClickListener;

    /**
     * When EvdezoCrashReporter.getPatch returns a patch whose callSuper() is false, the patch
     * result replaces the body. Every method below uses this same guard. The Bundle keys here must
     * match the keys read in onCreate.
     */
    public static RechargePlans newInstance(String operatorName, String operatorCircle, ArrayList<String> planType) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlans.class, "a", String.class, String.class, ArrayList.class);
        if (patch != null && !patch.callSuper()) {
            return (RechargePlans)  patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(RechargePlans.class)
                    .setArguments(new Object[]{operatorName, operatorCircle, planType})
                    .toPatchJoinPoint());
        } else {
            RechargePlans fragment = new RechargePlans();
            Bundle args = new Bundle();
            args.putString("operator_name", operatorName);
            args.putString("operator_circle", operatorCircle);
            args.putStringArrayList("plan_types", planType);
            // The arguments are attached before the fragment is shown, so the framework can hand
            // them back when it recreates the fragment.
            fragment.setArguments(args);
            return fragment;
        }
    }

    public void setPlanClickListener(RechargePlanDetails.PlanClickListener planClickListener) {
        // The lookup name "a" is also used by newInstance. Only the parameter type list tells the
        // two apart: one listener here, against two Strings and an ArrayList there.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlans.class, "a", RechargePlanDetails.PlanClickListener.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{ planClickListener})
                    .toPatchJoinPoint());
            return;
        }
        // The listener is only stored here, and no existing page is updated.
        this.planClickListener = planClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlans.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
                return;
            }
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            // With no arguments the three fields stay null.
            if (getArguments() != null) {
                planTypes = getArguments().getStringArrayList("plan_types");
                operatorName = getArguments().getString("operator_name");
                operatorCircle = getArguments().getString("operator_circle");
            }
            // setStyle must run before the dialog is built in a later lifecycle step, which is why
            // it is called in onCreate.
            setStyle(STYLE_NORMAL, R.style.RechargePlanDialog);
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v;
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlans.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null && !patch.callSuper()) {
            v = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{inflater, container, savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            v = inflater.inflate(R.layout.recharge_plans_dialog, container, false);
            // ButterKnife.bind fills tabLayout and viewPager through RechargePlans_ViewBinding. It
            // must run before the next lines, which would otherwise use null fields.
            ButterKnife.bind(this, v);
            // The child fragment manager makes the pages belong to this dialog rather than to the
            // activity.
            PlanDetailsAdapter adapter = new PlanDetailsAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            // setupWithViewPager makes one tab per adapter page and labels each with getPageTitle,
            // so it has to follow setAdapter.
            tabLayout.setupWithViewPager(viewPager);
        }
        return v;
    }

    /**
     * This is an inner, non-static class, so it reads the outer fragment's planTypes, operator
     * fields and listener directly.
     */
    @EvdezoInclude
    private class PlanDetailsAdapter extends FragmentPagerAdapter {

        public PlanDetailsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // The patch is looked up on the adapter class under "a" with an int parameter, and the
            // position is boxed as its single argument.
            Patch patch = EvdezoCrashReporter.getPatch(PlanDetailsAdapter.class, "a", Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                return (Fragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{new Integer(pos)})
                        .toPatchJoinPoint());
            }
            // Each page gets the plan type at pos together with the operator name and circle. For
            // example, with planTypes [X, Y, Z] and pos 1, the page's "selected_plan_type" is Y.
            RechargePlanDetails fragment = new RechargePlanDetails();
            fragment.setPlanClickListener(planClickListener);
            Bundle args = new Bundle();
            args.putString("selected_plan_type", planTypes.get(pos));
            args.putString("operator_name", operatorName);
            args.putString("operator_circle", operatorCircle);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Patch patch = EvdezoCrashReporter.getPatch(PlanDetailsAdapter.class, "getPageTitle", Integer.TYPE);
            // This is the same guard with the condition inverted. When there is no patch, or
            // callSuper() is true, the plan type string itself becomes the tab title.
            if (patch == null || patch.callSuper()) {
                return planTypes.get(position);
            }
            return (CharSequence) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{new Integer(position)})
                    .toPatchJoinPoint());
        }

        @Override
        public int getCount() {
            Patch patch = EvdezoCrashReporter.getPatch(PlanDetailsAdapter.class, "getCount", null);
            if (patch != null && !patch.callSuper()) {
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[0])
                        .toPatchJoinPoint()));
            }
            // The count equals the size of planTypes, which keeps each position passed to getItem
            // and getPageTitle inside the list bounds.
            return planTypes.size();
        }
    }
}
