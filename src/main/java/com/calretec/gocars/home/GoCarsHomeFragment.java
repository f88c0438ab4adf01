/*
 * Runs the car-ride search form: a pickup place, a drop place, a journey date and a row of recent
 * searches. Taps on the input areas open a place picker or CalendarActivity through the host
 * activity, and onActivityResult routes each returned result by request code into the shared
 * fields sourcePlace, destinationPlace, calendar and dateOfJourney, then updates the matching text
 * views. Pressing the centre of the MorphView checks those fields and starts the ride listing with
 * the date as yyyy-MM-dd. initViews must run before any other method that touches views, and
 * recent searches are reloaded on every onResume.
 */
package com.calretec.gocars.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calretec.gocars.bean.GooglePlaceData;
import com.calretec.gocars.common.GoCarsUtility;
import com.calretec.gocars.search.GoCarsRideListingActivity;
import com.calretec.gocars.search.SearchData;

import in.redbus.android.R;
import in.redbus.android.busBooking.home.CalendarActivity;
import in.redbus.android.busBooking.home.RecentSearchAdapter;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.root.RecentSearchView;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.view.MorphView;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@EvdezoInclude
public class GoCarsHomeFragment extends Fragment implements View.OnClickListener, RecentSearchView, MorphView.BtnListener {

