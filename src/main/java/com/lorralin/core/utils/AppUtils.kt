/*
 * Gives app-wide access to the application context, to the country, language and currency
 * settings, and to values kept in three SharedPreferences stores. The context comes from the core
 * communicator instance, and server-delivered config comes from MemCache. The three preference
 * stores are created lazily on first use and then cached for the life of the process. Country ISO
 * code, language and currency are read from the default preference file. Many methods turn them
 * into locales, headers, URLs or codes. Clipboard, Play Store, Play services, GPS and
 * rating-prompt helpers sit alongside.
 */
package com.lorralin.core.utils

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.Uri
import android.preference.PreferenceManager
import android.text.TextUtils
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.gson.Gson
import com.lorralin.core.entities.common.config.SupportedLanguage
import com.lorralin.core.entities.personalization.RBLoginResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper.Companion.getCoreCommunicatorInstance
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

object AppUtils {

    /**
     * Default preference file, created on the first getPreferenceManagerPrefs call and never reset
     * afterwards, so every later read goes to the same instance.
     */
    private var preferenceManagerPrefsCache: SharedPreferences? = null
    /**
     * Stays null until an app context is available. Once it is set, getRailsSharedPrefs returns it
     * without checking the context again.
     */
    private var railsSharedPrefs : SharedPreferences? = null
    /**
     * Secured store supplied by the communicator. It stays null while there is no context or the
     * communicator returns nothing, and creating it is retried on each getCommonSharedPrefs call
     * until it succeeds.
     */
    private var commonSharedPrefsCache: SharedPreferences? = null

    // Callers read these both as properties and through the get functions.
    val appContext: Context? @JvmName("appContext") get() = getAppContext()
    val appCountry: String @JvmName("appCountry") get() = getAppCountry()
    val appCountryISO: String @JvmName("appCountryISO") get() = getAppCountryISO()
    val appCurrencyName: String @JvmName("appCurrencyName") get() = getAppCurrencyName()
    val appCurrencyUnicode: String? @JvmName("appCurrencyUnicode") get() = getAppCurrencyUnicode()
    val appDefaultCurrency: String @JvmName("appDefaultCurrency") get() = getAppDefaultCurrency()
    val appLanguage: String @JvmName("appLanguage") get() = getAppLanguage()
    val commonSharedPrefs: SharedPreferences? @JvmName("commonSharedPrefs") get() = getCommonSharedPrefs()
    val countryFeatures: FeatureConfig @JvmName("countryFeatures") get() = getCountryFeatures()
    val defaultCountryPhoneCode: String? @JvmName("defaultCountryPhoneCode") get() = getDefaultCountryPhoneCode()
    val defaultPhoneCodeWithCountryCode: String? @JvmName("defaultPhoneCodeWithCountryCode") get() = getDefaultPhoneCodeWithCountryCode()
    val mobWebBaseUrl: String @JvmName("mobWebBaseUrl") get() = getMobWebBaseUrl()
    val preferenceManagerPrefs: SharedPreferences? @JvmName("preferenceManagerPrefs") get() = getPreferenceManagerPrefs()
    val previousSelectedLanguage: String? @JvmName("previousSelectedLanguage") get() = getPreviousSelectedLanguage()
    val priceSeparator: String? @JvmName("priceSeparator") get() = getPriceSeparator()

    /**
     * Returns an empty string when no context is available, rather than null.
     */
    fun getPluralStringResource(stringRec : Int,count :Int) = AppUtils.getAppContext()?.resources?.getQuantityString(stringRec,count)?:""
    fun getStringResource(stringRsc : Int) = AppUtils.getAppContext()?.getString(stringRsc)?:""
    /**
     * The given default is used only when the store exists but lacks the key. If the store itself
     * is null, the result is "" whatever default was passed.
     */
    fun getValue(key: String?, default: String?): String = getCommonSharedPrefs()?.getString(key,default)?:""
    /**
     * Does nothing when the secured store is unavailable. apply writes asynchronously, so a read
     * right afterwards sees the new value in memory.
     */
    fun setValue(k: String?, v: String?) {
        getCommonSharedPrefs()
            ?.edit()
            ?.putString(k, v)
            ?.apply()
    }
    fun getPluralStringResource(stringRec : Int,count :Int,vararg formatArgs: Any?) = AppUtils.getAppContext()?.resources?.getQuantityString(
        stringRec,
        count,
        *formatArgs
    )?:""
    fun getStringResource(stringRec : Int,vararg formatArgs: Any?) = AppUtils.getAppContext()?.resources?.getString(stringRec,*formatArgs)?:""
    /**
     * The fallback when the store is missing is false, not the given default. getValue for Int,
     * below, falls back to 0 in the same way.
     */
    fun getValue(key: String?, default: Boolean): Boolean = getCommonSharedPrefs()?.getBoolean(key,default)?:false
    /**
     * Always returns true, even when the store was null and nothing was written.
     */
    fun setValue(k: String?, v: Boolean): Boolean {
        getCommonSharedPrefs()
            ?.edit()
            ?.putBoolean(k, v)
            ?.apply()
        return true
    }

