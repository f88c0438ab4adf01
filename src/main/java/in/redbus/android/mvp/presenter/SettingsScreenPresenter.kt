/*
 * Drives the settings screen, where the user changes country, currency or language and, in debug
 * builds, configures service URLs. Each click handler builds a list from MemCache and asks the
 * view for a selection dialog tagged with a caller code, and onItemClickedInDialog routes the
 * choice by that code. A country or language change goes through clearAppDataAndReload, which
 * wipes cached data and starts a settings download with this presenter as callback. The download
 * then ends in onAppSettingsDownloaded (reset state and relaunch the app), onAppSettingsError or
 * onNoInternet. A currency change only stores the value and refreshes the view.
 */
package `in`.redbus.android.mvp.presenter

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.config.SupportedCurrency
import com.lorralin.core.entities.common.config.SupportedLanguage
import com.lorralin.core.network.home.HomePersonalizationStore
import com.lorralin.core.network.home.PersonalizationDataType
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.data.CountryServerConfigurationLocal
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.busBooking.Profile.UserProfileManager
import `in`.redbus.android.busBooking.searchv3.persuasion.PersuasionPresenter
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.data.repository.location.LocationDataStore
import `in`.redbus.android.mvp.interfaces.SettingsScreenContract
import `in`.redbus.android.network.networkmodue.utils.LogUtils
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.PopupUtils
import `in`.redbus.android.utilities.ShortcutUtils

import java.io.File

