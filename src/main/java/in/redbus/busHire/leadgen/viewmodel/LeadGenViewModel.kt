/*
 * Holds the list of journey types for the lead-gen screen in LiveData, exposed read-only through
 * journeyTypesLDState. The list is empty until getJourneyTypes is called, which copies it from the
 * data source injected in init.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.base.BaseAndroidViewModel
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent
import `in`.redbus.busHire.leadgen.model.JourneyInfo

import javax.inject.Inject

class LeadGenViewModel(val app: Application) : BaseAndroidViewModel(app){

    @Inject
    lateinit var dataSource : LeadGenDataSource

    init {
        DaggerLeadGenComponent.builder().build().inject(this)
    }

    private val journeyTypesLD = MutableLiveData<List<JourneyInfo>>()

    fun getJourneyTypes() {
        // Does nothing until the data source has been injected
        if (this::dataSource.isInitialized) {
            // Uses value rather than postValue, so this must be called on the main thread. Each
            // call replaces the previous list.
            journeyTypesLD.value = dataSource.getJourneyTypes()
        }
    }

    val journeyTypesLDState: LiveData<List<JourneyInfo>> get() = journeyTypesLD

}
