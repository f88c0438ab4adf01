/*
 * Keeps three values in AppUtils.commonSharedPrefs as Gson JSON strings under fixed keys: the
 * guest city and state cache, a map from scratch-card uuid to expiry time, and the saved passenger
 * list. Reads use TypeToken so the generic map and list types are rebuilt. Each read returns null
 * when its key is absent or the preferences object is null, and each write is silently skipped in
 * that case. setRtoScratchCardData reads the stored map through getRtoScratchCardData and merges
 * into it before writing.
 */
package com.lorralin.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.velrenia.ReturnTripScratchData
import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest

object SharedPreferenceDataStore {

    private const val CITY_STATE_GST = "CITY_STATE_GST"
    /**
     * Public, unlike the other keys, so code outside this object can refer to the scratch-card
     * entry.
     */
    const val RTO_SCRATCH_UUID_EXPIRY = "RTO_SCRATCH_UUID_EXPIRY"
    private const val PASSENGER_DATA_V2 = "passengerDataV2"


    fun getCityStateForGuestUsers(): SolarGetLocationResponse.CityStateCachedData? {
        val userData = AppUtils.commonSharedPrefs?.getString(CITY_STATE_GST, null)
        return if (userData != null) {
            val gson = Gson()
            gson.fromJson(
                userData,
                object : TypeToken<SolarGetLocationResponse.CityStateCachedData>() {}.type
            )
        } else {
            null
        }
    }

    fun getRtoScratchCardData(): HashMap<String, Long>? {
        val rtoScratchCardUUID =
            AppUtils.commonSharedPrefs?.getString(RTO_SCRATCH_UUID_EXPIRY, null)
        return if (rtoScratchCardUUID != null) {
            val gson = Gson()
            gson.fromJson(rtoScratchCardUUID, object : TypeToken<HashMap<String, Long>>() {}.type)
        } else {
            null
        }
    }

    fun getPassengerDetailsV2(): List<BusCreteOrderRequest.Passenger>? {
        val passengerDetailsList = AppUtils.commonSharedPrefs?.getString(PASSENGER_DATA_V2, null)
        return if (passengerDetailsList != null) {
            val gson = Gson()
            gson.fromJson(
                passengerDetailsList,
                object : TypeToken<List<BusCreteOrderRequest.Passenger>>() {}.type
            )
        } else {
            null
        }
    }

    fun resetPassengerDetailsV2() {
        AppUtils.commonSharedPrefs?.edit()?.remove(PASSENGER_DATA_V2)?.apply()
    }

    fun saveCityStateForGuestUsers(cityState: SolarGetLocationResponse.CityStateCachedData?) {
        // A null cityState is written as the JSON text null, which the getter turns back into null
        // instead of removing the key.
        val city = Gson().toJson(cityState)
        AppUtils.commonSharedPrefs?.edit()?.putString(CITY_STATE_GST, city)
            ?.apply()

    }

    fun setRtoScratchCardData(rtoData: ReturnTripScratchData) {
        val rtoMap = HashMap<String, Long>()
        val cachedRtoMap = getRtoScratchCardData()
        if (cachedRtoMap != null && cachedRtoMap.isNotEmpty()) {
            rtoMap.putAll(cachedRtoMap)
        }
        // A repeated uuid overwrites its earlier expiry, and entries are only added here, so the
        // stored map grows with each new uuid.
        rtoMap[rtoData.uuid] = rtoData.expiryTimeUnix
        val uuid = Gson().toJson(rtoMap)
        AppUtils.commonSharedPrefs?.edit()?.putString(RTO_SCRATCH_UUID_EXPIRY, uuid)?.apply()
    }

    fun savePassengerDetailsV2(passengers: List<BusCreteOrderRequest.Passenger>) {
        resetPassengerDetailsV2()
        val passenger = Gson().toJson(passengers)
        AppUtils.commonSharedPrefs?.edit()?.putString(PASSENGER_DATA_V2, passenger)?.apply()
    }
}
