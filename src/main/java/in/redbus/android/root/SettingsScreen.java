/*
 * Shows the current country, currency and language and lets the user change them through
 * SettingsScreenPresenter, which is injected in onCreate and drives the screen through the
 * SettingsScreenView methods below. A row tap goes to the presenter, which asks for a list dialog
 * through showSelectionDialog, and the OK button hands the checked position back to the presenter.
 * The view saves choices to the default shared preferences, clears stored booking, payment and
 * recent search data when asked, and shows progress, error or no-connection messages. A panel
 * hidden at start lists the service addresses from RBUrlProvider once displayConfigSettings is
 * called, and each listed address can be edited there.
 */
package in.redbus.android.root;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.rbkeystore.urlprovider.DebugUrls;
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider;

import in.redbus.android.App;
import in.redbus.android.BuildConfig;
import in.redbus.android.R;
import in.redbus.android.appConfig.AllConfigCommunicatorImpl;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.repository.location.LocationDataStore;
import in.redbus.android.databinding.ActivitySettingsScreenBinding;
import in.redbus.android.di.SettingsScreen.SettingsModule;
import in.redbus.android.mvp.interfaces.SettingsScreenContract;
import in.redbus.android.mvp.presenter.SettingsScreenPresenter;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The country, currency and language of the app (and, in debug builds, the service addresses).
 * A new country or language downloads that configuration and relaunches the app; the work is done
 * by SettingsScreenPresenter.
 */
public class SettingsScreen extends RedbusActionBarActivity implements SettingsScreenContract.SettingsScreenView {

