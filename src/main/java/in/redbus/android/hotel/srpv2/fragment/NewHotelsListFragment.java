/*
 * Shows the hotel search results for the city held in HotelDataStore, with a toolbar header built
 * from that search and a bottom bar of sort, room/price filter, location and red-hotel controls.
 * onActivityCreated calls initFromArguments, which resets the shared NewHotelsFilterModel and
 * calls loadHotels to ask HotelListModel for the list.
 * onEventMainThread(onAllHotelsListDownloaded) then copies the full list, narrows it by area or
 * deep-link filters, and reveals the search card and bottom bar. Sort, filter and place-picker
 * results all go through applyFiltersAndRefresh, which re-filters the full list from
 * HotelListModel. EventBus events reach this fragment only between onResume and onPause, where it
 * registers and unregisters.
 */
package in.redbus.android.hotel.srpv2.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.events.hotels.HotelAnalytics;
import in.redbus.android.hotel.activity.ShortListedCitiesListActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.data.HotelListModel;
import in.redbus.android.hotel.fragment.ProgressDialogFragment;
import in.redbus.android.hotel.model.HotelRecentSearch;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.srpv2.activity.NewHotelsFilterActivity;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilter;
import in.redbus.android.hotel.srpv2.model.NewHotelsFilterModel;
import in.redbus.android.hotel.srpv2.utils.NewHotelsRecyclerScrollListner;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.hotel.view.LoginCustomView;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.TravelQuotes;
import in.redbus.android.util.Utils;
import in.redbus.android.view.GifMovieView;
import in.redbus.android.view.RbSnackbar;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Deprecated
@EvdezoInclude
public class NewHotelsListFragment extends Fragment implements ProgressDialogFragment.ProgressDialogCancelListener,NewHotelFiltersFragment.FiltersApplied,SixAmFilterFragment.OnSixAmFilterStateChanged,SortFragment.OnSortClickListener {
    /**
     * Root of the inflated layout; resetIndicatorColors and the bottom bar listener look up the
     * indicator views through it.
     */
    private View rootView;
    private RecyclerView hotelsList;
    /**
     * Working list of hotels shown after filtering; it is refilled from HotelListModel's full list
     * whenever filters change.
     */
    private List<HotelsInCity> hotels=new ArrayList<>();

    /**
     * Request code for the filter activity; results with this code fall into the generic branch of
     * onActivityResult.
     */
    private final int filterRequestCode=1001;
    private View progressView;
    /**
     * Set once the download handler has received a non-empty list; the toolbar filter button
     * checks it to decide between opening filters now or deferring.
     */
    private boolean allHotelsLoaded;
    /**
     * Set when the user asks for filters before loading finishes; the download handler opens the
     * filter activity and clears it, and cancelling the progress dialog also clears it.
     */
    private boolean pendingFilterOpen;
    private ImageView shortlistIcon;
    private boolean launchedByDeepLink;
    /**
     * Deep-link kind, read from the arguments; applyDeepLinkFilters uses only its ordinal to pick
     * a price band.
     */
    private Enum deepLinkType;
    /**
     * Star rating from the deep link, where -1 means no rating was passed.
     */
    private int deepLinkRating;
    private HotelsSearchResponse searchResponse;
    /**
     * -1 means no page has been requested yet; requestPage starts from index 0 in that case.
     */
    private int searchStartIndex=-1;
    private int searchEndIndex=0;
    private final int dialogRequestCode=1;
    private RelativeLayout parentLayout;
    private LinearLayoutManager layoutManager;
    private final int placeRequestCode=1002;
    private String areaName;
    private LinearLayout noDataLayout;
    private  Toolbar toolbar;
    private GifMovieView loadingGif;
    private TravelQuotes travelQuotes;
    private TextView travelQuotesView;
    private RelativeLayout searchCardLayout;
    private HotelInputData hotelInputData;
    private EditText searchEditText;
    private RelativeLayout bottomContainer;
    private ImageView sortIcon;
    private ImageView filterIcon;
    private ImageView redHotelIcon;
    private ImageView locationIcon;
    private LoginCustomView loginView;
    /**
     * Number of hotels left after the area filter in applyLocationFilter.
     */
    private int filteredCount;
    private LinearLayout bottomFiltersLayout;
    /**
     * Kept so showSearchCard can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener searchCardScrollListener;

    public NewHotelsListFragment() {
    }

    /**
     * Re-registers for events and reloads when the stored search changed or when the user logged
     * in while the login prompt was visible.
     */
    @Override
    public void onResume(){

        super.onResume();
        // onPause unregisters every time, so this check prevents a second register call on the
        // first resume and on each later one.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Compares object identity, not contents: a reload happens only when HotelDataStore now
        // holds a different HotelInputData instance from the one last loaded.
        if(hotelInputData!=HotelDataStore.getInstance().getHotelInputData()){
            resetAndReload();
        }
        // The login prompt is shown only to logged-out users, so finding it visible while logged
        // in means the user has just logged in and results are fetched again.
        if(loginView!=null && loginView.getVisibility()==View.VISIBLE && AuthUtils.isUserLoggedIn()){
            resetAndReload();
        }

        if(AuthUtils.isUserLoggedIn()) {
            updateLoginView(false);
        }

        updateShortlistIcon();
    }

