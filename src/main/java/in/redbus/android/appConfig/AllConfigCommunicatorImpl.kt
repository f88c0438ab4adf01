/*
 * Reacts to country, language and currency changes, and to a full config download, by rewriting
 * preferences and clearing cached app state. A downloaded config is applied, stored booking,
 * location, payment and popup data is cleared, a language is chosen, and the app relaunches. A
 * config error only saves the values it is given. clearAppStateOnConfigChange goes through
 * saveCountryLanguageCurrency on a new instance.
 */
package `in`.redbus.android.appConfig

import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.network.home.HomePersonalizationStore
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.CountryServerConfigurationLocal
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.network.networkmodue.utils.LogUtils
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.PopupUtils
import `in`.redbus.android.utilities.ShortcutUtils
import java.io.File
import com.lorralin.feature.locationpicker.repository.LocationDataStore as LocationPickerDataStore

class AllConfigCommunicatorImpl : AllConfigCommunicator {

    companion object {
        /**
         * Writes the current country ISO under two keys in two preference stores. If either store
         * is null, its write is skipped.
         */
        fun storeAppCountryPrefs() {
            AppUtils.commonSharedPrefs?.edit()?.putString("previousSelectedCountry", AppUtils.appCountryISO)?.apply()
            AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_country", AppUtils.appCountryISO)?.apply()
        }

        /**
         * Location stores are cleared only when their feature flag is on. Shortcuts, the splash
         * campaign, the persuasion file and bus preferences are cleared every time.
         */
        fun clearAppStateOnConfigChange(country: String, language: String, currency: String) {
            if(MemCache.getFeatureConfig().isLocationPickerEnabled) {
                LocationDataStore.clearAll(App.getContext())
            }
            if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled) {
                LocationPickerDataStore.clearAll(App.getContext())
            }
            ShortcutUtils.removeAllShortCuts(App.getContext())
            //This line will take care of rest(language,currency)
            AllConfigCommunicatorImpl().saveCountryLanguageCurrency(country, language, currency)
            SharedPreferenceManager.removeSplashScreenCampaign()
            PersuasionPresenter().clearFile()
            SharedPreferenceManager.clearBusPreference()
        }

        /**
         * The undo flag is set even when the preference store is null and no language was written.
         */
        private fun saveLanguageWithUndo(language: String){
            AppUtils.preferenceManagerPrefs?.apply {
                edit()?.putString("pref_language", language)?.apply()
            }
            SharedPreferenceManager.setLanguageUndo(true)
        }
    }

    override fun onAllConfigDownload(serverConfiguration: CountryServerConfiguration) {
        val lottieFolder = File(AppUtils.appContext?.filesDir, "lottie_annimations")
        lottieFolder.deleteRecursively()
        SharedPreferenceManager.removeLotties()

        // we just go back to home screen irrespective of the current screen.
        AppSettingsDownloader().onConfigDownloaded(serverConfiguration)
        SharedPreferenceManager.clearLastUsedPayment()
        SharedPreferenceManager.resetResumePaymentValues()
        SharedPreferenceManager.resetPassengerDetails()
        MemCache.setCityList(null)
        CountryServerConfigurationLocal.saveAppCountryChanged(true)
        storeAppCountryPrefs()
        if (AuthUtils.isUserSignedIn()) {
            // commit writes synchronously, so the flag is stored before App.relaunch() at the end
            // of this method.
            SharedPreferenceManager.getCommonSharedPrefs().edit().putBoolean("launchForCountryChange", true).commit()
        }

        //select language of same languageCode which was selected as system language
        var foundLanguage = false
        val supportedLanguages = MemCache.getCommonConfig().supportedLanguage
        // The first pass picks the supported language whose languagecode equals the device
        // language. For example, device "hi" with supported en and hi saves "hi".
        for (language in supportedLanguages) {
            if (Utils.getUserLanguageSet(AppUtils.appContext) == language.languagecode) {
                saveLanguageWithUndo(language.languagecode)
                foundLanguage = true
                break
            }
        }

        // After country change if didn't find any match on logical code with the selected system language then
        // We search for default language code and save language to that.
        if (!foundLanguage) {
            // In the fallback, the default code may match either capiLanguageCode or languagecode,
            // but languagecode is what gets saved. If neither pass matches, no language is
            // written.
            for (language in supportedLanguages) {
                if (MemCache.getCommonConfig().defaultLanguageCode == language.capiLanguageCode
                    || MemCache.getCommonConfig().defaultLanguageCode == language.languagecode
                ) {
                    saveLanguageWithUndo(language.languagecode)
                    break
                }
            }
        }
        // The location-picker store is cleared only when its flag is on. The other stores are
        // cleared every time before the relaunch.
        BookingDataStore.getInstance().clearAllData()
        BookingDataStore.clearCrashedBookingDataStore()
        LocationDataStore.clearAll(App.getContext())
        if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled) {
            LocationPickerDataStore.clearAll(App.getContext())
        }
        PopupUtils.clearAllPreferences(App.getContext())
        App.relaunch()
    }

    override fun onAllConfigError(country: String, language: String, currency: String) {
        // Only preferences are written here; no cached state is cleared on error.
        saveCountryLanguageCurrency(country, language, currency)
    }

    override fun onCountryChange(country: String) {
        storeAppCountryPrefs()
        WomenFunnelUtils.setFemaleBooking(null);
        HomePersonalizationStore.clearPreferenceData(PersonalizationDataType.COMMON_PERZ)
        HomePersonalizationStore.clearPreferenceData(PersonalizationDataType.BUS_PERZ)
        // clearAppStateOnConfigChange saves the current currency, and the next line then
        // overwrites it with "UNKNOWN". This order decides the final value.
        clearAppStateOnConfigChange(country, AppUtils.appLanguage, AppUtils.appCurrencyName)
        AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_currency", "UNKNOWN")?.apply()
    }

    override fun onCurrencyChange(currency: String) {
        LogUtils.syncEventsInMri()
        AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_currency", currency)?.apply()
        // With detailed resume booking off, only the currency is saved. Otherwise the stored
        // detail session for the current country is reset to null.
        if(!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled){
            return
        }
        SharedPreferenceManager.saveDetailSession(null,AppUtils.appCountry)
    }

    override fun onLanguageChange(language: String) {
        // Keeps the current country and currency and clears the same app state as a country
        // change. Personalization data is not reset here.
        clearAppStateOnConfigChange(AppUtils.appCountryISO,
            language,
            AppUtils.appCurrencyName
        )
    }

    // Persists the selected country, currency and language preferences.
    fun saveCountryLanguageCurrency(country: String, language: String, currency: String) {
        // Each value uses its own editor and an asynchronous apply. If the store is null, none of
        // the three values is written.
        AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_country", country)?.apply()
        AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_currency", currency)?.apply()
        AppUtils.preferenceManagerPrefs?.edit()?.putString("pref_language", language)?.apply()
    }
}
