/*
 * Shows a paged list of shared-car rides for one search, with sort toggles for distance, price and
 * rating, endless scrolling, and a no-routes panel that can open a bus search. onViewCreated reads
 * the search parameters from a serialized HashMap in the arguments, wires the views, starts two
 * node-name lookups and calls loadRides. loadRides posts the JSON from buildSearchPayload and
 * appends each returned page to rideLegs, the list the adapter holds. offset, totalCount and
 * loadingMore are shared between loadRides and the scroll listener to decide when the next page is
 * requested. A sort tap resets the list through resetAndReload, which detaches the sort listeners
 * until a response callback reattaches them.
 */
package com.calretec.gocars.ridedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calretec.gocars.bean.ErrorData;
import com.calretec.gocars.bean.GooglePlaceData;
import com.calretec.gocars.bean.RideLeg;
import com.calretec.gocars.bean.SearchRideRequestResponse;
import com.calretec.gocars.common.GoCarsQueryBuilder;
import com.calretec.gocars.common.GoCarsUtility;
import com.calretec.gocars.common.ProcessResult;
import com.calretec.gocars.commonui.GoCarsNegativeScenarioView;
import com.calretec.gocars.controller.JsonRideListDataParser;
import com.calretec.gocars.search.GoCarsRideListingActivity;
import com.calretec.gocars.search.RBRideListAdapter;
import com.calretec.gocars.search.SearchData;
import com.calretec.utility.GoibiboHttpClient;
import com.calretec.utility.Utility;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.busBooking.search.SearchBuses;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.CityData;
import in.redbus.android.events.cars.CarEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.view.RBQuoteLoader;
import in.redbus.android.view.TwoStateView;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both interfaces implemented here end up with the fragment itself: onSortSelected and
 * onSortCleared drive every sort-triggered reload, while onTryAgain has an empty body.
 */
@EvdezoInclude
public class RideListSharedCarFragment extends Fragment implements GoCarsNegativeScenarioView.TryAgainClickListener, TwoStateView.clickInterface {


    /**
     * Search parameters from the arguments; buildSearchPayload reads entries keyed by tagSource,
     * tagDestination and tagSearchDate, the adapter receives it, and sort actions wrap it under
     * tagData for the activity.
     */
    private Bundle searchBundle;
    private RecyclerView rideList;
    private LinearLayoutManager layoutManager;
    private Context context;

    /**
     * Stops the scroll listener from starting a second page request while one is running; the
     * success, error, no-network and JSONException paths of loadRides all clear it.
     */
    private boolean loadingMore;

    /**
     * Same object as context and sortingListener, cast in onAttach.
     */
    private GoCarsRideListingActivity listingActivity;
    private HashMap<String, Object> fragmentData;

    private GooglePlaceData sourcePlace;
    private GooglePlaceData destinationPlace;
    private String selectedDate;
    private String searchDateFormat;
    private TwoStateView distanceView;
    private TwoStateView ratingView;
    private TwoStateView priceView;

    private LinearLayout noRoutesLayout;
    private Button busSearchButton;
    private TextView orText;

    private SortingChangeListener sortingListener;

    private LinearLayout filterLayout;

    /**
     * filterApplied, sorted and the three *Checked flags start from the arguments; the sort
     * handlers then overwrite the *Checked flags, and sortApplied is set only by those handlers.
     */
    private boolean filterApplied, sorted, priceChecked, ratingChecked, distanceChecked,sortApplied;

    /**
     * Keys into searchBundle, read from the arguments rather than fixed here.
     */
    private String tagDestination,tagSource,tagData,tagSearchDate;


    private RBQuoteLoader quoteLoader;

    private boolean womenOnly;
    /**
     * Filter bounds and their defaults; buildSearchPayload sends a bound only when it differs from
     * its default.
     */
    private int maxPrice, defaultMaxPrice, minPrice, destRange, defaultDestRange, sourceRange, defaultSourceRange;


