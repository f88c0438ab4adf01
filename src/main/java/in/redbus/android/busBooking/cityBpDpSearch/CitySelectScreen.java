/*
 * Activity that lets the user pick a city for a bus or ferry search and hands it back to the
 * caller as an activity result. It acts as the view for a presenter built in onCreate from the
 * city type and vertical read from the intent. Text typed into the action-bar search field is
 * passed to that presenter, which calls back into the list, toggle, progress and nearby-point
 * methods here. A tap on a recent, top or listed city sends an analytics event, records the city
 * id in shared preferences and the presenter, then finishes with the city in the "city" extra. A
 * nearby boarding point returns the same way but skips the recording.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.config.SupportedLanguage;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.BusEvents;
import in.redbus.android.rbfirebase.RBFirebaseController;
import in.redbus.android.rbfirebase.SERVICES;
import in.redbus.android.root.RedbusFragmentActivity;
import in.redbus.android.util.Utility;
import in.redbus.android.util.Utils;
import in.redbus.android.view.WrappedHeightGridView;
import in.redbus.android.view.element.CitySuggestionListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class CitySelectScreen extends RedbusFragmentActivity implements AdapterView.OnItemClickListener, CitySelectScreenInterface.CitySelectView {
    /**
     * Created in onCreate but shown only through showProgressBar; both show and hide check the
     * current state, so repeated calls do nothing.
     */
    public ProgressDialog progressDialog;
    public CitySuggestionListAdapter cityListAdapter;
    /**
     * Set by setUpCityListView; updateCityListView later refills this same list in place rather
     * than replacing it.
     */
    public ArrayList<CityData> cityList;
    /**
     * Read from the "cityType" extra and left at 0 when there are no extras; 0 is treated as the
     * source city for analytics and auto-detect, and any other value as the destination.
     */
    public int cityType;
    public ListView citySuggestionListView;
    public GridView topCitiesGrid;
    /**
     * Inflated in onCreate but attached to the list only through addFooter.
     */
    public View footerView;
    public LinearLayout topCitiesLayout;
    public LinearLayout cityListLayout;
    public LinearLayout recentSearchesLayout;
    public WrappedHeightGridView recentCitiesGrid;
    public CitySelectScreenPresenter presenter;
    /**
     * Raw list holding only SERVICES.CITIES_SHA, handed to RBFirebaseController.unregisterServices
     * in onDestroy.
     */
    public ArrayList serviceList;
    public RecyclerView nearbyBpRecyclerView;
    public TextView nearbyCityText;
    public LinearLayout nearbyBpContainer;
    /**
     * True only for a source-city screen with both the solar and auto-detect boarding point
     * feature flags on; toggleView checks it before showing nearby points again.
     */
    public boolean isAutoDetectEnabled;
    /**
     * Switched to FERRY when the extras contain the "searchTypeFerry" key, whatever its value.
     */
    public VerticalType searchVerticalType = VerticalType.BUS;

    @Override
    public void addFooter() {
        // The check counts all footers, so repeated calls add this footer at most once.
        if (this.citySuggestionListView.getFooterViewsCount() == 0) {
            this.citySuggestionListView.addFooterView(this.footerView);
        }
    }

    @Override
    public Context getFragmentContext() {
        return this;
    }

    @Override
    public String getLocale() {
        // The first pass finds the supported language whose code matches the user's chosen
        // language and takes its CAPI code. If none is found, the second pass takes the CAPI code
        // of the entry matching the configured default. The code is then reduced to "en", "id" or
        // "es" by prefix, or returned unchanged; for example "es-CO" gives "es".
        String userCapiLanguageCode = null;
        String capiLanguageCode = null;
        if (!(MemCache.getCommonConfig() == null || MemCache.getCommonConfig().getSupportedLanguage() == null)) {
            Iterator<SupportedLanguage> languageIterator = MemCache.getCommonConfig().getSupportedLanguage().iterator();
            while (true) {
                if (!languageIterator.hasNext()) {
                    break;
                }
                SupportedLanguage language = languageIterator.next();
                if (Utils.getUserLanguageSet(this).equals(language.getLanguagecode())) {
                    userCapiLanguageCode = language.getCAPILanguageCode();
                    break;
                }
            }
        }
        // Fall back to the configured default language
        if (TextUtils.isEmpty(userCapiLanguageCode) && !(MemCache.getCommonConfig() == null || MemCache.getCommonConfig().getSupportedLanguage() == null)) {
            Iterator<SupportedLanguage> languageIterator = MemCache.getCommonConfig().getSupportedLanguage().iterator();
            while (true) {
                if (!languageIterator.hasNext()) {
                    break;
                }
                SupportedLanguage language = languageIterator.next();
                if (MemCache.getCommonConfig().getDefaultLanguageCode().equals(language.getCAPILanguageCode()) || MemCache.getCommonConfig().getDefaultLanguageCode().equals(language.getLanguagecode())) {
                    capiLanguageCode = language.getCAPILanguageCode();
                    break;
                }
            }
        } else {
            // Also reached when the config or its language list is missing; userCapiLanguageCode
            // is then still null, so the method returns "en".
            capiLanguageCode = userCapiLanguageCode;
        }
        // TextUtils.isEmpty also covers null, so a missing code falls back to "en" rather than
        // throwing.
        if (TextUtils.isEmpty(capiLanguageCode) || capiLanguageCode.startsWith("en")) {
            return "en";
        }
        if (capiLanguageCode.startsWith("id")) {
            return "id";
        }
        return capiLanguageCode.startsWith("es") ? "es" : capiLanguageCode;
    }

    @Override
    public String getLocation() {
        // Returns null when no location is known; otherwise "latitude,longitude", for example 12.9
        // and 77.6 give "12.9,77.6".
        Location location = Utility.getLocation();
        if (location == null) {
            return null;
        }
        return location.getLatitude() + "," + location.getLongitude();
    }

    @Override
    public void hideProgressBar() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition override comes after finish so the slide animation applies to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.serviceList = new ArrayList();
        this.serviceList.add(SERVICES.CITIES_SHA);
        setContentView(R.layout.activity_city_select_screen);
        Bundle intentExtras = getIntent().getExtras();
        this.topCitiesLayout = (LinearLayout) findViewById(R.id.view_top_cities);
        this.cityListLayout = (LinearLayout) findViewById(R.id.view_city_list);
        this.citySuggestionListView = (ListView) findViewById(R.id.citySuggestionList);
        // The list is passed only to supply layout params; attachToRoot is false, so the footer is
        // not yet shown.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.view_search_footer, this.citySuggestionListView, false);
        this.topCitiesGrid = (GridView) findViewById(R.id.grd_top_cities);
        this.recentCitiesGrid = (WrappedHeightGridView) findViewById(R.id.grid_recent_cities);
        this.nearbyBpRecyclerView = (RecyclerView) findViewById(R.id.nearby_bp);
        this.nearbyCityText = (TextView) findViewById(R.id.nearby_city_text);
        this.nearbyBpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.nearbyBpContainer = (LinearLayout) findViewById(R.id.nearby_bp_container);
        this.recentSearchesLayout = (LinearLayout) findViewById(R.id.ll_recent_searches);
        // All three views share this activity as listener; onItemClick tells them apart by
        // comparing the adapterView it receives.
        this.citySuggestionListView.setOnItemClickListener(this);
        this.topCitiesGrid.setOnItemClickListener(this);
        this.recentCitiesGrid.setOnItemClickListener(this);
        if (intentExtras != null) {
            this.cityType = intentExtras.getInt("cityType");
            if (intentExtras.containsKey("searchTypeFerry")) {
                this.searchVerticalType = VerticalType.FERRY;
            }
        }
        // Must come after cityType and searchVerticalType are read, since both go to the
        // constructor; the recent-city lookup below also needs the presenter.
        this.presenter = new CitySelectScreenPresenter(this, this.cityType, this.searchVerticalType);
        setTitle("Select a city");
        // Logged to analytics on every create, whichever way the flag turns out.
        this.isAutoDetectEnabled = this.cityType == 0 && MemCache.getFeatureConfig().isSolarActive() && MemCache.getFeatureConfig().getIsAutoDetectBpEnabled();
        RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendIpBasedBpABevent(this.isAutoDetectEnabled);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Downloading city list.. Please wait");
        this.progressDialog.setIndeterminate(true);
        // The recent grid only appears when there is at least one recent city.
        if (!this.presenter.getRecentSearchedCityList().isEmpty()) {
            this.recentSearchesLayout.setVisibility(View.VISIBLE);
            // The recent-search adapter mode is used only for this grid; the top and full lists
            // use the default constructor.
            this.recentCitiesGrid.setAdapter(new CitySuggestionListAdapter(this, this.presenter.getRecentSearchedCityList(), R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error, CitySuggestionListAdapter.SUGGESTIONS_FOR_RECENT_SEARCH));
        }
        // Ferry screens take their top cities from the ferry list and return early; bus screens
        // use the general top-city list.
        if (this.searchVerticalType == VerticalType.FERRY) {
            this.topCitiesGrid.setAdapter(new CitySuggestionListAdapter(this, MemCache.getCommonConfig().getFerryTopCitiesList(), R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error));
            return;
        }
        this.topCitiesGrid.setAdapter(new CitySuggestionListAdapter(this, MemCache.getCommonConfig().getTopCitiesList(), R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is cleared because the expanded search field takes its place in the action
        // bar.
        setTitle("");
        getMenuInflater().inflate(R.menu.search_city, menu);
        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.blank));
        MenuItem menuItemSearchCity = menu.findItem(R.id.search_city);
        SearchView searchView = (SearchView) menuItemSearchCity.getActionView();
        searchView.clearFocus();
        // The collapse flag must be set before expandActionView() for the search field to open at
        // once.
        menuItemSearchCity.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menuItemSearchCity.expandActionView();
        // Keeps the field open with its hint visible instead of collapsing to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(this.presenter.getVerticalHeaderTitleForSearch(this.searchVerticalType));
        if (this.cityType == 0) {
            searchView.setQueryHint(this.presenter.getVerticalHeaderTitleForSearch(this.searchVerticalType));
        } else {
            searchView.setQueryHint(this.presenter.getVerticalHeaderTitleForSearch(this.searchVerticalType));
        }
        // Typing and submitting both send the current text to the presenter's performSearch;
        // returning false leaves the SearchView's own default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                CitySelectScreen.this.presenter.performSearch(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                CitySelectScreen.this.presenter.performSearch(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // The null check covers a create that failed before the presenter was built; cancelling
        // first stops a pending request from calling back into a destroyed screen.
        if (this.presenter != null) {
            this.presenter.cancelRequest();
        }
        RBFirebaseController.unregisterServices(this.serviceList);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View eventView, int position, long id) {
        // Taps on rows whose view has no tag do nothing; the tag is the adapter's ViewHolder,
        // which carries the row's city.
        if (eventView != null && eventView.getTag() != null) {
            CityData cityData = ((CitySuggestionListAdapter.ViewHolder) eventView.getTag()).getCityData();
            MemCache.getFeatureConfig().isBusPersonalizationEnabled();
            // The analytics label is "Recent" for a recent-grid tap on a city still in the recent
            // list, "Top" for any other tap on a top city of this vertical, even one from the full
            // list, and "All" otherwise. A recent-grid tap on a city no longer in the recent list
            // sends no event.
            if (adapterView == this.recentCitiesGrid) {
                List<CityData> cityConfigs = this.presenter.getRecentSearchedCityList();
                if (cityConfigs != null && cityConfigs.size() > 0 && cityConfigs.contains(cityData)) {
                    if (this.cityType == 0) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeSourceCitySelectEvent(cityData.getName(), "Recent");
                    } else {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeDestCitySelectEvent(cityData.getName(), "Recent");
                    }
                }
            } else if (isTopCity(cityData)) {
                if (this.cityType == 0) {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeSourceCitySelectEvent(cityData.getName(), "Top");
                } else {
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeDestCitySelectEvent(cityData.getName(), "Top");
                }
            } else if (this.cityType == 0) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeSourceCitySelectEvent(cityData.getName(), "All");
            } else {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendBusHomeDestCitySelectEvent(cityData.getName(), "All");
            }
            // Ferry and bus keep separate comma-separated id lists under different preference
            // keys, updated by the same rule.
            if (this.searchVerticalType == VerticalType.FERRY) {
                L.d("::updateRecentSearchesForFerry:");
                SharedPreferences commonPrefs = AppUtils.INSTANCE.getCommonSharedPrefs();
                SharedPreferences.Editor editor = commonPrefs.edit();
                String ferryCityIds = commonPrefs.getString("PrefFerryCityIdsCsv", "");
                // The new id is put in front and each stored id is followed by a comma, so
                // prefixing the stored string with a comma makes every id match as ",id,". For
                // example, with "12,34," tapping 34 leaves it unchanged, while tapping 56 stores
                // "56,12,34,"; an empty string becomes "56,".
                if (!("," + ferryCityIds).contains("," + cityData.getCityId() + ",")) {
                    editor.putString("PrefFerryCityIdsCsv", cityData.getCityId() + "," + ferryCityIds);
                    Utils.commit(editor);
                }
            } else {
                L.d("::updateRecentSearches:");
                SharedPreferences commonPrefs2 = AppUtils.INSTANCE.getCommonSharedPrefs();
                SharedPreferences.Editor editor2 = commonPrefs2.edit();
                String cityIds = commonPrefs2.getString("PrefCityIdsCsv", "");
                if (!("," + cityIds).contains("," + cityData.getCityId() + ",")) {
                    editor2.putString("PrefCityIdsCsv", cityData.getCityId() + "," + cityIds);
                    Utils.commit(editor2);
                }
            }
            // The presenter's own recent list is updated as well, separately from the id CSV
            // above.
            this.presenter.saveRecentSearchedCity(cityData);
            // The keyboard is hidden before finishing so it does not stay open over the calling
            // screen.
            Utils.hideKeyboard(this);
            Intent intent = new Intent();
            intent.putExtra("city", cityData);
            // The caller reads the chosen city from the "city" extra.
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    private boolean isTopCity(CityData cityData) {
        // Matching relies on CityData equality; a missing list counts as not a top city.
        List<CityData> topCities = this.searchVerticalType == VerticalType.FERRY ? MemCache.getCommonConfig().getFerryTopCitiesList() : MemCache.getCommonConfig().getTopCitiesList();
        return topCities != null && topCities.contains(cityData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up button is handled here, and it behaves exactly like back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen open and close events are keyed by the class's simple name, so onStop below
        // closes the same screen this opens.
        BusEvents.gaOpenScreen(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        BusEvents.gaCloseScreen(getClass().getSimpleName());
    }

    @Override
    public void removeFooter() {
        // Any exception from removing the footer is swallowed, so calling this when no footer is
        // attached has no effect.
        try {
            this.citySuggestionListView.removeFooterView(this.footerView);
        } catch (Exception e) {
        }
    }

    @Override
    public void setUpCityListView(ArrayList<CityData> tempCityList) {
        // Keeps a reference to the caller's list; later fresh data from updateCityListView is
        // copied into this same list.
        this.cityList = tempCityList;
        CitySuggestionListAdapter listAdapter = new CitySuggestionListAdapter(this, this.cityList, R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error);
        this.cityListAdapter = listAdapter;
        this.citySuggestionListView.setAdapter(listAdapter);
    }

    @Override
    public void showSnackMessage(int resourceId) {
    }

    @Override
    public void showSnackMessage(String message) {
    }

    @Override
    public void showNearestBoardingPoints(ArrayList<CityData> nearestBoardingPoints, String nearbyPointDetails) {
        this.nearbyBpContainer.setVisibility(View.VISIBLE);
        // The near_by string is formatted with the details text supplied by the caller.
        this.nearbyCityText.setText(String.format(getString(R.string.near_by), nearbyPointDetails));
        // A nearby pick returns the city in the same "city" extra as onItemClick but records
        // nothing in preferences or the presenter's recent list and sends only the IP-based
        // selection event.
        NearestBpAdapter nearestBpAdapter = new NearestBpAdapter(new NearestBpAdapter.NearByCitySelectionListener() {
            @Override
            public void onNearbyCitySelected(CityData nearbyCity) {
                RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendIpBasedBpSelectionEvent();
                Utils.hideKeyboard(CitySelectScreen.this);
                Intent intent = new Intent();
                intent.putExtra("city", nearbyCity);
                CitySelectScreen.this.setResult(RESULT_OK, intent);
                CitySelectScreen.this.finish();
                CitySelectScreen.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        this.nearbyBpRecyclerView.setAdapter(nearestBpAdapter);
        // Items are added after the adapter is attached, so the adapter's item count is what
        // toggleView later checks before showing this container again.
        nearestBpAdapter.addAll(nearestBoardingPoints);
    }

    @Override
    public void showProgressBar() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void stopInteraction(boolean action) {
    }

    @Override
    public void toggleView(ViewMode viewId) {
        // TOP_CITY restores the default sections: recent cities only when the presenter has some,
        // and nearby points only for a source city with auto-detect on and at least one nearby
        // item loaded.
        switch (viewId) {
            case TOP_CITY:
                this.topCitiesLayout.setVisibility(View.VISIBLE);
                this.cityListLayout.setVisibility(View.GONE);
                if (!this.presenter.getRecentSearchedCityList().isEmpty()) {
                    this.recentSearchesLayout.setVisibility(View.VISIBLE);
                }
                if (this.cityType == 0 && this.isAutoDetectEnabled && this.nearbyBpRecyclerView.getAdapter() != null && this.nearbyBpRecyclerView.getAdapter().getItemCount() > 0) {
                    this.nearbyBpContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case ALL_CITY:
                // The full list replaces the top, recent and nearby sections.
                this.topCitiesLayout.setVisibility(View.GONE);
                this.recentSearchesLayout.setVisibility(View.GONE);
                this.cityListLayout.setVisibility(View.VISIBLE);
                this.nearbyBpContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void updateCityListView(ArrayList<CityData> tempCityList, String query, boolean isFreshData) {
        // A null list is ignored. Fresh data replaces the list contents and is pushed to the
        // adapter if one exists; otherwise the adapter filters its current data by the lower-cased
        // query, which must then be non-null.
        if (tempCityList != null) {
            if (isFreshData) {
                // Creates the list when setUpCityListView has not yet run, but without an adapter
                // the new contents are not shown.
                if (this.cityList == null) {
                    this.cityList = new ArrayList<>();
                }
                this.cityList.clear();
                this.cityList.addAll(tempCityList);
                if (this.cityListAdapter != null) {
                    this.cityListAdapter.setCityList(this.cityList);
                    this.cityListAdapter.notifyDataSetChanged();
                }
            } else if (this.cityListAdapter != null && !isFreshData) {
                this.cityListAdapter.notifyDataSetChanged();
                this.cityListAdapter.getFilter().filter(query.toLowerCase());
            }
        }
    }

    /**
     * Touch listener that reports only a press landing on or near the view's right compound
     * drawable; subclasses handle it in onDrawableTouch.
     */
    public abstract class RightDrawableOnTouchListener implements View.OnTouchListener {
        public Drawable rightDrawable;

        public abstract boolean onDrawableTouch(MotionEvent motionEvent);

        public RightDrawableOnTouchListener(TextView view) {
            Drawable[] drawables = view.getCompoundDrawables();
            if (drawables != null && drawables.length == 4) {
                // Compound drawables come in left, top, right, bottom order, so index 2 is the
                // right one; a view without it leaves rightDrawable null and touches are ignored.
                this.rightDrawable = drawables[2];
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any action other than ACTION_DOWN, or a view without a right drawable, is not
            // handled.
            if (event.getAction() != MotionEvent.ACTION_DOWN || this.rightDrawable == null) {
                return false;
            }
            // x is shifted by getLeft so it can be compared with getRight, which is in parent
            // coordinates, while y stays local and is checked against padding and height.
            int x = ((int) event.getX()) + v.getLeft();
            int y = (int) event.getY();
            Rect bounds = this.rightDrawable.getBounds();
            // The hit area reaches 10 pixels past the drawable on each side. For example, with
            // left 0, right 300, right padding 8 and a drawable 40 wide, x from 250 to 302 is
            // accepted.
            if (x < v.getRight() - bounds.width() - 10 || x > (v.getRight() - v.getPaddingRight()) + 10 || y < v.getPaddingTop() - 10 || y > (v.getHeight() - v.getPaddingBottom()) + 10) {
                return false;
            }
            return onDrawableTouch(event);
        }
    }

    /**
     * Passed to toggleView: TOP_CITY shows the top, recent and nearby sections, ALL_CITY shows
     * only the full list.
     */
    public enum ViewMode {
        TOP_CITY,
        ALL_CITY
    }

    /**
     * Chooses which top-city list and which recent-id preference key the screen uses, and is
     * passed to the presenter.
     */
    public enum VerticalType {
        BUS,
        FERRY
    }
}