    /**
     * The prompt is shown only when the user is logged out and the call comes from the download
     * handler; every other call hides it, including calls from onResume.
     */
    private void updateLoginView(boolean fromOnEvent) {
        if(!AuthUtils.isUserLoggedIn() & fromOnEvent) {

            loginView.setVisibility(View.VISIBLE);
        }else {

            loginView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the search card and bottom filters until the next download handler shows them again,
     * and empties the list before the new search starts.
     */
    private void resetAndReload() {
        bottomFiltersLayout.setVisibility(View.GONE);
        searchCardLayout.setVisibility(View.GONE);
        searchEditText.setVisibility(View.GONE);
        hotelInputData=HotelDataStore.getInstance().getHotelInputData();
        hotels.clear();
        initFromArguments();
        bindHeader();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the fragment container are not applied
        // to the root.
        rootView=inflater.inflate(R.layout.fragment_new_hotels_list,null);

        sortIcon=(ImageView)rootView.findViewById(R.id.image_sort);
        filterIcon=(ImageView)rootView.findViewById(R.id.image_filter_roomprice);
        redHotelIcon=(ImageView)rootView.findViewById(R.id.image_filter_red_hotels);
        locationIcon=(ImageView)rootView.findViewById(R.id.image_location);

        bottomContainer=(RelativeLayout)rootView.findViewById(R.id.layout_bottom_container);
        bottomFiltersLayout=(LinearLayout)rootView.findViewById(R.id.layout_bottom_filters);
        RelativeLayout sortLayout=(RelativeLayout)rootView.findViewById(R.id.layout_sort);
        RelativeLayout filterBoatRoom=(RelativeLayout)rootView.findViewById(R.id.layout_filter_room);
        RelativeLayout filterLocation=(RelativeLayout)rootView.findViewById(R.id.layout_location);
        RelativeLayout filterRedHotel=(RelativeLayout)rootView.findViewById(R.id.layout_red_hotel);

        sortLayout.setOnClickListener(filterClickListener);
        filterBoatRoom.setOnClickListener(filterClickListener);
        filterRedHotel.setOnClickListener(filterClickListener);
        filterLocation.setOnClickListener(filterClickListener);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        hotelsList=(RecyclerView)rootView.findViewById(R.id.list_hotels);
        layoutManager=new LinearLayoutManager(getActivity());
        hotelsList.setLayoutManager(layoutManager);

        hotelsList.addOnScrollListener(infiniteScrollListener);
        progressView=rootView.findViewById(R.id.progress_view);
        noDataLayout=(LinearLayout)rootView.findViewById(R.id.layout_no_data_error);
        loginView= (LoginCustomView) rootView.findViewById(R.id.layout_login_view);

        loginView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_color_login_view));

        loadingGif=(GifMovieView)rootView.findViewById(R.id.loading_gif);
        travelQuotes=TravelQuotes.getInstance();
        travelQuotesView=(TextView)rootView.findViewById(R.id.travel_quotes_holder);
        searchCardLayout=(RelativeLayout)rootView.findViewById(R.id.card_layout_search);
        searchEditText=(EditText)rootView.findViewById(R.id.edit_search_hotel);
        parentLayout=(RelativeLayout)rootView.findViewById(R.id.layout_parent);

        searchEditText.addTextChangedListener(searchTextWatcher);

        //close current opened fragment
        bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment current=getChildFragmentManager().findFragmentByTag("tag_bottom_filters");

                if(current!=null){

                    showBottomFragment(current);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFromArguments();
        bindHeader();

        // Track Hotel list launch
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().trackHotelListLaunch(HotelDataStore.getInstance().getHotelInputData().getCityName());


        // Track Cross sell cta click data
        try {
            Calendar calendarStartDate = Calendar.getInstance();
            DateOfJourneyData dateOfJourneyData = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
            // Stored months are 1-based while Calendar months are 0-based, hence the -1 on both
            // dates.
            calendarStartDate.set(dateOfJourneyData.getCheckIn_Year(),dateOfJourneyData.getCheckIn_Month()-1,dateOfJourneyData.getCheckIn_DayofMonth());
            Calendar calendarEndDate = Calendar.getInstance();
            calendarEndDate.set(dateOfJourneyData.getCheckOut_Year(),dateOfJourneyData.getCheckOut_Month()-1,dateOfJourneyData.getCheckOut_DayofMonth());
            // This is check-out minus check-in. Check-in on the 10th and check-out on the 12th
            // gives about 2 days. Each Calendar keeps the time of day from getInstance, so the
            // two differ by a few milliseconds, and toDays truncates toward zero.
            long milliSecondsDiff = calendarEndDate.getTimeInMillis() - calendarStartDate.getTimeInMillis();
            long days = TimeUnit.MILLISECONDS.toDays(milliSecondsDiff);
            BigDecimal diff = new BigDecimal(days);
            // intValueExact throws ArithmeticException if the day count does not fit in an int;
            // that, and a null date object, end in the catch below, so no night count is tracked.
            int numberOfNights = diff.intValueExact();
            RBAnalyticsEventDispatcher.getInstance().getHotelEvents().trackCrossSellClick(numberOfNights);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Track rooms data
        RBAnalyticsEventDispatcher.getInstance().getHotelEvents().trackGuestDetails(HotelDataStore.getInstance().getHotelInputData().getNoOfRooms(),HotelDataStore.getInstance().getHotelInputData().getNoOfAdults(),HotelDataStore.getInstance().getHotelInputData().getNoOfChildren());

    }

    //reset filters, read deep link arguments if any and start loading hotels
    private void initFromArguments(){

        // Clears filters left in the shared model by an earlier search before any new results are
        // filtered.
        NewHotelsFilterModel.getInstance().resetHotelFilter();

        Bundle args=getArguments();

        //coming for cross sell
        if(HotelDataStore.getInstance().getHotelInputData()!=null && HotelDataStore.getInstance().getHotelInputData().isFromCrossSellPush()){
            showLoading();
            loadHotels();
        }else{
            if(args!=null){
                launchedByDeepLink=args.getBoolean("launch_hotel_search_by_deeplink");
                deepLinkType=(Enum)args.getSerializable("hotel_deep_link_type");
                // The default -1 marks a missing rating, which applyDeepLinkFilters skips.
                deepLinkRating = args.getInt("hotel_deep_link_rating",-1);

                if(launchedByDeepLink){
                    showLoading();
                    loadHotels();
                }else{
                    loadHotels();
                }
            }else{
                loadHotels();
            }
        }
    }

    /**
     * Asks HotelListModel for the list with the current query parameters; the download handler
     * reads the results back from the same model.
     */
    private void loadHotels(){
        noDataLayout.setVisibility(View.GONE);
        HotelListModel.getInstance().getAllHotelsList(HotelListModel.getInstance().getRequestQueryParams());

        hotelInputData=HotelDataStore.getInstance().getHotelInputData();

        // With no search input there is nothing to request, so the no-data layout is shown
        // instead.
        if(hotelInputData!=null){
            showLoading();
            HotelAnalytics.trackHotelHomeOpen(hotelInputData);

            //except area load hotels with default parameters
            if(!hasArea() && !launchedByDeepLink){
                requestPage(true);
            }
        }else{
            showNoData();
        }
    }

    /**
     * True only when a search input exists and it carries a non-null area id.
     */
    private boolean hasArea(){
        if(hotelInputData!=null && hotelInputData.getAreaId()!=null){
            return true;
        }
        return false;
    }

    /**
     * Writes si and ei into the shared query parameter map for the next page of 10 hotels. First
     * call: start -1 becomes 0, end 0 becomes 10 then 9, giving si=0, ei=9. Second call: si=10,
     * ei=19. If the response reports 15 hotels in total, ei is capped at 14.
     */
    private void requestPage(boolean nextPage){
        Map<String,String> postParams=HotelListModel.getInstance().getRequestQueryParams();
        if(nextPage){
            if(searchStartIndex==-1){
                searchStartIndex=0;
            }else{
                searchStartIndex=searchEndIndex+1;
            }

            if(searchEndIndex==0){
                searchEndIndex+=10;
                searchEndIndex=searchEndIndex-1;
            }else{
                searchEndIndex+=10;
            }

            // Caps the end index at the last valid index once a response has given the total
            // count.
            if(searchResponse!=null && searchEndIndex>=searchResponse.getTotalHotelsCount()){
                searchEndIndex=searchResponse.getTotalHotelsCount()-1;
            }
            postParams.put("si",String.valueOf(searchStartIndex));
            postParams.put("ei",String.valueOf(searchEndIndex));
        }

        if(!allHotelsLoaded){
        }
    }

    /**
     * Marks the saved location option whose key matches the search area id (ignoring case) and
     * narrows the hotels to it. Only the first match is used; with no match the list,
     * filteredCount and areaName are left unchanged.
     */
    private void applyLocationFilter(HotelsSearchResponse response){
        populateFilterOptions(response);
        List<Filterable>locationIds=NewHotelsFilterModel.getInstance().getSavedFilters().locationIds;

        for(int i=0;i<locationIds.size();i++){
            if(locationIds.get(i).getKey().equalsIgnoreCase(hotelInputData.getAreaId())){
                locationIds.get(i).setIsEnabled(true);
                hotels=NewHotelsFilterModel.getInstance().hotelsFilter.filterHotels(hotels);
                // Once the area filter is applied, no further pages are requested.
                hotelsList.removeOnScrollListener(infiniteScrollListener);
                filteredCount=hotels.size();
                // Read later by saveRecentSearch, which the download handler calls after this
                // method.
                areaName=locationIds.get(i).getValue();

                return;

            }
        }
    }

    /**
     * Sets a price band from the deep-link type's ordinal and a rating from deepLinkRating, then
     * replaces the hotels with the response's hotels that pass the saved filters. Ordinal 0 gives
     * 3001 to 10000000, 1 gives 1001 to 3000, and 2 gives 0 to 1000.
     */
    private void applyDeepLinkFilters(HotelsSearchResponse response){
        populateFilterOptions(response);
        NewHotelsFilter filters=NewHotelsFilterModel.getInstance().getSavedFilters();
        if(deepLinkType!=null){
            //price range by the position of the deep link type
            switch(deepLinkType.ordinal()){
                case 0:
                    filters.maxPrice=10000000;
                    filters.minPrice=3001;
                    break;
                case 1:
                    filters.maxPrice=3000;
                    filters.minPrice=1001;
                    break;
                case 2:
                    filters.maxPrice=1000;
                    filters.minPrice=0;
                    break;
                // Any other ordinal returns here, so the rating is not added, setFilters is not
                // called and the hotel list is not replaced.
                default:
                    return;
            }
        }

        if(deepLinkRating!=-1){
            // Only ratings 1 to 5 add a rating filter, as the matching digit string; other values
            // add nothing.
            switch(deepLinkRating){
                case 1:
                    filters.ratings.add("1");
                    break;
                case 2:
                    filters.ratings.add("2");
                    break;
                case 3:
                    filters.ratings.add("3");
                    break;
                case 4:
                    filters.ratings.add("4");
                    break;
                case 5:
                    filters.ratings.add("5");
                    break;
                default:
            }
        }

        NewHotelsFilterModel.getInstance().setFilters(filters);
        hotels.clear();
        hotels.addAll(NewHotelsFilterModel.getInstance().hotelsFilter.filterHotels(response.getHotelsInCity()));
    }

    /**
     * The loading GIF and rotating travel quotes are started together, and hideLoading stops both.
     */
    private void showLoading(){
        loadingGif.setVisibility(View.VISIBLE);
        loadingGif.setPaused(false);
        travelQuotesView.setVisibility(View.VISIBLE);
        travelQuotes.showQuotes(getActivity(),travelQuotesView);
    }

    private void hideLoading(){
        loadingGif.setVisibility(View.GONE);
        loadingGif.setPaused(true);
        travelQuotesView.setVisibility(View.GONE);
        travelQuotes.stopQuotes();
    }

    /**
     * Added to the back stack with this fragment as target, so cancelling the dialog can report
     * back through onDialogDismissedByUser.
     */
    private void showFiltersProgress(){
        FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.addToBackStack(null);
        DialogFragment filtersProgressDialog=ProgressDialogFragment.newInstance(getString(R.string.loading_filters));
        filtersProgressDialog.setTargetFragment(this,dialogRequestCode);
        filtersProgressDialog.show(ft,ProgressDialogFragment.class.getName());
    }

    private void dismissFiltersProgress(){
        DialogFragment dialogFragment=(DialogFragment)getFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());

        // Dismissing the dialog also pops the back stack entry that showFiltersProgress added.
        // The target is cleared first, so this dismiss does not count as a user cancel.
        if(dialogFragment!=null && dialogFragment.isVisible()){
            dialogFragment.setTargetFragment(null,0);
            dialogFragment.dismiss();
        }
    }

    /**
     * Used when filters are opened from the toolbar, either at once or after loading through
     * pendingFilterOpen.
     */
    private void openFilterActivity(){
        Intent filterIntent=new Intent(getActivity(), NewHotelsFilterActivity.class);
        startActivityForResult(filterIntent,filterRequestCode);
        getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==placeRequestCode){
                Place place=PlaceAutocomplete.getPlace(getActivity(),data);
                if(place!=null){
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().trackShortlistScreen();
                    // Sort order 5 is the one updateFilterIcons treats as the location sort, so
                    // the location icon shows as selected.
                    NewHotelsFilterModel.getInstance().hotelsFilter.sortOrder=5;
                    NewHotelsFilterModel.getInstance().hotelsFilter.userSelectedLocation=place;
                    applyFiltersAndRefresh();
                }
            }else if(requestCode==101){
                resetAndReload();
            }
            else {
                applyFiltersAndRefresh();
            }
        }
        resetIndicatorColors();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filters the complete list from HotelListModel, not the current hotels, so a new filter set
     * replaces the old one instead of narrowing it further. The search text is cleared and the
     * list scrolls back to the top.
     */
    private void applyFiltersAndRefresh(){
        resetIndicatorColors();
        updateFilterIcons();

        hotels.clear();
        hotels.addAll(NewHotelsFilterModel.getInstance().hotelsFilter.filterHotels(HotelListModel.getInstance().getAllHotelsList()));
        searchEditText.setText("");
        if(hotelsList!=null){
            hotelsList.smoothScrollToPosition(0);
        }
    }

