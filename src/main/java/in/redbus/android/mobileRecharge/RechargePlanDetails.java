/*
 * Shows the recharge plans for one operator, circle and plan type, and reports the plan a user
 * taps. onCreate reads the three values from the fragment arguments. onCreateView inflates and
 * binds the layout, registers this view with a presenter, shows the progress bar and asks the
 * presenter for plans. The FragmentView callback a(List) stores the plans and either attaches
 * PlansListAdapter or shows the error text. The adapter reads the outer plans field on every count
 * and bind, and each row's click passes that row's plan to the listener set through
 * a(PlanClickListener).
 */
package in.redbus.android.mobileRecharge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

import javax.inject.Inject;

// Every method first asks Evdezo for a hot patch; when one is found it runs instead of the method body.
@EvdezoInclude
public class RechargePlanDetails extends Fragment implements MobileRechargeInterface.FragmentView {

    /**
     * Latest list passed to a(List). PlansListAdapter reads this field directly rather than
     * keeping a copy, so replacing it changes what the adapter counts and binds. It is null until
     * the first delivery.
     */
    private List<MobilePlanDetail> plans;
    /**
     * Read from the "selected_plan_type" argument in onCreate and passed to fetchPlanDetails as
     * the third value. It stays null when the fragment has no arguments.
     */
    private String planType;
    @Inject
    MobileRechargePresenter presenter;
    @BindView(R.id.plan_details_list)
    RecyclerView plansList;
    /**
     * Set only through a(PlanClickListener). A row click dereferences it, so it must be set before
     * the user can tap a plan.
     */
    private PlanClickListener planClickListener;
    @BindView(2131886440)
    ProgressBar progressBar;
    @BindView(R.id.error_message)
    TextView errorMessage;
    /**
     * operatorName and operatorCircle come from the fragment arguments in onCreate and are the
     * first two values passed to fetchPlanDetails.
     */
    private String operatorName;
    private String operatorCircle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With no patch, the normal body runs. A patch that asks for the super call runs only
        // super.onCreate here, so the three arguments are not read and stay null.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // Without arguments, all three fields stay null, and the fetch in onCreateView is then
            // made with nulls.
            if (getArguments() != null) {
                planType = getArguments().getString("selected_plan_type");
                operatorName = getArguments().getString("operator_name");
                operatorCircle = getArguments().getString("operator_circle");
            }
        }
    }

    public void a(PlanClickListener listener) {
        // Unlike onCreate, a patch that asks for the super call falls through to the normal body
        // here. Every later method that tests null and callSuper in one condition behaves this
        // way, except onCreateView.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "a", PlanClickListener.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{listener})
                    .toPatchJoinPoint());
        } else {
            this.planClickListener = listener;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in onCreate, a patch that asks for the super call gets only Fragment's own
        // onCreateView. No binding, injection or fetch happens on that path.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View rechargeView;
        if (patch != null) {
            if (!patch.callSuper()) {
                rechargeView = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                rechargeView = super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            // attachToRoot is false, so the container only supplies layout parameters; the
            // fragment manager adds the returned view itself.
            rechargeView = inflater.inflate(R.layout.recharge_plan_fragment, container, false);
            // Binding has to come before showProgressBar, which sets visibility on progressBar and
            // plansList.
            ButterKnife.bind(this, rechargeView);
            App.getAppComponent().inject(this);
            presenter = new MobileRechargePresenter();
            // The view is registered before the fetch so that the presenter's callbacks, such as
            // a(List), reach this fragment.
            presenter.setFragmentView(this);
            // Shows the spinner and hides the list until the presenter reports back. a(List)
            // itself never touches the progress bar.
            showProgressBar();
            // Uses the values read in onCreate; any of them can be null if the arguments lacked
            // that key.
            presenter.fetchPlanDetails(operatorName, operatorCircle, planType);
        }
        return rechargeView;
    }

    @Override
    public void showProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "showProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Only the spinner and the list are toggled here. errorMessage keeps whatever
            // visibility a(List) last gave it.
            progressBar.setVisibility(View.VISIBLE);
            plansList.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgressBar() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "hideProgressBar", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Reverses showProgressBar. Both this method and a(List) set plansList visibility, so
            // whichever of the two runs last decides whether the list is shown.
            progressBar.setVisibility(View.GONE);
            plansList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSnackMessage(String s) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "showSnackMessage", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{s})
                    .toPatchJoinPoint());
        }
    }

    @Override
    public void showSnackMessage(int resourceId) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "showSnackMessage", int.class);
        if (patch != null && !patch.callSuper()) {
            // The int is boxed because the join point carries its arguments as an Object array.
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(resourceId)}).toPatchJoinPoint());
        }
    }

    @Override
    public void hideSnackMessage() {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "hideSnackMessage", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void stopInteraction(boolean status) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "stopInteraction", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Boolean(status)}).toPatchJoinPoint());
        }
    }

    @Override
    public void a(List<MobilePlanDetail> plans) {
        // Takes the same name as a(PlanClickListener); the overload is picked by the argument's
        // type.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePlanDetails.class, "a", List.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{plans})
                    .toPatchJoinPoint());
        } else {
            // The list is stored before the check, so null or empty results are kept as well;
            // getItemCount then reports 0 for null.
            this.plans = plans;
            // Example: three plans make the list visible with three rows and hide errorMessage. A
            // null or empty list hides the list and shows errorMessage.
            if (this.plans != null && this.plans.size() > 0) {
                plansList.setVisibility(View.VISIBLE);
                errorMessage.setVisibility(View.GONE);
                // Every delivery creates a new adapter and layout manager instead of notifying an
                // existing adapter, so the whole list is rebuilt.
                PlansListAdapter adapter = new PlansListAdapter();
                plansList.setLayoutManager(new LinearLayoutManager(getActivity()));
                plansList.setAdapter(adapter);
            } else {
                plansList.setVisibility(View.GONE);
                errorMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the plan of a tapped row: the element of plans at the position that row was bound
     * to.
     */
    public interface PlanClickListener {
        void onPlanSelected(MobilePlanDetail planDetails);
    }

    /**
     * Adapter over the outer plans field. onCreateViewHolder and onBindViewHolder each delegate to
     * an overload of a, so patches can target either the overridden method or its helper.
     */
    @EvdezoInclude
    private class PlansListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Patch lookups are keyed on PlansListAdapter rather than the fragment class, so
            // adapter and fragment methods that share a name are patched separately.
            Patch patch = EvdezoCrashReporter.getPatch(PlansListAdapter.class, "onBindViewHolder",
                    RecyclerView.ViewHolder.class, int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            } else {
                // The cast relies on onCreateViewHolder having built this adapter's ViewHolder, as
                // its unpatched path does.
                a((ViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Patch patch = EvdezoCrashReporter.getPatch(PlansListAdapter.class, "onCreateViewHolder", ViewGroup.class,
                    int.class);
            // All rows use one layout; viewType is passed on but does not change what is inflated.
            return patch != null && !patch.callSuper()
                    ? (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint())
                    : a(parent, viewType);
        }

        public ViewHolder a(ViewGroup parent, int viewType) {
            Patch patch = EvdezoCrashReporter.getPatch(PlansListAdapter.class, "a", ViewGroup.class, int.class);
            ViewHolder holder;
            if (patch != null && !patch.callSuper()) {
                holder = (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
            } else {
                // The parent supplies only layout parameters; RecyclerView attaches the returned
                // view itself.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.recharge_plan_item, parent, false);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        public void a(ViewHolder holder, final int position) {
            Patch patch = EvdezoCrashReporter.getPatch(PlansListAdapter.class, "a", ViewHolder.class, int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            } else {
                // Recycled holders can return in any visibility state, so each bind sets
                // visibility explicitly rather than relying on the layout defaults.
                holder.topLayout.setVisibility(View.VISIBLE);
                // The currency symbol is placed directly before the plan cost, with no space or
                // number formatting.
                holder.rechargeAmount.setText(App.getInstance().getAppCurrencyUnicode() + plans.get(position).getPlanCost());
                holder.planDetail.setText(plans.get(position).getPlanDesc());
                // Example: a validity of 28 is shown as "28 days".
                holder.validity.setText(plans.get(position).getValidity() + " days");
                // A null or empty talk-time value hides the whole talk-time row. Both branches set
                // visibility because a reused holder may still carry the state of an earlier row.
                if(plans.get(position).getTalkTimeRs() == null || plans.get(position).getTalkTimeRs().isEmpty()) {
                    holder.talktimeLayout.setVisibility(View.GONE);
                } else {
                    holder.talktimeLayout.setVisibility(View.VISIBLE);
                    holder.talktime.setText(App.getAppCurrencyUnicode() + plans.get(position).getTalkTimeRs());
                }

                // The listener is replaced on every bind and captures the position the row was
                // bound to. It reads plans only when clicked.
                holder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getClass() here is the anonymous listener's class, and the join-point
                        // target is the listener, not the adapter or the fragment.
                        Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                        if (clickPatch != null && !clickPatch.callSuper()) {
                            clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(clickPatch.getClassForPatch())
                                    .setMethod(clickPatch.getMethodForPatch()).setTarget(this)
                                    .setArguments(new Object[]{v}).toPatchJoinPoint());
                        } else {
                            // planClickListener is dereferenced without a null check, so
                            // a(PlanClickListener) must have been called before this click.
                            planClickListener.onPlanSelected(plans.get(position));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            Patch patch = EvdezoCrashReporter.getPatch(PlansListAdapter.class, "getItemCount", null);
            if (patch != null && !patch.callSuper()) {
                // The patch result is an Object; Conversions.intValue turns it into the item
                // count.
                count = Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint()));
            } else if (plans != null) {
                // A null plans leaves count at 0, so the list shows no rows.
                count = plans.size();
            }
            return count;
        }

        @EvdezoInclude
        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Each view is found by id once, in the constructor, and reused for every plan later
             * bound to this holder.
             */
            final LinearLayout topLayout;
            final TextView rechargeAmount;
            final TextView planDetail;
            final TextView validity;
            final TextView talktimeLabel;
            final TextView talktime;
            final LinearLayout talktimeLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                topLayout = (LinearLayout) itemView.findViewById(R.id.top_layout);
                rechargeAmount = (TextView) itemView.findViewById(R.id.recharge_amount);
                planDetail = (TextView) itemView.findViewById(R.id.plan_detail);
                validity = (TextView) itemView.findViewById(R.id.validity);
                talktimeLabel = (TextView) itemView.findViewById(R.id.label_talktime);
                talktime = (TextView) itemView.findViewById(R.id.talktime);
                talktimeLayout = (LinearLayout) itemView.findViewById(R.id.tt_layout);
            }
        }
    }
}
