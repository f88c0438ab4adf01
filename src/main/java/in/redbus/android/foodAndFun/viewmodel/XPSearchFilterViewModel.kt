/*
 * Keeps the search filter state in LiveData and the search metadata in a lateinit property, and
 * forwards entity-dictionary lookups to the data parser.
 */
package `in`.redbus.android.foodandfun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityResponse
import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.foodandfun.dataParser.XPSearchFilterDataParser

class XPSearchFilterViewModel(private val dataParser: XPSearchFilterDataParser) : ViewModel() {
    private lateinit var searchMetaData: MetaData
    //localLiveDataStores
    private val filterStateLiveData = MutableLiveData<FilterState>()

    fun getAllEntityDictByList(callback: (List<EntityResponse>) -> Unit) {
        // A null list from the parser reaches the callback as an empty list.
        dataParser.getAllEntityDictByList { callback(it.orEmpty()) }
    }

    fun setFilterData(filterState: FilterState) {
        filterStateLiveData.value = filterState
    }

    val filterLiveData: LiveData<FilterState> get() = filterStateLiveData

    /**
     * Does the same as setFilterData. Both replace the state with setValue, so both must be called
     * on the main thread.
     */
    fun setFilterDataFromArguments(filterState: FilterState) {
        filterStateLiveData.value = filterState
    }

    /**
     * Reading this before any assignment throws UninitializedPropertyAccessException.
     */
    var metaData: MetaData
        get() = searchMetaData
        set(data) {
            searchMetaData = data
        }
}