    /**
     * Builds the amenity, property-type and location options from the response's city info. Only
     * empty categories are filled, so options and selections already in the saved filters are
     * kept. Option order follows HashMap key order, which is not fixed.
     */
    private void populateFilterOptions(HotelsSearchResponse response){

        NewHotelsFilter filters=NewHotelsFilterModel.getInstance().getSavedFilters();

        if(filters.amenities.size()==0){
            ArrayList<Filterable> options=new ArrayList<>();

            for(String key:response.getCityInfo().getAmenity().keySet()){
                options.add(new Filterable(key,key,false));
            }
            filters.amenities=options;
        }

        if(filters.propertyTypes.size()==0){
            ArrayList<Filterable> options=new ArrayList<>();

            for(String key:response.getCityInfo().getHotelType().keySet()){
                options.add(new Filterable(key,key,false));
            }

            filters.propertyTypes=options;
        }

        if(filters.locationIds.size()==0){
            ArrayList<Filterable>options=new ArrayList<>();
            HashMap<String , String> locations = response.getCityInfo().getLocationOfHotel();

            for(String key:locations.keySet()){
                options.add(new Filterable(locations.get(key),key,false));
            }

            filters.locationIds=options;
        }

        NewHotelsFilterModel.getInstance().setFilters(filters);
    }

