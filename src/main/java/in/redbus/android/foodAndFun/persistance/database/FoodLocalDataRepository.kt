/*
 * Wraps the DAOs of FoodDatabase to store and read recent cities, place searches, recent
 * activities, user cities, entity dictionaries, localities and customer info. Most writes, and the
 * callback-style list reads, run in coroutines launched on GlobalScope and return the Job, so
 * callers can wait for them or ignore them. LiveData getters hand back the DAO's LiveData
 * unchanged. A few getters call the DAO directly on the caller's thread, and getCityById blocks
 * the caller until the IO dispatcher finishes. The city, place-search and activity adders share
 * one pattern: insert only when the id is not yet stored, then delete the first row of the DAO's
 * list once it holds more than five.
 */
package `in`.redbus.android.foodandfun.persistance.database

import androidx.lifecycle.LiveData
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import `in`.redbus.android.data.objects.foodmodel.xpsearch.LocalityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds no state of its own beyond the database; every call goes straight to a DAO, so ordering
 * between calls comes only from the coroutines they run in.
 */
class FoodLocalDataRepository(private val database: FoodDatabase) {

    /**
     * LookUp City related Queries
     */
    fun addSearchedCity(cityInfo: LookUpCityResponse) =
        GlobalScope.launch {
            // When id is null the lookup is skipped, so allSearchCity stays null and the city is
            // inserted with no duplicate check.
            val allSearchCity = cityInfo.data.id?.toInt()?.let {
                database.cityListDao().getCityById(it)
            }
            // A city already stored under the same id is left untouched here; changes to it go
            // through updateSearchedCity.
            if (allSearchCity == null) {
                database.cityListDao().addSearchedCity(cityInfo)
                val list = database.cityListDao().getAllSearchByList() as ArrayList<LookUpCityResponse>
                // With six rows after the insert, list[0] is removed and five remain. deleteCity
                // starts its own coroutine, so the Job returned here can finish before that delete
                // has run.
                if (list.size > 5) {
                    deleteCity(list[0])
                }
            }
        }

    fun updateSearchedCity(cityInfo: LookUpCityResponse) =
        GlobalScope.launch { database.cityListDao().updateSearchedCity(cityInfo) }

    fun deleteCity(cityInfo: LookUpCityResponse) =
        GlobalScope.launch {
            database.cityListDao().deleteCity(cityInfo)
        }

    fun getAllSearchedCity(): LiveData<List<LookUpCityResponse>> =
        database.cityListDao().getAllRecentSearchCity()

    /**
     * Runs on whatever thread calls it. Its only caller is addCityData's coroutine, where it runs
     * after the insert.
     */
    private fun deleteOldCities2(ids: List<Int?>) {
        database.userCityDao().deleteOldCities(ids)
    }

    /**
     * Recent Place Search Details
     */
    fun updateSearchData(searchedPlace: SearchData) =
        GlobalScope.launch { database.placeSearchDao().updateSearchData(searchedPlace) }

    fun deleteSearchData(searchedPlace: SearchData) =
        GlobalScope.launch {
            database.placeSearchDao().deleteSearchData(searchedPlace)
        }

    fun getAllSearchedPlacesList(): LiveData<List<SearchData>> {
        return database.placeSearchDao().getAllSearchedPlacesList()
    }
    /**
     * Removes all place-search rows in a background coroutine; observers of
     * getAllSearchedPlacesList see the change through their LiveData.
     */
    fun clearTable()= GlobalScope.launch { database.placeSearchDao().clearTable() }


    fun addSearchedPlace(searchedPlace: SearchData) =
        GlobalScope.launch {
            // Same null-id rule as addSearchedCity: a null id skips the lookup and always inserts.
            val allSearchedPlace =
                searchedPlace.id?.toInt()?.let { database.placeSearchDao().getSearchedPlacesById(it) }
            if (allSearchedPlace == null) {
                database.placeSearchDao().addSearchedPlace(searchedPlace)
                val list = database.placeSearchDao().getPlaceSearchByList() as ArrayList<SearchData>
                // Keeps at most five place searches by removing the DAO list's first element. The
                // removal is a separate launched coroutine, not part of this one.
                if (list.size > 5) {
                    deleteSearchData(list[0])
                }
            }
        }

    fun deleteOldSearchData(ids: List<Int>) =
        GlobalScope.launch { database.placeSearchDao().deleteOldSearchData(ids) }

    /**
     * Runs the DAO query synchronously on the calling thread, unlike the callback variants below.
     */
    fun getSearchedPlacesById(id: Int): SearchData? {
        return database.placeSearchDao().getSearchedPlacesById(id)
    }

    /**
     * The callback runs on the launched coroutine's background thread, not the caller's thread, so
     * UI work inside it must switch threads itself.
     */
    fun getPlaceSearchByList(callback: (List<SearchData>) -> Unit) {
        GlobalScope.launch {
            val placeSearchList = database.placeSearchDao().getPlaceSearchByList()
            callback(placeSearchList)
        }
    }

    fun getActivityById(id: Int): SearchActivity? {
        return database.recentActivityDao().getActivityById(id)
    }

    fun getActivityByList(callback: (List<SearchActivity>) -> Unit) {
        GlobalScope.launch {
            val activityList = database.recentActivityDao().getActivityByList()
            callback(activityList)
        }
    }

