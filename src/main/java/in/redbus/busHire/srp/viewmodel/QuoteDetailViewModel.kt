/*
 * Loads one quote's details, the safety-plus flag and a proforma invoice through the repository,
 * and exposes each result as read-only LiveData for the screen. Each request subscribes on the IO
 * scheduler and delivers its result on the main thread. Every subscription is held in one
 * CompositeDisposable, which onCleared disposes. A successful quote response is turned into
 * display cells by a QuoteDetailDataSource built from its first quote, and that data source then
 * answers the sticky-tab and cell-position lookups. Invoice downloads write the PDF body into the
 * cache directory and send the file name to either the share stream or the path stream.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.srp.datasource.QuoteDetailDataSource
import `in`.redbus.busHire.srp.model.quotedetail.BaseQuoteDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

class QuoteDetailViewModel(
    private val busHireRepository: BushireRepository,
    val app: Application
) : AndroidViewModel(app) {
    /**
     * Null until a response with at least one quote arrives, so the lookups fall back to defaults.
     * A later response without quotes leaves the previous data source in place.
     */
    private var dataSource: QuoteDetailDataSource? = null
    /**
     * Copied from the data source after each build, and stays 0 until a quote has been processed.
     */
    var stickyTabCellPosition = 0
        private set
    private val compositeDisposable = CompositeDisposable()
    private val quoteDetailLD = MediatorLiveData<QuoteDetailResponse>()
    private val quoteDetailCellsLD = MutableLiveData<List<BaseQuoteDetailCell>>()
    private val perfomaInvoicePathLD = MutableLiveData<String>()
    private val shareInvoiceLD = MutableLiveData<String>()
    private val errorLD = MutableLiveData<String>()
    private val safetyPlusStatusFeatureLD = MutableLiveData<Boolean>()
    private fun addDisposable(disposable: Disposable?) {
        // The !! makes a null disposable throw NullPointerException rather than being skipped.
        compositeDisposable.add(disposable!!)
    }

    private fun handleResponse(quoteDetailResponse: QuoteDetailResponse) {
        // The raw response is published even when it holds no quotes, so observers can get it
        // without any cells.
        quoteDetailLD.value = quoteDetailResponse
        val response = quoteDetailResponse.response
        response?.let {
            // Only the first quote is shown. A null response, a null list or an empty list skips
            // the rebuild.
            it.quotes?.firstOrNull()?.let {
                // The safety-plus flag is read once here. The cells therefore use false if
                // fetchSafetyPlusStatus has not delivered yet, and a status that arrives later
                // does not rebuild them.
                dataSource = QuoteDetailDataSource(
                    app,
                    it,
                    imageBaseUrl = response.imageBaseUrl ?: "",
                    tripAndCustomer = response.tripAndCustomer,
                    safetyPlusFeatureStatus = safetyPlusStatusFeatureLD.value ?: false

                ).also {
                    quoteDetailCellsLD.value = it.getQuoteDetailCells()
                }
                stickyTabCellPosition = dataSource?.stickyTabCellPosition ?: 0
            }

        }
    }

    fun getStickyTabTextForGivenCell(cell: BaseQuoteDetailCell): String {
        return dataSource?.getStickyTabTextForGivenCell(cell) ?: ""
    }

    val quoteDetailCellsLDState: LiveData<List<BaseQuoteDetailCell>>
        get() = quoteDetailCellsLD
    val quoteDetailLDState: LiveData<QuoteDetailResponse>
        get() = quoteDetailLD
    val errorLDState: LiveData<String>
        get() = errorLD
    val safetyPlusFeatureStatusLDState: LiveData<Boolean>
        get() = safetyPlusStatusFeatureLD

    fun getTabTypeOfTheQuoteDetailCell(cell: BaseQuoteDetailCell): Int {
        return cell.cellType
    }

    fun getCellPosition(category: String): Int {
        // A result of -1 means no quote has loaded, so there is no data source yet.
        return dataSource?.getCellPosition(category) ?: -1
    }

    fun getQuotes(quoteCode: String) {
        addDisposable(
            busHireRepository.getQuoteDetailResponse(quoteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    when (t) {
                        is Result.Success -> {
                            // This runs on the main thread because of observeOn, which
                            // LiveData.setValue requires.
                            handleResponse(t.value)
                        }
                        is Result.Failure -> {
                            errorLD.value = t.error.message
                        }
                    }

                }
        )
    }

    // Saves the invoice PDF into the cache directory, then notifies the share or path observer
    private fun writeResponseBody(body: ResponseBody, shareUponDownload: Boolean): Boolean {
        try {
            val cacheDir = app.cacheDir

            val perfomaFolder = File(cacheDir, "perfoma_invoice")
            if (!perfomaFolder.exists()) {
                perfomaFolder.mkdirs()
            }
            // For example, invoiceName Perfoma_Invoice_ABC gives
            // cacheDir/perfoma_invoice/Perfoma_Invoice_ABC.pdf, and an existing file with that
            // name is overwritten.
            val futureStudioIconFile =
                File(perfomaFolder.toString() + File.separator + invoiceName + ".pdf")
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)
                // Copies the body in 4096-byte chunks until read returns -1. A 10000-byte body
                // takes reads of 4096, 4096 and 1808 bytes.
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read
                    "file download: $fileSizeDownloaded of $fileSize"
                }
                if (shareUponDownload) {
                    // Observers get the file name, not the full path, so they must rebuild the
                    // path from the cache folder.
                    shareInvoiceLD.value = invoiceName
                } else {
                    perfomaInvoicePathLD.value = invoiceName
                }

                outputStream.flush()
                return true

            } catch (e: IOException) {
                errorLD.value = e.message
                return false
            } finally {
                // An IOException thrown while closing is caught by the outer handler, which also
                // reports it and returns false.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            errorLD.value = e.message
            return false
        }
    }

    fun sharePerfomaInvoiceUrl(
        id: String, name: String,
        noOfBuses: Int, canDownload: Boolean = true
    ) {
        // Runs the same download with shareUponDownload set, so the name goes to shareInvoiceLD
        // instead of perfomaInvoicePathLD.
        downloadPerfomaInvoiceUrl(id, name, noOfBuses, canDownload, true)
    }

    fun downloadPerfomaInvoiceUrl(
        id: String, name: String, noOfBuses: Int,
        canDownload: Boolean = true,
        shareUponDownload: Boolean = false
    ) {
        // Kept per request and assigned to invoiceName just before writeResponseBody reads it.
        val requestInvoiceName = "Perfoma_Invoice_$name"

        addDisposable(
            busHireRepository.getPerfomaInvoice(
                id,
                name,
                noOfBuses.toString(),
                canDownload
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    when (res) {
                        is Result.Success -> {
                            res.value.let{
                                // The lateinit field throws if it is read before this first
                                // assignment.
                                invoiceName = requestInvoiceName
                                writeResponseBody(it,shareUponDownload)
                            }
                        }
                        is Result.Failure -> {
                            errorLD.value = res.error.message
                        }
                    }
                }
        )


    }

    fun fetchSafetyPlusStatus() {


        addDisposable(
            busHireRepository.getSafetyPlusStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { res ->
                    when (res) {
                        is Result.Success -> {
                            safetyPlusStatusFeatureLD.value =
                                res.value.feature?.covid19SafetyPlus ?: false
                        }
                        is Result.Failure -> {
                            res.error.printStackTrace()
                            // Failure falls back to false, so observers still receive a definite
                            // status.
                            safetyPlusStatusFeatureLD.value = false
                        }
                    }
                }
        )


    }

    val perfomaInvoivcePathLDState: LiveData<String>
        get() = perfomaInvoicePathLD

    val shareInvoiceLDState: LiveData<String>
        get() = shareInvoiceLD

    private lateinit var invoiceName: String
    override fun onCleared() {
        super.onCleared()
        // Stops every pending request, so no callback writes to LiveData after the ViewModel is
        // cleared.
        compositeDisposable.dispose()
    }
}
