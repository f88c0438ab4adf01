/*
 * Supplies display data for a set of language codes: a fixed set of possible codes, a list of
 * available codes read once from AppUtils, and a check function for each. getLangDetails fills the
 * shared langDetails map with five entries and returns the one for the given code, or null. Each
 * entry holds localized string resources, a native-script title and a lottieSource link. The map
 * stays empty until getLangDetails first runs, so code reading langDetails directly sees nothing
 * before that call.
 */
package com.lorralin.feature.locationpicker.entities

import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.locationpicker.R

object LanguageDetailsProvider {

    /**
     * Only hi, ta, te, kn and bn of these get an entry in getLangDetails, so "ml" passes
     * checkIfPossibleLanguage while getLangDetails("ml") still returns null.
     */
    val possibleLanguages: Set<String> = setOf("hi", "ta", "te", "ml", "gu", "en", "kn", "bn")
    /**
     * This call runs once, when the object is first initialized, and not on each availability
     * check.
     */
    val availableLanguages: List<String> = AppUtils.getLanguageCodeListExceptEnglish()

    /**
     * The id is a region-qualified tag such as "hi-rIN". The title is the native-script name
     * followed by the English name. desc defaults to null and is left null for kn and bn.
     */
    data class LangDetails (
        val id: String,
        val title: String,
        val switchTitle: String,
        val BsTitle: String,
        val BsDesc: String,
        val lottieSource: String,
        val actionString: String,
        val desc: String? = null,
    )

    /**
     * A null argument returns false, because the list holds only non-null strings.
     */
    fun checkIfAvailableLanguage(language: String?): Boolean {
        return availableLanguages.contains(language)
    }

    fun checkIfPossibleLanguage(language: String): Boolean {
        return possibleLanguages.contains(language)
    }

    /**
     * Reinserting an existing key in a LinkedHashMap keeps its first position, so the iteration
     * order stays hi, ta, te, kn, bn across calls.
     */
    val langDetails: LinkedHashMap<String, LangDetails> = LinkedHashMap()

    // Rebuilds the entries on every call so the string resources follow the current locale.
    fun getLangDetails(language: String): LangDetails? {
        // Each assignment replaces the entry built by the previous call. Keys that other code put
        // in the map are left untouched.
        langDetails["hi"] = LangDetails(
            id = "hi-rIN",
            title = "हिंदी (Hindi)",
            switchTitle = AppUtils.getStringResource(R.string.switch_language_hi),
            BsTitle = AppUtils.getStringResource(R.string.switch_language_hi_bottom_sheet_title),
            BsDesc = AppUtils.getStringResource(R.string.switch_language_hi_bottom_sheet_desc),
            lottieSource = "https://static.example/Images/Localization/language_switch/hindi.json",
            actionString = AppUtils.getStringResource(R.string.confirm_switch_hi),
            desc = AppUtils.getStringResource(R.string.switch_nudge_desc_hi)
        )
        langDetails["ta"] = LangDetails(
            id = "ta-rIN",
            title = "தமிழ் (Tamil)",
            switchTitle = AppUtils.getStringResource(R.string.switch_language_ta),
            BsTitle = AppUtils.getStringResource(R.string.switch_language_ta_bottom_sheet_title),
            BsDesc = AppUtils.getStringResource(R.string.switch_language_ta_bottom_sheet_desc),
            lottieSource = "https://static.example/Images/Localization/language_switch/tamil.json",
            actionString = AppUtils.getStringResource(R.string.confirm_switch_ta),
            desc = AppUtils.getStringResource(R.string.switch_nudge_desc_ta)
        )
        langDetails["te"] = LangDetails(
            id = "te-rIN",
            title = "తెలుగు (Telugu)",
            switchTitle = AppUtils.getStringResource(R.string.switch_language_te),
            BsTitle = AppUtils.getStringResource(R.string.switch_language_te_bottom_sheet_title),
            BsDesc = AppUtils.getStringResource(R.string.switch_language_te_bottom_sheet_desc),
            lottieSource = "https://static.example/Images/Localization/language_switch/telugu.json",
            actionString = AppUtils.getStringResource(R.string.confirm_switch_te),
            desc = AppUtils.getStringResource(R.string.switch_nudge_desc_te)
        )
        langDetails["kn"] = LangDetails(
            id = "kn-rIN",
            title = "ಕನ್ನಡ (Kannada)",
            switchTitle = AppUtils.getStringResource(R.string.switch_language_kn),
            BsTitle = AppUtils.getStringResource(R.string.switch_language_kn_bottom_sheet_title),
            BsDesc = AppUtils.getStringResource(R.string.switch_language_kn_bottom_sheet_desc),
            lottieSource = "https://static.example/Images/Localization/language_switch/kannada.json",
            actionString = AppUtils.getStringResource(R.string.confirm_switch_kn)
        )
        langDetails["bn"] = LangDetails(
            id = "bn-rIN",
            title = "বাংলা (Bengali)",
            switchTitle = AppUtils.getStringResource(R.string.switch_language_bn),
            BsTitle = AppUtils.getStringResource(R.string.switch_language_bn_bottom_sheet_title),
            BsDesc = AppUtils.getStringResource(R.string.switch_language_bn_bottom_sheet_desc),
            lottieSource = "https://static.example/Images/Localization/language_switch/bengali.json",
            actionString = AppUtils.getStringResource(R.string.confirm_switch_bn),
        )

        // Codes not written above, such as "en", give null unless other code has added them to the
        // map.
        return langDetails[language]
    }

}