    /**
     * Matched against requestCode in the onActivityResult switch, so it must stay distinct from
     * the other case labels there (sourceRequestCode, 367 and 105).
     */
    private final int destinationRequestCode = 1;
    private final int sourceRequestCode = 2;
    private TextView sourceTitle, sourceSubTitle, destinationTitle, destinationSubTitle, dateText, dayText, monthText, relativeDayText;
    private ImageButton swapButton;
    private LinearLayout sourceLayout, dropLayout;
    private RecyclerView recentSearchList;
    private TextView recentSearchLabel;
    /**
     * Null until a place is picked. Swapping can move a null across, and refreshLocationTexts
     * shows placeholder text for whichever side is null.
     */
    private GooglePlaceData sourcePlace, destinationPlace;
    /**
     * Copied from the Calendar, so month is zero-based (0 is January), matching Calendar.MONTH and
     * the DateFormatSymbols months array.
     */
    private int dayOfMonth, month, year;
    /**
     * The chosen journey date; validateAndSearch formats it, and handleDateResult changes its date
     * fields in place.
     */
    private Calendar calendar;
    /**
     * Rebuilt by every updateDateViews call and handed to CalendarActivity as the currently
     * selected date.
     */
    private DateOfJourneyData dateOfJourney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores BookingDataStore state from the saved bundle before the views that depend on it
        // are built.
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.gocars_home_list_header, container, false);
        initViews(root);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the runtime class name, so a subclass would report its own screen name.
        CarEvents.sendScreenViewEvent(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once at creation lets a search saved in another screen show
        // up when the user comes back.
        loadRecentSearches();
    }

    private void initViews(View v) {
        sourceTitle = (TextView) v.findViewById(R.id.sourceTitleValue);
        destinationTitle = (TextView) v.findViewById(R.id.destinationTitleValue);
        sourceSubTitle = (TextView) v.findViewById(R.id.sourceSubTitleValue);
        destinationSubTitle = (TextView) v.findViewById(R.id.destinationSubTitleValue);
        sourceLayout = (LinearLayout) v.findViewById(R.id.source_layout);
        dropLayout = (LinearLayout) v.findViewById(R.id.drop_layout);
        swapButton = (ImageButton) v.findViewById(R.id.city_swap_icn_copy);
        LinearLayout sourceInputArea = (LinearLayout) v.findViewById(R.id.sourceInputArea);
        LinearLayout destinationInputArea = (LinearLayout) v.findViewById(R.id.destinationInputArea);
        MorphView searchButton = (MorphView) v.findViewById(R.id.searchRide);
        dateText = (TextView) v.findViewById(R.id.txt_j_date);
        dayText = (TextView) v.findViewById(R.id.txt_j_day);
        relativeDayText = (TextView) v.findViewById(R.id.txt_j_delay);
        monthText = (TextView) v.findViewById(R.id.txt_j_month);
        recentSearchList = (RecyclerView) v.findViewById(R.id.recent_search);
        // Horizontal list; nested scrolling is turned off below so the enclosing scroll view takes
        // the vertical drags.
        recentSearchList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recentSearchList.setHasFixedSize(true);
        recentSearchList.setNestedScrollingEnabled(false);
        recentSearchLabel = (TextView) v.findViewById(R.id.recent_search_label);
        LinearLayout dateContainer = (LinearLayout) v.findViewById(R.id.dateSelectLayout);
        dateContainer.setOnClickListener(this);
        // Starts at the current time; setDefaultDate then fills the date views from it.
        calendar = Calendar.getInstance();
        setDefaultDate();


        sourceSubTitle.setVisibility(View.VISIBLE);
        destinationSubTitle.setVisibility(View.VISIBLE);

        // Below Lollipop the swap button is hidden, and swapLocations checks its visibility before
        // animating it or reading its screen position.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            swapButton.setVisibility(View.GONE);
        }

        swapButton.setOnClickListener(this);
        searchButton.initView();
        searchButton.setBtnListener(this);
        sourceInputArea.setOnClickListener(this);
        destinationInputArea.setOnClickListener(this);
    }

    /**
     * Moves calendar forward to now if it lies before the current instant, so the shown date is
     * never in the past. Calendar.before compares milliseconds, so even the instance made a moment
     * earlier in initViews is replaced.
     */
    private void setDefaultDate() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        if (calendar.before(cal)) {
            calendar = cal;
        }
        updateDateViews(calendar);
    }

    /**
     * Null or an empty list hides both the label and the list. Otherwise the raw list is copied
     * into a new ArrayList before it is handed to the adapter, with this fragment as the
     * RecentSearchView.
     */
    private void loadRecentSearches() {
        ArrayList recentSearchData = SharedPreferenceManager.getCarsRecentSearch();
        if (recentSearchData == null || recentSearchData.isEmpty()) {
            recentSearchLabel.setVisibility(View.GONE);
            recentSearchList.setVisibility(View.GONE);
        }
        else {
            recentSearchLabel.setVisibility(View.VISIBLE);
            recentSearchList.setVisibility(View.VISIBLE);
            recentSearchList.setAdapter(new RecentSearchAdapter(new ArrayList<>(recentSearchData), this));
        }
    }


    /**
     * The parameter shadows the field of the same name; whatever Calendar is passed in becomes the
     * source of the day, month and year fields and of dateOfJourney.
     */
    private void updateDateViews(Calendar calendar) {

        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        dateOfJourney = new DateOfJourneyData(dayOfMonth, month, year, dayOfWeek);

        // Concatenating with "" turns the int into text. Passing a bare int to setText would be
        // read as a string resource ID.
        dateText.setText("" + dateOfJourney.getDayOfMonth());
        dayText.setText(dateOfJourney.getLocaleDayOfWeekString().toUpperCase());
        // The month index selects from the default-locale month names, for example index 0 gives
        // the first entry, which is January in English.
        monthText.setText(new DateFormatSymbols().getMonths()[month].toUpperCase());
        // The relative label reads today or tomorrow only for those two days and is blank for any
        // later date.
        if (Utils.isCurrentDay(dateOfJourney)) {
            relativeDayText.setText(getResources().getString(R.string.today_text));
        } else if (Utils.isTommorrowDay(dateOfJourney)) {
            relativeDayText.setText(getResources().getString(R.string.tomorrow));
        } else {
            relativeDayText.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // 367 is the code openCalendar is called with from both the date tap and a
                // recent-search tap.
                case 367:
                    handleDateResult(resultCode, data);
                    break;
                case destinationRequestCode:
                    if (data != null) {
                        // A null Intent or a missing "location" parcel leaves the previous place
                        // and its texts unchanged.
                        destinationPlace = data.getParcelableExtra("location");
                        if (destinationPlace != null) {
                            destinationTitle.setText(destinationPlace.getTitle());
                            destinationSubTitle.setText(destinationPlace.getSubTitle());
                            destinationSubTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case sourceRequestCode:
                    if (data != null) {
                        sourcePlace = data.getParcelableExtra("location");
                        if (sourcePlace != null) {
                            sourceTitle.setText(sourcePlace.getTitle());
                            sourceSubTitle.setText(sourcePlace.getSubTitle());
                            sourceSubTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                // 105 is the code startRideListing launches with. Only result code 205 with data
                // is applied, and either extra may come back null, which refreshLocationTexts
                // turns into placeholder text.
                case 105:
                    if (resultCode == 205) {
                        if (data != null) {
                            sourcePlace = data.getParcelableExtra("source");
                            destinationPlace = data.getParcelableExtra("destination");
                            refreshLocationTexts();
                        }
                    }
                    break;

            }
        }catch (Exception e){
            Log.e("GoCarsHomeFragment", "Could not handle activity result " + requestCode, e);
        }
    }

    /**
     * Applied only on RESULT_OK. A missing extra defaults to 0, and Calendar.set changes only
     * year, month and day, so the time of day stays as it was.
     */
    private void handleDateResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0);
            month = data.getIntExtra("month", 0);
            year = data.getIntExtra("year", 0);
            calendar.set(year, month, dayOfMonth);
            updateDateViews(calendar);
        }
    }

    /**
     * Everything goes into a nested Bundle under "data", with isRelativeDate always false. The
     * request is started on the activity with code 105, so the result comes back through the
     * activity.
     */
    private void startRideListing(GooglePlaceData source, GooglePlaceData destination, String date) {
        Intent rideListingPage = new Intent(getContext(), GoCarsRideListingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("source", source);
        bundle.putParcelable("destination", destination);
        bundle.putString("searchDate", date);
        bundle.putBoolean("isRelativeDate", false);
        rideListingPage.putExtra("data", bundle);
        getActivity().startActivityForResult(rideListingPage, 105);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClick(View view) {
        Intent searchPage;
        switch (view.getId()) {
            case R.id.city_swap_icn_copy:
                swapLocations();
                break;
            case R.id.sourceInputArea:
                searchPage = new Intent(getContext(), GoCarsAutoCompleteActivity.class);
                searchPage.putExtra("hint", getString(R.string.gocars_enter_pickup_location));
                searchPage.putExtra("selected_place", destinationPlace);
                getActivity().startActivityForResult(searchPage, sourceRequestCode);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.destinationInputArea:
                searchPage = new Intent(getContext(), GoCarsAutoCompleteActivity.class);
                searchPage.putExtra("hint", getString(R.string.gocars_enter_drop_location));
                searchPage.putExtra("is_destination_selected", true);
                searchPage.putExtra("selected_place", sourcePlace);
                getActivity().startActivityForResult(searchPage, destinationRequestCode);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.dateSelectLayout:
                openCalendar(367);
                break;
        }
    }

    /**
     * Makes sure dateOfJourney exists before sending it as BOARDING_DATE. The same code is passed
     * both as the req_code extra and as the request code, so the result lands in the matching
     * onActivityResult case.
     */
    private void openCalendar(int code) {
        if(dateOfJourney==null)
            setDefaultDate();
        Intent calendarPage = new Intent(getActivity(), CalendarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BOARDING_DATE", dateOfJourney);
        calendarPage.putExtras(bundle);
        calendarPage.putExtra("req_code", code);
        calendarPage.putExtra("BusinessUnit", 3);
        getActivity().startActivityForResult(calendarPage, code);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The checks run in order and the first failure shows its toast and stops the search. A place
     * counts as missing if it is null, has a null place ID or its title view is empty. Two places
     * with equal place IDs are rejected even if their titles differ.
     */
    private void validateAndSearch() {
        if (sourcePlace == null || sourcePlace.getPlaceId() == null || TextUtils.isEmpty(sourceTitle.getText().toString())) {
            Toast.makeText(getContext(), R.string.enter_valid_source, Toast.LENGTH_LONG).show();
        } else if (destinationPlace == null || destinationPlace.getPlaceId() == null || TextUtils.isEmpty(destinationTitle.getText().toString())) {
            Toast.makeText(getContext(), R.string.enter_valid_destination, Toast.LENGTH_LONG).show();
        } else if (sourcePlace.getPlaceId().equals(destinationPlace.getPlaceId())) {
            Toast.makeText(getContext(), getString(R.string.gocars_source_destination_cant_same), Toast.LENGTH_SHORT).show();
        } else if (calendar == null) {
            Toast.makeText(getContext(), R.string.please_select_date, Toast.LENGTH_LONG).show();
        } else {
            startRideListing(sourcePlace, destinationPlace, GoCarsUtility.formatDate(calendar.getTime(), "yyyy-MM-dd"));
        }
    }

    /**
     * The animations are only visual. The two places are swapped and redrawn at once, without
     * waiting for the fade to end, and the same fade Animation instance is started on both
     * layouts.
     */
    private void swapLocations() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_around_center_point);
        if (swapButton.getVisibility() == View.VISIBLE) {
            swapButton.startAnimation(anim);
        }
        Animation faddeAnim = AnimationUtils.loadAnimation(getContext(), com.caldroid.R.anim.abc_fade_out);
        faddeAnim.setDuration(300);
        dropLayout.startAnimation(faddeAnim);
        dropLayout.setVisibility(View.VISIBLE);
        sourceLayout.startAnimation(faddeAnim);
        int bcxLoc[] = new int[2];
        if (swapButton.getVisibility() == View.VISIBLE) {
            swapButton.getLocationOnScreen(bcxLoc);
        }
        GooglePlaceData temp = sourcePlace;
        sourcePlace = destinationPlace;
        destinationPlace = temp;
        refreshLocationTexts();
    }

    /**
     * Each side is handled on its own: a null place shows the generic prompt plus a pickup- or
     * drop-specific subtitle. Subtitle visibility is left unchanged.
     */
    private void refreshLocationTexts() {
        if (sourcePlace != null) {
            sourceTitle.setText(sourcePlace.getTitle());
            sourceSubTitle.setText(sourcePlace.getSubTitle());
        } else {
            sourceTitle.setText(getString(R.string.enter_location));
            sourceSubTitle.setText(getString(R.string.your_pickup_location));
        }
        if (destinationPlace != null) {
            destinationTitle.setText(destinationPlace.getTitle());
            destinationSubTitle.setText(destinationPlace.getSubTitle());
        } else {
            destinationTitle.setText(getString(R.string.enter_location));
            destinationSubTitle.setText(getString(R.string.your_drop_location));
        }
    }

    @Override
    public void onCenterClicked() {
        validateAndSearch();
    }

    @Override
    public void onLeftBtnClicked() {

    }

    @Override
    public void onRightBtnClicked() {

    }

    @Override
    public void onRecentSearchItemClick(Object data) {
        if(data instanceof SearchData){
            SearchData searchData = (SearchData) data;
            CarEvents.sendRecentSearchClickEvent();
            if(searchData.getJourneyDate()==null || !DateUtils.isNotPastDate(searchData.getJourneyDate()))
                openCalendar(367);
            else
            startRideListing(searchData.getSource(), searchData.getDestination(), GoCarsUtility.formatDate(searchData.getJourneyDate().getTime(), "yyyy-MM-dd"));
        }
    }

    @Override
    public void bindData(Object object, RecentSearchAdapter.RecentSearchHolder holder) {
        if (object instanceof SearchData) {
            SearchData searchData = (SearchData) object;
            holder.date.setText(formatRecentDate(searchData.getJourneyDate()));
            holder.destination.setText(searchData.getDestination().getTitle());
            holder.source.setText(searchData.getSource().getTitle());
        }
    }

    /**
     * Builds the short day name, a comma, the day number and the short month name in the default
     * locale, for example "Mon, 5 Jan" in English.
     */
    private String formatRecentDate(Calendar date) {
        return date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", "
                + date.get(Calendar.DAY_OF_MONTH) + " " +
                date.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }
}