    //show the downloaded hotels and apply area or deep link filters

    public void onEventMainThread(Events.onAllHotelsListDownloaded onAllHotelsListDownloaded){
        if(HotelListModel.getInstance().getAllHotelsList().size()>0){
            allHotelsLoaded=true;
            // With the whole list loaded, the infinite scroll listener no longer requests pages.
            hotelsList.removeOnScrollListener(infiniteScrollListener);
            // Closes any progress dialog opened by an early tap on the toolbar filter button.
            dismissFiltersProgress();
            hotels.clear();
            hotels.addAll(HotelListModel.getInstance().getAllHotelsList());
            // Assigned before the area and deep-link filters run, since both read the city info
            // from it.
            searchResponse=HotelListModel.getInstance().getHotelSearchResponse();
            hideLoading();

            if(hasArea()){
                applyLocationFilter(searchResponse);
            }

            if(launchedByDeepLink){
                applyDeepLinkFilters(searchResponse);
            }

            if(pendingFilterOpen){
                pendingFilterOpen=false;
                openFilterActivity();
            }
            progressView.setVisibility(View.GONE);
            showSearchCard();
            // Runs after applyLocationFilter, so an area search is saved with the area name found
            // there.
            saveRecentSearch();
            bottomFiltersLayout.setVisibility(View.VISIBLE);
            updateFilterIcons();
            updateLoginView(true);
        }else{

            showNoData();

        }

    }

