package com.lorralin.profile.myAccount.helper

import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache

fun getUserLanguageSetCode(): String {
    val preferences = AppCommunicatorHelper.coreCommunicatorInstance?.sharedPreferences
    var preferenceLangCode = preferences?.getString("pref_language", "") ?: ""

    // A blank or whitespace-only stored code falls back to the common config's default language
    // code.
    if(preferenceLangCode.trim().isEmpty()){
        preferenceLangCode = MemCache.commonConfig?.defaultLanguageCode ?: preferences?.getString("pref_language", "en") ?: "en"
    }
    return preferenceLangCode
}
