/*
 * Lists circle names in a RecyclerView and reports the tapped entry to the host activity.
 * newInstance puts the list in the fragment arguments under "circle_list", and onCreate reads it
 * back into circleList. onCreateView binds circleListView through ButterKnife and attaches an
 * adapter that reads the same list for its count and its rows. onAttach stores the host, cast to
 * OperatorCircleActivity, as the CircleInterface that receives each click. Each method first asks
 * EvdezoCrashReporter for a patch keyed by class, method key and parameter types, and uses
 * patch.apply instead of its own body when a patch exists and callSuper() is false.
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
import in.redbus.android.root.RedbusFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

@EvdezoInclude
public class CircleSelectionFragment extends RedbusFragment {

    /**
     * Filled only in onCreate from the arguments; the adapter reads it for the size and for each
     * row, so it must be non-null before the list is laid out.
     */
    private ArrayList<String> circleList;
    /**
     * Set in onAttach; the click handler of every bound row calls it.
     */
    private CircleInterface circleListener;

    public static CircleSelectionFragment newInstance(ArrayList<String> circleList) {
        // Keyed "a" with an ArrayList parameter; the adapter's helpers also use "a" on their own
        // class and differ by parameter types.
        Patch patch = EvdezoCrashReporter.getPatch(CircleSelectionFragment.class, "a", ArrayList.class);
        CircleSelectionFragment circleSelectionFragment;
        if (patch != null && !patch.callSuper()) {
            circleSelectionFragment = (CircleSelectionFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(CircleSelectionFragment.class).setArguments(new Object[]{circleList}).toPatchJoinPoint());
        } else {
            circleSelectionFragment = new CircleSelectionFragment();
            Bundle bundle = new Bundle();
            // Kept in the arguments Bundle rather than a field because arguments are restored when
            // the system recreates the fragment.
            bundle.putStringArrayList("circle_list", circleList);
            circleSelectionFragment.setArguments(bundle);
        }
        return circleSelectionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CircleSelectionFragment.class, "onCreate", Bundle.class);
        // A patch with callSuper() true runs only super.onCreate, which leaves circleList unset.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
        } else {
            super.onCreate(savedInstanceState);
            // newInstance sets the arguments; without them circleList stays null.
            if (getArguments() != null) {
                circleList = getArguments().getStringArrayList("circle_list");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CircleSelectionFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        View view;
        if (patch != null) {
            if (!patch.callSuper()) {
                view = (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            } else {
                // A patch with callSuper() true returns the base class's view, so the layout, the
                // binding and the adapter below are skipped.
                view = (View) super.onCreateView(inflater, container, savedInstanceState);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_operator_selection, container, false);
            // Binding must come after inflation and before circleListView is used below, since the
            // binding assigns that field.
            ButterKnife.bind(this, view);
            // Sets the host activity's title each time the view is created.
            getActivity().setTitle(getString(R.string.title_circle_selection));
            CircleAdapter circleAdapter = new CircleAdapter();
            // RecyclerView lays out no rows without a layout manager; LinearLayoutManager defaults
            // to a vertical list.
            circleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            circleListView.setAdapter(circleAdapter);
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        Patch patch = EvdezoCrashReporter.getPatch(CircleSelectionFragment.class, "onAttach", Activity.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{activity})
                        .toPatchJoinPoint());
            } else {
                super.onAttach(activity);
            }
        } else {
            super.onAttach(activity);

            // Attaching to an activity that isn't an OperatorCircleActivity throws
            // ClassCastException here, uncaught; the assignment compiles because
            // OperatorCircleActivity implements CircleInterface, directly or through a superclass.
            circleListener = (OperatorCircleActivity) activity;
        }
    }


    /**
     * Package-private rather than private so that the generated
     * CircleSelectionFragment_ViewBinding can assign it; unbind sets it back to null.
     */
    @BindView(R.id.operators_circle_list)
    RecyclerView circleListView;

    /**
     * A non-static inner class, so it reads the fragment's circleList and circleListener directly.
     */
    @EvdezoInclude
    public class CircleAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Patch patch = EvdezoCrashReporter.getPatch(CircleAdapter.class, "onBindViewHolder",
                    RecyclerView.ViewHolder.class, int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            } else {
                // The unpatched onCreateViewHolder produces only this adapter's ViewHolder, which
                // the cast relies on.
                bindCircle((ViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Patch patch = EvdezoCrashReporter.getPatch(CircleAdapter.class, "onCreateViewHolder", ViewGroup.class,
                    int.class);
            // viewType is passed through, but inflateViewHolder does not use it; every row uses
            // one layout.
            return patch != null && !patch.callSuper()
                    ? (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint())
                    : inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Shares the key "a" with bindCircle; the two lookups differ only by their parameter
            // types.
            Patch patch = EvdezoCrashReporter.getPatch(CircleAdapter.class, "a", ViewGroup.class, int.class);
            ViewHolder holder;
            if (patch != null && !patch.callSuper()) {
                holder = (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
            } else {
                // attachToRoot is false because RecyclerView adds the row view itself.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.operator_circle_item, parent, false);
                holder = new ViewHolder(view);
            }
            return holder;
        }

        public void bindCircle(ViewHolder holder, final int position) {
            Patch patch = EvdezoCrashReporter.getPatch(CircleAdapter.class, "a", ViewHolder.class, int.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
            } else {
                // Example: with three names in circleList, position 2 shows the third name and,
                // when clicked, reports that same name.
                holder.circleName.setText(circleList.get(position));
                // Each rebind of a recycled holder replaces the previous listener, so the position
                // captured here matches the text set above.
                holder.circleName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The patch is keyed by this anonymous listener's own class
                        Patch clickPatch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                        if (clickPatch != null && !clickPatch.callSuper()) {
                            clickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(clickPatch.getClassForPatch()).setMethod(clickPatch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                        } else {
                            // Reads the list again at click time using the bound position and
                            // hands the string to the host.
                            circleListener.onCircleSelected(circleList.get(position));
                        }
                    }
                });
            }
        }

        @EvdezoInclude
        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once when the holder is built, so binding a row needs no findViewById.
             */
            final TextView circleName;

            public ViewHolder(View itemView) {
                super(itemView);
                circleName = (TextView) itemView.findViewById(R.id.operator_circle_name);

            }
        }

        @Override
        public int getItemCount() {
            Patch patch = EvdezoCrashReporter.getPatch(CircleAdapter.class, "getItemCount", null);
            // The row count comes straight from circleList; a patched result is unboxed with
            // Conversions.intValue.
            return patch != null && !patch.callSuper()
                    ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint()))
                    : circleList.size();
        }

    }

    /**
     * Implemented by the host, which receives the tapped circle string exactly as it appears in
     * the list.
     */
    public interface CircleInterface {

        void onCircleSelected(String selectedCircle);
    }

}