class SettingsScreenPresenter(
    private val view: SettingsScreenContract.SettingsScreenView,
    private val profileManager: UserProfileManager
) : SettingsScreenContract.SettingsScreenPresenter,
    AppSettingsDownloader.Callback {

    /**
     * Two groups of codes share this object: dialog caller codes (0 to 2) and debug URL config
     * types. The groups overlap, for example CAPI_DEBUG_URL_MODE and CURRENCY are both 1, so each
     * value is only meaningful inside the when that reads its own group.
     */
    companion object {
        const val COUNTRY = 0
        const val CURRENCY = 1
        const val LANGUAGE = 2
        const val YOUR_BUS_DEBUG_URL_MODE = 5
        const val YOUR_BUS_DEBUG_URL_SOCKET_MODE = 6
        const val TICKET_SYNC = 7
        const val XP_DEBUG_URL_MODE = 8
        const val PERS_API_DEBUG_URL_MODE = 9
        const val CAPI_DEBUG_URL_MODE = 1
        const val HOTEL_DEBUG_URL_MODE = 2
        const val RAILS_API_DEBUG_URL_MODE = 10
        const val PASS_API_DEBUG_URL_MODE = 11
        const val CUSTOM_ALL_CONFIG_IP = 12

        /**
         * Sends a single "my_account" analytics event, carrying the clicked item and the chosen
         * value as its two parameters.
         */
        fun trackMyAccountEvent(eventName: String, eventValue: String) {
            val eventParams = hashMapOf("my_account_clicks" to eventName, "my_account_values" to eventValue)
            AnalyticsEngine.getInstance().pushEvent("my_account", eventParams)
        }
    }

    /**
     * The progress dialog shown first stays up until one of the downloader callbacks hides it. The
     * user preferences are stored before the download is started. Cached animations, campaign data
     * and bus preferences are all dropped, so stale content from the old locale does not survive
     * the reload.
     */
    private fun clearAppDataAndReload(
        countryId: String,
        currencyData: String,
        languagecode: String
    ) {
        view.showDownloadProgressDialog()
        view.deleteRecentSearchCityList()
        ShortcutUtils.removeAllShortCuts(App.getContext())
        view.setUserPreferences(countryId, currencyData, languagecode)
        val file = File(AppUtils.getAppContext()?.filesDir, "lottie_annimations")
        file.deleteRecursively()
        SharedPreferenceManager.removeLotties()
        SharedPreferenceManager.removeSplashScreenCampaign()
        AppSettingsDownloader().downloadConfiguration(this, "")
        PersuasionPresenter().clearFile()

        SharedPreferenceManager.clearBusPreference()
    }

    private fun initializeSettingsView() {
        // The country list is built from the served settings when the screen needs it (on the main thread: the sort is in place).
        if (MemCache.getCSVConfig()?.listOfCountries != null) MemCache.setCountryAndISOList()
        // With a null or empty country list the screen cannot offer a selection, so it reports an
        // error and exits.
        if (MemCache.getCountryList() == null || MemCache.getCountryList().size == 0) {
            view.showErrorAndExitScreen()
            return
        }
        // indexOf returns -1 when the current app country is not in the list. In that case the
        // view is left uninitialised.
        val position: Int =
            MemCache.getCountryList().indexOf(AppUtils.getAppCountry())
        val currency: String = AppUtils.getAppCurrencyName()
        if (position != -1) {
            val country: String = MemCache.getCountryList()[position]
            val language: String = Utils.getLanguageName(Utils.getUserLanguageSet(view.getContext()))
            view.intialize(country, currency, language)
        }
    }

    /**
     * If no server configuration is cached, a reload is started with the current country ISO,
     * currency and language, so the screen refetches its settings without the user changing
     * anything.
     */
    override fun setSettingsScreenIntialize() {
        initializeSettingsView()
        if (MemCache.getCountryServerConfiguration() == null) {
            clearAppDataAndReload(
                AppUtils.getAppCountryISO(),
                AppUtils.getAppCurrencyName(),
                AppUtils.getAppLanguage()
            )
        }

        if (view.isDebug()) {
            view.displayConfigSettings()
        }
    }

    /**
     * This success path runs after clearAppDataAndReload. It hides the dialog, marks the country
     * as changed and resets stored state. Because App.relaunch is the last step, every clear and
     * store above it happens before the restart.
     */
    override fun onAppSettingsDownloaded() {
        view.hideDownloadProgressDialog()
        view.clearSharedPreferences()
        MemCache.setCityList(null)
        CountryServerConfigurationLocal.saveAppCountryChanged(true)
        view.saveCountryRelatedISO()
        if (AuthUtils.isUserSignedIn()) {
            // commit writes synchronously, so the flag is already on disk when the profile fetch
            // starts and the app relaunches.
            SharedPreferenceManager.getCommonSharedPrefs()
                .edit()
                .putBoolean("launchForCountryChange", true)
                .commit()
            profileManager.fetchUserDetails()
        }
        // The first pass keeps the user's current language if the new configuration supports it;
        // the loop stops at the first code match.
        val supportedLanguageList: List<SupportedLanguage> = Utils.getLanguageSupported(
            MemCache.getCommonConfig().getSupportedLanguage()
        )
        var languageSet = false
        for (supportedLanguage in supportedLanguageList) {
            if (Utils.getUserLanguageSet(view.getContext()) == supportedLanguage.getLanguagecode()) {
                languageSet = true
                view.storeUserPreferredLanguage(supportedLanguage.getLanguagecode())
                break
            }
        }

        // Fall back to the configured default language when the user's language is not supported
        if (!languageSet) {

            for (supportedLanguage in supportedLanguageList) {

                // The default code is compared with both the CAPI code and the plain language
                // code, because it may be written in either form. If neither pass matches, no
                // language is stored.
                if (MemCache.getCommonConfig().getDefaultLanguageCode()
                        .equals(supportedLanguage.getCAPILanguageCode())
                    || MemCache.getCommonConfig().getDefaultLanguageCode()
                        .equals(supportedLanguage.getLanguagecode())
                ) {
                    view.storeUserPreferredLanguage(supportedLanguage.getLanguagecode())
                    break
                }
            }
        }
        view.clearBookingDataStore()
        LocationDataStore.clearAll(App.getContext())
        // The second location store is cleared only when the feature flag enables its city
        // selection screen.
        if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled) {
            com.lorralin.feature.locationpicker.repository.LocationDataStore.clearAll(App.getContext())
        }
        PopupUtils.clearAllPreferences(App.getContext())
        App.relaunch()
    }

    /**
     * The view is rebuilt from whatever the cache still holds. A null or empty server message is
     * replaced by the generic connectivity string.
     */
    override fun onAppSettingsError(reason: Int, errorObject: ErrorObject?) {
        view.hideDownloadProgressDialog()
        initializeSettingsView()
        val error =
            if (errorObject?.message == null || errorObject.message.isEmpty()) view.getContext()
                .getString(
                    R.string.connectivity_error
                ) else errorObject.message
        view.errorDownloadingConfig(error)
    }

    override fun onCountryClicked() {
        val countryList = MemCache.getCountryList()
        val countryTitle = view.getCountryTitle()
        val appCountry: String = AppUtils.getAppCountry()
        // A single-entry list always preselects index 0, even when the app country does not match
        // it.
        val indexedAppCountry = if (MemCache.getCountryList().size == 1) 0 else
            MemCache.getCountryList().indexOf(appCountry)
        view.showSelectionDialog(countryList, countryTitle, indexedAppCountry, COUNTRY)
    }

    override fun onCurrencyClicked() {
        val currencyList: MutableList<SupportedCurrency> =
            MemCache.getCommonConfig().getSupportedCurrency()
        // Currencies without a display name are left out, so positions in this title list can
        // differ from positions in the supported currency list.
        val currencyTitleList: ArrayList<String> = ArrayList()
        for (allCurrency in currencyList) {
            if (allCurrency.getCurrencyDisplayName() != null) {
                currencyTitleList.add(allCurrency.getCurrencyDisplayName())
            }
        }
        if (!currencyTitleList.isEmpty()) {
            var selectedCurrency = ""

            // A substring test with no break, so the last title containing the current currency
            // name wins. For example, with "INR" current, "INR - Rupee" is selected. No dialog is
            // shown when the title list is empty.
            for (eachMonth in currencyTitleList) if (eachMonth.contains(
                    AppUtils.getAppCurrencyName()
                )
            ) {
                selectedCurrency = eachMonth
            }

            val currencyTitle = view.getCurrencyTitle()
            val indexOfSelectedCurrency = if (currencyTitleList.size == 1) 0 else
                currencyTitleList.indexOf(selectedCurrency)
            view.showSelectionDialog(
                currencyTitleList,
                currencyTitle,
                indexOfSelectedCurrency,
                CURRENCY
            )
        }
    }

    override fun onLanguageClicked() {
        val supportedLanguageList: MutableList<SupportedLanguage> = Utils.getLanguageSupported(
            MemCache.getCommonConfig().getSupportedLanguage()
        )
        val languageList = ArrayList<String>()
        for (languageDetal in supportedLanguageList) {
            languageList.add(languageDetal.languageName)
        }
        val languageTitle = view.getLanguageTitle()
        val language: String = Utils.getLanguageName(Utils.getUserLanguageSet(view.getContext()))
        // indexOf gives -1 if the current language name is not among the supported names.
        val indexOfSelectedLanguage = if (languageList.size == 1) 0 else languageList.indexOf(
            language
        )
        view.showSelectionDialog(languageList, languageTitle, indexOfSelectedLanguage, LANGUAGE)
    }

    override fun onItemClickedInDialog(caller: Int, selectionPos: Int) {
        when (caller) {
            COUNTRY -> {
                // A country change triggers a configuration download, so it is refused while
                // offline.
                if (!Utils.isNetworkAvailable(view.getContext())) {
                    view.displayNoInternetConnection()
                    return
                }
                //set only on valid country change.
                if (AppUtils.getAppCountry() == MemCache.getCountryList().get(selectionPos)) {
                    return
                }

                // Only the first country detail whose name matches the selection is applied. If
                // none matches, nothing changes. After the download has started, the stored
                // currency is set to "UNKNOWN" and the personalization, previous-language,
                // female-booking and language-undo values are reset.
                for (eachCountryDetail in MemCache.getCSVConfig().getListOfCountries().orEmpty()) {
                    if (eachCountryDetail.getCountry() == MemCache.getCountryList()
                            .get(selectionPos)
                    ) {
                        val countryId = eachCountryDetail.countryId
                        trackMyAccountEvent("Settings - Change Country", countryId)
                        view.saveCountryRelatedISO()
                        clearAppDataAndReload(
                            eachCountryDetail.getCountryId(),
                            AppUtils.getAppCurrencyName(), Utils.getUserLanguageSet(view.getContext())
                        )
                        AppUtils.getPreferenceManagerPrefs()?.edit()?.putString(
                            "pref_currency", "UNKNOWN"
                        )?.apply()
                        LogUtils.syncEventsInMri()
                        HomePersonalizationStore.clearPreferenceData(PersonalizationDataType.COMMON_PERZ)
                        HomePersonalizationStore.clearPreferenceData(PersonalizationDataType.BUS_PERZ)
                        SharedPreferenceManager.setPreviousLanguage(null)
                        WomenFunnelUtils.setFemaleBooking(null)
                        SharedPreferenceManager.setLanguageUndo(false)
                        break
                    }
                }
            }

            CURRENCY -> {
                val currency: String =
                    MemCache.getCommonConfig().getSupportedCurrency().get(selectionPos)
                        .getCurrencyName()
                // The event is logged before the same-currency check, so choosing the current
                // currency again is still tracked.
                trackMyAccountEvent("Settings - Change Currency", currency)
                if (AppUtils.getAppCurrencyName() == currency) {
                    return
                }
                LogUtils.syncEventsInMri()
                view.setUserCurrency(currency)
                initializeSettingsView()
            }

            LANGUAGE -> {
                // The undo flag and the previous language code are stored before the early return,
                // so they are set even when the user picks the language already in use.
                SharedPreferenceManager.setLanguageUndo(true)
                SharedPreferenceManager.setPreviousLanguage(
                    AppUtils.getCAPILanguageCode(
                        AppUtils.getAppLanguage()
                    )
                )
                val languagecode =
                    MemCache.getCommonConfig().getSupportedLanguage()
                        .get(selectionPos).getLanguagecode()
                val capiLanguage: String =
                    MemCache.getCommonConfig().getSupportedLanguage()
                        .get(selectionPos).getCAPILanguageCode()
                trackMyAccountEvent("Settings - Change Language", capiLanguage)
                if (Utils.getUserLanguageSet(view.getContext()) == languagecode) {
                    return
                }
                clearAppDataAndReload(
                    AppUtils.getAppCountryISO(), AppUtils.getAppCurrencyName(),
                    languagecode
                )
                LogUtils.syncEventsInMri()
            }

            else -> {}
        }
    }

    /**
     * An offline download attempt closes the progress dialog and restores the screen from cached
     * data before telling the user.
     */
    override fun onNoInternet() {
        view.hideDownloadProgressDialog()
        initializeSettingsView()
        view.displayNoInternetConnection()
    }

    override fun showDebugConfigDialog(configType: Int) {
        view.displayConfigurableUrlDialog(configType)
    }

    /**
     * Only the listed types get a specific label. Others, such as PASS_API_DEBUG_URL_MODE (11) or
     * CUSTOM_ALL_CONFIG_IP (12), get "URL".
     */
    override fun getAppropriateLabel(configType: Int): String {

        return when (configType) {
            XP_DEBUG_URL_MODE -> "XP-URL"
            CAPI_DEBUG_URL_MODE -> "CAPI-URL"
            HOTEL_DEBUG_URL_MODE -> "HOTEL-URL"
            YOUR_BUS_DEBUG_URL_MODE -> "YB-URL"
            YOUR_BUS_DEBUG_URL_SOCKET_MODE -> "YB-SOCKET-URL"
            PERS_API_DEBUG_URL_MODE -> "PERS-URL"
            RAILS_API_DEBUG_URL_MODE -> "RAILS-URL"
            else -> "URL"
        }
    }
}
