package in.redbus.android.root;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.appConfig.AppSettingsDownloader;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.config.SupportedCurrency;
import in.redbus.android.data.objects.config.SupportedLanguage;
import in.redbus.android.events.BusEvents;
import in.redbus.android.network.GetUserProfile;
import in.redbus.android.network.VolleyNetworkLayer;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.persistance.SnappyDbHelper;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link android.preference.PreferenceActivity} that presents a set of
 * application settings.
 */
@Deprecated
@SuppressLint("NewApi")
@EvdezoInclude
public class SettingsActivity extends PreferenceActivity implements AppSettingsDownloader.Callback {

    private final int screenMode = 1;
    /**
     * Filled by updateLanguageList from the country config and re-selected after every settings
     * download.
     */
    private ListPreference languagePreference;
    /**
     * Uses currency names as both entries and values, so a stored currency name can be looked up
     * directly with findIndexOfValue.
     */
    private ListPreference currencyPreference;

    /**
     * Package-private, unlike the other two lists, and refilled from MemCache country names and
     * codes by updateCountryEntries.
     */
    ListPreference countryPreference;
    /**
     * Set only at the end of setupPreferences. Before that, relaunchApp returns early and a
     * country change refreshes only the currency list instead of starting a download. The first
     * listener calls fired by bindPreferenceListener during setup therefore neither relaunch nor
     * download.
     */
    private boolean preferencesReady;
    /**
     * Created in onCreate and shown by showProgressDialog. It is dismissed only in
     * onAppSettingsDownloaded and restoreSelections, so those paths rely on onCreate's unpatched
     * branch having run first.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until the country branch of handlePreferenceChange stores App.getAppCountryISO()
     * here. restoreSelections skips the country restore while it is null.
     */
    String countryIso;
    /**
     * Stored together with countryIso and read back by restoreSelections to reselect the currency
     * after a failed download.
     */
    private String currencyName;


    /**
     * These entries are looked up in setupPreferences and then taken off the screen. The fields
     * hold the references after removal.
     */
    private EditTextPreference cApiUrlPreference;
    private EditTextPreference hotelApiUrlPreference;
    private EditTextPreference ybUrlPreference;
    private EditTextPreference carsUrlPreference;
    private EditTextPreference carsGoUrlPreference;
    private CheckBoxPreference perzPreference;

    /**
     * Whether the device has an extra-large screen.
     */

