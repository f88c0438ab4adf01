/*
 * Shows one list of nearby places in a fragment that sits in a bottom sheet, with a back button
 * and a search box that narrows the list by name. newInstance puts a title and a JSON array into
 * the arguments, and onCreate copies them into fields. onCreateView binds the views, and onStart
 * then parses the JSON into items, builds the RecyclerView adapter and registers on the default
 * EventBus; onStop unregisters. POIEventBusModel events carry the bottom-sheet state and expand or
 * collapse the search view. Search text either restores the full list or sends a list built from a
 * copy of items through a name test to the adapter, and row clicks go to the hosting context.
 */
package in.redbus.android.hotel.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import in.redbus.android.R;
import in.redbus.android.hotel.adapter.POIRecyclerViewAdapter;
import in.redbus.android.hotel.model.POIEventBusModel;
import in.redbus.android.hotel.model.poi.AlternativeHotel;
import in.redbus.android.hotel.model.poi.BpDpList;
import in.redbus.android.hotel.model.poi.NearPlaces;
import in.redbus.android.util.animations.RBAnimationUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
@EvdezoInclude
public class POIDetailsBottomFragment extends Fragment implements POIRecyclerViewAdapter.OnRVItemCLickListener {


    /**
     * Every method here first asks EvdezoCrashReporter for a patch keyed by this class, a method
     * key and the parameter types. When a patch exists and callSuper() is false, the patch's
     * result replaces the whole body. name is the display title, and it also selects the element
     * type that listJson is parsed into.
     */
    private String name;
    /**
     * Raw JSON array read from the "list" argument. Because onStart parses it again on every
     * start, the parsed list and adapter are rebuilt each time the fragment becomes visible.
     */
    private String listJson;
    /**
     * The full, unfiltered parsed list, stored as a raw ArrayList because its element type depends
     * on name. filterList works on a copy of it and never changes it, so refreshAdapter can always
     * restore every entry. It stays null until parseResults succeeds.
     */
    private ArrayList items;
    /**
     * Created only in setupRecyclerView and only when items is non-null, so any code that uses it
     * must first check that items is non-null.
     */
    private POIRecyclerViewAdapter adapter;
    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    private OnPOIDetailsFragmentInteractionListener listener;
    /**
     * These three views are bound in onCreateView, and parseResults and onEvent use them, so those
     * methods rely on the view already existing.
     */
    RecyclerView recyclerView;
    TextView title;
    SearchView searchView;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. Values
     * are passed through newInstance and the arguments Bundle, not through constructor parameters.
     */
    public POIDetailsBottomFragment() {
    }

    /**
     * The title is stored under the key "name" and the JSON under the key "list". onCreate reads
     * them back under exactly these keys, so a change here must also be made there.
     */
    public static POIDetailsBottomFragment newInstance(String name, String listJson) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", String.class, String.class);
        if (patch != null && !patch.callSuper())
            return (POIDetailsBottomFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(POIDetailsBottomFragment.class).setArguments(new Object[]{name, listJson}).toPatchJoinPoint());
        POIDetailsBottomFragment fragment = new POIDetailsBottomFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("list", listJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For lifecycle methods, a patch whose callSuper() is true runs only the superclass method
        // and skips the rest of the body.
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else
                super.onCreate(savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            // getArguments() is null when the fragment was built with the bare constructor. In
            // that case name and listJson stay null, and parseResults later does nothing.
            if (getArguments() != null) {
                name = getArguments().getString("name");
                listJson = getArguments().getString("list");
            }
        }
    }

