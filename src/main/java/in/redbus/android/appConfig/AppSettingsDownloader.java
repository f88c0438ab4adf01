package in.redbus.android.appConfig;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Events;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.error.NetworkError;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The country configuration (Config/v1/AllConfig): downloads it for the app's country, keeps the
 * last one in the common preferences and in MemCache, and falls back to the configuration that
 * ships in the assets while none has been downloaded. Every download ends with a
 * CountryConfigDownloaded event, which the splash screen waits for.
 */
public class AppSettingsDownloader {

    /** The result of a download started with downloadConfiguration. */
    public interface Callback {
        void onAppSettingsDownloaded();

        void onAppSettingsError(int reason, ErrorObject errorObject);

        void onNoInternet();
    }

    /**
     * Puts the saved configuration into MemCache; before the first download, the shipped one of the
     * app's country (or the first shipped one when the country is not known yet).
     */
    public static void loadSettings() {
        CountryServerConfiguration configuration = CountryServerConfigurationLocal.getCountryConfiguration();
        if (configuration == null) {
            HashMap<String, CountryServerConfiguration> localConfigurations = App.getLocalNewServerConfigurationMap();
            configuration = localConfigurations.get(AppUtils.INSTANCE.getAppCountryISO());
            if (configuration == null && !localConfigurations.isEmpty()) {
                configuration = localConfigurations.values().iterator().next();
            }
        }
        if (configuration != null) {
            MemCache.setCountryServerConfiguration(configuration);
        }
    }

    /**
     * The download of each launch; with a saved configuration its id goes along, so the server can
     * answer that nothing changed.
     */
    public static void initDownloadSettings() {
        CountryServerConfiguration saved = CountryServerConfigurationLocal.getCountryConfiguration();
        new AppSettingsDownloader().downloadConfiguration(null, saved != null ? saved.getCachedUuid() : "");
    }

    /**
     * Downloads the configuration of the app's country (the request carries the app's country,
     * language and currency); a non-empty cachedConfigId lets the server answer that the saved one
     * is still current.
     */
    public void downloadConfiguration(final Callback callback, String cachedConfigId) {
        new ConfigNetworkManager().fetchConfiguration(cachedConfigId, new NetworkCallBack<CountryServerConfiguration>() {
            @Override
            public void onSuccess(CountryServerConfiguration response) {
                if (response.isCachedData()) {
                    loadSettings();
                } else {
                    onConfigDownloaded(response);
                }
                EventBus.getDefault().post(new Events.CountryConfigDownloaded(true, false));
                if (callback != null) {
                    callback.onAppSettingsDownloaded();
                }
            }

            @Override
            public void onError(NetworkError networkError) {
                EventBus.getDefault().post(new Events.CountryConfigDownloaded(false, false));
                if (callback != null) {
                    callback.onAppSettingsError(networkError.getStatusErrorCode(), networkError.getErrorObject());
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
     * Saves a downloaded configuration and puts it into MemCache. When the server has told the
     * country itself (SkipCountrySelection), it becomes the app's country.
     */
    public void onConfigDownloaded(CountryServerConfiguration serverConfiguration) {
        if (serverConfiguration.isSkipCountrySelection() && serverConfiguration.getCountryCode() != null) {
            AppUtils.INSTANCE.getPreferenceManagerPrefs().edit().putString("pref_country", serverConfiguration.getCountryCode()).apply();
        }
        CountryServerConfigurationLocal.saveServerConfiguration(serverConfiguration);
        MemCache.setCountryServerConfiguration(serverConfiguration);
    }

    /**
     * Makes the shipped configuration of a country (ISO3 code) the app's; nothing changes when no
     * configuration ships for it.
     */
    public void loadFromLocal(String countryIso3) {
        CountryServerConfiguration configuration = App.getLocalNewServerConfigurationMap().get(countryIso3);
        if (configuration != null) {
            AppUtils.INSTANCE.getPreferenceManagerPrefs().edit().putString("pref_country", countryIso3).apply();
            CountryServerConfigurationLocal.saveServerConfiguration(configuration);
            MemCache.setCountryServerConfiguration(configuration);
        }
    }
}
