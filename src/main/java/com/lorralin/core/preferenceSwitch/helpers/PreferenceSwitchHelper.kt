/*
 * Builds the language, currency and country option lists from MemCache config and resolves an id
 * to one option. Each list method reads the config on every call and maps its entries to
 * PreferenceItem. Each lookup method builds its list and returns the first item whose id matches.
 * When no item matches or building the list throws, the lookup returns a fixed fallback item.
 * switchLanguage runs inside Compose and dispatches a language-change action to a view model.
 */
package com.lorralin.core.preferenceSwitch.helpers

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.preferenceSwitch.entities.action.PreferenceSwitchAction
import com.lorralin.core.preferenceSwitch.entities.states.PreferenceSwitchComponentState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache

object PreferenceSwitchHelper {
    /**
     * Id given to the fallback item when a currency or country id has no match.
     */
    const val UNKNOWN = "UNKNOWN"

    @Composable
    fun switchLanguage(langId: String, langTitle: String) {
        // viewModel() returns the instance already held by the current ViewModelStoreOwner and
        // calls the factory only when none exists.
        val viewModel: BaseFlywheelViewModel<PreferenceSwitchComponentState> = viewModel(
            factory = BaseViewModelFactory { PreferenceSwitchDependencyProvider.getPreferenceSwitchViewModel() }
        )
        val dispatch = viewModel::dispatch
        // Both callbacks are no-ops, so this call only requests the settings change.
        dispatch(
            PreferenceSwitchAction.ChangeLanguageSettings(
                newPreference = PreferenceItem(
                    title = langTitle, id = langId
                ),
                showNudge = {},
                confirmUserPreference = {}
            )
        )

    }

    fun getLanguageItem(): PreferenceItem {
        val sharedPreferences = AppCommunicatorHelper.coreCommunicatorInstance?.getSharedPreferences()
        // A missing preference or a null preferences object gives an empty id, which triggers the
        // fallback below.
        var id = sharedPreferences?.getString("pref_language", "") ?: ""

        if (id.trim().isEmpty()) {
            // A blank stored id uses the config default first; otherwise the preference is read
            // again with "en" as its default.
            if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().defaultLanguageCode != null) {
                id = MemCache.getCommonConfig().defaultLanguageCode
            } else {
                id = sharedPreferences?.getString("pref_language", "en") ?: "en"
            }
        }

        return try {
            // first() throws when no item matches, and the catch then returns English, for example
            // for an id of "xx".
            getLanguageList().first { it.id == id }
        } catch (e: Exception) {
            PreferenceItem(title = "English", id = "en")
        }

    }

    fun getLanguageList(): List<PreferenceItem> {
        val l = ArrayList<PreferenceItem>()
        AppUtils.getLanguageListBasedOnVersion(MemCache.getCommonConfig().supportedLanguage).forEach {
            l.add(
                PreferenceItem(
                    title = it.languageName,
                    id = it.languagecode
                )
            )
        }
        l.toString()
        return l
    }

    fun LangId(language: String): String {
        // For the three listed tags this returns only the language part, so "ta-rIN" gives "ta";
        // any other value is returned as it is.
        return mapOf(
            "hi-rIN" to        "hi",
            "ta-rIN" to        "ta",
            "te-rIN" to        "te"
        ).getOrElse(language) { language }
    }

    fun getCurrencyList(): List<PreferenceItem> {
        val l = ArrayList<PreferenceItem>()
        MemCache.getCommonConfig().supportedCurrency.forEach {
            l.add(
                PreferenceItem(
                    title = it.currencyDisplayName,
                    id = it.currencyName
                )
            )
        }
        l.toString()
        return l
    }

    fun getCurrencyItem(id: String): PreferenceItem {
        return try {
            getCurrencyList().first { it.id == id }
        } catch (e: Exception) {
            PreferenceItem(title = "", id = UNKNOWN)
        }

    }

    fun getCountryList(): List<PreferenceItem> {
        val l = ArrayList<PreferenceItem>()
        // A null country list throws here; getCountryItem catches this, but direct callers do not.
        MemCache.getCSVConfig().listOfCountries!!.forEach {
            l.add(
                PreferenceItem(
                    title = it.country,
                    id = it.countryId,
                    iconUrl = it.imageUrl
                )
            )
        }
        if (l.size > 1) {
            // Only countries are sorted, by title in String's natural order; the other lists keep
            // the order in the config.
            l.sortBy { it.title }
        }
        l.toString()
        return l
    }

    fun getCountryItem(id: String): PreferenceItem {
        return try {
            getCountryList().first { it.id == id }
        } catch (e: Exception) {
            PreferenceItem(title = "", id = UNKNOWN)
        }

    }
}
