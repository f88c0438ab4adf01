/*
 * Turns a list of point-of-interest names into one inflated tag view each inside a FlowLayout, and
 * hands a tapped name to the hosting context. The list goes from newInstance into the arguments
 * bundle, is read back in onCreate, and is laid out in onViewCreated, which relies on onCreateView
 * having already found the flow container. The host is captured in onAttach and dropped in
 * onDetach. Tapping a tag sends an analytics event and then calls the host's onPoiSelected;
 * onItemClick goes straight to onPoiSelected, with a null check on the host.
 */
package in.redbus.android.hotel.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.adapter.POISubListAdapter;
import in.redbus.android.util.FlowLayout;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;

/**
 * Fragment that lays out one tappable tag per POI name and reports the chosen name to its host.
 * Every method first asks EvdezoCrashReporter for a patch. When one exists and callSuper() is
 * false, the patch runs instead of the body below.
 */
@EvdezoInclude
public class POIBottomSheetBase extends Fragment implements POISubListAdapter.ListItemClickListener{

    /**
     * Read from the arguments in onCreate; stays null when the fragment has no arguments bundle.
     */
    private ArrayList<String> poiNames;
    /**
     * newInstance writes the list under this key and onCreate reads it back, so both sides must
     * use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Set in onAttach and set to null in onDetach, so it holds the host only while the fragment is
     * attached.
     */
    OnPOIBottomSheetBaseInteractionListener listener;
    /**
     * This and poiTagFlow are found in the layout inflated by onCreateView; onViewCreated uses
     * poiTagFlow and needs that lookup to have happened.
     */
    LinearLayout rootContainer;
    FlowLayout poiTagFlow;

    /**
     * Fragments are recreated through this no-argument constructor, so input travels in the
     * arguments bundle rather than in constructor parameters.
     */
    public POIBottomSheetBase() {
        // Required empty public constructor
    }

    public static POIBottomSheetBase newInstance(ArrayList<String> pois) {
        // The static factory's patch is looked up as "a" with one ArrayList parameter. The join
        // point targets the class because there is no instance yet.
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "a", ArrayList.class);
        if(patch!=null && !patch.callSuper()){
            return (POIBottomSheetBase)patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(POIBottomSheetBase.class)
                            .setArguments(new Object[]{pois})
                            .toPatchJoinPoint());

        }else {
            POIBottomSheetBase fragment = new POIBottomSheetBase();
            Bundle args = new Bundle();
            // Fragment arguments are saved and restored with the fragment, so the list is still
            // there after recreation.
            args.putStringArrayList(ARG_PARAM1, pois);
            fragment.setArguments(args);
            return fragment;
        }
    }


    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "onAttach", Context.class);
        // When a patch exists and callSuper() is true, only super.onAttach runs, and the listener
        // check below is skipped.
        if(patch!=null){
            if(!patch.callSuper()){
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{context})
                                .toPatchJoinPoint());

            }else {
                super.onAttach(context);
            }
        }else {
            super.onAttach(context);
            // A host that does not implement the interface fails here with a RuntimeException at
            // attach time, instead of at the first tap.
            if (context instanceof OnPOIBottomSheetBaseInteractionListener) {
                listener = (OnPOIBottomSheetBaseInteractionListener) context;
            } else {
                throw new RuntimeException(context.toString()
                        + " must implement OnPOIBottomSheetBaseInteractionListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "onCreate", Bundle.class);
        if(patch!=null){
            if(!patch.callSuper()){
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{savedInstanceState})
                                .toPatchJoinPoint());

            }else {
                super.onCreate(savedInstanceState);
            }
        }else {
            super.onCreate(savedInstanceState);
            // getArguments() is null when the fragment is built with the bare constructor instead
            // of newInstance.
            if (getArguments() != null) {
                poiNames = getArguments().getStringArrayList(ARG_PARAM1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if(patch!=null){
            if(!patch.callSuper()){
                return (View)patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{inflater,container,savedInstanceState})
                                .toPatchJoinPoint());

            }else {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }else {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_poibottom_sheet_base, container, false);
            rootContainer = (LinearLayout) view.findViewById(R.id.rootContainer);
            poiTagFlow = (FlowLayout) view.findViewById(R.id.flow_poi_tag);
            return view;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "onViewCreated", View.class, Bundle.class);
        if(patch!=null){
            if(!patch.callSuper()){
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{view,savedInstanceState})
                                .toPatchJoinPoint());

            }else {
                super.onViewCreated(view, savedInstanceState);
            }
        }else {
            super.onViewCreated(view, savedInstanceState);
            // Clearing first stops tags from piling up if the view is created again for the same
            // instance. With two names the flow then holds two tags, not four.
            poiTagFlow.removeAllViews();
            for (String poi : poiNames) {
                // Inflated with no parent, so the child is added below with the FlowLayout's
                // default layout params.
                LinearLayout child = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.poi_sub_list_item, null);
                ((TextView) child.findViewById(R.id.poi_name)).setText(poi);
                // The name is also stored as the view's tag, and the click handler reads it back
                // from the clicked view.
                child.setTag(poi);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler's patch is keyed "a" on the outer class with (fragment,
                        // View) parameters. The fragment is passed as the first argument because
                        // the handler is an anonymous inner class.
                        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "a", POIBottomSheetBase.class, View.class);
                        if(patch!=null && !patch.callSuper()){
                            patch.apply(
                                    new PatchJoinPoint.PatchJoinPointBuilder()
                                            .setClassOfMethod(patch.getClassForPatch())
                                            .setMethod(patch.getMethodForPatch())
                                            .setTarget(POIBottomSheetBase.class)
                                            .setArguments(new Object[]{POIBottomSheetBase.this, v})
                                            .toPatchJoinPoint());

                        }else {
                            // The analytics event is sent before the host is told about the
                            // selection.
                            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendPoiSelectedEvent(v.getTag().toString());
                            listener.onPoiSelected(v.getTag().toString());
                        }
                    }
                });
                poiTagFlow.addView(child);
            }
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "onDetach", null);
        if(patch!=null){
            if(!patch.callSuper()){
                patch.apply(
                        new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{})
                                .toPatchJoinPoint());

            }else {
                super.onDetach();
            }
        }else {
            super.onDetach();
            // Dropping the host reference keeps the fragment from holding the activity after
            // detach; onItemClick's null check covers calls that come later.
            listener = null;
        }
    }

    @Override
    public void onItemClick(String poi) {
        // Three lookups here use the name "a": newInstance, the tag click and this method. Only
        // their parameter type lists (ArrayList; fragment and View; String) tell the patches
        // apart.
        Patch patch = EvdezoCrashReporter.getPatch(POIBottomSheetBase.class, "a", String.class);
        if(patch!=null && !patch.callSuper()){
            patch.apply(
                    new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{poi})
                            .toPatchJoinPoint());

        }else {
            if (listener != null)
                listener.onPoiSelected(poi);
        }
    }


    /**
     * The contract the attaching context must fulfil; onAttach enforces it.
     */
    public interface OnPOIBottomSheetBaseInteractionListener {
        void onPoiSelected(String poi);
    }
}
