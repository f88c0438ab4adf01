/*
 * Keeps personalized home data apart by PersonalizationDataType. Each data type picks its own
 * endpoint URL, its own SharedPreference slot and its own bundled asset file. COMMON_PERZ goes to
 * the common branch in every method, and every other type falls to the bus branch. Remote data is
 * cached through storePreferenceData and read back with getPreferenceData. When no data has been
 * saved, readPreferenceFromLocalJson can load a country-specific JSON asset from the app context
 * instead.
 */
package com.lorralin.core.network.home

import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.dataStore.SharedPreference
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import java.io.IOException

object HomePersonalizationStore {

    /**
     * This is nullable, so readPreferenceFromLocalJson returns null without touching assets when
     * no core communicator is available.
     */
    private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()

    @JvmStatic
    fun getNetworkUrl(dataType: PersonalizationDataType): String {
        // Both URLs share the BUS base URL and differ only in path, so a non-common type such as
        // BUS_PERZ resolves to the users endpoint.
        return when (dataType) {
            PersonalizationDataType.COMMON_PERZ -> NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "personalization/v1/homepage/common"
            else -> NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "personalization/v1/users"
        }
    }

    @JvmStatic
    fun storePreferenceData(
        dataType: PersonalizationDataType,
        personalizationData: PersonalizedModel
    ) {
        when (dataType) {
            PersonalizationDataType.COMMON_PERZ -> SharedPreference.saveCommonHomePreference(
                personalizationData
            )

            else -> SharedPreference.saveBusHomePreference(personalizationData)
        }
    }

    @JvmStatic
    fun getPreferenceData(dataType: PersonalizationDataType): String? {
        return when (dataType) {
            PersonalizationDataType.COMMON_PERZ -> SharedPreference.getCommonHomePreference()
            else -> SharedPreference.getBusHomePreference()
        }
    }

    @JvmStatic
    fun clearPreferenceData(dataType: PersonalizationDataType) {
        when (dataType) {
            PersonalizationDataType.COMMON_PERZ -> SharedPreference.clearCommonHomePreference()
            else -> SharedPreference.clearBusHomePreference()
        }
    }

    //Picks the bus or common asset json for the given country
    @JvmStatic
    fun getCountryBasedAssetJsonFile(
        dataType: PersonalizationDataType,
        countryCode: String
    ): String {
        return when (dataType) {
            // For example, COMMON_PERZ with country code "SG" yields
            // "common_home_preference_v2_SG.json", and BUS_PERZ yields
            // "bus_preference_v2_SG.json".
            PersonalizationDataType.COMMON_PERZ -> "common_home_preference_v2_$countryCode.json"
            else -> "bus_preference_v2_$countryCode.json"
        }
    }

    fun readPreferenceFromLocalJson(
        dataType: PersonalizationDataType
    ): String? {
        return try {
            coreCommunicator?.run {
                // The file name is built from the app's current country ISO, so a country with no
                // bundled asset makes open throw and the call returns null.
                val url = getCountryBasedAssetJsonFile(dataType, AppUtils.getAppCountryISO())
                val inputStream = getAppContext().assets.open(url)
                // The buffer is sized from available() and filled by a single read before the
                // stream is closed.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                // The bytes are decoded with the platform default charset.
                String(buffer)
            }
        } catch (e: IOException) {
            null
        }
    }

    // No-op
    fun storeOffers(dataType: OfferData) {

    }







}