    /**
     * Latest non-null response; the toast helpers and showErrorOrEmpty read it, and a null
     * response leaves the previous one in place.
     */
    private SearchRideRequestResponse searchResponse;
    private RBRideListAdapter adapter;
    /**
     * Server total from the last page that had rides; the scroll listener asks for more only while
     * it exceeds offset.
     */
    private int totalCount;
    /**
     * The exact list object given to the adapter: the first page's list is adopted as is and later
     * pages are added into it, so notifyDataSetChanged is enough to show them. It can also hold
     * one temporary loading row.
     */
    private ArrayList<RideLeg> rideLegs;
    /**
     * Filled in asynchronously by the two node lookups.
     */
    private String sourceNodeId, destNodeId;
    /**
     * Start index of the next page, set to rideLegs.size() after each page; after two full pages
     * of 10 it is 20. Sort actions set it back to 0.
     */
    private int offset = 0;
    /**
     * Holds only the rides of the most recent page; it is cleared before each page is copied in.
     */
    private final ArrayList<RideLeg> legCache = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // Both casts throw ClassCastException unless the host is a GoCarsRideListingActivity that
        // also implements SortingChangeListener; onViewCreated and loadRides also cast it to
        // filterChangeListner.
        super.onAttach(context);
        this.context = context;
        listingActivity = ((GoCarsRideListingActivity) this.context);
        sortingListener = ((SortingChangeListener) this.context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ride_list_shared_car, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the screen is tracked again each time the fragment becomes
        // visible.
        CarEvents.trackScreen(getClass().getSimpleName());
    }

