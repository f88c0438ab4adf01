/*
 * Builds the info cells for a single quote given at construction and publishes them through
 * read-only LiveData when getQuoteInfoCells is called.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.srp.datasource.QuoteDataSource
import `in`.redbus.busHire.srp.model.tripquotes.BaseQuoteCell
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer

class QuoteViewModel(
    private val quote: Quote?,
    private val imageBaseUrl: String,
    private val tripAndCustomer: TripAndCustomer?,
    private val safetyPlusFeatureStatus : Boolean,
    private val busHireRepository: BushireRepository,
    val app: Application
) : AndroidViewModel(app) {
    private val quoteInfoCellsLD = MutableLiveData<List<BaseQuoteCell>>()
    private val quoteInfoCellsState: LiveData<List<BaseQuoteCell>>
        get() = quoteInfoCellsLD
    val quoteInfoCellsLDState: LiveData<List<BaseQuoteCell>>
        get() = quoteInfoCellsState
    private lateinit var dataSource: QuoteDataSource

    /**
     * When quote is null, dataSource is never initialized.
     */
    init {
        quote?.let {
            dataSource = QuoteDataSource(app, it, imageBaseUrl, tripAndCustomer,safetyPlusFeatureStatus)
        }
    }

    fun getQuoteInfoCells() {
        quote?.let {
            // The isInitialized check avoids the lateinit exception. With a null quote nothing is
            // posted, and observers never receive a value.
            if (::dataSource.isInitialized) {
                quoteInfoCellsLD.value = dataSource.getQuoteInfoCells()
            }
        }
    }

}
