/*
 * The presenter starts the screen with the current country, currency and language, and opens a
 * selection dialog when one of them is tapped. It applies the pick through the view's storage
 * calls: preferences, currency, language, country ISO, and clearing stored data. In debug builds
 * it also offers dialogs for configurable URLs, identified by an int config type.
 */
package in.redbus.android.mvp.interfaces;

import android.content.Context;

import java.util.List;

/**
 * The settings screen: country, currency and language of the app, and the debug URL settings.
 */
public interface SettingsScreenContract {

    interface SettingsScreenView {
        Context getContext();

        boolean isDebug();

        void intialize(String country, String currency, String language);

        /**
         * The caller value given here comes back in onItemClickedInDialog with the picked index,
         * which tells the presenter which list that index belongs to.
         */
        void showSelectionDialog(List<String> items, String title, int selectedIndex, int caller);

        String getCountryTitle();

        String getCurrencyTitle();

        String getLanguageTitle();

        void setUserPreferences(String countryId, String currency, String languageCode);

        void setUserCurrency(String currency);

        void storeUserPreferredLanguage(String languageCode);

        void saveCountryRelatedISO();

        void clearSharedPreferences();

        void clearBookingDataStore();

        void deleteRecentSearchCityList();

        void showDownloadProgressDialog();

        void hideDownloadProgressDialog();

        void errorDownloadingConfig(String error);

        void displayNoInternetConnection();

        void showErrorAndExitScreen();

        void displayConfigSettings();

        /**
         * Uses the same configType that the presenter receives in showDebugConfigDialog and passes
         * to getAppropriateLabel.
         */
        void displayConfigurableUrlDialog(int configType);
    }

    interface SettingsScreenPresenter {
        void setSettingsScreenIntialize();

        void onCountryClicked();

        void onCurrencyClicked();

        void onLanguageClicked();

        void onItemClickedInDialog(int caller, int selectionPos);

        void showDebugConfigDialog(int configType);

        String getAppropriateLabel(int configType);
    }
}
