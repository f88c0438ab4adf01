/*
 * Exposes passenger-profile operations by passing each call unchanged to a data store, with no
 * mapping or caching. Every method first switches to one injected coroutine context, so the
 * store's work runs there whatever context the caller is in. Only the two constructor values are
 * held.
 */
package com.lorralin.core.network.profile.passengerInfo

import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.entities.profile.PaxData
import com.lorralin.core.entities.profile.RailsPreferences
import com.lorralin.core.entities.profile.StudentValidationResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The context given here decides where every data store call runs.
 */
class PassengerInfoRepoImpl(networkDataStore: PassengerInfoDataStore,dispatchers: CoroutineContext):PassengerInfoRepo {

    private val dataStore = networkDataStore
    private   val dispatcher = dispatchers

    /**
     * withContext suspends the caller until the store returns, then hands back its response as is;
     * a null map goes straight through.
     */
    override suspend fun getCoPaxList(userDetailMap: HashMap<String, Any>?): NetworkResponse<CoPassengersListResp, ErrorResponse> {
        return  withContext(dispatcher) {
            dataStore.getCoPaxList(userDetailMap)
        }
    }

    override suspend fun getStateForGst(params: HashMap<String, String>): NetworkResponse<SolarGetLocationResponse, ErrorResponse> {
        return  withContext(dispatcher) {
            dataStore.getStateForGst(params)
        }
    }

    /**
     * Failures here are typed as CoPassengersListResp, not ErrorResponse, so callers read both
     * outcomes with one type.
     */
    override suspend fun addPax(data: HashMap<String, ArrayList<PaxData>>): NetworkResponse<CoPassengersListResp, CoPassengersListResp> {
        return  withContext(dispatcher) {
            dataStore.addPax(data)
        }
    }

    override suspend fun deletePax(deletePaxMap: HashMap<String, ArrayList<Int>>): NetworkResponse<CoPassengersListResp, ErrorResponse> {
        return  withContext(dispatcher) {
            dataStore.deletePax(deletePaxMap)
        }
    }

    override suspend fun getRailsPref(): NetworkResponse<RailsPreferences, ErrorResponse> {
        return  withContext(dispatcher) {
            dataStore.getRailsPref()
        }
    }

    /**
     * As with addPax, both sides of the response use StudentValidationResponse; no input is sent.
     */
    override suspend fun validateStudent(): NetworkResponse<StudentValidationResponse, StudentValidationResponse> {
        return  withContext(dispatcher) {
            dataStore.validateStudent()
        }
    }

    override suspend fun verifyMobileNumber(mobileNoMap: HashMap<String, Any>): NetworkResponse<Any, ErrorResponse> {
        return  withContext(dispatcher) {
            dataStore.verifyMobileNumber(mobileNoMap)
        }
    }
}