    /**
     * Removes the previous scroll listener first, so repeated downloads do not stack listeners on
     * the list.
     */
    private void showSearchCard(){
        searchCardLayout.setVisibility(View.VISIBLE);
        searchEditText.setVisibility(View.VISIBLE);
        if(searchCardScrollListener!=null){
            hotelsList.removeOnScrollListener(searchCardScrollListener);
        }
        searchCardScrollListener=new NewHotelsRecyclerScrollListner(searchCardLayout);
        hotelsList.addOnScrollListener(searchCardScrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDialogDismissedByUser(DialogInterface dialogInterface) {
        pendingFilterOpen=false;
    }

    private void showNoData(){
        hideLoading();
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * shortlistIcon is null until bindHeader has run. The tag, 1 when shortlisted hotels exist and
     * 0 otherwise, is what the click listener in bindHeader reads.
     */
    private void updateShortlistIcon(){
        if(shortlistIcon!=null){
            shortlistIcon.setVisibility(View.VISIBLE);
            List shortlistedHotels=SnappyDbHelper.getSnappyDbHelper().getShortlistedHotels(getActivity());

            if(shortlistedHotels.size()>0){
                shortlistIcon.setImageResource(R.drawable.shortlist_hearder_filled);
                shortlistIcon.setTag(1);
            }else{
                shortlistIcon.setImageResource(R.drawable.shortlist_white);
                shortlistIcon.setTag(0);
            }
        }
    }

    /**
     * Builds the toolbar from the stored search. For city Pune, check-in 10 March and check-out 12
     * March the title reads "Pune | 10 Mar - 12 Mar", with month names from the default locale's
     * short months.
     */
    private void bindHeader(){


        TextView title=(TextView)toolbar.findViewById(R.id.title);
        TextView subTitle=(TextView)toolbar.findViewById(R.id.sub_title);
        TextView filterCount=(TextView)toolbar.findViewById(R.id.text_filter_count);
        filterCount.setVisibility(View.GONE);
        ImageButton backIcon=(ImageButton)toolbar.findViewById(R.id.img_back);
        shortlistIcon=(ImageView)toolbar.findViewById(R.id.img_shortlist_hotels_list);
        shortlistIcon.setVisibility(View.GONE);
        shortlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 opens the shortlisted-cities screen; tag 0 shows an error snackbar
                // instead.
                if(((Integer) v.getTag()).intValue()==1){
                    startActivity((new Intent(getActivity(), ShortListedCitiesListActivity.class)));
                }else{
                    RbSnackbar.showError(parentLayout,getString(R.string.text_shortlist_empty_error));
                }
            }
        });
        updateShortlistIcon();

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageView filterIcon=(ImageView)toolbar.findViewById(R.id.image_filter);
        filterIcon.setVisibility(View.GONE);

        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allHotelsLoaded){
                    openFilterActivity();
                }else{
                    pendingFilterOpen=true;
                    showFiltersProgress();
                }
            }
        });

        //set search data
        HotelInputData hotelInputData=HotelDataStore.getInstance().getHotelInputData();
        DateOfJourneyData dateOfJourneyData=hotelInputData.getDateOfJourneyData();
        // Stored months are 1-based, so 1 is subtracted to index the 0-based short month array.
        title.setText(hotelInputData.getCityName()+" | "+dateOfJourneyData.getCheckIn_DayofMonth()+" "+new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckIn_Month()-1]+" - "+dateOfJourneyData.getCheckOut_DayofMonth()+" "+new DateFormatSymbols().getShortMonths()[dateOfJourneyData.getCheckOut_Month()-1]);

        // The rooms plural gets no format arguments, so the count is added in front of it by hand
        // below; the adult and child plurals format their own counts.
        String keyRooms=getResources().getQuantityString(R.plurals.rooms_plural,hotelInputData.getNoOfRooms());
        String keyAdults=getResources().getQuantityString(R.plurals.adult_plural,hotelInputData.getNoOfAdults(),hotelInputData.getNoOfAdults());
        String keyChild=getResources().getQuantityString(R.plurals.child_plural,hotelInputData.getNoOfChildren(),hotelInputData.getNoOfChildren());

        String desc=hotelInputData.getNoOfRooms()+" "+keyRooms+" , "+keyAdults;

        // The children part is added only when the search includes children.
        if(hotelInputData.getNoOfChildren()!=0){
            desc+=" & "+keyChild;
        }

        subTitle.setText(desc);
    }

    /**
     * Saves the current search as a recent search, with the area name and id included only for
     * area searches.
     */
    private void saveRecentSearch(){
        HotelInputData hotelInputData= HotelDataStore.getInstance().getHotelInputData();
        HotelRecentSearch recentSearch=new HotelRecentSearch();
        HotelUtils.setJourneyDates(recentSearch,hotelInputData.getDateOfJourneyData());
        if(hasArea()){
            recentSearch.setAreaName(areaName);
            recentSearch.setCityName(hotelInputData.getCityName());
            recentSearch.setAreaId(hotelInputData.getAreaId());
            recentSearch.setCityId(hotelInputData.getCityId());
        }else{
            recentSearch.setCityName(hotelInputData.getCityName());
            recentSearch.setCityId(hotelInputData.getCityId());
        }
        SharedPreferenceManager.saveHotelRecentSearch(recentSearch);
    }
    /**
     * The snackbar appears only when a hotel was added, but the header icon is refreshed for
     * removals too.
     */
    public void onEventMainThread(Events.HotelAddedToShortlist hotelAddedToShortlist){

        //show snackbar if hotel added
        if(hotelAddedToShortlist.isAddedInShortlist){
            Snackbar.make(parentLayout,getString(R.string.text_hotel)+" "+hotelAddedToShortlist.hotelsInCity.getHotelInfo().getHotelName()+" "+getString(R.string.text_added_to_shortlist),Snackbar.LENGTH_SHORT).show();
        }
        updateShortlistIcon();
    }

    private void openPlaceAutocomplete(){
        try{
            // Restricts place suggestions to the app's country using its two-letter ISO code.
            AutocompleteFilter typeFilter=new AutocompleteFilter.Builder().setCountry(Utils.getCountryIsoTwoCode(App.getAppCountryISO())).build();
            PlaceAutocomplete.IntentBuilder intentBuilder=new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN);
            intentBuilder.setFilter(typeFilter);
            Double lat=HotelListModel.getInstance().getHotelSearchResponse().getCityInfo().getLat();
            Double lng=HotelListModel.getInstance().getHotelSearchResponse().getCityInfo().getLongitude();
            // The search is biased toward the city only when both coordinates exist and are
            // greater than zero.
            if(lat!=null && lng!=null && lat>0 && lng>0)
            intentBuilder.setBoundsBias(Utils.toBounds(new LatLng(lat,lng),50.00));
            Intent intent = intentBuilder.build(getActivity());
            intent.putExtra("primary_color",getResources().getColor(R.color.brand_color));
            intent.putExtra("primary_color_dark",getResources().getColor(R.color.brand_color_dark));
            // The chosen place comes back to onActivityResult under placeRequestCode.
            startActivityForResult(intent, placeRequestCode);
            getActivity().overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
        }catch (GooglePlayServicesRepairableException e) {

        } catch (GooglePlayServicesNotAvailableException e) {

        }
    }

    /**
     * Returns all four bottom-bar indicators to the default color; filterClickListener then
     * highlights the tapped one.
     */
    private void resetIndicatorColors() {
        int defaultColor = getContext().getResources().getColor(R.color.calendar_start_date_color);
        rootView.findViewById(R.id.layout_sort_indicator).setBackgroundColor(defaultColor);
        rootView.findViewById(R.id.layout_room_price_indicator).setBackgroundColor(defaultColor);
        rootView.findViewById(R.id.location_indicator).setBackgroundColor(defaultColor);
        rootView.findViewById(R.id.red_hotel_indicator).setBackgroundColor(defaultColor);
    }

    /**
     * Only animates the container; the bottom fragment is popped by hideAnimationListener when the
     * animation ends.
     */
    private void hideBottomContainer(){
        Animation hideAnimation= AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_activity_down);
        hideAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        hideAnimation.setAnimationListener(hideAnimationListener);
        bottomContainer.startAnimation(hideAnimation);
    }
    /**
     * Tapping the control of the fragment already shown hides it, acting as a toggle. Otherwise
     * any shown bottom fragment is popped and the new one is added under the shared tag and
     * back-stack name; commitAllowingStateLoss avoids an exception if the state was already saved.
     */
    private void showBottomFragment(Fragment fragment){
        FragmentManager mng=getChildFragmentManager();
        Fragment exists=mng.findFragmentByTag("tag_bottom_filters");

        if(exists!=null && exists.getClass().equals(fragment.getClass())){
            hideBottomContainer();
        }else{
            mng.popBackStack("bottom_filters_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction=mng.beginTransaction();
            transaction.setCustomAnimations(R.anim.slidein_activity_up,R.anim.slideout_activity_down);
            transaction.add(R.id.layout_bottom_container,fragment,"tag_bottom_filters");
            transaction.addToBackStack("bottom_filters_fragment");
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onFilterStateChanged() {
        hideBottomContainer();
        applyFiltersAndRefresh();
    }

    @Override
    public void onSortOrderSelected() {
        hideBottomContainer();
        applyFiltersAndRefresh();
    }

    @Override
    public void applyFilters() {
        applyFiltersAndRefresh();
    }

    /**
     * Sort orders 1, 2 and 3 highlight the sort icon, and 5 highlights the location icon instead,
     * so a location sort never shows the sort icon as selected.
     */
    private void updateFilterIcons(){
        NewHotelsFilter filters=NewHotelsFilterModel.getInstance().hotelsFilter;

        //sort icon
        if(filters.sortOrder==1||filters.sortOrder==3 ||filters.sortOrder==2){
            sortIcon.setImageResource(R.drawable.sort_icon_selected);
        }else{
            sortIcon.setImageResource(R.drawable.sort_icon);
        }


        //filter icon
        if(filters.isFilterApplied()){
            filterIcon.setImageResource(R.drawable.filter_icon_selected);
        }else{
            filterIcon.setImageResource(R.drawable.filter_icon);
        }

        //location filter icon
        if(filters.sortOrder==5){
            locationIcon.setImageResource(R.drawable.location_icon_selected);
        }else{
            locationIcon.setImageResource(R.drawable.location_icon);
        }

        //red hotels filter
        if(filters.redHotels){
            redHotelIcon.setImageResource(R.drawable.red_hotel_srp_logo_selected);
        }else{
            redHotelIcon.setImageResource(R.drawable.red_hotel_srp_logo);
        }
    }

    //click listener for the bottom filter buttons

    private final View.OnClickListener filterClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetIndicatorColors();
            switch(v.getId()){
                case R.id.layout_sort:
                    rootView.findViewById(R.id.layout_sort_indicator).setBackgroundColor(getContext().getResources().getColor(R.color.brand_color));
                    showBottomFragment(new SortFragment());
                    break;
                case R.id.layout_filter_room:
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry
                    // itself is popped as well.
                    getChildFragmentManager().popBackStack("bottom_filters_fragment",1);
                    rootView.findViewById(R.id.layout_room_price_indicator).setBackgroundColor(getContext().getResources().getColor(R.color.brand_color));
                    Intent i=new Intent(getActivity(), NewHotelsFilterActivity.class);
                    // 1001 equals filterRequestCode, so the result is handled by the generic
                    // re-filter branch of onActivityResult.
                    startActivityForResult(i,1001);
                    getActivity().overridePendingTransition(R.anim.slidein_activity_up, R.anim.slideout_activity_up);
                    break;
                case R.id.layout_red_hotel:
                    rootView.findViewById(R.id.red_hotel_indicator).setBackgroundColor(getContext().getResources().getColor(R.color.brand_color));
                    showBottomFragment(new SixAmFilterFragment());
                    break;
                case R.id.layout_location:
                    getChildFragmentManager().popBackStack("bottom_filters_fragment",1);
                    rootView.findViewById(R.id.location_indicator).setBackgroundColor(getContext().getResources().getColor(R.color.brand_color));
                    openPlaceAutocomplete();
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().trackLocationFilterClick();
                    break;
            }
        }
    };
    /**
     * Requests the next page when the list nears its end. loadingMore starts true and turns false
     * once the item count grows past the last count seen, so each page triggers only one request.
     * Example: 10 items, 5 children and first visible item 4 give 10-5 <= 4+1, so a page is
     * requested.
     */
    private final  RecyclerView.OnScrollListener infiniteScrollListener=new RecyclerView.OnScrollListener() {
        private int previousItemCount=0;
        private boolean loadingMore=true;
        private final int threshold=1;
        int childCount,itemCount,firstVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            childCount=recyclerView.getChildCount();
            itemCount=layoutManager.getItemCount();
            firstVisibleItem=layoutManager.findFirstVisibleItemPosition();
            // Loading stops once the list holds as many items as the response's total count.
            if(itemCount<searchResponse.getTotalHotelsCount()){
                if(loadingMore){
                    if(itemCount>previousItemCount){
                        loadingMore=false;
                        previousItemCount=itemCount;
                    }
                }

                if(!loadingMore){
                    if((itemCount-childCount)<=(firstVisibleItem+threshold)){
                        progressView.setVisibility(View.VISIBLE);
                        requestPage(true);
                        loadingMore=true;
                    }
                }
            }
        }
    };

    //text listener for search
    private final  TextWatcher searchTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //pop the bottom fragment once the hide animation ends
    private final Animation.AnimationListener hideAnimationListener=new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Pops the bottom fragment inclusively only after the slide-out has played, then
            // clears the indicator highlight.
            getChildFragmentManager().popBackStack("bottom_filters_fragment",1);
            resetIndicatorColors();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

}
