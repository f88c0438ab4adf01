/*
 * Runs a destination search screen that feeds each edit of the text field through
 * onSearchTextChanged, which switches between the starter panels and the live suggestion list and
 * hands longer queries to fetchSuggestions. fetchSuggestions sends the query through the injected
 * HotelHomeNetworkManager and keeps the subscription in a CompositeDisposable. Its observer
 * filters the reply and loads it into the shared suggestion adapter, or shows a snackbar. Taps on
 * any of the three lists reach onItemClick, which packs the chosen city, hotel or area into intent
 * extras and a HotelInputData, saves it as a recent city and returns it by one of three routes
 * picked from launch_from. onCreateView must run before onActivityCreated, because the latter
 * finds its views in rootView and sets hasRecentCities before the first layout toggle.
 */
package in.redbus.android.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.home.CalendarActivity;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.adapter.HotelSuggestionAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.home.di.HotelHomeSubModule;
import in.redbus.android.hotel.model.HotelSuggestionModel;
import in.redbus.android.hotel.model.HotelSuggestionResult;
import in.redbus.android.hotel.model.HotelSuggestionsReqParams;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.util.L;
import com.lorralin.core.utils.location.MPermission;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Search screen for a hotel destination. With an empty query it shows recent cities, or top cities
 * when none are stored; from three characters on it shows live city, hotel and area suggestions.
 * Every method first asks EvdezoCrashReporter for a patch: a patch that does not call super runs
 * instead of the body.
 */
