/*
 * Reads the API base URL saved in default shared preferences under "cApi_url1". If nothing is
 * saved, it falls back to the URL RBUrlProvider returns for "cApiUrl". getApiEnvironment sorts
 * that value into an environment, and getBaseUrl returns it as is.
 */
package `in`.redbus.android.utilities

import android.content.Context
import androidx.preference.PreferenceManager
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import `in`.redbus.android.App

fun getApiEnvironment(context: Context = App.getContext()): ApiEnvironment {
    // Two known production URLs map to PRODUCTION and one maps to PRE_PRODUCTION. Any other value,
    // including null, becomes CUSTOM.
    return when (PreferenceManager.getDefaultSharedPreferences(context).getString(
        "cApi_url1",
        RBUrlProvider.getUrl("cApiUrl")
    )) {
        "https://capi.service.example/api/" -> ApiEnvironment.PRODUCTION
        "https://loco.service.example/api/" -> ApiEnvironment.PRODUCTION
        "https://capipp.service.example/api/" -> ApiEnvironment.PRE_PRODUCTION
        else -> ApiEnvironment.CUSTOM
    }
}

fun getBaseUrl(context: Context = App.getContext()): String? {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(
        "cApi_url1",
        RBUrlProvider.getUrl("cApiUrl")
    )
}
