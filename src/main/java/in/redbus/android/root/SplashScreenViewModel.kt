/*
 * Decides whether to refetch the festive splash-screen campaign and how long the splash shows, and
 * starts the localisation library. fetchSplashScreenCampaign compares the remote config with the
 * MaxMind state and campaign hash saved in SharedPreferenceManager, then stores the fetched
 * campaign there. splashScreenCampaign, getSplashScreenLoadTime and isCurrentCampaignTimeExpired
 * read that stored copy. Because the fetch runs in a coroutine, readers called right after it may
 * still see the earlier value. initLotaLibrary compares per-language localisation hashes to decide
 * whether Lota must reload strings, and saves the new hash only on success.
 */
package `in`.redbus.android.root

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.data.MemCache
import com.lorralin.lota.libraryClasses.LotaCallback
import com.lorralin.lota.libraryClasses.LotaHelper
import `in`.redbus.android.App
import `in`.redbus.android.foodAndFun.HashMapTypeConverter
import `in`.redbus.android.root.SplashScreenCampaignResponse.SplashScreenCampaign
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SplashScreenViewModel(val repo: SplashScreenRepo) : ViewModel() {

    companion object {
        /**
         * Resolved again on every read from the app language, falling back to "en" when that is
         * empty.
         */
        private val appLocale: Locale
            get() {
                var appLanguage = AppUtils.getAppLanguage()
                if (appLanguage.isEmpty()) appLanguage = "en"
                return Utils.getLocale(appLanguage)
            }
    }

    fun buildCampaignResponse(): SplashScreenCampaign {
        return SplashScreenCampaign("IN", 10, 1691625600L, 1697068800000L,
            "KA", "https://static.example/Images/INDOFFER/rubicon/GaneshaChaturthiSS1.json", "Dummy", "lottie")
    }


    fun fetchSplashScreenCampaign() {
        // When the config is missing or shouldCallPerz is false, the else branch clears any stored
        // campaign, so none is shown.
        if (MemCache.getCommonConfig().splashScreenConfig != null
            && MemCache.getCommonConfig().splashScreenConfig!!.shouldCallPerz) {
            // The cached campaign is reused only if it has not passed validTo, the in-memory
            // MaxMind state equals the saved one, and the config's campaign hash equals the saved
            // hash. Any mismatch or null forces a refetch.
            if (!isCurrentCampaignTimeExpired() &&
                MemCache.getMaxMindUserState() != null &&
                SharedPreferenceManager.getMaxMindUserState() != null &&
                MemCache.getMaxMindUserState()
                == SharedPreferenceManager.getMaxMindUserState() &&
                MemCache.getCommonConfig().splashScreenConfig != null &&
                SharedPreferenceManager.getSplashScreenCampaignHash() != null &&
                MemCache.getCommonConfig().splashScreenConfig!!.festiveCampaignHash
                == SharedPreferenceManager.getSplashScreenCampaignHash()
            ) {
                // no need to call perz, everything is valid
                //CONTINUE WITH EXISTING CAMPAIGN DETAILS
                return
            } else {
                // reset values
                SharedPreferenceManager.setMaxMindUserState(MemCache.getMaxMindUserState())
                // State and hash are saved before the request, so they change even if it fails. A
                // failed fetch clears the campaign, and the next call then refetches because a
                // null campaign counts as expired.
                SharedPreferenceManager.setSplashScreenCampaignHash(
                    MemCache.getCommonConfig().splashScreenConfig!!.festiveCampaignHash)
            }
            // Runs off the main thread; the stored campaign changes only when the response
            // arrives.
            viewModelScope.launch(Dispatchers.IO) {
                when (val result =
                    repo.getSplashScreenCampaign()) {
                    is NetworkResponse.Success -> {
                        val data = result.body as SplashScreenCampaignResponse
                        SharedPreferenceManager.setSplashScreenCampaign(data.splashScreenCampaign)
                    }

                    is NetworkResponse.ServerError -> {
                        // Server and network errors clear the campaign, while InternalError leaves
                        // whatever was stored untouched.
                        SharedPreferenceManager.setSplashScreenCampaign(null)
                    }

                    is NetworkResponse.NetworkError -> {
                        SharedPreferenceManager.setSplashScreenCampaign(null)
                    }
                    is NetworkResponse.InternalError -> {}
                }
            }
        } else {
            SharedPreferenceManager.setSplashScreenCampaign(null)
        }

    }

    /**
     * Reads from preferences each time, so it reflects the latest completed fetch.
     */
    val splashScreenCampaign: SplashScreenCampaign?
        get() = SharedPreferenceManager.getSplashScreenCampaign()

    fun getSplashScreenLoadTime(): Int {
        val splashScreenCampaign = SharedPreferenceManager.getSplashScreenCampaign()
        // An expired or absent campaign gives 1000 ms; otherwise timeInSec is converted to
        // milliseconds, e.g. timeInSec 10 gives 10000.
        return if (isCurrentCampaignTimeExpired()) 1000 else if (splashScreenCampaign != null) splashScreenCampaign.timeInSec * 1000 else 1000
    }

    fun getUserLocation(context: Context) {
        viewModelScope.launch {
            val result = LocationUtils.getUserLocationAsync(context)
            result.onSuccess {
                result.getOrNull().toString()
            }.onFailure {
                Log.e("SplashScreen", it.message ?: "Error getting location")
            }
        }
    }

    fun initLotaLibrary(context: Context) {
        val lotaContext = appLocale
        val currentLocale = appLocale
        val currentLocalisationHashes = MemCache.getCommonConfig().localizationHashes
        // The hash the remote config holds for the current language, or null when the map or key
        // is absent.
        val currentHashForLang =
            if (null != currentLocalisationHashes && currentLocalisationHashes.containsKey(
                    currentLocale.language,
                )
            ) currentLocalisationHashes[currentLocale.language] else null
        val storedLocalisationHash = SharedPreferenceManager.getPrevLocalisationHashes()
        // The saved hashes are kept as one string and parsed back into a map here.
        val storedLocalisationHashes =
            if (storedLocalisationHash != null) HashMapTypeConverter().storedStringToHashMap(
                storedLocalisationHash,
            ) else null
        val prevHashForLang =
            if (null != storedLocalisationHashes && storedLocalisationHashes.containsKey(
                    currentLocale.language,
                )
            ) storedLocalisationHashes[currentLocale.language] else null
        // True only when the config has a hash for the language and it is new or different. Config
        // en=b2 with stored en=a1, or with no stored entry, gives true; no config hash gives
        // false.
        val hashChanged = (currentHashForLang != null
            && (prevHashForLang == null || currentHashForLang != prevHashForLang))
        val lotaCallback: LotaCallback = object : LotaCallback {
            override fun onSuccess() {
                val currentHashesForCommonConfig = MemCache.getCommonConfig().localizationHashes
                // Re-reads the config at callback time, then merges that language's hash into the
                // saved map, creating the map if none was stored and keeping other languages'
                // entries.
                val currentHashForLanguage = if (null != currentHashesForCommonConfig && currentHashesForCommonConfig.containsKey(
                        currentLocale.language,
                    )
                ) currentHashesForCommonConfig[currentLocale.language] else null
                val languageHeld = currentLocale.language
                val storedLocalisationHashString = SharedPreferenceManager.getPrevLocalisationHashes()
                var storedHashes =
                    if (storedLocalisationHashString != null) App.provideGson().fromJson(
                        storedLocalisationHashString,
                        HashMap::class.java,
                    ) as HashMap<String, String> else null
                if (storedHashes == null) storedHashes = HashMap()
                if (null != currentHashForLanguage) {
                    storedHashes[languageHeld] = currentHashForLanguage
                    SharedPreferenceManager.setNewLocalisationHashes(storedHashes.toString())
                }
            }

            // Since the saved hash is left as it was, hashChanged is true again on the next start.
            override fun onFailure(errorMessage: String) {
                // Note: Here we are not updating the hash to prevHashes
            }
        }
        // The store URL is suffixed with the previously saved hash for the language, or "-1" when
        // none is saved.
        LotaHelper.initLota(
            context,
            lotaContext,
            Constants.LOCALISATION_STORE_URL +
                    ((if (null != storedLocalisationHashes && storedLocalisationHashes.containsKey(
                            currentLocale.language,
                        )
                    ) storedLocalisationHashes[currentLocale.language] else null) ?: "-1"),
            "BUS",
            AppUtils.getAppCountryISO(),
            hashChanged,
            lotaCallback,
        )
        // Runs right after initLota returns, without waiting for its callback.
        LotaHelper.initViewPump()
    }

    fun isCurrentCampaignTimeExpired(): Boolean {
        val splashScreenCampaign = SharedPreferenceManager.getSplashScreenCampaign()
        // validTo is compared with currentTimeMillis, so it is in milliseconds. With no stored
        // campaign the result is true.
        return if (null != splashScreenCampaign) System.currentTimeMillis() > splashScreenCampaign.validTo else true
    }
}
