/*
 * Shows a list of earlier recharges in a RecyclerView and passes a tapped entry back to the
 * screen's view. onCreateViewHolder and onBindViewHolder only forward to createRecentRecharges and
 * bindRecentRecharges, which inflate the row layout and fill its four text fields from the
 * RechargeData at the given position. Every adapter method other than the constructor, and the row
 * click handler, first asks EvdezoCrashReporter for a Patch keyed by class, method name and
 * parameter types. When one exists and its callSuper() is false, the patch's apply result replaces
 * the method body. All rows share the list and the view callback.
 */
package in.redbus.android.mobileRecharge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class RecentRechargeAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by position. It is stored as given, so a caller that changes
     * its contents must notify the adapter itself.
     */
    private final ArrayList<RechargeData> rechargeList;
    /**
     * Receives the RechargeData of a tapped row through showRechargeData.
     */
    private final MobileRechargeInterface.View view;

    public RecentRechargeAdapter(ArrayList<RechargeData> rechargeList, MobileRechargeInterface.View view) {
        this.rechargeList = rechargeList;
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      final int viewType) {
        // A non-null patch whose callSuper() is false takes over the call, and its apply result is
        // cast to the declared return type.
        Patch patch = EvdezoCrashReporter.getPatch(RecentRechargeAdapter.class, "onCreateViewHolder", ViewGroup.class,
                int.class);
        if (patch != null && !patch.callSuper()) {
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }

        return createRecentRecharges(parent, viewType);
    }

    public RecentRecharges createRecentRecharges(ViewGroup parent,
                                                 final int viewType) {
        // The lookup uses the name "a" with (ViewGroup, int). bindRecentRecharges also looks up
        // "a" but with different parameter types, so the two are told apart only by their
        // signatures.
        Patch patch = EvdezoCrashReporter.getPatch(RecentRechargeAdapter.class, "a", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (RecentRecharges) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        }

        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_recharge_item, parent, false);
        RecentRecharges holder = new RecentRecharges(root);
        return holder;
    }

    /**
     * Holds the row's four TextViews, found once by id, so binding does not search the row again
     * for each position.
     */
    @EvdezoInclude
    public class RecentRecharges extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView mobileNumberView;
        final TextView operatorNameView;
        final TextView rechargeAmountView;
        final TextView planTypeView;

        public RecentRecharges(View view) {
            super(view);
            rootView = view;
            // findViewById returns null when the id is missing. The casts assume each of these ids
            // is a TextView in recent_recharge_item.
            mobileNumberView = (TextView) view.findViewById(R.id.tv_mobile_number);
            operatorNameView = (TextView) view.findViewById(R.id.tv_operator_name);
            rechargeAmountView = (TextView) view.findViewById(R.id.recharge_amount);
            planTypeView = (TextView) view.findViewById(R.id.plan_type);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentRechargeAdapter.class, "onBindViewHolder",
                RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            return;
        }

        // The cast holds because createRecentRecharges is the only source of holders here,
        // whatever the viewType.
        bindRecentRecharges((RecentRecharges) holder, position);
    }

    public void bindRecentRecharges(final RecentRecharges viewHolder, final int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RecentRechargeAdapter.class, "a", RecentRecharges.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{viewHolder, new Integer(position)}).toPatchJoinPoint());
            return;
        }

        // The getter chains below assume the entry's operator and recharge plan are non-null. A
        // null one throws NullPointerException during binding.
        viewHolder.mobileNumberView.setText(rechargeList.get(position).getMobileNumber());
        viewHolder.operatorNameView.setText(rechargeList.get(position).getOperator().getOperatorName());
        // The amount text is the app currency symbol followed directly by the plan cost, with no
        // space. For example, a cost of 199 shows as the symbol then 199.
        viewHolder.rechargeAmountView.setText(App.getAppCurrencyUnicode() + rechargeList.get(position).getRechargePlan().getPlanCost());
        viewHolder.planTypeView.setText(rechargeList.get(position).getRechargePlan().getPlan());
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here getClass() is the anonymous listener class, so the patch is keyed under
                // that class rather than the adapter. setTarget(this) likewise passes the
                // listener.
                Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                if (clickPatch != null && !clickPatch.callSuper()) {
                    clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    return;
                }

                // Hands the entry to the screen first, then reports the click with that entry's
                // plan cost to analytics.
                view.showRechargeData(rechargeList.get(position));
                RBAnalyticsEventDispatcher.getInstance().getMobileRechargeEvents()
                        .sendRecentRechargeClickEvent(rechargeList.get(position).getRechargePlan().getPlanCost());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null parameter-type list stands for a method with no arguments. The patched result
        // goes through Conversions.intValue to become an int.
        Patch patch = EvdezoCrashReporter.getPatch(RecentRechargeAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()));
        }

        // A null list reports zero rows, so nothing is bound.
        if (rechargeList != null) {
            return rechargeList.size();
        }
        return 0;
    }
}
