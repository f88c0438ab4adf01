package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent
import `in`.redbus.busHire.leadgen.model.LocalPackageInfo
import `in`.redbus.busHire.leadgen.model.SearchResult

import java.util.Calendar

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

    private val localPackagesLD = MutableLiveData<List<LocalPackageInfo>>()
    val localPackagesLDState: LiveData<List<LocalPackageInfo>> get() = localPackagesLD

    var pickup: SearchResult? = null
    var destination: SearchResult? = null
    var startTime: Calendar? = null
    var selectedPackage = ""
    var numberOfPeople = 0

    var hasValidPickupLocation = false
    var hasValidDestination = false
    var hasValidStartTime = false
    var hasValidNumberOfPassengers = false

    fun getLocalPackages() {
        localPackagesLD.value = dataSource.getLocalPackages()
    }

    fun getLocalPackageDescription(): SpannableStringBuilder = dataSource.getLocalPackageDescription(selectedPackage)

    fun hasUserEnteredAllValidData() = hasValidPickupLocation && hasValidDestination &&
            hasValidStartTime && hasValidNumberOfPassengers

    // GUESS: a package label reads "<hours> hr <kms> kms" (e.g. "4 hr 40 kms"): its first number is
    // the hours the vehicle is kept, its last the kilometres included.
    private val packageNumbers: List<Int>
        get() = Regex("\\d+").findAll(selectedPackage).map { it.value.toInt() }.toList()

    val kmIncluded: String get() = packageNumbers.lastOrNull()?.toString() ?: ""

    val endTime: Calendar?
        get() = (startTime?.clone() as? Calendar)?.also { it.add(Calendar.HOUR_OF_DAY, packageNumbers.firstOrNull() ?: 0) }
}
