/*
 * Shows the list of telecom operators and reports a tap on one to the hosting activity.
 * newInstance stores the list in the arguments bundle, and onCreate reads it back into a field.
 * onCreateView binds the layout and attaches the inner adapter to the RecyclerView; onAttach keeps
 * the host as the listener that the adapter's click handlers call. The adapter is a non-static
 * inner class, so it reads the fragment's list and listener directly rather than holding its own
 * copies. As in the host activity, each method checks EvdezoCrashReporter for a patch that may run
 * in place of its body.
 */
package in.redbus.android.mobileRecharge;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.TelecomOperatorsList;
import in.redbus.android.root.RedbusFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class OperatorSelectionFragment extends RedbusFragment {

    /**
     * Filled by the generated OperatorSelectionFragment_ViewBinding during ButterKnife.bind in
     * onCreateView, and set back to null by its unbind.
     */
    @BindView(R.id.operators_circle_list) RecyclerView operatorListView;

    /**
     * The adapter reads this for both the item count and each row's text; it stays null if the
     * fragment has no arguments.
     */
    private ArrayList<TelecomOperatorsList> operatorList;
    /**
     * Assigned in onAttach; every row click goes through it.
     */
    private OperatorInterface listener;

    /**
     * Builds the fragment with the list in its arguments under "operator_list", the key onCreate
     * reads. This way the list travels with the arguments when the system recreates the fragment,
     * rather than living only in a field.
     */
    public static OperatorSelectionFragment newInstance(ArrayList<TelecomOperatorsList> operatorsList) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorSelectionFragment.class, "a", new Class[]{ArrayList.class})) != null && !patch.callSuper()) {
            Object[] objectArray = new Object[1];
            objectArray[0] = operatorsList;
            // This is a static method, so the patch target is the class object rather than an
            // instance.
            return (OperatorSelectionFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(OperatorSelectionFragment.class).setArguments(objectArray).toPatchJoinPoint());
        } else {
            OperatorSelectionFragment fragment = new OperatorSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("operator_list", operatorsList);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorSelectionFragment.class, "onCreate", new Class[]{Bundle.class})) != null) {
            if (!patch.callSuper()) {
                Object[] objectArray = new Object[1];
                objectArray[0] = savedInstanceState;
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            // Restores the field from the arguments on every creation, including when the system
            // recreates the fragment with its saved arguments.
            if (getArguments() != null) {
                operatorList = getArguments().getParcelableArrayList("operator_list");
            }
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorSelectionFragment.class, "onCreateView", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class})) != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            // A patch that asks for the super call gets the superclass view, without any of the
            // list setup below.
            View view = (View) super.onCreateView(inflater, container, savedInstanceState);
            return view;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_operator_selection, container, false);
        // Binding must come before operatorListView is used a few lines down; until then the field
        // is null.
        ButterKnife.bind(OperatorSelectionFragment.this, view);
        // Sets the host's title while this list is shown.
        getActivity().setTitle(getString(R.string.title_operator_selection));
        OperatorAdapter operatorAdapter = new OperatorAdapter();
        operatorListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        operatorListView.setAdapter(operatorAdapter);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        Patch patch;
        if ((patch = EvdezoCrashReporter.getPatch(OperatorSelectionFragment.class, "onAttach", new Class[]{Activity.class})) != null) {
            if (!patch.callSuper()) {
                Object[] objectArray = new Object[1];
                objectArray[0] = activity;
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                super.onAttach(activity);
            }
        } else {
            super.onAttach(activity);
            // The cast ties this fragment to OperatorCircleActivity: attaching it to any other
            // activity throws ClassCastException here. The field is typed as OperatorInterface,
            // which that activity implements.
            listener = (OperatorCircleActivity) activity;
        }
    }

    /**
     * Callback the host implements to receive the operator whose row was tapped.
     */
    public interface OperatorInterface {
        void onOperatorSelected(TelecomOperatorsList operator);
    }

    /**
     * Shows one row per entry in the fragment's operatorList; each row's text view shows the
     * operator name and reports a tap through the fragment's listener.
     */
    @EvdezoInclude
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Patch patch;
            if ((patch = EvdezoCrashReporter.getPatch(OperatorAdapter.class, "onCreateViewHolder", new Class[]{ViewGroup.class, Integer.TYPE})) != null && !patch.callSuper()) {
                Object[] objectArray = new Object[2];
                objectArray[0] = parent;
                objectArray[1] = viewType;
                return (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(OperatorAdapter.this).setArguments(objectArray).toPatchJoinPoint());
            }
            // Delegates to createOperatorViewHolder, which has its own patch check, so either step
            // can be replaced on its own.
            return OperatorAdapter.this.createOperatorViewHolder(parent, viewType);
        }

        public ViewHolder createOperatorViewHolder(ViewGroup parent, int viewType) {
            Patch patch;
            if ((patch = EvdezoCrashReporter.getPatch(OperatorAdapter.class, "a", new Class[]{ViewGroup.class, Integer.TYPE})) != null && !patch.callSuper()) {
                Object[] objectArray = new Object[2];
                objectArray[0] = parent;
                objectArray[1] = viewType;
                return (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(OperatorAdapter.this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself. The context comes from getActivity(), so the fragment must be attached
                // at this point.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.operator_circle_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);
                return viewHolder;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Patch patch;
            if ((patch = EvdezoCrashReporter.getPatch(OperatorAdapter.class, "onBindViewHolder", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE})) != null && !patch.callSuper()) {
                Object[] objectArray = new Object[2];
                objectArray[0] = holder;
                objectArray[1] = position;
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(OperatorAdapter.this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                // Uses the same split as creation: the binding work lives in
                // bindOperatorViewHolder, which has its own patch check.
                bindOperatorViewHolder(holder, position);
            }
        }

        public void bindOperatorViewHolder(ViewHolder holder, final int position) {
            Patch patch;
            if ((patch = EvdezoCrashReporter.getPatch(OperatorAdapter.class, "a", new Class[]{ViewHolder.class, Integer.TYPE})) != null && !patch.callSuper()) {
                Object[] objectArray = new Object[2];
                objectArray[0] = holder;
                objectArray[1] = position;
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(OperatorAdapter.this).setArguments(objectArray).toPatchJoinPoint());
            } else {
                // Holders are reused, so the text and the click listener are replaced each time a
                // holder is bound to a new position.
                holder.operatorNameView.setText(operatorList.get(position).getOperatorName());
                // position is captured as final at bind time. For example, a tap on the third row,
                // bound with position 2, sends operatorList.get(2) to the listener.
                holder.operatorNameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Patch patch;
                        // The patch is looked up by the anonymous listener's own class, and that
                        // listener is the patch target.
                        if ((patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", new Class[]{View.class})) != null && !patch.callSuper()) {
                            Object[] objectArray = new Object[1];
                            objectArray[0] = v;
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint());
                        } else {
                            listener.onOperatorSelected(operatorList.get(position));
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            Patch patch;
            if ((patch = EvdezoCrashReporter.getPatch(OperatorAdapter.class, "getItemCount", null)) != null && !patch.callSuper()) {
                Object[] objectArray = new Object[0];
                return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(objectArray).toPatchJoinPoint()));
            } else {
                // Takes the size straight from the fragment's operatorList, so the list must be
                // set before the RecyclerView asks for items.
                return operatorList.size();
            }
        }

        @EvdezoInclude
        public class ViewHolder extends RecyclerView.ViewHolder {

            final TextView operatorNameView;

            public ViewHolder(View itemView) {
                super(itemView);
                operatorNameView = (TextView) itemView.findViewById(R.id.operator_circle_name);
            }
        }
    }
}
