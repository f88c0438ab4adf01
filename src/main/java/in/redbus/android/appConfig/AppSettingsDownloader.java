package in.redbus.android.appConfig;

import android.content.SharedPreferences;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Events;
import in.redbus.android.error.NetworkError;
import in.redbus.android.error.NetworkErrorType;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the country configuration in the memory cache: from the copy saved after the last
 * download, else from the configurations shipped with the app, and refreshes it from the server.
 * Every finished download is announced with Events.CountryConfigDownloaded.
 */
public class AppSettingsDownloader {

    public interface Callback {
        void onAppSettingsDownloaded();

        void onAppSettingsError(int reason, ErrorObject errorObject);

        void onNoInternet();
    }

    /**
     * Puts a configuration into the memory cache: the saved one, else the shipped one of the app's
     * country, else an empty one (country "NA") so that readers always find one.
     */
    public static void loadSettings() {
        CountryServerConfiguration savedConfiguration = CountryServerConfigurationLocal.getCountryConfiguration();
        if (savedConfiguration != null) {
            setConfiguration(savedConfiguration);
            return;
        }
        if (!new AppSettingsDownloader().loadFromLocal(AppUtils.INSTANCE.getAppCountryISO())) {
            setConfiguration(new CountryServerConfiguration());
        }
    }

    /**
     * Loads what is stored and refreshes it from the server in the background.
     */
    public static void initDownloadSettings() {
        loadSettings();
        new AppSettingsDownloader().downloadConfiguration(null, getCachedConfigId());
    }

    private static String getCachedConfigId() {
        CountryServerConfiguration savedConfiguration = CountryServerConfigurationLocal.getCountryConfiguration();
        return savedConfiguration != null ? savedConfiguration.getCachedUuid() : null;
    }

    private static void setConfiguration(CountryServerConfiguration configuration) {
        MemCache.setCountryServerConfiguration(configuration);
        if (configuration.getCSVConfig() != null && configuration.getCSVConfig().getListOfCountries() != null) {
            MemCache.setCountryAndISOList();
        }
    }

    /**
     * Uses the configuration shipped with the app for the country (ISO3 code) and makes it the
     * app's country; false when the app ships none for it.
     */
    public boolean loadFromLocal(String countryIso) {
        HashMap<String, CountryServerConfiguration> localConfigurations = App.getLocalNewServerConfigurationMap();
        CountryServerConfiguration configuration = localConfigurations != null && countryIso != null
                ? localConfigurations.get(countryIso.toUpperCase()) : null;
        if (configuration == null) {
            return false;
        }
        setConfiguration(configuration);
        SharedPreferences preferences = AppUtils.INSTANCE.getPreferenceManagerPrefs();
        if (preferences != null) {
            preferences.edit().putString("pref_country", countryIso.toUpperCase()).apply();
        }
        return true;
    }

    public void download(Callback callback) {
        downloadConfiguration(callback, "");
    }

    /**
     * Fetches the configuration of the app's country. On failure the stored configuration stays in
     * use; callback may be null.
     */
    public void downloadConfiguration(final Callback callback, String cachedConfigId) {
        new ConfigNetworkManager().fetchConfiguration(cachedConfigId, new NetworkCallBack<CountryServerConfiguration>() {
            @Override
            public void onSuccess(CountryServerConfiguration configuration) {
                if (configuration != null) {
                    onConfigDownloaded(configuration);
                }
                EventBus.getDefault().post(new Events.CountryConfigDownloaded(configuration != null, false));
                if (callback != null) {
                    callback.onAppSettingsDownloaded();
                }
            }

            @Override
            public void onError(NetworkError networkError) {
                EventBus.getDefault().post(new Events.CountryConfigDownloaded(false, false));
                if (callback != null) {
                    ErrorObject errorObject = networkError instanceof NetworkErrorType ? ((NetworkErrorType) networkError).getErrorObject() : null;
                    int reason = networkError instanceof NetworkErrorType ? ((NetworkErrorType) networkError).getStatusErrorCode() : 0;
                    callback.onAppSettingsError(reason, errorObject);
                }
            }

            @Override
            public void onNoInternet() {
                EventBus.getDefault().post(new Events.CountryConfigDownloaded(false, false));
                if (callback != null) {
                    callback.onNoInternet();
                }
            }
        });
    }

    /**
     * Saves a downloaded configuration and puts it in the memory cache. When the server answers
     * that the stored one is current (isCachedData), the stored one stays.
     */
    public void onConfigDownloaded(CountryServerConfiguration configuration) {
        if (configuration.isCachedData() && CountryServerConfigurationLocal.getCountryConfiguration() != null) {
            setConfiguration(CountryServerConfigurationLocal.getCountryConfiguration());
            return;
        }
        CountryServerConfigurationLocal.saveServerConfiguration(configuration);
        setConfiguration(configuration);
    }
}