    // Blocks the calling thread until the lookup, run on the IO dispatcher, has finished
    fun getCityById(id: Int): UserCityData? = runBlocking(Dispatchers.IO) {
        database.userCityDao().getCityById(id)
    }

    // User City Data
    fun getAllCityList(): LiveData<List<UserCityData>> {
        return database.userCityDao().getAllCityList()
    }

    fun getCurrentCityData(callback: (List<UserCityData>) -> Unit) {
        GlobalScope.launch {
            val cityList = database.userCityDao().getCityByList()
            callback(cityList)
        }
    }

    fun updateCityData(cityData: UserCityData) =
        GlobalScope.launch { database.userCityDao().updateCityData(cityData) }

    fun addCityData(cityData: UserCityData) =
        GlobalScope.launch {
            database.userCityDao().addCityData(cityData)
            // Runs in the same coroutine after the insert and passes a one-element list holding
            // only the new city's id. Which rows go is decided by the DAO query.
            deleteOldCities2(listOf(cityData.id))
        }

    fun deleteCityData(cityData: UserCityData) =
        GlobalScope.launch {
            database.userCityDao().deleteCityData(cityData)
        }

    fun getAllEntityDict(): LiveData<List<EntityResponse>> {
        return database.entityDictDao().getAllEntityDict()
    }

    fun getAllEntityDictByList(callback: (List<EntityResponse>) -> Unit) {
        GlobalScope.launch {
            val list = database.entityDictDao().getAllEntityDictByList()
            callback(list)
        }
    }    fun getAllEntityDictAsList(): List<EntityResponse> {

        // Synchronous counterpart of getAllEntityDictByList: it returns the same DAO list directly
        // on the caller's thread.
        return database.entityDictDao().getAllEntityDictByList()
    }

    fun updateEntityDict(entityResponse: EntityResponse) =
        GlobalScope.launch { database.entityDictDao().updateEntityDict(entityResponse) }

    fun addEntityDict(entityResponse: EntityResponse) =
        GlobalScope.launch {
            database.entityDictDao().addEntityDict(entityResponse)
            // Follows the insert inside the same coroutine, passing only the new entry's id to the
            // DAO's old-entry delete.
            deleteOldEntityDicts(listOf(entityResponse.id))
        }

    fun deleteEntityDict(entityResponse: EntityResponse) =
        GlobalScope.launch {
            database.entityDictDao().deleteEntityDict(entityResponse)
        }

    private fun deleteOldEntityDicts(ids: List<Int?>) {
        database.entityDictDao().deleteOldEntityDict(ids)
    }

    /**
     * Returns null when the DAO has no row for cityId. The call is synchronous.
     */
    fun getLocalitiesForCity(cityId: Int): LocalityData? {
        return database.localityDao().getLocalitiesForCity(cityId)
    }

    /**
     * Runs synchronously on the caller's thread, while addLocalities and deleteLocalities below
     * are launched on Dispatchers.IO.
     */
    fun upsertLocalities(localityData: LocalityData) {
        database.localityDao().upsertLocalities(localityData)
    }

    fun deleteLocalities(localityData: LocalityData) =
        GlobalScope.launch(Dispatchers.IO) {
            database.localityDao().deleteLocalities(localityData)
        }

    fun addLocalities(localityData: LocalityData) =
        GlobalScope.launch(Dispatchers.IO) {
            database.localityDao().addLocalities(localityData)
        }

    fun getAllLocalities(callback: (List<LocalityData>) -> Unit) =
        GlobalScope.launch(Dispatchers.IO) {
            val lData = database.localityDao().getAllLocalities()
            callback(lData)
        }

    fun saveCustomerInfo(custInfo: XPCustomerInfo) =
        GlobalScope.launch(Dispatchers.IO) {
            database.customerInfoDao().saveCustomerInfo(custInfo)
        }

    fun deleteCustomerInfo(data: XPCustomerInfo) =
        GlobalScope.launch(Dispatchers.IO) {
            database.customerInfoDao().deleteCustomerInfo(data)
        }

    /**
     * The callback receives null when the DAO finds no saved customer info, and it runs on an IO
     * thread.
     */
    fun getSavedCustomerInfo(callback: (XPCustomerInfo?) -> Unit) =
        GlobalScope.launch(Dispatchers.IO) {
            val custInfo = database.customerInfoDao().getSavedCustomerInfo()
            callback(custInfo)
        }

    fun getAllRecentActivity(): LiveData<List<SearchActivity>> {
        return database.recentActivityDao().getAllRecentActivity()
    }

    fun addActivity(searchActivity: SearchActivity) =
        GlobalScope.launch {

            // A null id skips the existence check, so such activities are always inserted.
            val existDD = searchActivity.id?.toInt()
                ?.let { database.recentActivityDao().getActivityById(it) }

            if (existDD == null) {
                database.recentActivityDao().addActivity(searchActivity)

                val localRActivity = database.recentActivityDao().getActivityByList() as ArrayList<SearchActivity>
                // Caps recent activities at five: on a sixth insert, the DAO list's first element
                // is deleted in a separate coroutine.
                if (localRActivity.size > 5) {
                    deleteActivity(localRActivity[0])
                }
            }
        }

    fun updateActivity(searchActivity: SearchActivity) =
        GlobalScope.launch {
            database.recentActivityDao().updateActivity(searchActivity)
        }

    fun deleteActivity(searchActivity: SearchActivity) =
        GlobalScope.launch {
            database.recentActivityDao().deleteActivity(searchActivity)
        }
}
