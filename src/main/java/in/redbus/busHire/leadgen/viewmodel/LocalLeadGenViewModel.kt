package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent

import javax.inject.Inject

/**
 * View model of the local-trip lead form. The safety-plus status, the city list text and the time
 * format come from BaseLeadGenViewModel; the data source is injected when it is built.
 */
class LocalLeadGenViewModel(busHireRepository: BushireRepository, app: Application) :
    BaseLeadGenViewModel(busHireRepository, app) {

    @Inject
    lateinit var dataSource: LeadGenDataSource

    init {
        DaggerLeadGenComponent.builder().build().inject(this)
    }
}
