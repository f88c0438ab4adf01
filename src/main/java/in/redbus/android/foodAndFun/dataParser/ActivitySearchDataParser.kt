/*
 * Connects the activity search screen to a remote search repository and a local database, and
 * keeps no state of its own beyond the injected collaborators. Local reads (current city, entity
 * dictionary) are handed back through callbacks. Searched places are written directly and observed
 * as LiveData. The single network call, autocomplete search, subscribes on the io scheduler and is
 * delivered on the main scheduler.
 */
package `in`.redbus.android.foodandfun.dataParser

import androidx.lifecycle.LiveData
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchResponse
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.foodandfun.network.FoodDataRepository
import `in`.redbus.android.foodandfun.persistance.database.FoodLocalDataRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class ActivitySearchDataParser(val repository: FoodDataRepository,  private val database: FoodLocalDataRepository, private val ioScheduler: Scheduler, private val mainScheduler: Scheduler) {

    fun getCurrentCityData(callback: (List<UserCityData>) -> Unit) {
        database.getCurrentCityData {
            callback(it)
        }
    }

    /**
     * Despite its name, this runs the autocomplete search for the typed text, optionally scoped to
     * a city. The caller keeps the returned Disposable to cancel the request.
     */
    fun getEntityDictionary(typedText: String, cityId: Int?, size: Int, callback: NetworkCallSingleObserver<SearchResponse>): Disposable {
        return repository.getAutoCompleteSearchResult(typedText, cityId, size).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribeWith(callback)
    }

    fun getAllEntityDictByList(callback: (List<EntityResponse>) -> Unit) {
        database.getAllEntityDictByList {
            callback(it)
        }
    }

    fun addSearchedPlace(searchData: SearchData) {
        database.addSearchedPlace(searchData)
    }

    /**
     * Returns the database LiveData directly, so observers receive updates after addSearchedPlace
     * writes.
     */
    fun getAllSearchedPlacesList(): LiveData<List<SearchData>> {
        return database.getAllSearchedPlacesList()
    }


}