    private static boolean isLargeScreen(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", Context.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(SettingsActivity.class).setArguments(new Object[]{context}).toPatchJoinPoint()));
        }
        // Keeps only the size bits of screenLayout and compares them to XLARGE. For example, a
        // size value of SCREENLAYOUT_SIZE_LARGE (3) is below SCREENLAYOUT_SIZE_XLARGE (4), so the
        // result is false.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Whether the preferences can be shown on this screen.
     *
     * @param context the context
     * @return true unless a patch decides otherwise
     */
    private static boolean canShowPreferences(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "b", Context.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                    .setTarget(SettingsActivity.class).setArguments(new Object[]{context}).toPatchJoinPoint()));
        }
        // Because this returns true, setupPreferences builds the screen, and the unpatched
        // onIsMultiPane result depends only on this value being negated.
        return true;
    }

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private final Preference.OnPreferenceChangeListener preferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        // Returns true on every path, including after a caught exception, so the new value is
        // always accepted. Any failure in the summary lookup or in handlePreferenceChange is
        // logged and swallowed.
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // Here getClass() is the anonymous listener class, not SettingsActivity, so a patch
            // for this method must be keyed under that class.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onPreferenceChange",
                    Preference.class, Object.class);
            if (patch != null && !patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                        .setTarget(this).setArguments(new Object[]{preference, value}).toPatchJoinPoint()));
            }
            L.log(preference.getTitle() + " preference changed");

            try {
                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    // getEntries() must already be set, which is why setupPreferences fills the
                    // lists before binding; null entries throw here and land in the catch.
                    L.log(value + " " + listPreference.getEntries().length);
                    // The summary is the entry that pairs with the value. For example, entries
                    // ["India", "Peru"] with values ["IN", "PE"] and value "PE" give index 1, so
                    // the summary is "Peru". A value missing from the list gives index -1, the
                    // array access throws, and the catch leaves the summary as it was.
                    preference.setSummary(listPreference.getEntries()[listPreference.findIndexOfValue(String.valueOf(value))]);
                    // Until app settings are cached, only the summary changes and no relaunch,
                    // country save or download happens.
                    if (MemCache.getAppSettings() != null)
                        handlePreferenceChange(listPreference, value);
                } else {
                    preference.setSummary(String.valueOf(value));
                }
            } catch (Exception e) {
                L.logException(e);
            }
            // Returning true lets the preference framework persist the new value.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a patch exists whose callSuper() is true, only super.onCreate runs. The layout,
        // toolbar, progressDialog and config check are then all skipped.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onCreate", Bundle.class);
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
            // The layout must be set before setupToolbar, because findViewById searches this
            // content view.
            setContentView(R.layout.activity_settings);
            // Records the screen open under the simple class name.
            BusEvents.trackScreenOpened(this.getClass().getSimpleName());

            setupToolbar();
            // Must exist before checkConfigLoaded, which may show it right away.
            progressDialog = new ProgressDialog(this);
            checkConfigLoaded();
        }

    }

    private void setupToolbar() {
        // A patch is keyed by name plus parameter types, so "a" with no parameters is a different
        // key from the "a" entries taking Context, ListPreference, boolean, Preference or String.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // If the layout has no view with this id, toolbar is null and the following calls
            // throw.
            Toolbar toolbar = (Toolbar) findViewById(com.google.android.gms.R.id.toolbar);
            toolbar.setTitle(getTitle());
            // -0x1 is 0xFFFFFFFF in ARGB, which is opaque white.
            toolbar.setTitleTextColor(-0x1);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                    } else {
                        // Routes the toolbar's navigation tap through onBackPressed, so it gets
                        // the same slide-out animation as the hardware back key.
                        onBackPressed();
                    }
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A patch whose callSuper() is true hands the item to the framework. Unpatched, this
        // method handles the item itself.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{item}).toPatchJoinPoint()));
            }
            return super.onOptionsItemSelected(item);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
            }
            // Unpatched, this reports every item as handled, not just home.
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onCreateOptionsMenu", Menu.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{menu}).toPatchJoinPoint()));
        } else {
            L.debug("onCreateOptionsMenu");
            // The framework's default result decides whether a menu is shown.
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so the preferences are built only after the layout, toolbar and
        // progressDialog are set up.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onPostCreate", Bundle.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                    .toPatchJoinPoint());
        } else {
            super.onPostCreate(savedInstanceState);
            setupPreferences();

        }
    }

    private void setupPreferences() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (canShowPreferences(this)) {
                // Each findPreference result is cast directly. A missing key leaves a null field,
                // and a key of a different preference type throws ClassCastException.
                addPreferencesFromResource(R.xml.pref_general);
                cApiUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("cApi_url1");
                hotelApiUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("hotelApi_url1");
                carsUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("cars_url1");
                carsGoUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("cars_gourl1");
                ybUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("yb_url");
                perzPreference = (CheckBoxPreference) getPreferenceManager().findPreference("perz");

                // Kept as a local because it is only needed for the removal below.
                EditTextPreference ybSocketUrlPreference = (EditTextPreference) getPreferenceManager().findPreference("yb_socket_url");


                // Developer URL options are not shown
                getPreferenceScreen().removePreference(hotelApiUrlPreference);
                getPreferenceScreen().removePreference(cApiUrlPreference);
                getPreferenceScreen().removePreference(carsUrlPreference);
                getPreferenceScreen().removePreference(carsGoUrlPreference);
                getPreferenceScreen().removePreference(ybUrlPreference);
                getPreferenceScreen().removePreference(ybSocketUrlPreference);
                getPreferenceScreen().removePreference(perzPreference);

                // These keys come from the same string resources that handlePreferenceChange
                // compares against, so the branches there match these preferences.
                countryPreference = (ListPreference) getPreferenceManager().findPreference(getString(R.string.pref_key_country));
                languagePreference = (ListPreference) getPreferenceManager().findPreference(getString(R.string.pref_key_language));
                currencyPreference = (ListPreference) getPreferenceManager().findPreference(getString(R.string.pref_key_currency));
                // The entries must be filled before binding, because the immediate listener call
                // looks up summaries in them.
                updateCountryList();
                updateLanguageList();

                // Each bind fires the listener once with the stored value. With preferencesReady
                // still false, a cached-config country call only refreshes the currency list, but
                // it still stores countryIso and currencyName and writes the country key.
                bindPreferenceListener(countryPreference);
                bindPreferenceListener(languagePreference);
                bindPreferenceListener(currencyPreference);
                // Set last, so only later user changes or rebinds trigger a relaunch or a
                // download.
                preferencesReady = true;

            }

        }

    }

    @Override
    public boolean onIsMultiPane() {
        // A patch whose callSuper() is true defers to the framework's own multi-pane choice.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onIsMultiPane", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[0]).toPatchJoinPoint()));
            }
            return super.onIsMultiPane();
        }
        // With canShowPreferences unpatched returning true, this is false, so the settings stay in
        // a single pane.
        return isLargeScreen(this) && !canShowPreferences(this);
    }

    /**
     * Inflates the same pref_general XML, but without the activity's list filling, listeners or
     * entry removal.
     */
    @TargetApi(11)
    @EvdezoInclude
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            Patch patch = EvdezoCrashReporter.getPatch(GeneralPreferenceFragment.class, "onCreate", Bundle.class);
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
                // Adds the XML preferences to this fragment's own screen after the framework's
                // setup.
                addPreferencesFromResource(R.xml.pref_general);
            }

        }

    }

    /**
     * Final and package-private. It only forwards to ET.trackSignOutNo.
     */
    final void trackSignOutNo() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            ET.trackSignOutNo();
        }

    }

    private void handlePreferenceChange(ListPreference listPreference, Object value) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", ListPreference.class, Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{listPreference, value})
                    .toPatchJoinPoint());
        } else {
            if (!listPreference.getValue().equals(value)) {
            }
            // Keys are compared using resource strings from the App context rather than this
            // activity.
            if (listPreference.getKey().equals(App.getContext().getString(R.string.pref_key_language))) {
                // Reports the newly chosen language code before the relaunch is scheduled.
                RBAnalyticsEventDispatcher.getInstance().getSettingsEvents().trackLanguageChanged(String.valueOf(value));
                // relaunchApp does nothing until preferencesReady is true, so the bind during
                // setup records the event but does not restart the app.
                relaunchApp(true);
            } else if (listPreference.getKey().equals(App.getContext().getString(R.string.pref_key_country))) {
                // Reads the country before the new value is written below. It is saved under
                // previousSelectedCountry and kept for restoreSelections, together with the
                // current currency name.
                countryIso = App.getAppCountryISO();
                saveSelectedCountry(countryIso);
                currencyName = App.getAppCurrencyName();
                // commit() writes synchronously, so the new country key is stored before
                // startCountryChange posts its delayed download.
                App.getPreferenceManagerPrefs()
                        .edit()
                        .putString(getString(R.string.pref_key_country), value.toString())
                        .commit();
                L.debug("Country tag " + App.getAppCountryISO());
                // During setup this only rebuilds the currency list. After setup, the change
                // starts a full settings download.
                if (preferencesReady)
                    startCountryChange();
                else
                    updateCurrencyList();
            }
        }

    }

    /**
     * Final and package-private. It runs on the thread that called it, and new Handler() binds to
     * that thread's looper.
     */
    final void startCountryChange() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The non-cancellable dialog goes up and the dynamic shortcuts are removed before the
            // download is queued.
            showProgressDialog();
            Utils.removeDynamicShortcuts(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        // Runs 500 ms after the change. The result comes back through the Callback
                        // methods on this activity.
                        downloadCountrySettings();
                    }
                }
            }, 500L);
        }

    }

    /**
     * When MemCache has no country names, the entries keep whatever the XML inflated. The
     * listener's summary lookup may then fail and be logged.
     */
    private void updateCountryList() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.debug("updateCountryList");
            // size() == 0 is the only case treated as empty; a non-empty list goes straight to
            // updateCountryEntries.
            if (MemCache.getCountryNames().size() == 0) {
                L.log("country list is empty");
            } else
                updateCountryEntries();
        }

    }

    private void updateLanguageList() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "f", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // MemCache.getCountryConfig() must be non-null here. Only a null language list inside
            // it gets the fallback below.
            List<SupportedLanguage> languages = MemCache.getCountryConfig().getSupportedLanguage();
            List<String> entries = new ArrayList<>();
            List<String> entryValues = new ArrayList<>();

            // Builds two parallel lists, so entry i shows name i for code i. A config with three
            // languages gives three entries; a null list gives the single English entry from
            // resources.
            if (languages != null) {
                for (SupportedLanguage supportedLanguage : languages) {
                    entries.add(supportedLanguage.getLanguageName());
                    entryValues.add(supportedLanguage.getLanguagecode());
                }
            } else {
                entries.add(getString(R.string.language_english));
                entryValues.add(getString(R.string.language_english_code));
            }
            // The sized toArray arrays hold exactly the collected items, and setEntries and
            // setEntryValues must stay the same length for the index lookups to pair up.
            languagePreference.setEntries(entries.toArray(new String[entries.size()]));
            languagePreference.setEntryValues(entryValues.toArray(new String[entryValues.size()]));
        }

    }

    /**
     * Shared by checkConfigLoaded and startCountryChange, both of which reuse the single dialog
     * created in onCreate.
     */
    private void showProgressDialog() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "g", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(App.getContext().getString(R.string.country_change_message));
            // The dialog cannot be cancelled, so it stays up until onAppSettingsDownloaded or
            // restoreSelections dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    private void downloadCountrySettings() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "h", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.debug("downloadCountrySpecificSettings");
            // The Retrofit cache and the pre-change SnappyDb data are cleared before the new
            // download starts.
            App.clearRetrofitCache();
            SnappyDbHelper.getInstance().clearBeforeCountryChange(SettingsActivity.this);
            // Passes this activity as the Callback, so exactly one of onAppSettingsDownloaded,
            // onAppSettingsError or onNoInternet is the expected follow-up.
            new AppSettingsDownloader().download(SettingsActivity.this);
        }

    }


    private void relaunchApp(boolean forceAppRestart) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", boolean.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Boolean(forceAppRestart)})
                    .toPatchJoinPoint());
        } else {
            // Returns early during setup and whenever forceAppRestart is false. The only caller in
            // this class passes true.
            if (!preferencesReady || !forceAppRestart)
                return;
            // Posts to the main looper, so App.relaunch runs on the UI thread 100 ms later, after
            // the current method has finished.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    } else {
                        App.relaunch();
                    }
                }
            }, 100L);
        }

    }

    /**
     * Registers the shared listener and then fires it once, so the summary shows the current
     * value. The cast to ListPreference means only list preferences may be passed here.
     */
    private void bindPreferenceListener(Preference preference) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", Preference.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{preference})
                    .toPatchJoinPoint());
        } else {

            preference.setOnPreferenceChangeListener(preferenceChangeListener);

            // The language list is primed with Utils.getUserLanguageSet instead of the stored
            // preference string, because that is the value onAppSettingsDownloaded matches
            // against.
            if (((ListPreference) preference).getKey().equals(App.getContext().getString(R.string.pref_key_language)))
                preferenceChangeListener.onPreferenceChange(preference, Utils.getUserLanguageSet(this));
            else
                // Trigger the listener immediately with the preference's
                // current value.
                preferenceChangeListener.onPreferenceChange(preference,
                        PreferenceManager
                                .getDefaultSharedPreferences(preference.getContext())
                                .getString(preference.getKey(), ""));
        }

    }

    /**
     * Called from onCreate. When MemCache already holds app settings it does nothing, so no dialog
     * and no download.
     */
    private void checkConfigLoaded() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "i", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (MemCache.getAppSettings() == null) {
                L.debug("checkIfConfigCallHappened");
                showProgressDialog();
                // Waits 2000 ms on the main looper before downloading, which runs the same cache
                // clearing and Callback flow as a country change.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                        if (patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                                    .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                        } else {
                            downloadCountrySettings();
                        }
                    }
                }, 2000L);
            }
        }

    }

    /**
     * Names and codes come from two MemCache lists that must match in length and order, so that
     * name i displays code i.
     */
    private void updateCountryEntries() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "j", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            ArrayList<String> countryNameList = MemCache.getCountryNames();
            ArrayList<String> countryIsoList = MemCache.getCountryCodes();
            countryPreference.setEntries(countryNameList.toArray(new String[countryNameList.size()]));
            countryPreference.setEntryValues(countryIsoList.toArray(new String[countryIsoList.size()]));
        }

    }

    /**
     * Writes synchronously to the common shared prefs under "previousSelectedCountry". It is
     * called before a country change and again after a successful download.
     */
    private void saveSelectedCountry(String selectedCountry) {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{selectedCountry})
                    .toPatchJoinPoint());
        } else {
            App.getCommonSharedPrefs().edit()
                    .putString("previousSelectedCountry", selectedCountry)
                    .commit();
        }

    }

    @Override
    public void onAppSettingsDownloaded() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onAppSettingsDownloaded", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The dialog is dismissed first, then saved payment, resume-payment and passenger data
            // are reset and the cached list is cleared, since they belong to the old country.
            progressDialog.dismiss();
            SharedPreferenceManager.clearLastUsedPayment();
            SharedPreferenceManager.resetResumePaymentValues();
            SharedPreferenceManager.resetPassengerDetails();
            MemCache.setCachedList(null);
            // Marks in local country configuration that the app's country has changed.
            CountryServerConfigurationLocal.saveAppCountryChanged(true);

            // Lists are rebuilt from the freshly downloaded data before any value is selected,
            // because selection looks up indices in them.
            updateCountryEntries();
            updateLanguageList();
            // Picks the user's language if the new list has it, otherwise the first entry. For
            // example, a user set to "ta" with a new list ["en", "hi"] gets -1 here, so index 0
            // ("en") is selected.
            if (languagePreference.findIndexOfValue(Utils.getUserLanguageSet(this)) > -1) {
                languagePreference.setValueIndex(languagePreference.findIndexOfValue(Utils.getUserLanguageSet(this)));
                // Rebinding fires the listener. With preferencesReady true and app settings
                // cached, the language branch reaches relaunchApp(true), so App.relaunch is posted
                // 100 ms later while the rest of this method runs.
                bindPreferenceListener(languagePreference);
            } else {
                languagePreference.setValueIndex(0);
                bindPreferenceListener(languagePreference);
            }
            // Selects the entry whose value equals the current country ISO. setValueIndex does not
            // call the change listener.
            countryPreference.setValueIndex(countryPreference.findIndexOfValue(App.getAppCountryISO()));
            // Stores the country key so it matches the selection just made.
            App.getPreferenceManagerPrefs()
                    .edit()
                    .putString(getString(R.string.pref_key_country), App.getAppCountryISO())
                    .commit();

            updateCurrencyList();
            // Uses the country config's default currency when the new list has it, otherwise the
            // first currency.
            if (currencyPreference.findIndexOfValue(MemCache.getCountryConfig().getDefaultCurrency()) > -1)
                currencyPreference.setValueIndex(currencyPreference.findIndexOfValue(MemCache.getCountryConfig().getDefaultCurrency()));
            else
                currencyPreference.setValueIndex(0);
            // handlePreferenceChange has no currency branch, so this rebind only refreshes the
            // currency summary.
            bindPreferenceListener(currencyPreference);
            saveSelectedCountry(App.getAppCountryISO());
            // Country-dependent state elsewhere is told to refresh through BusEvents.
            BusEvents.onCountryChanged();

            // The Volley response cache and the post-change SnappyDb data are cleared after the
            // new settings are in place.
            VolleyNetworkLayer.getInstance(App.getContext()).getRequestQueue().getCache().clear();
            SnappyDbHelper.getInstance().clearAfterCountryChange(SettingsActivity.this);
            // The launchForCountryChange flag is committed before the profile request starts, so
            // it is already stored when that request runs.
            if (AuthUtils.isUserSignedIn()) {
                App.getCommonSharedPrefs().edit().putBoolean("launchForCountryChange", true).commit();
                fetchUserProfile();
            }
            // Clears both the live booking data and the crashed-booking copy as the last step.
            BookingDataStore.getInstance().clearAllData();
            BookingDataStore.clearCrashedBookingDataStore();
        }

    }

    private void fetchUserProfile() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "k", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.error("wallet fetching user profile from settings------------");
            // No listener is passed and the result is not read here. Only the request is started.
            GetUserProfile userProfile = new GetUserProfile(null);
            userProfile.getData(1);
        }

    }

    @Override
    public void onAppSettingsError(int errorcode, ErrorObject error) {
        // The error code is boxed into the argument array only on the patch path.
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onAppSettingsError", int.class,
                ErrorObject.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(errorcode), error}).toPatchJoinPoint());
        } else {
            // Reverts the selections first, then tells the user with a long toast.
            restoreSelections();
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onNoInternet() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onNoInternet", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Shows the no-connection toast and then reverts the country and currency choices.
            Toast.makeText(this, getString(R.string.oops_missing_active_internet_connection), Toast.LENGTH_LONG).show();
            restoreSelections();
        }

    }

    /**
     * MemCache.getCountryConfig() and its currency list must be non-null, since the loop reads
     * them with no check.
     */
    private void updateCurrencyList() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "l", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            L.debug("setUpCurrencyData");
            List<SupportedCurrency> currencyList = MemCache.getCountryConfig().getSupportedCurrency();
            List<String> entryValueList = new ArrayList<>();
            // Each currency name serves as both its label and its value. For example, a list with
            // two currencies yields two entries whose values equal their labels.
            for (SupportedCurrency currency : currencyList) {
                entryValueList.add(currency.getCurrencyName());
            }

            currencyPreference.setEntries(entryValueList.toArray(new String[entryValueList.size()]));
            currencyPreference.setEntryValues(entryValueList.toArray(new String[entryValueList.size()]));
        }

    }

    /**
     * Dismisses the dialog first, so it closes even when nothing else is restored.
     */
    private void restoreSelections() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "m", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            progressDialog.dismiss();
            // Nothing is restored when the country list is empty or no country change has been
            // captured. The progress dialog is dismissed in either case.
            if (MemCache.getCountriesData().getListOfCountries().size() != 0 && countryIso != null) {
                // Reselects the country stored before the change. setValueIndex does not fire the
                // listener, so the summary is set by hand on the next line.
                countryPreference.setValueIndex(countryPreference.findIndexOfValue(countryIso));
                countryPreference.setSummary(countryPreference.getEntries()[countryPreference.findIndexOfValue(countryIso)]);
                // The currency list is rebuilt before selecting currencyName, since its index is
                // looked up in the rebuilt entry values.
                updateCurrencyList();
                currencyPreference.setValueIndex(currencyPreference.findIndexOfValue(currencyName));
                // The summary is set directly to currencyName, which works because currency
                // entries and values are the same strings.
                currencyPreference.setSummary(currencyName);

            }
        }

    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(SettingsActivity.class, "onBackPressed", null);
        // When a patch exists whose callSuper() is true, only the framework's back handling runs
        // and the slide animation is skipped.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
        // The transition override is applied right after super.onBackPressed finishes the
        // activity, so the screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);

    }
}
