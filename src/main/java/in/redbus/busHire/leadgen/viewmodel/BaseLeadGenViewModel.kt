/*
 * Holds the shared view model logic for bus hire lead generation: it loads the Safety Plus status,
 * exposes it as LiveData and keeps a local copy of its city list for display text.
 * fetchSafetyPlusStatus runs the repository call on an IO thread and delivers the result on the
 * main thread, where it updates both the LiveData and cityList. getCityListAsAString and
 * cityListAsAString read whatever list the last successful fetch stored. requestDirections
 * configures the shared directions provider, validates its session and then submits the query,
 * with results going to the caller's listener.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.base.BaseAndroidViewModel
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.bushirehome.model.SafetyPlusStatusResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

open class BaseLeadGenViewModel constructor(
        private val busHireRepository: BushireRepository,
        val app: Application
) : BaseAndroidViewModel(app) {

    private val safetyPlusStatusFeatureLD = MutableLiveData<SafetyPlusStatusResponse>()
    /**
     * Replaced only when a response carries a city list, so it stays empty until the first such
     * fetch succeeds.
     */
    private val cityList = ArrayList<String>()

    fun fetchSafetyPlusStatus() {
        val disposable = busHireRepository.getSafetyPlusStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    when (result) {
                        is Result.Success -> {
                            // If constData or its cityList is null, the `?: Unit` branches do
                            // nothing and the previously stored cities are kept.
                            result.value.let {
                                safetyPlusStatusFeatureLD.value = it
                                it.constData?.cityList?.let { cityList ->
                                    this.cityList.clear()
                                    this.cityList.addAll(cityList)
                                } ?: Unit
                            } ?: Unit
                        }
                        is Result.Failure -> result.error.printStackTrace()
                    }
                })
        // Passes the subscription to the base class's disposable collection rather than discarding
        // it.
        addDisposable(disposable)
    }

    // Joins the cities as "A, B, and C."
    fun getCityListAsAString(): String {
        // With no cities stored the loop never runs and the empty string is returned.
        var fullString = ""
        cityList.forEachIndexed { index, str ->
            fullString = if (index == 0) {
                "$str, "
            } else if (index == cityList.lastIndex) {
                "${fullString}and $str."
            } else {
                "$fullString$str, "
            }
        }
        return fullString
    }

    val cityListAsAString: String @JvmName("cityListText") get() = getCityListAsAString()

    fun getFormattedTime(selectedDateAndTime: Calendar): String {
        // Uses a 12-hour clock with an AM/PM marker, with commas after the day and the month.
        return DateUtils.formatDate(selectedDateAndTime.time, "dd, MMM, hh:mm a")
    }

    // The directions answer over the trip route comes back to the listener.
    protected fun requestDirections(listener: directionUpdateListener, query: HashMap<String, String>) {
        // When no feature config is cached, each flag falls back to false and the fallback code
        // list to an empty list.
        DisDirProviderImpl.getInstance().setDirectionConfig(
            DirectionBuilder.Builder()
                .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
                .businessUnit("BUSHIRE")
                .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: arrayListOf())
                .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
                .os("Android")
                .channelName("MOBILE_APP")
                .listener(listener)
                .appVersion(App.getVersionName())
                .appVersionCode(App.getVersionNumber())
                .language(App.getAppLanguage())
                .currency(App.getAppCurrencyName())
                .osVersion(Utils.getDeviceOsVersion())
                .deviceName(Utils.getDeviceName())
                .country(App.getAppCountry())
                .countryName(App.getAppCountryISO())
                .build()
        )
        // Runs after the config is set and before the query, so the session is checked under the
        // new settings.
        DisDirProviderImpl.getInstance().dirSessionTokenValidation()
        DisDirProviderImpl.getInstance().processDirectionMatrix(query)
    }

    val safetyPlusFeatureStatusLDState: LiveData<SafetyPlusStatusResponse> get() {
        return safetyPlusStatusFeatureLD
    }
}