    /**
     * Set by the Dagger component in onCreate and null until then, so nothing may reach it before
     * the inject call.
     */
    @Inject
    SettingsScreenContract.SettingsScreenPresenter presenter;
    @Inject
    DetailResumeSession detailResumeSession;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Snackbar downloadTicketSnack;
    private ActivitySettingsScreenBinding binding;
    private ProgressDialog downloadProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The inject must come before the presenter call below. The click listeners read the field
        // only when tapped, so they would work on either side of it.
        App.getAppComponent().plus(new SettingsModule(this)).inject(this);
        binding.country.setOnClickListener(v -> presenter.onCountryClicked());
        binding.currency.setOnClickListener(v -> presenter.onCurrencyClicked());
        binding.language.setOnClickListener(v -> presenter.onLanguageClicked());
        // The debug panel starts hidden and becomes visible only in displayConfigSettings.
        binding.debugconfig.setVisibility(View.GONE);
        // Hands control to the presenter once the binding and the listeners are ready.
        presenter.setSettingsScreenIntialize();
    }

    /**
     * The presenter gets the activity itself as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isDebug() {
        // True only in debug builds, from the generated BuildConfig.
        return BuildConfig.DEBUG;
    }

    @Override
    public void intialize(String country, String currency, String language) {
        // Only the three value views are set. The labels beside them keep their layout text, which
        // the get...Title methods read.
        binding.selectedcountry.setText(country);
        binding.selectedcurrency.setText(currency);
        binding.selectedlanguage.setText(language);
    }

    /** Country logos are shown for the country list; the pick is confirmed with OK. */
    @Override
    public void showSelectionDialog(List<String> items, String title, int selectedIndex, int caller) {
        // The items are copied, so the adapter keeps its own list. The flag is true only when
        // caller equals SettingsScreenPresenter.COUNTRY, the case where logos are shown. The CSV
        // config's country list is passed in every case.
        SettingsAdapter adapter = new SettingsAdapter(new ArrayList<>(items), selectedIndex,
                caller == SettingsScreenPresenter.COUNTRY, MemCache.getCSVConfig().getListOfCountries());
        // A bare RecyclerView with a vertical LinearLayoutManager is the dialog's whole content.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(list)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A negative checked position means no row is checked, so OK then only closes
                    // the dialog. Otherwise the presenter gets the position together with the
                    // caller code that opened the list, so it knows which setting changed.
                    if (adapter.getCheckedPos() >= 0) {
                        presenter.onItemClickedInDialog(caller, adapter.getCheckedPos());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The dialog titles come from the labels already on screen, so they match what the user sees.
     */
    @Override
    public String getCountryTitle() {
        return binding.countrylabel.getText().toString();
    }

    @Override
    public String getCurrencyTitle() {
        return binding.currencylabel.getText().toString();
    }

    @Override
    public String getLanguageTitle() {
        return binding.languagelabel.getText().toString();
    }

    @Override
    public void setUserPreferences(String countryId, String currency, String languageCode) {
        // All three choices go through one editor, so they are written together. apply updates the
        // in-memory values at once and writes them to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("pref_country", countryId)
                .putString("pref_currency", currency)
                .putString("pref_language", languageCode)
                .apply();
    }

    @Override
    public void setUserCurrency(String currency) {
        // Changes only the currency key that setUserPreferences also writes, and leaves country
        // and language as they are.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_currency", currency).apply();
    }

    @Override
    public void storeUserPreferredLanguage(String languageCode) {
        // The code is saved before Utils.setLanguage runs, so the stored preference and the
        // language applied to this context come from the same value.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_language", languageCode).apply();
        Utils.setLanguage(this, languageCode);
    }

    @Override
    public void saveCountryRelatedISO() {
        AllConfigCommunicatorImpl.Companion.storeAppCountryPrefs();
    }

    @Override
    public void clearSharedPreferences() {
        SharedPreferenceManager.clearLastUsedPayment();
        SharedPreferenceManager.resetResumePaymentValues();
        SharedPreferenceManager.resetPassengerDetails();
    }

    @Override
    public void clearBookingDataStore() {
        // Clears both the live booking store and the copy kept for a crashed booking.
        BookingDataStore.getInstance().clearAllData();
        BookingDataStore.clearCrashedBookingDataStore();
    }

    @Override
    public void deleteRecentSearchCityList() {
        LocationDataStore.clearAll(getApplicationContext());
    }

    @Override
    public void showDownloadProgressDialog() {
        // The dialog is indeterminate and not cancelable, so the back button can't close it and
        // only hideDownloadProgressDialog does. The reference is kept for that call.
        downloadProgressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true, false);
    }

    @Override
    public void hideDownloadProgressDialog() {
        // The field is null when the dialog was never shown. The isShowing check keeps a second
        // hide from dismissing a dialog that is already closed.
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            downloadProgressDialog.dismiss();
        }
    }

    @Override
    public void errorDownloadingConfig(String error) {
        // The presenter's error text is shown as it is.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayNoInternetConnection() {
        Toast.makeText(this, getString(R.string.oops_missing_active_internet_connection), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorAndExitScreen() {
        // finish closes the screen right after the toast is queued.
        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
        finish();
    }

    /** Debug builds: the service addresses in use, each editable. */
    @Override
    public void displayConfigSettings() {
        // Each row shows RBUrlProvider's current address for its key. The keys match debugUrlKey,
        // so a row and its edit dialog use the same entry. The method runs again after every edit
        // to refresh the rows, and each run sets the click listeners again.
        binding.debugconfig.setVisibility(View.VISIBLE);
        binding.textCapiUrl.setText(RBUrlProvider.INSTANCE.getUrl("cApiUrl"));
        binding.persUrl.setText(RBUrlProvider.INSTANCE.getUrl("persUrl"));
        binding.xpurl.setText(RBUrlProvider.INSTANCE.getUrl("xpUrl"));
        binding.textRailUrl.setText(RBUrlProvider.INSTANCE.getUrl("rails_base_url"));
        // Each row passes its mode constant to the presenter. displayConfigurableUrlDialog maps
        // the same constants to address keys.
        binding.capi.setOnClickListener(v -> presenter.showDebugConfigDialog(SettingsScreenPresenter.CAPI_DEBUG_URL_MODE));
        binding.persApi.setOnClickListener(v -> presenter.showDebugConfigDialog(SettingsScreenPresenter.PERS_API_DEBUG_URL_MODE));
        binding.xp.setOnClickListener(v -> presenter.showDebugConfigDialog(SettingsScreenPresenter.XP_DEBUG_URL_MODE));
        binding.rail.setOnClickListener(v -> presenter.showDebugConfigDialog(SettingsScreenPresenter.RAILS_API_DEBUG_URL_MODE));
    }

    /** Edits the debug address of a service; a type without an address key is not editable. */
    @Override
    public void displayConfigurableUrlDialog(int configType) {
        // A mode with no key opens nothing. Any value outside the eight cases of debugUrlKey is
        // such a mode.
        String key = debugUrlKey(configType);
        if (key == null) {
            return;
        }
        EditText input = new EditText(this);
        // The field starts with the current debug address for that key.
        input.setText(RBUrlProvider.INSTANCE.getDebugUrl(key));
        new AlertDialog.Builder(this)
                .setTitle(presenter.getAppropriateLabel(configType))
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The trimmed text replaces the entry for the key in the shared debug table,
                    // and displayConfigSettings then redraws the rows from RBUrlProvider. A change
                    // to a key without a row, such as hotelUrl, is stored but not shown here.
                    DebugUrls.INSTANCE._debugHashtableInstance.put(key, input.getText().toString().trim());
                    displayConfigSettings();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Maps a mode constant to its address key. For example, PERS_API_DEBUG_URL_MODE gives persUrl,
     * the same key displayConfigSettings shows in the pers row. The keys hotelUrl, yburl,
     * YOUR_BUS_WEB_SOCKET_URL and PASS_BASE_URL have no row on this screen.
     */
    private static String debugUrlKey(int configType) {
        switch (configType) {
            case SettingsScreenPresenter.CAPI_DEBUG_URL_MODE:
                return "cApiUrl";
            case SettingsScreenPresenter.HOTEL_DEBUG_URL_MODE:
                return "hotelUrl";
            case SettingsScreenPresenter.YOUR_BUS_DEBUG_URL_MODE:
                return "yburl";
            case SettingsScreenPresenter.YOUR_BUS_DEBUG_URL_SOCKET_MODE:
                return "YOUR_BUS_WEB_SOCKET_URL";
            case SettingsScreenPresenter.XP_DEBUG_URL_MODE:
                return "xpUrl";
            case SettingsScreenPresenter.PERS_API_DEBUG_URL_MODE:
                return "persUrl";
            case SettingsScreenPresenter.RAILS_API_DEBUG_URL_MODE:
                return "rails_base_url";
            case SettingsScreenPresenter.PASS_API_DEBUG_URL_MODE:
                return "PASS_BASE_URL";
            default:
                return null;
        }
    }
}