    /**
     * Requests one page of up to 10 rides starting at offset, with the body from
     * buildSearchPayload. isLoadMore only decides whether a loading row is shown while the request
     * runs. Every outcome stops the quote loader or clears loadingMore so scrolling can request
     * again.
     */
    private void loadRides(final boolean isLoadMore) {
        try {
            if (Utility.isNetworkAvailable()) {
                if (isLoadMore)
                    toggleLoadingRow(true);
                JsonRideListDataParser parser = new JsonRideListDataParser();
                String rideSearchUrl = GoCarsQueryBuilder.getRideSharedSearchUrl(offset, 10);
                parser.searchRides(App.getInstance(), rideSearchUrl, new JsonRideListDataParser.RideListListener() {
                    @Override
                    public void onSuccess(SearchRideRequestResponse ridesResponse) {
                        // The server total is reported to the activity only for the first page; a
                        // first page with a total of 37 reports 37, while a load-more page, or an
                        // empty or null response, reports 0.
                        int totalAvailableCount = 0;
                        if (offset == 0 && ridesResponse!=null && ridesResponse.getData()!=null && ridesResponse.getData().getTotalCount()>0)
                            totalAvailableCount = ridesResponse.getData().getTotalCount();
                        // Runs for every successful callback, a null response included, so the
                        // activity marks the results loaded and re-enables its icons.
                        listingActivity.setSharedResultLoaded((String) fragmentData.get("selected_date"), totalAvailableCount);
                        listingActivity.iconsClickHandling(true,1.0f);

                        // The loading row must be removed before the new page is appended to
                        // rideLegs below. toggleLoadingRow works on rideLegs, the adapter's list,
                        // which is the list the row was appended to.
                        toggleLoadingRow(false);
                        loadingMore = false;
                        quoteLoader.stopLoading();
                        // A non-null response shows the list and filter bar and hides the
                        // no-routes panel before the branches below decide what content to show.
                        if (ridesResponse!= null) {
                            listingActivity.showGoIbiboDateHeader();
                            ((filterChangeListner) context).showFilter();
                            rideList.setVisibility(View.VISIBLE);
                            noRoutesLayout.setVisibility(View.GONE);
                            filterLayout.setVisibility(View.VISIBLE);

                            searchResponse = ridesResponse;

                            // The found-cars dialog or toast belongs only to the first page of a
                            // search.
                            if (offset == 0)
                                showSearchToast();
                            // An error message with rides still present keeps the list and shows a
                            // problem toast; an error message with no rides shows the no-routes
                            // panel instead.
                            if (!TextUtils.isEmpty(searchResponse.getErrorMessage())) {
                                if (searchResponse.getData().getRides() != null && searchResponse.getData().getRides().size() > 0) {
                                    Toast.makeText(context, getResources().getString(R.string.alert_problem), Toast.LENGTH_LONG).show();
                                } else {
                                    showNoRoutes();
                                }
                            }else if (searchResponse.getData().getRides() != null && searchResponse.getData().getRides().size() > 0) {
                                loadingMore = false;
                                totalCount = searchResponse.getData().getTotalCount();

                                L.debug(ridesResponse.toString() + searchResponse.toString());
                                String storeFormat =  GoCarsUtility.convertDateFormat(selectedDate, searchDateFormat, searchDateFormat);
                                GoCarsUtility.storePlaceValues(storeFormat, sourcePlace, destinationPlace);

                                // rideLegs is null after resetAndReload, so the first page after a
                                // reset becomes the adapter's list rather than being added to an
                                // old one.
                                if (rideLegs == null) {
                                    rideLegs = searchResponse.getData().getRides();
                                } else {
                                    rideLegs.addAll(searchResponse.getData().getRides());
                                }

                                legCache.clear();
                                legCache.addAll(searchResponse.getData().getRides());

                                // A new adapter is created only after a reset; later pages reuse
                                // it with a full data-set refresh.
                                if (adapter == null) {
                                    adapter = new RBRideListAdapter(listingActivity, rideLegs, searchBundle, searchResponse.getData().getMetaData());
                                    rideList.setAdapter(adapter);
                                } else adapter.notifyDataSetChanged();

                                // The loading row was removed earlier in this callback, so it is
                                // not counted here; 10 rides plus a 10-ride page gives offset 20.
                                offset = rideLegs.size();
                            } else {
                                // no rides found....
                                if (adapter == null) {
                                    // An empty page with nothing shown yet means no routes; once
                                    // rides are on screen, an empty page only raises the problem
                                    // toast below.
                                    showNoRoutes();
                                } else {
                                    Toast.makeText(context, getResources().getString(R.string.alert_problem), Toast.LENGTH_LONG).show();
                                }

                            }
                            // Sort taps were detached by resetAndReload; they work again once this
                            // callback has run.
                            attachClickListeners();
                        } else if (searchResponse != null && searchResponse.getData().getRides().size() > 0) {
                            Toast.makeText(context, getResources().getString(R.string.alert_problem), Toast.LENGTH_LONG).show();
                        } else {
                            // no rides found....
                            showNoRoutes();
                        }
                    }

                    @Override
                    public void onError(ErrorData errorData) {
                        // On the first page the activity is told that zero results loaded; later
                        // pages only remove the loading row. showErrorOrEmpty keeps any rides
                        // already shown, otherwise it shows the no-routes panel.
                        quoteLoader.stopLoading();
                        if (offset == 0) {
                            listingActivity.setSharedResultLoaded((String) fragmentData.get("selected_date"), 0);
                            listingActivity.iconsClickHandling(true,1.0f);
                        }
                        loadingMore = false;
                        toggleLoadingRow(false);
                        showErrorOrEmpty();
                        attachClickListeners();
                    }
                }, Utility.getAuthHeaders(), buildSearchPayload(searchBundle));

            } else {
                // With no connection nothing is requested. Without an adapter nothing is on screen
                // yet, so the dialog offering to exit is shown instead of the plain one.
                loadingMore = false;
                toggleLoadingRow(false);
                if (adapter == null) {
                    Utility.showNoInternetExitDialog(context);
                } else {
                    Utility.showNoInternetDialog(context);
                }
            }
        } catch (JSONException e) {
            // buildSearchPayload can throw JSONException while the call's arguments are evaluated,
            // and then no request is made.
            loadingMore = false;
            showErrorOrEmpty();
            e.printStackTrace();
            toggleLoadingRow(false);
        }
    }