@EvdezoInclude
public class HotelSearchFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Inflated layout kept from onCreateView; initViews looks up every other view in it, so it
     * must be set before onActivityCreated runs.
     */
    private View rootView;
    private ListView citySuggestionList;
    private ListView topCitiesList;
    private ListView recentCitiesList;
    private LinearLayout cityListLayout;
    /**
     * Package-private and assigned in initViews; onActivityCreated then attaches the clear-on-tap
     * touch listener and the text watcher to it.
     */
    EditText searchEditText;

    /**
     * Holds the running suggestion request; fetchSuggestions clears it before each new call and
     * onDestroyView clears it so that no callback runs after the view is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared adapter of the live suggestion list; its items are replaced only when a reply still
     * has at least one result after filtering, otherwise the previous items stay on screen.
     */
    private HotelSuggestionAdapter suggestionAdapter;

    private LinearLayout recentCitiesLayout;
    private LinearLayout topCitiesLayout;
    /**
     * True when onActivityCreated found stored recent cities; toggleLayouts reads it to choose
     * between the recent and the top cities panel for an empty query.
     */
    private boolean hasRecentCities = false;
    /**
     * Read from the fragment arguments on each tap; it stays -1 when the arguments lack a
     * launch_from key, and only the value 1 selects the return-to-target-fragment route.
     */
    private int launchFrom = -1;

    Unbinder unbinder;
    /**
     * Bound by ButterKnife in onCreateView and used as the anchor of every snackbar; the bindings
     * are released in onDestroyView.
     */
    @BindView(R.id.hotels_main_view)
    LinearLayout llHotelSearchContainer;
    /**
     * Filled by the injection in onCreateView, which must have run before fetchSuggestions sends
     * anything.
     */
    @Inject
    HotelHomeNetworkManager networkManager;

    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "onCreateView", LayoutInflater.class,
                ViewGroup.class, Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
            }
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Injection comes first so that networkManager is set before any query; the sub-module
        // extends the app component with the hotel home bindings.
        App.getAppComponent().plus(new HotelHomeSubModule()).inject(this);
        rootView = inflater.inflate(R.layout.fragment_hotel_search, container, false);
        // Binds llHotelSearchContainer from the inflated view; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Called just before a suggestion request is sent; the success path with results,
     * showNoResults and both error callbacks each call hideProgress.
     */
    public void showProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "a", null);
        if (patch == null || patch.callSuper()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    public void hideProgress() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "b", null);
        if (patch == null || patch.callSuper()) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so the screen does
            // not shift when a request starts or ends.
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
        } else {
            super.onActivityCreated(savedInstanceState);
            // Views are looked up only now, from the rootView inflated in onCreateView; all the
            // steps below use the fields that initViews sets.
            initViews();

            // Only one of the two starter lists gets an adapter: recent cities when at least one
            // is stored, otherwise the fixed top cities from Utils.
            ArrayList<HotelSuggestionResult> recentCitiesList = SharedPreferenceManager.getRecentCities();
            MPermission permission = new MPermission(getActivity());
            if (recentCitiesList != null && recentCitiesList.size() > 0) {
                // The stored list is reversed in place before display, so rows appear in the
                // opposite order from how they are stored.
                Collections.reverse(recentCitiesList);
                this.recentCitiesList.setAdapter(new HotelSuggestionAdapter(getActivity(),
                        recentCitiesList));
                hasRecentCities = true;
            } else {
                hasRecentCities = false;
                topCitiesList.setAdapter(new HotelSuggestionAdapter(getActivity(), Utils.getSuggestedCitiesForHotels()));
            }
            // The live suggestion list starts with an adapter that holds no items;
            // handleSuggestions fills it later.
            suggestionAdapter = new HotelSuggestionAdapter(getActivity());
            citySuggestionList.setAdapter(suggestionAdapter);

            // Tapping the right-hand drawable clears the field and consumes the press. The
            // resulting text change reaches onSearchTextChanged with an empty string, which brings
            // back the starter panel and removes the cross icon.
            searchEditText.setOnTouchListener(new DrawableOnTouchListener(searchEditText) {
                @Override
                public boolean onDrawableTouch(MotionEvent event) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", MotionEvent.class);
                    if (patch == null || patch.callSuper()) {
                        searchEditText.setText("");
                        return true;
                    } else {
                        return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{event}).toPatchJoinPoint()));
                    }
                }
            });

            // Only onTextChanged does work when no patch replaces it; the other two callbacks are
            // empty in that case.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onTextChanged", CharSequence.class, int.class, int.class, int.class);
                    if (patch == null || patch.callSuper()) {
                        // Every change, including programmatic setText calls, passes through here,
                        // so the panels always follow the current text.
                        onSearchTextChanged(s.toString());
                    } else {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)})
                                .toPatchJoinPoint());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "beforeTextChanged", CharSequence.class, int.class, int.class, int.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this)
                                .setArguments(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)})
                                .toPatchJoinPoint());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "afterTextChanged", Editable.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{s}).toPatchJoinPoint());
                    }
                }
            });
            // Setting empty text after the watcher is attached triggers onTextChanged, which runs
            // onSearchTextChanged with an empty string. That call shows the recent or top panel
            // chosen by hasRecentCities above, so this line must stay after both the watcher and
            // the hasRecentCities assignment.
            searchEditText.setText("");
            Events.getInstance().trackGaEvent("openScreen", DataLayer.mapOf("screenName", getClass().getSimpleName()));
        }
    }

    /**
     * Finds every view in rootView and makes this fragment the item click listener of all three
     * lists, so a tap on any of them ends in onItemClick.
     */
    private void initViews() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "c", null);
        if (patch == null || patch.callSuper()) {
            recentCitiesLayout = (LinearLayout) rootView.findViewById(R.id.hotel_view_recent_cities);
            topCitiesLayout = (LinearLayout) rootView.findViewById(R.id.hotel_view_top_cities);
            cityListLayout = (LinearLayout) rootView.findViewById(R.id.hotel_view_city_list);
            citySuggestionList = (ListView) rootView.findViewById(R.id.hotel_citySuggestionList);

            searchEditText = (EditText) rootView.findViewById(R.id.type_hotel_city);
            topCitiesList = (ListView) rootView.findViewById(R.id.hotel_list_top_cities);
            recentCitiesList = (ListView) rootView.findViewById(R.id.hotel_list_recent_cities);

            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_search);

            // The three lists share one listener; onItemClick reads the suggestion from the row's
            // ViewHolder and never checks which list the tap came from.
            citySuggestionList.setOnItemClickListener(this);
            topCitiesList.setOnItemClickListener(this);
            recentCitiesList.setOnItemClickListener(this);
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "onItemClick", AdapterView.class, View.class, int.class, long.class);
        if (patch == null || patch.callSuper()) {
            // launch_from is read again from the arguments on each tap, and launchFrom is
            // overwritten only when the key is present.
            Bundle bundle = getArguments();
            if (null != bundle && bundle.containsKey("launch_from")) {
                launchFrom = bundle.getInt("launch_from");
            }
            // A null row view has no ViewHolder to read, so the tap is ignored.
            if (view == null) {
                return;
            }

            // The row tag is the adapter's ViewHolder carrying the suggestion shown in that row;
            // rows in all three lists come from HotelSuggestionAdapter, so the cast holds for each
            // list.
            HotelSuggestionAdapter.ViewHolder vh = (HotelSuggestionAdapter.ViewHolder) view.getTag();
            HotelSuggestionResult suggestionResult = vh.getSuggestion();
            Utils.hideKeyboard(getActivity());
            // The defaults treat the pick as a city, putting its own name and id into both the
            // intent and HotelInputData. The hotel and area branches then overwrite the city
            // fields with those of the parent city.
            Intent result = new Intent();
            HotelInputData hotelInputData = new HotelInputData();
            hotelInputData.setCityName(suggestionResult.getName());
            hotelInputData.setCityId(suggestionResult.getId());
            result.putExtra("city_name", suggestionResult.getName());
            result.putExtra("city_id", suggestionResult.getId());
            // The type is compared case-sensitively here, so only exactly "hotel" or "area" take
            // those branches. Any other non-null type is reported as CITY, and a null type sends
            // no suggestion-type event at all.
            if (suggestionResult.getType() != null) {
                // Example: a hotel with id 55 in city 7 yields hotel_id 55, and city_id is
                // overwritten from 55 to 7, so the receiver sees the parent city rather than the
                // hotel as the city.
                if (suggestionResult.getType().equals("hotel")) {
                    result.putExtra("hotel_id", suggestionResult.getId());
                    result.putExtra("hotel_name", suggestionResult.getName());
                    result.putExtra("city_id", suggestionResult.getCity().getCityId());
                    result.putExtra("city_name", suggestionResult.getCity().getCityName());
                    hotelInputData.setCityName(suggestionResult.getCity().getCityName());
                    hotelInputData.setHotelName(suggestionResult.getName());
                    hotelInputData.setCityId(suggestionResult.getCity().getCityId());
                    hotelInputData.setHotelId(suggestionResult.getId());
                    HotelDataStore.getInstance().setIbiboPartner("");
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSuggestionTypeEvent("HOTEL");
                } else if (suggestionResult.getType().equals("area")) {
                    result.putExtra("area_id", suggestionResult.getId());
                    result.putExtra("area_name", suggestionResult.getName());
                    result.putExtra("city_id", suggestionResult.getCity().getCityId());
                    result.putExtra("city_name", suggestionResult.getCity().getCityName());
                    hotelInputData.setCityName(suggestionResult.getCity().getCityName());
                    hotelInputData.setCityId(suggestionResult.getCity().getCityId());
                    hotelInputData.setAreaId(suggestionResult.getId());
                    hotelInputData.setAreaName(suggestionResult.getName());
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSuggestionTypeEvent("AREA");
                } else {
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().sendSuggestionTypeEvent("CITY");
                }
            }
            // Saved before any route is taken, so the pick appears among recent cities the next
            // time onActivityCreated runs, whichever way the result leaves.
            SharedPreferenceManager.addRecentCities(suggestionResult);

            if (launchFrom == 1) {
                // opened from another fragment: hand the selection back to the target fragment
                getParentFragment().getChildFragmentManager().popBackStack();
                // The parent's child back stack is popped first; the target fragment then receives
                // RESULT_OK with the same extras built above.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
            } else if (null != getActivity().getIntent()
                    && getActivity().getIntent().hasExtra("launch_from")
                    && getActivity().getIntent().getIntExtra("launch_from", -1) == 2) {
                // Route for launch_from 2 in the activity's intent: the choice goes into the
                // shared HotelDataStore instead of result extras, the calendar screen opens, and
                // this activity is not finished here.
                HotelDataStore.getInstance().setHotelInputData(hotelInputData);
                HotelUtils.onDestinationSelected();
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("launch_from", 2);
                intent.putExtra("BusinessUnit", 2);
                intent.putExtra("DATETYPE", true);
                startActivity(intent);
            } else {
                // Default route: the result intent goes back to the caller of the activity, which
                // closes with a slide transition set right after finish.
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, view, new Integer(position), new Long(id)}).toPatchJoinPoint());
        }
    }

    /**
     * Traces: "" shows the starter panel and drops the cross icon. "ab" hides both starter panels
     * and the city list and adds the cross. "abc" calls fetchSuggestions when a network is
     * available and shows a toast otherwise.
     */
    private void onSearchTextChanged(String searchText) {

        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "b", String.class);
        if (patch == null || patch.callSuper()) {
            if (searchText.length() == 0) {
                toggleLayouts(true);
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                toggleLayouts(false);
                // This length count includes spaces while fetchSuggestions trims, so "ab " passes
                // here but fetchSuggestions returns at once, with no request and no progress bar.
                if (searchText.length() > 2) {
                    if (Utils.isNetworkAvailable(App.getContext())) {
                        fetchSuggestions(searchText);
                    } else {
                        showNetworkError();
                    }
                } else
                    cityListLayout.setVisibility(View.GONE);
                // The cross is set for any non-empty text; DrawableOnTouchListener reads the
                // right-hand drawable only when it is constructed.
                searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cross_icon_min, 0);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{searchText})
                    .toPatchJoinPoint());
        }
    }

    /**
     * Sends one suggestion request; text that is null, or shorter than three characters after
     * trimming, sends nothing and leaves the progress bar alone.
     */
    public void fetchSuggestions(String searchText) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "a", String.class);
        if (patch == null || patch.callSuper()) {
            if (searchText == null || searchText.trim().length() < 3) {
                return;
            }

            showProgress();

            // The request map has a single "params" entry holding the JSON form of
            // HotelSuggestionsReqParams built from the untrimmed text.
            Map<String, String> params = new HashMap<>();
            HotelSuggestionsReqParams hotelSuggestionsReqParams = new HotelSuggestionsReqParams(searchText);
            params.put("params",new Gson().toJson(hotelSuggestionsReqParams));

            // Each keystroke past two characters cancels the earlier requests in the container
            // and adds one new request.
            disposables.clear();
            // The observer returned by subscribeWith is cast to Disposable so that the container
            // can hold it, which lets the next query or onDestroyView cancel it.
            disposables.add((Disposable) networkManager.getHotelSuggestions(params)
                    .subscribeWith(new NetworkCallSingleObserver() {

                        @Override
                        public void onCallSuccess(Object data) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
                            if (patch == null || patch.callSuper()) {
                                handleSuggestions((HotelSuggestionModel) data);
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                        .setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
                            }
                        }

                        public void handleSuggestions(HotelSuggestionModel hotelSuggestionModel) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", HotelSuggestionModel.class);
                            if (patch == null || patch.callSuper()) {
                                L.d("hotels suggestion onResponse Success");
                                // A reply with success false, or with a list that is null or empty
                                // after filtering, ends in showNoResults; only a non-empty list
                                // replaces the adapter items.
                                if (hotelSuggestionModel.getSuccess()) {
                                    // Filtering changes the model's own list in place, so the list
                                    // read on the next line is already filtered.
                                    filterSuggestions(hotelSuggestionModel);
                                    ArrayList<HotelSuggestionResult> suggestionResults = hotelSuggestionModel.getData().getHotelSuggestionResultList();
                                    if (suggestionResults != null && !suggestionResults.isEmpty()) {
                                        suggestionAdapter.UpdateSuggestionsList(suggestionResults);
                                        suggestionAdapter.notifyDataSetChanged();
                                        hideProgress();
                                    } else {
                                        showNoResults();
                                    }
                                } else {
                                    showNoResults();
                                }
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                        .setTarget(this).setArguments(new Object[]{hotelSuggestionModel}).toPatchJoinPoint());
                            }
                        }

                        @Override
                        public void onNetworkError(NetworkErrorType networkErrorType) {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError", NetworkErrorType.class);
                            if (patch == null || patch.callSuper()) {
                                L.e("hotels suggestion onError");
                                // The message comes from the error type, with its default text
                                // used as a fallback for this activity, and the progress bar is
                                // hidden after the snackbar is shown.
                                RbSnackbar.showErrorMessage(llHotelSearchContainer, networkErrorType.getErrorMessageOrDeafult(getActivity()),
                                        Snackbar.LENGTH_SHORT);
                                hideProgress();
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                        .setTarget(this).setArguments(new Object[]{networkErrorType}).toPatchJoinPoint());
                            }
                        }

                        @Override
                        public void onNoInternet() {
                            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
                            if (patch == null || patch.callSuper()) {
                                L.e("No internet  onError");
                                // Like the network error path, this hides the progress bar so it
                                // does not stay visible after a failed request.
                                hideProgress();
                                RbSnackbar.showErrorMessage(llHotelSearchContainer,getString(R.string.no_internet),
                                        Snackbar.LENGTH_SHORT);
                            } else {
                                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                        .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                            }
                        }
                    }));
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{searchText})
                    .toPatchJoinPoint());
        }
    }

    /**
     * Serves both an unsuccessful reply and an empty result list, and hides the progress bar that
     * fetchSuggestions showed.
     */
    private void showNoResults() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "d", null);
        if (patch == null || patch.callSuper()) {
            RbSnackbar.showErrorMessage(llHotelSearchContainer,getString(R.string.hotels_no_result),
                    Snackbar.LENGTH_SHORT);
            hideProgress();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    private void filterSuggestions(HotelSuggestionModel hotelSuggestionModel) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "a", HotelSuggestionModel.class);
        if (patch == null || patch.callSuper()) {
            // Removal happens in the model's own list, the same list handleSuggestions reads and
            // shows next.
            List<HotelSuggestionResult> hotelSuggestionResults = hotelSuggestionModel.getData().getHotelSuggestionResultList();
            // keep only city, hotel and area suggestions
            if (hotelSuggestionResults != null && hotelSuggestionResults.size() > 0) {
                for (int i = 0; i < hotelSuggestionResults.size(); i++) {
                    HotelSuggestionResult suggestionResult = hotelSuggestionResults.get(i);
                    if (!suggestionResult.getType().equalsIgnoreCase("city")
                            && !suggestionResult.getType().equalsIgnoreCase("hotel")
                            && !suggestionResult.getType().equalsIgnoreCase("area")) {
                        // After a removal the next item shifts into index i, so i steps back to
                        // recheck it. With types city, X, hotel, removing X at 1 sets i to 0, the
                        // loop raises it to 1, and hotel is checked there.
                        hotelSuggestionResults.remove(i);
                        i--;
                    }
                }
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelSuggestionModel})
                    .toPatchJoinPoint());
        }
    }

    /**
     * true shows exactly one starter panel, chosen by hasRecentCities, and hides the suggestion
     * container; false hides both starter panels and shows the suggestion container.
     */
    private void toggleLayouts(boolean showTopLayout) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "a", boolean.class);
        if (patch == null || patch.callSuper()) {
            if (showTopLayout) {
                if (hasRecentCities) {
                    recentCitiesLayout.setVisibility(View.VISIBLE);
                    topCitiesLayout.setVisibility(View.GONE);
                } else {
                    recentCitiesLayout.setVisibility(View.GONE);
                    topCitiesLayout.setVisibility(View.VISIBLE);
                }
                // The suggestion container is only made INVISIBLE here, while onSearchTextChanged
                // sets it GONE for one or two characters; the next call with false makes it
                // VISIBLE again.
                cityListLayout.setVisibility(View.INVISIBLE);
            } else {
                topCitiesLayout.setVisibility(View.INVISIBLE);
                recentCitiesLayout.setVisibility(View.INVISIBLE);
                cityListLayout.setVisibility(View.VISIBLE);
            }
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(showTopLayout)})
                    .toPatchJoinPoint());
        }
    }

    @EvdezoInclude
    public abstract class DrawableOnTouchListener implements View.OnTouchListener {

        Drawable drawable;
        /**
         * Slack in pixels added to the drawable area on each side of the hit test.
         */
        private final int margin = 10;

        public DrawableOnTouchListener(TextView textView) {
            // The drawable is read once, here; the array holds left, top, right and bottom, so
            // index 2 is the right one, and later changes to the compound drawables do not update
            // this field.
            Drawable[] drawables = textView.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                drawable = drawables[2];
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            Patch patch = EvdezoCrashReporter.getPatch(DrawableOnTouchListener.class, "onTouch", View.class, MotionEvent.class);
            if (patch == null || patch.callSuper()) {
                // Only ACTION_DOWN is tested; move and up events, and any press when no right
                // drawable was captured, return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (drawable == null) {
                        return false;
                    }

                    // a press within the right drawable's bounds, widened by the margin, counts as a tap on it
                    int x, y;
                    // x is shifted by the view's left edge so it can be compared with getRight().
                    // For left 0, right 500, drawable width 40, right padding 16 and margin 10,
                    // hits need x from 450 to 494. y stays view-local, so with height 100 and top
                    // and bottom padding 8 it spans -2 to 102.
                    x = (int) event.getX() + v.getLeft();
                    y = (int) event.getY();
                    Rect bounds = drawable.getBounds();
                    if (x >= (v.getRight() - bounds.width() - margin) && x <= ((v.getRight() - v.getPaddingRight() + margin))) {
                        if (y >= (v.getPaddingTop() - margin) && y <= ((v.getHeight() - v.getPaddingBottom() + margin))) {
                            return onDrawableTouch(event);
                        }
                    }
                }
                return false;
            } else {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{v, event}).toPatchJoinPoint()));
            }
        }

        /**
         * Called only for a press inside the widened drawable area; its return value becomes the
         * result of onTouch.
         */
        public abstract boolean onDrawableTouch(final MotionEvent event);

    }

    /**
     * Shown instead of a request when no network is available as the text reaches three
     * characters; it is a toast, unlike the snackbars the request callbacks use.
     */
    private void showNetworkError() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "e", null);
        if (patch == null || patch.callSuper()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchFragment.class, "onDestroyView", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroyView();
            }
        } else {
            super.onDestroyView();
            // Clearing cancels any running request before the unbind, so no callback reaches
            // llHotelSearchContainer or the adapter after the view is destroyed. clear, unlike
            // dispose, leaves the container usable if the view is created again.
            if(!disposables.isDisposed()){
                disposables.clear();
            }
            // Releases the ButterKnife bindings made in onCreateView.
            unbinder.unbind();
        }
    }
}
