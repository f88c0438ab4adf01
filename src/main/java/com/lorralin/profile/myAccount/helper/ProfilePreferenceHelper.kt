/*
 * Turns the country, language and currency config held in MemCache into PreferenceItem lists and
 * finds the saved entry in each list by id. Every lookup rebuilds its list from the cache. A miss
 * yields a placeholder item instead of an exception: the UNKNOWN id for country and currency, or
 * English for language. A top-level function resolves the user's language code from shared
 * preferences, then the config default, then "en".
 */
package com.lorralin.profile.myAccount.helper

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache

object ProfilePreferenceHelper {

    fun getCountryList(): List<PreferenceItem>{
        val countriesList = mutableListOf<PreferenceItem>()
        // A null country list leaves the result empty.
        MemCache.getCSVConfig().listOfCountries?.forEach { country ->
            val title = country.country
            val id = country.countryId
            val iconUrl = country.imageUrl
            countriesList.add(PreferenceItem(title, id, iconUrl))
        }
        // Sorts alphabetically by title; lists of zero or one item are already in order, so they
        // skip the sort.
        if(countriesList.size > 1){
            countriesList.sortBy { it.title }
        }
        return countriesList
    }

    fun getCountryItem(id : String) : PreferenceItem {
        return try {
            // first throws NoSuchElementException when no id matches; the catch turns that into an
            // item with the UNKNOWN id and an empty title.
            val country = getCountryList().first { it.id == id }
            country
        }catch (e : Exception){
            PreferenceItem(id = ProfileConstants.UNKNOWN, title = "")
        }
    }

    fun getLanguageList() : List<PreferenceItem>{
        val languagesList = mutableListOf<PreferenceItem>()
        var language = MemCache.getCommonConfig().supportedLanguage
        val appVersionNumber = AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersionNumber()
        // Only offer languages supported by the installed app version
        appVersionNumber?.takeIf { it > 0 }?.let { versionNumber ->
            language = language.filter { it.appVersionCode <= versionNumber }
        }
        language.forEach { lang ->
            val title = lang.languageName
            val code = lang.languagecode
            // The language code becomes the id, which getLanguageItem compares with the stored
            // language code.
            languagesList.add(PreferenceItem(title, code))
        }
        return languagesList
    }

    fun getLanguageItem() : PreferenceItem {
        // Returned when the stored code matches no offered language, for instance one removed by
        // the version filter.
        val defaultLanguagePreference = PreferenceItem("English", "en")
        val languageSetCode = getUserLanguageSetCode()
        return try {
            val languageSetPreference = getLanguageList().first { it.id == languageSetCode }
            languageSetPreference
        }catch (e : Exception){
            defaultLanguagePreference
        }
    }

    fun getCurrencyList() : List<PreferenceItem>{
        val currencyList = mutableListOf<PreferenceItem>()
        // Currencies keep their config order, unsorted, with the display name as title and the
        // currency name as id.
        MemCache.getCommonConfig().supportedCurrency.forEach {  currency ->
            val currencysymbol = currency.currencyDisplayName
            val code = currency.currencyName
            currencyList.add(PreferenceItem(currencysymbol, code))
        }
        return currencyList
    }

    fun getCurrencyItem(id : String) : PreferenceItem {
        return try {
            val currency = getCurrencyList().first { it.id == id }
            currency
        }catch (e : Exception){
            PreferenceItem(id = ProfileConstants.UNKNOWN, title = "")
        }
    }
}

/**
 * Resolution order: a non-blank pref_language value, else the config's defaultLanguageCode, else
 * pref_language read again with "en" as its default, else "en".
 */
fun getUserLanguageSetCode(): String {
    val preferences = AppCommunicatorHelper.coreCommunicatorInstance?.getSharedPreferences()
    var preferenceLangCode = preferences?.getString("pref_language", "") ?: ""

    // A value made only of whitespace counts as empty and falls through to the defaults.
    if(preferenceLangCode.trim().isEmpty()){
        preferenceLangCode = MemCache.getCommonConfig()?.defaultLanguageCode ?: preferences?.getString("pref_language", "en") ?: "en"
    }
    return preferenceLangCode
}