    /**
     * Saves the current places and date as a recent search; selectedDate must parse with the
     * yyyy-MM-dd pattern.
     */
    private void saveRecentSearch() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(GoCarsUtility.parseDate(selectedDate, "yyyy-MM-dd"));

        SearchData searchData = new SearchData(sourcePlace,destinationPlace,calendar);


        SharedPreferenceManager.saveCarsRecentSearch(searchData);
    }

    /**
     * When the result has rides: until the stored shown-count reaches 1, a custom dialog is shown
     * for 3000 ms and then replaced by the car-count toast, and the count and time are saved.
     * After that, only the toast appears.
     */
    private void showSearchToast() {
        if (searchResponse.getData().getTotalCount() > 0) {
            // the dialog is shown only until it has been seen once
            if (SharedPreferenceManager.getToastShownFrequency() < 1) {
                buildToastDialog();
                final AlertDialog toastDialog = buildToastDialog();
                toastDialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (toastDialog != null) {
                            toastDialog.dismiss();
                            showCarCountToast();
                        }
                    }
                }, 3000);
                SharedPreferenceManager.increaseToastShownFrequency();
                SharedPreferenceManager.saveToastShownLastDate(new Date().getTime());
            } else {
                showCarCountToast();
            }
        }

        // store the search as a recent search when rides were found
        if (searchResponse.getData().getTotalCount() > 0) {
            saveRecentSearch();
        }
    }

    /**
     * Builds a title-less dialog from the cars_srp_alert_toast layout, with its window placed at
     * top center.
     */
    private AlertDialog buildToastDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.cars_srp_alert_toast);

        final AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 350;
        return alertDialog;
    }

    /**
     * isAdded is checked because this can run 3000 ms after the dialog appeared, when the fragment
     * may already be detached. The text is the count followed by the plural string for that count,
     * so a count of 1 picks the singular form.
     */
    private void showCarCountToast() {
        if (isAdded() && searchResponse != null && searchResponse.getData() != null && searchResponse.getData().getTotalCount() > 0) {
            int carCount = searchResponse.getData().getTotalCount();
            String carText = getResources().getQuantityString(R.plurals.car_found, carCount, carCount);
            Toast.makeText(listingActivity, carCount + " " + carText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the list, response, adapter and total, so the next success adopts a fresh list and
     * builds a new adapter. The callers have already set offset to 0. Node ids are fetched again,
     * sort taps are detached, and loadRides(false) runs with no loading row because rideLegs is
     * null.
     */
    private void resetAndReload() {
        rideLegs = null;
        searchResponse = null;
        adapter = null;
        totalCount = 0;
        rideList.setVisibility(View.GONE);
        noRoutesLayout.setVisibility(View.GONE);
        if(filterApplied)
            offset = 0;

        rideList.addOnScrollListener(scrollListener);
        fetchSourceNodeId(sourcePlace.getVoyagerTitle());
        fetchDestNodeId(destinationPlace.getVoyagerTitle());
        detachClickListeners();
        loadRides(false);
    }

    /**
     * Asks for the next page when the last item is visible. With 10 items, first visible position
     * 4 and 6 children, 4 + 6 >= 10, so it loads if totalCount is above offset and no load is
     * running. The zero check keeps an empty list from triggering.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && totalItemCount != 0) {
                if (!loadingMore && totalCount > offset) {
                    loadingMore = true;
                    loadRides(true);
                }
            }
        }
    };

    /**
     * Does nothing until at least one ride has been loaded, so the first load never gets a
     * loading row. The row is a RideLeg of type 2 appended to rideLegs, the adapter's list, and it
     * is removed only if the last position still has that view type.
     */
    private void toggleLoadingRow(boolean appendLoadingRow) {
        if (rideLegs != null && rideLegs.size() > 0) {
            if (appendLoadingRow) {
                RideLeg laLean = new RideLeg();
                // view type 2 marks the loading row
                laLean.setType(2);
                // Inserting at index size appends, so the row is last and the adapter is told
                // about position size - 1.
                rideLegs.add(rideLegs.size(), laLean);
                adapter.notifyItemInserted(rideLegs.size() - 1);
            } else if (adapter.getItemViewType(rideLegs.size() - 1) == 2) {
                // With 10 rides plus the row, index 10 is removed and, with size now 10, position
                // 10 is reported as removed.
                rideLegs.remove(rideLegs.size() - 1);
                adapter.notifyItemRemoved(rideLegs.size());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments are read first because the lines below use sourcePlace, destinationPlace
        // and the *Checked flags.
        super.onViewCreated(view, savedInstanceState);
        L.verbose("shared " + this);
        readFragmentArguments();
        rideList = (RecyclerView) view.findViewById(R.id.rideSearchList);
        rideList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        rideList.setLayoutManager(layoutManager);
        distanceView = ((TwoStateView) view.findViewById(R.id.distance));
        ratingView = (TwoStateView) view.findViewById(R.id.rating);
        priceView = (TwoStateView) view.findViewById(R.id.price);
        noRoutesLayout = (LinearLayout) view.findViewById(R.id.no_routes_img);
        busSearchButton = (Button) view.findViewById(R.id.bus_search_text);
        orText = (TextView) view.findViewById(R.id.or_text);
        filterLayout = (LinearLayout) view.findViewById(R.id.layout_filter);
        quoteLoader = (RBQuoteLoader) view.findViewById(R.id.travel_quotes_loader);
        rideList.setVisibility(View.GONE);
        noRoutesLayout.setVisibility(View.GONE);

        // The quote loader runs until loadRides gets a response or an error.
        this.quoteLoader.startLoading(getActivity());
        busSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBusSearch();
            }
        });
        attachClickListeners();
        // Only one sort highlight is restored from the arguments, checked in the order distance,
        // rating, price.
        if (distanceChecked) distanceView.select();
        else if (ratingChecked) ratingView.select();
        else if (priceChecked) priceView.select();
        fetchSourceNodeId(sourcePlace.getVoyagerTitle());
        fetchDestNodeId(destinationPlace.getVoyagerTitle());

        rideList.addOnScrollListener(scrollListener);
        ((filterChangeListner) context).hideFilter();
        loadRides(false);
    }

    /**
     * Every key must be present: the (boolean) and (int) casts unbox, so a missing key throws
     * NullPointerException, and the map itself must be under fragment_data_list.
     */
    private void readFragmentArguments() {
        fragmentData = (HashMap<String, Object>) getArguments().getSerializable("fragment_data_list");
        selectedDate = (String) fragmentData.get("selected_date");
        searchDateFormat = (String) fragmentData.get("input_date_format_for_search");
        sourcePlace = (GooglePlaceData) fragmentData.get("source_place_data");
        destinationPlace = (GooglePlaceData) fragmentData.get("destination_place_data");
        searchBundle = (Bundle) fragmentData.get("search_bundle");
        tagSearchDate = (String) fragmentData.get("tag_search_date");
        tagData = (String) fragmentData.get("tag_data");
        tagSource = (String) fragmentData.get("tag_source");
        tagDestination = (String) fragmentData.get("tag_destination");

        filterApplied = ((boolean) fragmentData.get("is_filter_applied"));
        womenOnly = ((boolean) fragmentData.get("women_only"));
        maxPrice = ((int) fragmentData.get("max_price"));
        defaultMaxPrice = ((int) fragmentData.get("ftr_price_default"));
        minPrice = ((int) fragmentData.get("min_price"));
        sourceRange = ((int) fragmentData.get("source_range"));
        defaultSourceRange = ((int) fragmentData.get("ftr_source_default"));
        destRange = ((int) fragmentData.get("dest_range"));
        defaultDestRange = ((int) fragmentData.get("ftr_dest_default"));
        sorted = ((boolean) fragmentData.get("isSorted"));
        priceChecked = (boolean) fragmentData.get("price_checked");
        ratingChecked = (boolean) fragmentData.get("rating_checked");
        distanceChecked = (boolean) fragmentData.get("distance_checked");

    }

    /**
     * The bus search button and the or text are shown only when both place titles resolve to
     * cached city data; any exception is printed and the views stay as they were.
     */
    private void updateSearchButton() {
        try {
            CityData sourceCity = MemCache.getCityData(sourcePlace.getTitle());
            CityData destCity = MemCache.getCityData(destinationPlace.getTitle());
            if (sourceCity != null && destCity != null) {
                busSearchButton.setVisibility(View.VISIBLE);
                orText.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void openBusSearch() {
        try {
            CityData sourceCity = MemCache.getCityData(sourcePlace.getTitle());
            CityData destCity = MemCache.getCityData(destinationPlace.getTitle());

            //Date Format
            Calendar c = Calendar.getInstance();
            c.setTime(GoCarsUtility.parseDate(selectedDate,"yyyy-MM-dd"));

            int day = c.get(Calendar.DAY_OF_MONTH);
            int month = c.get(Calendar.MONTH);
            int year = c.get(Calendar.YEAR);
            int calDay = c.get(Calendar.DAY_OF_WEEK);
            DateOfJourneyData selectedDate = new DateOfJourneyData(day, month, year, calDay);

            if (sourceCity != null && destCity != null) {
                BookingDataStore dataStore = BookingDataStore.getInstance();
                dataStore.setSourceCity(sourceCity);
                dataStore.setDestCity(destCity);
                dataStore.setDateOfJourneyData(selectedDate);
                Intent intent = new Intent(getActivity(), SearchBuses.class);
                startActivity(intent);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Keeps rides already on screen with a problem toast; if there were none, shows the no-routes
     * panel.
     */
    private void showErrorOrEmpty() {
        if (searchResponse != null && searchResponse.getData().getRides().size() > 0) {
            Toast.makeText(context, getResources().getString(R.string.alert_problem), Toast.LENGTH_LONG).show();
        } else {
            // no rides found....
            showNoRoutes();
        }
    }

    /**
     * Builds the search body from the bundle entries named by the tag fields, plus optional
     * filters and sorting objects. With filters applied, maxPrice at its default and a changed
     * sourceRange, filters comes out as fo plus dfs only.
     */
    private JSONObject buildSearchPayload(Bundle searchData) throws JSONException {
        JSONObject jsonParams = new JSONObject();
        if (searchData.containsKey(tagSource)) {
            GooglePlaceData source = searchData.getParcelable(tagSource);
            if (source != null) {
                jsonParams.put("src_name", source.getDescription());
                jsonParams.put("src_place_id", source.getPlaceId());
            }
        }

        if (searchData.containsKey(tagDestination)) {
            GooglePlaceData destination = searchData.getParcelable(tagDestination);
            if (destination != null) {
                jsonParams.put("dst_name", destination.getDescription());
                jsonParams.put("dst_place_id", destination.getPlaceId());
            }
        }
        if (searchData.containsKey(tagSearchDate))
            jsonParams.put("date", searchData.getString(tagSearchDate));

        if (filterApplied) {
            JSONObject filterPayload = new JSONObject();
            filterPayload.put("fo", womenOnly);
            // Both price bounds are sent together and only when maxPrice is off its default, so a
            // change to minPrice alone is not sent.
            if (maxPrice != defaultMaxPrice) {
                filterPayload.put("ple", maxPrice);
                filterPayload.put("pge", minPrice);
            }
            if (sourceRange != defaultSourceRange)
                filterPayload.put("dfs", sourceRange);
            if (destRange != defaultDestRange)
                filterPayload.put("dfd", destRange);
            jsonParams.put("filters", filterPayload);
        }
        // A sorting key is added when its view is checked or its field flag is set, and the object
        // is sent when either sortApplied or the argument flag sorted is true.
        if (sortApplied || sorted) {
            JSONObject sortPayload = new JSONObject();
            if (priceView.isChecked() || priceChecked) {
                sortPayload.put("min", true);
            }
            if (distanceView.isChecked() || distanceChecked) {
                sortPayload.put("dis", true);
            }
            if (ratingView.isChecked() || ratingChecked) {
                sortPayload.put("driver_rating", true);
            }
            jsonParams.put("sorting", sortPayload);
        }
        Log.i("SharedCar", "Search Payload:::" + jsonParams);
        return jsonParams;
    }

    /**
     * Steps shared by all three sort actions: set the flags, report them to the host, reset the
     * other two toggles, re-init the activity view with searchBundle under tagData, track the
     * choice, start the loader, then reset and reload.
     */
    private void sortByDistance() {
        sortApplied = true;
        offset = 0;
        priceChecked = false;
        ratingChecked = false;
        distanceChecked = true;
        sortingListener.sendSortingFlag(true,false,false,true);
        priceView.reset();
        ratingView.reset();
        Bundle searchParamsBundle = new Bundle();
        searchParamsBundle.putBundle(tagData, searchBundle);
        listingActivity.initView(searchParamsBundle);
        CarEvents.trackSortSelected("Distance");

        quoteLoader.startLoading(getActivity());
        resetAndReload();
    }

    /**
     * Same sequence as sortByDistance, with price as the only checked sort.
     */
    private void sortByPrice() {
        offset = 0;
        sortApplied = true;
        distanceChecked = false;
        ratingChecked = false;
        priceChecked = true;
        sortingListener.sendSortingFlag(true,false,true,false);
        distanceView.reset();
        ratingView.reset();
        Bundle searchParamsBundle = new Bundle();
        searchParamsBundle.putBundle(tagData, searchBundle);
        listingActivity.initView(searchParamsBundle);
        CarEvents.trackSortSelected("Price");

        quoteLoader.startLoading(getActivity());
        resetAndReload();
    }

    /**
     * Same sequence as sortByDistance, with rating as the only checked sort; the host gets rating
     * as the second flag.
     */
    private void sortByRating() {
        sortApplied = true;
        offset = 0;
        distanceChecked = false;
        ratingChecked = true;
        priceChecked = false;
        sortingListener.sendSortingFlag(true,true,false,false);
        distanceView.reset();
        priceView.reset();
        Bundle searchParamsBundle = new Bundle();
        searchParamsBundle.putBundle(tagData, searchBundle);
        listingActivity.initView(searchParamsBundle);
        CarEvents.trackSortSelected("Rating");

        quoteLoader.startLoading(getActivity());
        resetAndReload();
    }

    @Override
    public void onTryAgain() {
    }

    /**
     * Shows the no-routes panel, offers a bus search when both cities are cached, and tracks the
     * empty route with its date.
     */
    private void showNoRoutes() {
        noRoutesLayout.setVisibility(View.VISIBLE);
        updateSearchButton();
        CarEvents.trackNoRoutes(sourcePlace.getTitle(), destinationPlace.getTitle(), selectedDate);
    }


    /**
     * Looks up a node for the place name and stores the first result's _id; errors and timeouts
     * are ignored, and a failed parse or missing field is printed. The expected body holds success
     * and a data object whose r array has the results.
     */
    private void fetchSourceNodeId(String sourcePlace) {
        GoibiboHttpClient client = new GoibiboHttpClient(buildNodeSearchUrl(sourcePlace), new ProcessResult.ProcessStringResult() {
            @Override
            public void onProcessError(Exception ex) {

            }

            @Override
            public int onRequestTimeout(String encodedUrl) {
                return 0;
            }

            @Override
            public void onStringResult(String resultData, int statusCode) {
                try {
                    JSONObject data = new JSONObject(resultData);
                    boolean isSuccess = data.getBoolean("success");
                    if (isSuccess) {
                        JSONObject dataObject = data.getJSONObject("data");
                        if (dataObject.getJSONArray("r") != null && dataObject.getJSONArray("r").length() > 0) {
                            JSONObject resultObject = dataObject.getJSONArray("r").getJSONObject(0);
                            sourceNodeId = resultObject.getString("_id");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
        client.setHost("node-search.example");
        client.execute();
    }

    /**
     * Same lookup as fetchSourceNodeId, with the result stored in destNodeId.
     */
    private void fetchDestNodeId(String destinationPlace) {
        GoibiboHttpClient client = new GoibiboHttpClient(buildNodeSearchUrl(destinationPlace), new ProcessResult.ProcessStringResult() {
            @Override
            public void onProcessError(Exception ex) {

            }

            @Override
            public int onRequestTimeout(String encodedUrl) {
                return 0;
            }

            @Override
            public void onStringResult(String resultData, int statusCode) {
                try {
                    JSONObject data = new JSONObject(resultData);
                    boolean isSuccess = data.getBoolean("success");
                    if (isSuccess) {
                        JSONObject dataObject = data.getJSONObject("data");
                        if (dataObject.getJSONArray("r") != null && dataObject.getJSONArray("r").length() > 0) {
                            JSONObject resultObject = dataObject.getJSONArray("r").getJSONObject(0);
                            destNodeId = resultObject.getString("_id");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
        client.setHost("node-search.example");
        client.execute();
    }

    /**
     * The name is URL-encoded before being placed in the JSON, so New Delhi becomes New+Delhi
     * inside params. The JSON text itself is appended as is, and any exception, such as a null
     * name, returns null.
     */
    private String buildNodeSearchUrl(String stopName) {
        try {
            JSONObject params = new JSONObject();
            stopName = URLEncoder.encode(stopName, "UTF-8");
            params.put("search_query", stopName);
            params.put("limit", 1);

            return "/api/v1/bus_node_search/find_node_by_name/?params=" + params.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One handler, this fragment, serves all three toggles; it runs on view creation and after
     * each response or error.
     */
    private void attachClickListeners() {
        distanceView.setClickListner(this);
        ratingView.setClickListner(this);
        priceView.setClickListner(this);
    }

    /**
     * Clearing the listeners blocks sort taps until the next non-null response or error reattaches them.
     */
    private void detachClickListeners() {
        distanceView.setClickListner(null);
        ratingView.setClickListner(null);
        priceView.setClickListner(null);
    }

    /**
     * Ids other than the three toggles are ignored.
     */
    @Override
    public void onSortSelected(int viewId) {
        switch (viewId) {
            case R.id.distance:
                sortByDistance();
                break;
            case R.id.price:
                sortByPrice();
                break;
            case R.id.rating:
                sortByRating();
        }
    }

    @Override
    public void onSortCleared(int viewId) {
        sortApplied = false;
        offset = 0;
        sortingListener.sendSortingFlag(false,false,false,false);
        distanceView.reset();
        priceView.reset();
        ratingView.reset();
        Bundle searchParamsBundle = new Bundle();
        searchParamsBundle.putBundle(tagData, searchBundle);
        listingActivity.initView(searchParamsBundle);
        quoteLoader.startLoading(getActivity());
        resetAndReload();
    }

    /**
     * Flag order is sort, rating, price, distance, so sortByPrice sends true, false, true, false.
     */
    public interface SortingChangeListener {
        void sendSortingFlag(boolean sort, boolean rating, boolean price, boolean distance);
    }

    /**
     * The host shows the filter bar on each non-null response and hides it when the view is
     * created.
     */
    public interface filterChangeListner {
        void showFilter();

        void hideFilter();
    }

}