    fun getValue(key: String?, default: Int): Int = getCommonSharedPrefs()?.getInt(key,default)?:0
    fun setValue(k: String?, v: Int){
        getCommonSharedPrefs()
            ?.edit()
            ?.putInt(k, v)
            ?.apply()
    }

    /**
     * The "-r" form is checked first, because "pt-rBR" also contains "-" and splitting it on "-"
     * would give "rBR" as the country. Examples: "pt-rBR" gives Locale("pt","BR"), "en-US" gives
     * Locale("en","US") and "hi" gives Locale("hi"). The input needs text on both sides of the
     * separator, otherwise destructuring throws; any parts after the second are ignored.
     */
    fun getLocaleFromLanguageCode(languageToLoad: String): Locale {
        return if (languageToLoad.contains("-r")) {
            val (first, second) = languageToLoad.split("-r").dropLastWhile { it.isEmpty() }.toTypedArray()
            Locale(first, second)
        } else if (languageToLoad.contains("-")) {
            val (first, second) = languageToLoad.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            Locale(first, second)
        } else {
            Locale(languageToLoad)
        }
    }


    /**
     * Maps the stored previous language to an index: "ta" gives 0, "hi" gives 1, and anything
     * else, including no stored value, gives 2.
     */
    fun getPreviousSelectedLanguageId(): Int {
        return when (getPreviousSelectedLanguage()) {
            "ta" -> {
                0
            }
            "hi" -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * When pref_language is blank or missing, the config's default language code is used. Failing
     * that, the same key is read again with "en" as the default, so a missing key yields "en". The
     * !! relies on getString with a non-null default never returning null here.
     */
    fun getUserLanguageSet(context: Context?): String? {
        val language = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("pref_language", "")
        return if (language!!.trim().isEmpty()) {
            if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().defaultLanguageCode != null)
                MemCache.getCommonConfig().defaultLanguageCode
            else
                PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("pref_language", "en")
        } else
            language
    }

    /**
     * A null code skips the clipboard step, but the toast is still shown when isToastReq is true.
     */
    fun copyToClipboard(
        context: Context,
        code: String? = null,
        isToastReq: Boolean = true
    ) {
        val clipboardManager = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        code?.let { ClipData.newPlainText("coupon_code", it) }
            ?.let { clipboardManager.setPrimaryClip(it) }

        if (isToastReq)
            Toast.makeText(context, context.getString(R.string.coupon_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Works in two passes over the supported languages. First it matches the user's language code
     * and takes that entry's capi code. If nothing is found, it matches the config default against
     * either code. Prefixes "en", "id" and "es" collapse to the bare code, so "es-CO" gives "es",
     * while other codes such as "vi-VN" are returned unchanged. When no code is found, the result
     * is "en".
     */
    fun getLocale(): String {
        var languageCode: String? = null
        if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().supportedLanguage != null) {
            for (language in MemCache.getCommonConfig().supportedLanguage) {
                // getUserLanguageSet is called again on every iteration rather than once before
                // the loop.
                if (com.lorralin.core.utils.AppUtils.getUserLanguageSet(getAppContext()) == language.languagecode) {
                    languageCode = language.capiLanguageCode
                    break
                }
            }
        }
        if (TextUtils.isEmpty(languageCode) && MemCache.getCommonConfig() != null && MemCache.getCommonConfig().supportedLanguage != null) {
            for (language in MemCache.getCommonConfig().supportedLanguage) {
                if (MemCache.getCommonConfig().defaultLanguageCode == language.capiLanguageCode ||
                    MemCache.getCommonConfig().defaultLanguageCode == language.languagecode
                ) {
                    languageCode = language.capiLanguageCode
                    break
                }
            }
        }
        if (TextUtils.isEmpty(languageCode)) {
            return "en"
        }
        val locale = languageCode!!
        return when {
            locale.startsWith("en") -> {
                "en"
            }
            locale.startsWith("id") -> {
                "id"
            }
            locale.startsWith("es") -> {
                "es"
            }
            else -> {
                locale
            }
        }
    }

    /**
     * Returns the first phone-code key whose entry's country code equals the app ISO code,
     * ignoring case. It returns null when nothing matches. Which key wins among several matches
     * depends on the map's iteration order.
     */
    fun getDefaultCountryPhoneCode(): String? {
        for ((key, value) in MemCache.getPhoneCodes()) {
            if (value.countryCode.equals(getAppCountryISO(), true)) {
                return key
            }
        }
        return null
    }

    fun getDefaultPhoneCodeWithCountryCode(): String? {
        for ((key, value) in MemCache.getPhoneCodes()) {
            if (value.countryCode.equals(getAppCountryISO(), true)) {
                // Example: key "+62" whose entry has countryCode "IDN" yields "+62 (IDN)". The
                // second lookup fetches the same entry as value.
                return StringBuilder(key).append(" (").append(MemCache.getPhoneCodes()[key]?.countryCode ?:"").append(')').toString()
            }
        }
        return null
    }

    /**
     * The secured store needs both a context and a communicator. Callers must handle null, since
     * every read and write helper here degrades to defaults when this returns null.
     */
    fun getCommonSharedPrefs(): SharedPreferences? {
        val context = AppUtils.getAppContext()
        if (context != null && commonSharedPrefsCache == null) {
            val communicator = getCoreCommunicatorInstance()
            commonSharedPrefsCache = communicator?.getSecuredSharedPreferences(
                context,
                "SharedPrefsCommonSharedPreferencesSecure"
            )

        }
        return commonSharedPrefsCache
    }

    /**
     * Builds a new list from the phone-code keys, so changes made by the caller do not touch the
     * map held by MemCache.
     */
    fun getPhoneCodeList(): ArrayList<String> {
        return ArrayList(MemCache.getPhoneCodes().keys)
    }

    fun getCountryFeatures(): FeatureConfig {
        return MemCache.getFeatureConfig()
    }

    /**
     * Returns null when no communicator instance exists; most helpers here then fall back to empty
     * or default values.
     */
    fun getAppContext(): Context? {
        val communicator = getCoreCommunicatorInstance()
        return communicator?.getAppContext()
    }

    fun getCurrencyAsPointOrUnicode(): String? {
        // Countries using points as currency get the localized "point" string instead of the
        // currency symbol.
        return if (getCountryFeatures().isCurrencyPointEnabled) getAppContext()?.getString(com.lorralin.core.resource.R.string.point)
        else getAppCurrencyUnicode()
    }


    /**
     * Compares against the three-letter ISO code stored in pref_country, as does isVietnamCountry.
     */
    fun isIDNCountry() = getAppCountryISO() == "IDN"

    fun isVietnamCountry() = getAppCountryISO() == "VNM"

    /**
     * Example: for "hi" with an entry whose capi code is "hi-IN", the result is "hi-IN". When the
     * matching entry has an empty capi code, or no entry matches, the result stays "en".
     */
    fun getCAPILanguageCode(userSetLanguageCode: String): String {
        var languageCode = "en"
        if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().supportedLanguage != null) {
            for (language in MemCache.getCommonConfig().supportedLanguage) {
                if (language.languagecode == userSetLanguageCode) {
                    if (!language.capiLanguageCode.isNullOrEmpty()) {
                        languageCode = language.capiLanguageCode.toString()
                    }
                    break
                }
            }
        }
        return languageCode
    }

    /**
     * Only "in" yields "id-ID". Every other input, blank included, yields "en-US".
     */
    fun getLanguageHeader(language : String) : String {
        return if (language.trim().isNullOrEmpty()) {
            "en-US"
        } else if (language == "in") {
            "id-ID"
        } else {
            "en-US"
        }
    }

    // Keeps only the languages supported by the installed app version
    fun getLanguageListBasedOnVersion(supportedLang: List<SupportedLanguage>): List<SupportedLanguage> {
        // Filtering applies only for a positive version number. Example: with version 120, an
        // entry with appVersionCode 130 is dropped and one with 120 is kept. A null or
        // non-positive version returns the list unchanged.
        var supportedLanguages = supportedLang
        val versionNumber = getCoreCommunicatorInstance()?.getAppVersionNumber()
        if (versionNumber != null && versionNumber > 0) {
            supportedLanguages = supportedLanguages.filter { it.appVersionCode <= versionNumber }
        }
        return supportedLanguages
    }

    /**
     * Returns the unicode value of the first supported currency whose name matches the stored
     * currency name, ignoring case. It returns "" when nothing matches.
     */
    @JvmStatic
    fun getAppCurrencyUnicode(): String? {
        MemCache.getCommonConfig().supportedCurrency.forEach { currency ->
            if (currency.currencyName.equals(getAppCurrencyName(), true)) {
                val special =
                    Pattern.compile("[^a-zA-Z]")
                val hasSpecial = special.matcher(currency.currencyUnicode).find()
                return if (hasSpecial) {
                    currency.currencyUnicode
                } else {
                    currency.currencyUnicode.toString()
                }

            }
        }
        return ""
    }

    /**
     * Any app language containing "es" selects the Spanish assets, and everything else uses
     * English. Type "LARGE" picks the large image; any other type, "SELECTED" included, picks the
     * green one.
     */
    fun getBestPriceImageUrl(type: String): String {
        var languageName = "en"
        if (com.lorralin.core.utils.AppUtils.getAppLanguage().contains("es")) {
            languageName = "es"
        }
        return when (type) {
            "SELECTED" -> "https://cdn.travel-images.example/Images/LATAM/programs/$languageName/bpg_green_${languageName}.svg"
            "LARGE" -> "https://cdn.travel-images.example/Images/LATAM/programs/$languageName/bpg_large_${languageName}.svg"
            else -> "https://cdn.travel-images.example/Images/LATAM/programs/$languageName/bpg_green_${languageName}.svg"
        }
    }

    /**
     * Defaults to "en" when the key is missing, and to "" when the preference file is unavailable.
     */
    fun getAppLanguage(): String = getPreferenceManagerPrefs()?.getString("pref_language","en")?:""


    /**
     * "UNKNOWN" marks a missing currency key. Because no configured name is likely to equal it,
     * getAppCurrencyUnicode returns "" in that case.
     */
    fun getAppCurrencyName(): String = getPreferenceManagerPrefs()?.getString("pref_currency","UNKNOWN")?:""
    /**
     * Resolves the ISO code to a country name through the CSV config list, ignoring case, and
     * returns "UNKNOWN" when the config or a match is missing.
     */
    fun getAppCountry(): String {
        val appCountry = getAppCountryISO()
        if (MemCache.getCSVConfig() != null && MemCache.getCSVConfig().listOfCountries != null) {
            for (isoList in MemCache.getCSVConfig().listOfCountries!!) {
                if (isoList.countryId.equals(appCountry, true)) {
                    return isoList.country
                }
            }
        }
        return "UNKNOWN"
    }

    /**
     * Builds a dial URI from the customer-care number; a bare "tel:" is returned when no
     * customer-care block is configured.
     */
    fun getAppCountryCallSupport(): String {
        if (MemCache.getCommonConfig().customerCare != null) {
            return "tel:" + MemCache.getCommonConfig().customerCare.mobileNumber
        }
        return "tel:"
    }

    /**
     * Returns "" rather than null when no support email is configured.
     */
    fun getAppCountryEmailSupport(): String? {
        if(MemCache.getCommonConfig().customerCare?.emailID !=null) {
            return MemCache.getCommonConfig().customerCare.emailID
        }
        return ""
    }
    fun getAppCountryISDCode(): String = MemCache.getCommonConfig().isdcode
    /**
     * Yields "UNKNOWN" when the key is missing, so every country switch in this object falls
     * through to its default branch.
     */
    fun getAppCountryISO() = getPreferenceManagerPrefs()?.getString("pref_country","UNKNOWN")?:""
    fun getAppDefaultCurrency(): String = if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().defaultCurrency != null) MemCache.getCommonConfig().defaultCurrency else "UNKNOWN"
    /**
     * Returns null when the config is absent, no language entry matches the app language, or the
     * matching entry has no font name.
     */
    fun getAppFontName(): String? {
        val fontName =
            MemCache.getCommonConfig()?.supportedLanguage?.find { item ->
                item.languagecode == com.lorralin.core.utils.AppUtils.getAppLanguage()
            }?.fontName
        return fontName

    }

    /**
     * Collects the names of the device's accounts of type "com.google", and returns an empty list
     * when there are none.
     */
    fun getEmailsArrayListInTheDevice(): List<String> {
        val communicator = getCoreCommunicatorInstance()
        val manager = AccountManager.get(communicator?.getAppContext())
        val accounts: Array<Account> = manager.getAccountsByType("com.google")
        var possibleEmails = ArrayList<String>()
        for (account in accounts) {
            possibleEmails.add(account.name)
        }
        L.d("getEmailsInTheDevice")
        return possibleEmails
    }

    /**
     * Only "IND" is passed through as its own path segment; every other country shares "INTL".
     */
    fun getPathForYBSocket(): String {
        return if (getAppCountryISO() == "IND") getAppCountryISO() else "INTL"
    }

    /**
     * Countries without an entry, including "UNKNOWN", get an empty base URL, which callers must
     * handle.
     */
    fun getMobWebBaseUrl(): String {
        when (getAppCountryISO()) {
            "IDN" -> return "https://m.travel-id.example/"
            "SGP" -> return "https://m.travel-sg.example/"
            "MYS" -> return "https://m.travel-my.example/"
            "PER" -> return "https://m.travel-pe.example/"
            "COL" -> return "https://m.travel-co.example/"
            "VNM" -> return "https://m.travel-vn.example/"
            "IND" -> return "https://m.travel-in.example/"
            "KHM" -> return "https://www.travel-kh.example/"
        }
        return ""
    }

    /**
     * When the Play Store app is installed, an https details link is used; otherwise the market
     * scheme is used. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
     * application context, not from an Activity.
     */
    fun openPlayStore() {
        val appPackageName = getAppContext()?.packageName // getPackageName() from Context or Activity object
        val isPlayStoreInstalled =
            getAppContext()?.packageManager?.getLaunchIntentForPackage("com.android.vending") != null
        val uri: Uri = if (isPlayStoreInstalled) {
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        } else {
            Uri.parse("market://details?id=$appPackageName")
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        getAppContext()?.startActivity(intent)
    }


    /**
     * Collects capi language codes, not plain language codes, for the version-filtered languages
     * whose code is not "en".
     */
    fun getLanguageCodeListExceptEnglish(): List<String> {
        val languageCodeList = ArrayList<String>()
        MemCache.getCommonConfig().supportedLanguage.let {
            for (language in getLanguageListBasedOnVersion(it)) {
                if (language.languagecode != "en") {
                    languageCodeList.add(language.capiLanguageCode)
                }
            }
        }
        return languageCodeList
    }

    /**
     * Checks path fragments in a fixed order and returns on the first match, so a path containing
     * "/tiket-bus" gives "id" even if it also has a later fragment. Paths with no match, or a null
     * path, give "en".
     */
    fun getLanguageCodeForSEO(uri: Uri): String {

        uri.path?.let {
            if (it.contains("/pasajes-de-bus")) {
                return "es"
            } else if (it.contains("/tiket-bus")) {
                return "id"
            }else if (it.contains("/ve-xe-khach")) {
                return "vi"
            } else if (it.contains("/ms/bus-tickets/") || it.contains("/ms/ferry-tickets")) {
                return "ms"
            } else if (it.contains("/km/bus-tickets")) {
                return "km"
            } else if (it.contains("/hi/bus-tickets")) {
                return "hi"
            } else {
                return "en"
            }
        }
        return "en"
    }

    /**
     * Unlike getLocaleFromLanguageCode, this has no plain "-" branch, so "en-US" is passed whole
     * as the language argument.
     */
    fun getLocale(languageToLoad: String): Locale {
        return if (languageToLoad.contains("-r")) {
            val (first, second) = languageToLoad.split("-r").dropLastWhile { it.isEmpty() }.toTypedArray()
            Locale(first, second)
        } else {
            Locale(languageToLoad)
        }
    }

    /**
     * Builds a new map on every call; keys are exact, case-sensitive names.
     */
    fun getRtcIdMapping(): Map<String, Int> {
        return mapOf(
            "KTCL" to 7115, "APSRTC" to 10283,  "PEPSU" to 11060,"JKSRTC" to 15129,"OSRTC" to 15130,
            "WBTC" to 15443,"GSRTC" to 15447,"RSRTC" to 15499,"ASTC" to 16081,"HRTC" to 16227,
            "SBSTC" to 16374,"CTC" to 16426,  "PRTC" to 16647,"MSRTC" to 16884,"TNSTC" to 17101,
            "BSRTC" to 17889,  "HPTDC" to 18101,"KSTDC" to 18237,"TSRTC" to 18491,"KSRTC" to 19393,
            "TSTDC" to 19502,  "NBSTC" to 24978,"KAAC" to 25187,"UPSRTC" to 25946)
    }

    /**
     * Returns the mapped id as a string, or null for a name not in the map.
     */
    fun getRtcKey(rtcName: String): String? {
        return getRtcIdMapping()[rtcName]?.toString()
    }

    /**
     * Reads a flag from the rails store, and is false when the key or the store is missing.
     */
    fun getNotifiedEvent(key : String) : Boolean = getRailsSharedPrefs()?.getBoolean(key, false)
    ?: false

    /**
     * Opens a regular MODE_PRIVATE preference file through the communicator's context. It stays
     * null, and is retried on the next call, until both the communicator and its context exist.
     */
    fun getRailsSharedPrefs(): SharedPreferences? {
        if (getAppContext() != null && railsSharedPrefs == null) {
            val communicator = getCoreCommunicatorInstance()
            val context = communicator?.getAppContext()
            railsSharedPrefs = if (communicator != null && context != null) context.getSharedPreferences(
                "railsSecureSharedPref",
                Context.MODE_PRIVATE
            ) else null
        }
        return railsSharedPrefs
    }

    /**
     * Each of these reads returns "" when the key or the rails store is missing.
     */
    fun getPreviouslySelectedDestination() : String = getRailsSharedPrefs()?.getString("previously_selected_destination","")?:""
    fun getPreviouslySelectedDoj() : String = getRailsSharedPrefs()?.getString("previously_selected_doj","")?:""

    fun getPreviouslySelectedSource() : String = getRailsSharedPrefs()?.getString("previously_selected_source","")?:""

    /**
     * Gson returns null for a null JSON string, so a missing entry gives null without throwing.
     * Malformed JSON removes the stored entry, so later calls stop failing on it, and null is
     * returned.
     */
    fun getPrimaryPassengerData(): RBLoginResponse? {
        return try {
            val primaryPassenger = getCommonSharedPrefs()?.getString("primary_pass", null)
            Gson().fromJson(primaryPassenger, RBLoginResponse::class.java)
        } catch (e: Exception) {
            getCommonSharedPrefs()?.edit()?.remove("primary_pass")?.apply()
            null
        }
    }

    /**
     * Always returns true, even when the rails store is unavailable and nothing was saved.
     */
    fun setPreviouslySelectedDoj(value : String): Boolean {
        getRailsSharedPrefs()
            ?.edit()
            ?.putString("previously_selected_doj",value)
            ?.apply()
        return true
    }

    /**
     * Returns null when no previous language name has been stored.
     */
    fun getPreviousSelectedLanguageName(): String? {
        return getPreferenceManagerPrefs()?.getString("PREVIOUS_LANGUAGE_NAME", null)
    }

    /**
     * This stored value drives getPreviousSelectedLanguageId; null there maps to index 2.
     */
    fun getPreviousSelectedLanguage(): String? {
        return getPreferenceManagerPrefs()?.getString("PREVIOUS_LANGUAGE", null)
    }

    fun getPriceSeparator(): String? {
        return MemCache.getCommonConfig().priceSeparator
    }

    /**
     * Passing null writes a null string, which the matching getter then reads back as null.
     */
    fun setVelreNiaBpFeedbackTinInUse(tinAndValue : String?) {
        getCommonSharedPrefs()
            ?.edit()
            ?.putString("BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE", tinAndValue)
            ?.apply()
    }

    fun getVelreNiaBpFeedbackTinInUse(): String? {
        return getCommonSharedPrefs()?.getString(
            "BUS_BUDDY_BP_FEEDBACK_TIN_IN_USE", null
        )
    }

    /**
     * Prefers the logged-in passenger's phone code, and falls back to the config's ISD code when
     * there is no login data or the code is empty.
     */
    fun getUserCountryISDCode(): String {
        val loginResponse = getPrimaryPassengerData()
        return if (!loginResponse?.phCode.isNullOrEmpty()) {
            loginResponse!!.phCode
        } else {
            getAppCountryISDCode()
        }
    }

    /**
     * Each tin value is its own boolean key, false until setFeedbackTinInUse marks it.
     */
    fun getFeedbackTinInUse(tinInUse : String): Boolean {
        return getCommonSharedPrefs()
            ?.getBoolean(
                tinInUse,
                false
            ) ?: false
    }

    /**
     * Only ever writes true; nothing in this object clears a tin flag.
     */
    fun setFeedbackTinInUse(tinInUse: String){
        getCommonSharedPrefs()
            ?.edit()
            ?.putBoolean(tinInUse, true)
            ?.apply()
    }

    /**
     * True when the path contains any of the listed route fragments; false for a null path.
     */
    fun isSEORoutesDeeplink(uri : Uri): Boolean {
        return uri.path!=null && uri.path!!.contains("bus-tickets")
                || uri.path!=null && uri.path!!.contains("bus-tickets/routes")
                || uri.path!=null && uri.path!!.contains("/ve-xe-khach/tuyen-duong")
                || uri.path!=null && uri.path!!.contains("pasajes-de-bus")
                || uri.path!=null && uri.path!!.contains("tiket-bus")
    }

    /**
     * Defaults to true when the config or its rating block is missing.
     */
    fun showNative(): Boolean {
        return if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().playStoreRating != null) {
            MemCache.getCommonConfig().playStoreRating.showNative
        } else {
            true
        }
    }

    /**
     * The window defaults to 15 days, and 15 days is 15 × 86,400,000 = 1,296,000,000 ms. With no
     * stored rating time the stored value is 0, so the difference is the current epoch time and
     * the prompt triggers. Math.abs makes a stored time in the future count by its distance too.
     */
    fun triggerRatingsPrompt(): Boolean {
        val requiredDays = if (MemCache.getCommonConfig() != null && MemCache.getCommonConfig().playStoreRating != null){
            MemCache.getCommonConfig().playStoreRating.daysLookBackWindow
        }else{
            15
        }
        val currentTime = Calendar.getInstance().timeInMillis
        val toBeTriggered = Math.abs(currentTime - (getCommonSharedPrefs()?.getLong(
            "LAST_APP_RATED_TIME",0L
        ) ?: 0L)) >= (requiredDays * 1000L * 60 * 60 * 24) // adding 0 to avoid null pointer
        return toBeTriggered
    }

    /**
     * The default preference file is created once and reused. The check is not synchronized, so
     * concurrent first calls may each create it.
     */
    fun getPreferenceManagerPrefs(): SharedPreferences? {
        if(null == preferenceManagerPrefsCache) {
            preferenceManagerPrefsCache = PreferenceManager.getDefaultSharedPreferences(getAppContext())
        }
        return preferenceManagerPrefsCache
    }

    /*
    Check Location provider enabled or not .
     */
    @Suppress("DEPRECATION")
    fun isGPSEnabled(context: Context): Boolean {
        // Only the GPS provider is checked; network-based location being on does not make this
        // true.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * When the error is user-recoverable, a dialog with request code 100 is shown so the user can
     * fix Play services. Any result other than SUCCESS still returns false right away.
     */
    fun isGooglePlayServicesOkay(activity: Activity): Boolean {
        val availabilityCode =
            GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity)
        if (availabilityCode == ConnectionResult.SUCCESS) {
            return true // Google Play service is available
        }
        if (GooglePlayServicesUtil.isUserRecoverableError(availabilityCode)) {
            val dialog = GooglePlayServicesUtil.getErrorDialog(
                availabilityCode,
                activity,
                100
            )
            dialog?.show()
        }
        L.d("isGooglePlayServicesOkay")
        return false
    }

}