    /**
     * Fills items from listJson and sets the title. It runs from onStart after onCreateView,
     * because title must already be bound. When either string is null or empty, nothing changes:
     * the title stays as laid out, items keeps its earlier value (null the first time), and
     * setupRecyclerView then skips building an adapter.
     */
    private void parseResults(String name, String listJson) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "b", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{name, listJson}).toPatchJoinPoint());
        } else if (!TextUtils.isEmpty(listJson) && !TextUtils.isEmpty(name)) {
            title.setText(name);
            Gson gson = new Gson();
            Type type = null;
            // The title string chooses the element class, so these case labels must match the
            // titles passed to newInstance exactly, including case. For example, "Restaurants"
            // parses the JSON as ArrayList<NearPlaces>, and "Bus Stops" parses it as
            // ArrayList<BpDpList>. A title that matches no case leaves type null.
            switch (name) {
                case "Bus Stops":
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds objects of the right class and not untyped maps.
                    type = new TypeToken<ArrayList<BpDpList>>() {
                    }.getType();
                    break;
                case "Alternate Hotels":
                    type = new TypeToken<ArrayList<AlternativeHotel>>() {
                    }.getType();
                    break;
                case "Religious Spots":
                case "Restaurants":
                case "Shopping malls":
                case "Sightseeing":
                    type = new TypeToken<ArrayList<NearPlaces>>() {
                    }.getType();
                    break;
            }
            // This replaces any earlier list, so a restart through onStart throws away an earlier
            // filter result in the adapter once setupRecyclerView runs.
            items = gson.fromJson(listJson, type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        // With callSuper() true, the superclass view is returned in place of the inflated layout,
        // and none of the bindings below run.
        if (patch != null)
            return patch.callSuper() ? (View) super.onCreateView(inflater, container, savedInstanceState) : (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_poidetails_bottom, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        title = (TextView) view.findViewById(R.id.title);
        // The back button sends a normal back press to the hosting activity, so the activity's own
        // back handling decides what closes. Inside this anonymous listener, getClass() and this
        // refer to the listener and not to the fragment, so the patch key differs from the
        // fragment's.
        view.findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        searchView = (SearchView) view.findViewById(R.id.searchView);
        // Gets the SearchView's inner text field by its id so the query text can use the app's
        // bold style.
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        // The one-argument setTextAppearance exists only from API 23. Older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= 23)
            textView.setTextAppearance(R.style.Redbus_BoldText);
        else
            textView.setTextAppearance(textView.getContext(), R.style.Redbus_BoldText);
        // The fragment registers with plain register() in onStart, and that does not deliver
        // sticky events. So the last posted sheet state is read here by hand. If the sheet is
        // already expanded when the view is built, the search view is shown at once.
        POIEventBusModel model = EventBus.getDefault().getStickyEvent(POIEventBusModel.class);
        if (model != null && model.getSheetState() == BottomSheetBehavior.STATE_EXPANDED) {
            RBAnimationUtils.expand(searchView);
            // This removes every sticky event of every type from the default bus, not only
            // POIEventBusModel, so that a later view creation does not act on the same stale
            // state.
            EventBus.getDefault().removeAllStickyEvents();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                boolean _boolean;
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onQueryTextSubmit", String.class);
                if (patch != null && !patch.callSuper()) {
                    _boolean = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query}).toPatchJoinPoint()));
                } else {
                    filterList(query);
                    _boolean = true;
                }
                return _boolean;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                boolean _boolean;
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onQueryTextChange", String.class);
                if (patch != null && !patch.callSuper()) {
                    _boolean = Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{newText}).toPatchJoinPoint()));
                } else {
                    // Clearing the box restores the full list through refreshAdapter instead of
                    // filtering with an empty string.
                    if (TextUtils.isEmpty(newText))
                        refreshAdapter();
                    else
                        filterList(newText);
                    _boolean = true;
                }
                return _boolean;
            }
        });
        return view;
    }

    /**
     * Hands the full items list back to the adapter. The items check matters because adapter
     * exists only when items was non-null at setup. Without it, text changes that come before a
     * successful parse would not be guarded.
     */
    private void refreshAdapter() {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (items != null)
            adapter.setItems(items, name);
    }

    /**
     * Chooses the element class by looking at the first element, which is why an empty or null
     * list returns early. Each branch sends a new ArrayList copy of items through a test that
     * lowercases both the entry's name and the query and checks for containment. Whatever list the
     * subscriber's onNext receives is shown through showResults. For example, the query "Mall"
     * against the name "City Mall Stop" compares "city mall stop" with "mall" and passes.
     */
    private void filterList(final String query) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{query}).toPatchJoinPoint());
        } else if (items != null && !items.isEmpty()) {
            if (items.get(0) instanceof BpDpList)
                Observable.a(new ArrayList(items)).b((Func1<BpDpList, Boolean>) bpDpList -> {
                    // The per-element test can be replaced by its own patch. That patch is keyed
                    // by the query and the element type, and its target is the class and not an
                    // instance.
                    Patch filterPatch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", String.class, BpDpList.class);
                    if (filterPatch != null && !filterPatch.callSuper())
                        return (Boolean) filterPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(filterPatch.getClassForPatch()).setMethod(filterPatch.getMethodForPatch()).setTarget(POIDetailsBottomFragment.class).setArguments(new Object[]{query, bpDpList}).toPatchJoinPoint());
                    return bpDpList.getName().toLowerCase().contains(query.toLowerCase());
                }).e().b(new Subscriber<List<BpDpList>>() {

                    @Override
                    public void onCompleted() {
                        // Without a patch, completion needs no action, because onNext has already
                        // updated the adapter.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCompleted", null);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a patch, the error is not reported anywhere, and the adapter
                        // keeps showing whatever list it had before this search.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError", Throwable.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onNext(List<BpDpList> source) {
                        // The patch key uses Object.class instead of List because the subscriber's
                        // element type is not kept at runtime.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNext", Object.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{source}).toPatchJoinPoint());
                            return;
                        } else
                            showResults(source);
                    }

                    // Copies the received list before handing it over, so the adapter never shares
                    // a list object with the subscriber. It passes name as well, so the adapter
                    // knows which kind of row to show.
                    public void showResults(List<BpDpList> result) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", List.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                            return;
                        }
                        adapter.setItems(new ArrayList(result), name);
                    }
                });
            else if (items.get(0) instanceof AlternativeHotel)
                Observable.a(new ArrayList(items)).b((Func1<AlternativeHotel, Boolean>) alternativeHotel -> {
                    // The patch key includes AlternativeHotel.class, which keeps this test apart
                    // from the tests for the other two element types.
                    Patch filterPatch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", String.class, AlternativeHotel.class);
                    if (filterPatch != null && !filterPatch.callSuper())
                        return (Boolean) filterPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(filterPatch.getClassForPatch()).setMethod(filterPatch.getMethodForPatch()).setTarget(POIDetailsBottomFragment.class).setArguments(new Object[]{query, alternativeHotel}).toPatchJoinPoint());
                    return alternativeHotel.getName().toLowerCase().contains(query.toLowerCase());
                }).e().b(new Subscriber<List<AlternativeHotel>>() {

                    @Override
                    public void onCompleted() {
                        // Completion does nothing without a patch, and only onNext changes the
                        // adapter.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCompleted", null);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from this search leave the current adapter contents in place
                        // unless a patch handles them.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError", Throwable.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onNext(List<AlternativeHotel> source) {
                        // Forwards the received list to showResults unless a patch replaces the
                        // handling.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNext", Object.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{source}).toPatchJoinPoint());
                            return;
                        } else
                            showResults(source);
                    }

                    // The list is copied before it goes to the adapter, which is tagged with the
                    // current name.
                    public void showResults(List<AlternativeHotel> result) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", List.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                            return;
                        }
                        adapter.setItems(new ArrayList(result), name);
                    }
                });
            else
                Observable.a(new ArrayList(items)).b((Func1<NearPlaces, Boolean>) nearPlaces -> {
                    // The key is the query plus NearPlaces.class, matching the element type this
                    // test receives.
                    Patch filterPatch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", String.class, NearPlaces.class);
                    if (filterPatch != null && !filterPatch.callSuper())
                        return (Boolean) filterPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(filterPatch.getClassForPatch()).setMethod(filterPatch.getMethodForPatch()).setTarget(POIDetailsBottomFragment.class).setArguments(new Object[]{query, nearPlaces}).toPatchJoinPoint());
                    return nearPlaces.getName().toLowerCase().contains(query.toLowerCase());
                }).e().b(new Subscriber<List<NearPlaces>>() {

                    @Override
                    public void onCompleted() {
                        // Completion does nothing without a patch.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCompleted", null);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a patch, errors from this search are dropped and the list on
                        // screen stays as it was.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onError", Throwable.class);

                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{e}).toPatchJoinPoint());
                            return;
                        }
                    }

                    @Override
                    public void onNext(List<NearPlaces> source) {
                        // Sends the received list to showResults, which updates the adapter.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNext", Object.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{source}).toPatchJoinPoint());
                            return;
                        } else
                            showResults(source);
                    }

                    // Copies the list and passes it to the adapter together with the current name.
                    public void showResults(List<NearPlaces> result) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", List.class);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{result}).toPatchJoinPoint());
                            return;
                        }
                        adapter.setItems(new ArrayList(result), name);
                    }
                });
        }
    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else
                super.onStart();
        } else {
            // The order matters. parseResults needs title from onCreateView. setupRecyclerView
            // needs the items that parseResults fills. Registering comes last, so onEvent, which
            // touches searchView, runs only once the view exists. Because this runs on every
            // start, the list is re-parsed and a new adapter replaces any filtered view.
            super.onStart();
            parseResults(name, listJson);
            setupRecyclerView();
            // Pairs with the unregister in onStop, so the fragment is registered only while
            // started and is never registered twice across start and stop cycles.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onStop", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else
                super.onStop();
        } else {
            super.onStop();
            // Unregistering here stops sheet events from reaching a fragment that is no longer
            // started.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * greenrobot EventBus calls this by its method name onEvent for every posted POIEventBusModel
     * while the fragment is registered. It turns the sheet state into search view visibility.
     */
    public void onEvent(POIEventBusModel model) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onEvent", POIEventBusModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{model}).toPatchJoinPoint());
        } else if (model != null)
            switch (model.getSheetState()) {
                // The visibility checks skip the animation when the search view already has its
                // target visibility. Repeated expanded or collapsed events therefore do not run
                // the animation again.
                case BottomSheetBehavior.STATE_EXPANDED:
                    if (searchView.getVisibility() != View.VISIBLE)
                        RBAnimationUtils.expand(searchView);
                    break;
                // Only the expanded and collapsed states are handled. Dragging, settling and the
                // other states leave the search view unchanged.
                case BottomSheetBehavior.STATE_COLLAPSED:
                    if (searchView.getVisibility() != View.GONE)
                        RBAnimationUtils.collapse(searchView);
                    break;
            }
    }

    /**
     * Builds a new adapter around the full items list, with this fragment as the click receiver,
     * and a vertical, non-reversed layout manager. If items is null, nothing is set up, adapter
     * stays null, and the list stays empty.
     */
    private void setupRecyclerView() {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else if (items != null) {
            adapter = new POIRecyclerViewAdapter(this);
            adapter.setItems(items, name);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onAttach", Context.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context}).toPatchJoinPoint());
            } else
                super.onAttach(context);
        } else {
            super.onAttach(context);
            // The host must implement OnPOIDetailsFragmentInteractionListener. Otherwise attaching
            // fails at once with a RuntimeException, and not later on the first row click.
            if (context instanceof OnPOIDetailsFragmentInteractionListener) {
                listener = (OnPOIDetailsFragmentInteractionListener) context;
            } else {
                throw new RuntimeException(context.toString()
                        + " must implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onDetach() {
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "onDetach", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else
                super.onDetach();
        } else {
            super.onDetach();
            // Dropping the reference lets the detached fragment stop holding on to its former
            // host.
            listener = null;
        }
    }

    @Override
    public void onItemClick(Object object) {
        // The adapter calls this with the clicked entry. It is forwarded as is, so listener must
        // be set, which holds between onAttach and onDetach.
        Patch patch = EvdezoCrashReporter.getPatch(POIDetailsBottomFragment.class, "a", Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{object}).toPatchJoinPoint());
        } else {
            listener.onItemSelected(object);
        }
    }

    /**
     * The hosting context implements this to receive the entry a user selected in the list. The
     * entry arrives as a plain Object, so the receiver must check its type itself.
     */
    public interface OnPOIDetailsFragmentInteractionListener {

        void onItemSelected(Object object);
    }
}
