/*
 * Lets the user pick a package city from a grid of top cities, a grid of recent searches or a list
 * of search results, and returns the picked city to the calling activity as the "city" extra with
 * RESULT_OK. The activity is the view for PackageCitySelectScreenPresenter. The action-bar search
 * box sends every query to the presenter, which calls back into setUpCityListView,
 * updateCityListView, addFooter, removeFooter and toggleView. toggleView shows the top-cities
 * layout for an empty query and the result list otherwise. All three lists share one click
 * handler, which logs analytics, stores the city id in shared preferences and closes the screen.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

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

@Deprecated
public class PackageCitySelectScreen extends RedbusFragmentActivity implements AdapterView.OnItemClickListener, CitySelectScreenInterface.CitySelectView {


    public PackageCitySelectScreenPresenter presenter;
    public GridView topCitiesGrid;
    public WrappedHeightGridView recentCitiesGrid;
    public ListView cityListView;
    public LinearLayout cityListLayout;
    /**
     * Footer row for the result list. It is attached only while a search request runs and detached
     * again when the presenter gets a result or an error.
     */
    public View footerView;
    public CitySuggestionListAdapter cityAdapter;
    /**
     * Backing list of cityAdapter. When results replace the list, updateCityListView refills it in
     * place rather than creating a new one.
     */
    public ArrayList<CityData> cities;
    /**
     * Services passed to RBFirebaseController.unregisterServices in onDestroy. Only CITIES_SHA is
     * added.
     */
    public ArrayList<SERVICES> subscribedServices;
    public LinearLayout topCitiesLayout;
    public LinearLayout recentSearchesLayout;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribedServices = new ArrayList<>();
        subscribedServices.add(SERVICES.CITIES_SHA);
        setContentView(R.layout.activity_package_city_select_screen);
        topCitiesLayout = (LinearLayout) findViewById(R.id.view_top_cities);
        cityListLayout = (LinearLayout) findViewById(R.id.view_city_list);
        cityListView = (ListView) findViewById(R.id.citySuggestionList);
        // The footer is inflated with the list as parent so it gets the right layout params, but
        // it is not attached here. addFooter and removeFooter attach and detach it.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_search_footer, cityListView, false);
        topCitiesGrid = (GridView) findViewById(R.id.grd_top_cities);
        recentCitiesGrid = (WrappedHeightGridView) findViewById(R.id.grid_recent_cities);
        recentSearchesLayout = (LinearLayout) findViewById(R.id.ll_recent_searches);
        cityListView.setOnItemClickListener(this);
        topCitiesGrid.setOnItemClickListener(this);
        recentCitiesGrid.setOnItemClickListener(this);
        // The presenter must be created after the views above are looked up. Its constructor calls
        // toggleView and setUpCityListView straight away, and those touch topCitiesLayout,
        // cityListLayout and cityListView.
        presenter = new PackageCitySelectScreenPresenter(this);
        setTitle("Select a package");

        // The dialog is shown and dismissed only through showProgressBar and hideProgressBar. The
        // presenter's onNoNetwork calls hideProgressBar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading city list.. Please wait");
        progressDialog.setIndeterminate(true);
        // The recent-searches section stays in its layout state unless the presenter returns at
        // least one city, and only then does its grid get an adapter.
        if (!presenter.getRecentSearchedCityList().isEmpty()) {
            recentSearchesLayout.setVisibility(View.VISIBLE);
            recentCitiesGrid.setAdapter(new CitySuggestionListAdapter(this, presenter.getRecentSearchedCityList(), R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error, 1));
        }
        // The top-cities grid is filled from the cached common config's package city list.
        topCitiesGrid.setAdapter(new CitySuggestionListAdapter(this, MemCache.getCommonConfig().getTopPackageCitiesList(), R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error));

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling here removes any debounced search still waiting on the presenter's handler
        // and asks the network service to cancel the package city request.
        if (presenter != null) {
            presenter.cancelRequest();
        }
        RBFirebaseController.unregisterServices(subscribedServices);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen open under this class's simple name.
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on rows without a ViewHolder tag do nothing.
        if (view != null && view.getTag() != null) {
            CityData city = ((CitySuggestionListAdapter.ViewHolder) view.getTag()).getCityData();
            // Two flags choose one of four analytics events: whether the city is in the top
            // package list, and whether bus personalization is on. A null top list counts as "not
            // a top city".
            boolean isBusPersonalized= MemCache.getFeatureConfig().isBusPersonalizationEnabled();
            if (MemCache.getCommonConfig().getTopPackageCitiesList() != null && MemCache.getCommonConfig().getTopPackageCitiesList().contains(city)) {
                if(!isBusPersonalized)
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeDestinationTopCitySelectEvent(city.getName());
                else
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents().sendBusHomeDestinationTopCitySelectEvent(city.getName());
            } else {
                if(!isBusPersonalized)
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().sendBusHomeDestinationNonTopCitySelectEvent(city.getName());
                else
                    RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents().getPersonalizedBusHomeScreenEvents().sendBusHomeDestinationNonTopCitySelectEvent(city.getName());
            }
            L.d("::updateRecentSearches:");
            SharedPreferences commonPrefs = AppUtils.INSTANCE.getCommonSharedPrefs();
            SharedPreferences.Editor editor = commonPrefs.edit();
            // A comma-separated list of city ids with the newest first, where every id is followed
            // by a comma.
            String packageCityCsv = commonPrefs.getString("PrefPackageCityIdsCsv", "");
            // if its a new search we update prefs
            if (!("," + packageCityCsv).contains("," + city.getCityId() + ",")) {
                packageCityCsv = city.getCityId() + "," + packageCityCsv;
                editor.putString("PrefPackageCityIdsCsv", packageCityCsv);
                Utils.commit(editor);
            }
            // After the preference update, the presenter gets the city, the keyboard is hidden and
            // the city is returned as the result before the screen finishes with the same slide
            // animation as onBackPressed.
            presenter.saveRecentSearchedCity(city);
            Utils.hideKeyboard(PackageCitySelectScreen.this);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("city", city);
            setResult(RESULT_OK, returnIntent);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is cleared because the expanded search view takes the place of the action-bar
        // title.
        setTitle("");
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_city, menu);
        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.blank));
        // Get the SearchView and set the searchable configuration
        MenuItem menuItem = menu.findItem(R.id.search_city);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.clearFocus();
        // The item is always shown and expanded at once, and setIconifiedByDefault(false) keeps
        // the text field open, so the user can type without first tapping a search icon.
        menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.expandActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getResources().getString(R.string.autocomplete_city_hint));
        // Both typing and submitting go to performSearch, where the presenter debounces them.
        // Returning false leaves the default SearchView handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.performSearch(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.performSearch(query);
                return false;
            }
        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle the home (up) button here
        if (item.getItemId() == android.R.id.home) {
            // The up button takes the same route as the back key, so it gets the same slide-out
            // animation.
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void setUpCityListView(ArrayList<CityData> list) {
        cities = list;
        cityAdapter = new CitySuggestionListAdapter(this, cities, R.layout.city_suggestion_list_row, R.layout.city_suggestion_list_error);
        cityListView.setAdapter(cityAdapter);
    }

    @Override
    public void updateCityListView(ArrayList<CityData> list, String text, boolean isCitiesReplaced) {
        if (list != null) {
            if (isCitiesReplaced) {
                if (cities == null) {
                    cities = new ArrayList<>();
                }
                // The shared list is cleared and refilled, then handed back to the adapter, so the
                // adapter and this activity keep pointing at the same list.
                cities.clear();
                cities.addAll(list);
                if (cityAdapter != null) {
                    cityAdapter.setCityList(cities);
                    cityAdapter.notifyDataSetChanged();
                }
            } else {
                if (cityAdapter != null && !isCitiesReplaced) {
                    cityAdapter.notifyDataSetChanged();
                    Filter filter = cityAdapter.getFilter();
                    filter.filter(text.toLowerCase());
                }
            }
        }
    }

    @Override
    public void removeFooter() {
        // Called after every result or error, even when no footer is attached. Any exception from
        // the ListView is swallowed.
        try {
            cityListView.removeFooterView(footerView);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void addFooter() {
        // The count check keeps a second search from adding the footer twice before the first
        // one's result removes it.
        if (cityListView.getFooterViewsCount() == 0)
            cityListView.addFooterView(footerView);
    }


    @Override
    public void showNearestBoardingPoints(ArrayList<CityData> list, String name) {
    }

    @Override
    public Context getFragmentContext() {
        return this;
    }

    @Override
    public String getLocale() {
        String locale = null;
        if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().getSupportedLanguage() != null) {
            for (SupportedLanguage language : MemCache.getCommonConfig().getSupportedLanguage()) {
                if (Utils.getUserLanguageSet(this).equals(language.getLanguagecode())) {
                    locale = language.getCAPILanguageCode();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(locale)) {
            if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().getSupportedLanguage() != null) {
                for (SupportedLanguage language : MemCache.getCommonConfig().getSupportedLanguage()) {
                    if (MemCache.getCommonConfig().getDefaultLanguageCode().equals(language.getCAPILanguageCode()) || MemCache.getCommonConfig().getDefaultLanguageCode().equals(language.getLanguagecode())) {
                        locale = language.getCAPILanguageCode();
                        break;
                    }
                }
            }
        }

        // An empty result or any "en…" code becomes "en", "id…" becomes "id" and "es…" becomes
        // "es". For example, "en-IN" gives "en", while a code with any other prefix is returned
        // unchanged.
        if (TextUtils.isEmpty(locale) || locale.startsWith("en")) {
            locale = "en";
        } else if (locale.startsWith("id")) {
            locale = "id";
        } else if (locale.startsWith("es")) {
            locale = "es";
        }

        return locale;

    }

    @Override
    public String getLocation() {
        // Returns "latitude,longitude" from the last known location, or null when no location is
        // available.
        Location location = Utility.getLocation();
        if (location == null) {
            return null;
        }
        return location.getLatitude() + "," + location.getLongitude();
    }


    /**
     * The isShowing checks make repeated show or hide calls harmless.
     */
    public void showProgressBar() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showSnackMessage(int resourceID) {

    }

    public void showSnackMessage(String message) {

    }


    @Override
    public void toggleView(CitySelectScreen.ViewMode viewMode) {
        switch (viewMode) {
            case TOP_CITY:
                topCitiesLayout.setVisibility(View.VISIBLE);
                cityListLayout.setVisibility(View.GONE);
                break;
            case ALL_CITY:
                topCitiesLayout.setVisibility(View.GONE);
                recentSearchesLayout.setVisibility(View.GONE);
                cityListLayout.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void stopInteraction(boolean isShow) {

    }

}
