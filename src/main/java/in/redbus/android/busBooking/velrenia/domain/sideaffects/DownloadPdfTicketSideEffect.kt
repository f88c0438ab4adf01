/*
 * Turns a download-ticket request into a PDF in the app cache, then shares it as a FileProvider
 * URI inside a view or share action. The ticket comes from the screen state. A readable cached
 * file named after the ticket number (or UUID) is reused as is. Otherwise an IO coroutine fetches
 * the PDF over OkHttp, writes it to the cache and schedules a WorkManager job to delete it a day
 * after the boarding time. The downloadInProgress flag stops a second request from starting a
 * parallel download, and failures dispatch an error action plus a toast.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.content.Context
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.worker.DeleteTicketPdfFileWorker
import `in`.redbus.android.common.actions.ShowToastAction
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * baseUrl and the version, country and language values are used only to build the ticket URL, and
 * workManager only schedules the cache cleanup.
 */
class DownloadPdfTicketSideEffect(
    private val applicationContext: Context,
    private val okHttpClient: OkHttpClient,
    private val baseUrl: String,
    private val resourceRepository: ResourceRepository,
    private val workManager: WorkManager,
    private val appVersionName: String,
    private val appVersionNumber: Int,
    private val countryCode: String,
    private val languageCode: String,
    store: Store<VelreNiaScreenState>,
    threadExecutor: ThreadExecutor,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    BaseCoroutineSideEffect(
        store, threadExecutor, coroutineDispatcherProvider
    ) {
    private val logTag = "DownloadPdfTicketSE"
    /**
     * True from the moment a download coroutine is launched until it finishes or its exception
     * handler runs; while it is true, any further request without a cached file returns at once.
     */
    private var downloadInProgress = false

    override fun handle(action: Action) {
        action.name()
        when (action) {
            is VelreNiaAction.DownloadTicketAsPdfAction -> {
                // The uuid and ticketNo both come from the ticket detail in the current store
                // state; with no ticket both are null and the error branch at the end runs.
                val ticket = state<VelreNiaScreenState>().ticketDetailState?.ticket
                val ticketUUID = ticket?.uuid

                val ticketNo = ticket?.ticketNo
                if (ticketUUID != null) {
                    val openPdfActionType = action.openPDFTicketActionType

                    // The ticket number takes precedence, so a ticket numbered 1234 is cached as
                    // 1234.pdf whatever its UUID; without a number the UUID names the file.
                    val pdfTicketFileName =
                        ticketNo?.let { "$it.pdf" } ?: "$ticketUUID.pdf"
                    val pdfFile = File(applicationContext.cacheDir, pdfTicketFileName)

                    // On a cache hit there is no network call and no new deletion job; the job
                    // scheduled when the file was first downloaded still applies.
                    if (pdfFile.exists() && pdfFile.canRead()) {
                        //use this file instead of downloading again
                        val uri = FileProvider.getUriForFile(
                            applicationContext,
                            applicationContext.packageName,
                            pdfFile
                        )
                        if (openPdfActionType == VelreNiaScreenState.OpenPDFActionType.VIEW) {
                            dispatch(VelreNiaAction.ViewTicketAsPDFAction(uri))
                        } else {
                            dispatch(VelreNiaAction.SharePdfTicketAction(uri))
                        }
                    } else {
                        //do a client side validation for the download in progress
                        if (downloadInProgress) {
                            return
                        }
                        // Set before launching, so a second action that arrives before the
                        // coroutine starts is already rejected.
                        downloadInProgress = true

                        // The handler catches failures thrown in the block, such as network, file
                        // or URI errors. It reports the error, shows the toast and clears the
                        // flag, because the normal clear at the end of the block is skipped.
                        launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                            throwable.printStackTrace()
                            dispatch(VelreNiaAction.ErrorDownloadingTicketAsPdfAction(Exception(throwable)))
                            dispatch(
                                ShowToastAction(
                                    resourceRepository.getString(
                                        R.string.error_downloading_pdf_ticket
                                    )
                                )
                            )
                            downloadInProgress = false
                        }) {
                            // The server endpoint is keyed by country and ticket UUID, asks for
                            // PDF output, and passes the app version name, version code and
                            // language as query parameters.
                            val pdfUrl =
                                "${baseUrl}Ticket/v1/GetInfo/${countryCode}/MOBILE_APP/$ticketUUID/TICKET?oType=pdf&os=Android&appversion=${appVersionName}&AppVersionCode=${appVersionNumber}&Language=${languageCode}"
                            val request =
                                Request.Builder().url(pdfUrl).build()
                            // execute blocks, which is why the block runs on the IO dispatcher;
                            // use closes the response and its body stream on every exit.
                            okHttpClient.newCall(request).execute().use { response ->

                            val inputStreamBody = response?.body
                            val statusCode = response.code
                            // Only a 2xx response with a body is written to disk; any other status
                            // takes the error branch without throwing, so the handler is not
                            // involved.
                            if (statusCode in 200..299 && inputStreamBody != null) {
                                //download the response to a file, get its file uri and dispatch based on the action type, VIEW or SHARE

                                val inputStream = inputStreamBody.byteStream()
                                // A failed copy leaves a partial file; deleting it before
                                // rethrowing keeps the cache-hit check from later serving a
                                // truncated PDF.
                                try {
                                    FileOutputStream(pdfFile).use { inputStream.copyTo(it) }
                                } catch (e: Exception) {
                                    pdfFile.delete()
                                    throw e
                                }

                                //get file uri from the file
                                val uri =
                                    FileProvider.getUriForFile(
                                        applicationContext,
                                        applicationContext.packageName,
                                        pdfFile
                                    )

                                Log.i(logTag, uri.toString())
                                if (openPdfActionType == VelreNiaScreenState.OpenPDFActionType.VIEW) {
                                    dispatch(VelreNiaAction.ViewTicketAsPDFAction(uri))
                                } else {
                                    dispatch(VelreNiaAction.SharePdfTicketAction(uri))
                                }
                                // Cleanup is scheduled only after a successful fresh download, and
                                // the worker receives the file name as input.
                                schedulePdfTicketDeletion(pdfFile.name)
                            } else {
                                //dispatch an error action here
                                Log.e(logTag, "Error downloading ticket")
                                val errorException =
                                    Exception(
                                        resourceRepository.getString(
                                            R.string.error_downloading_pdf_ticket
                                        )
                                    )
                                dispatch(VelreNiaAction.ErrorDownloadingTicketAsPdfAction(errorException))
                                dispatch(
                                    ShowToastAction(
                                        resourceRepository.getString(
                                            R.string.error_downloading_pdf_ticket
                                        )
                                    )
                                )
                            }
                            }
                            // Reached after both a success and a handled HTTP error; exceptions
                            // skip this line and rely on the handler.
                            downloadInProgress = false
                        }

                        // Dispatched right after launch, before the download finishes, so the
                        // screen refreshes now and again when the resulting view, share or error
                        // action arrives.
                        dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                    }
                } else {
                    // Without a UUID the URL cannot be built, so only a toast is shown and no
                    // error action is dispatched.
                    Log.e(logTag, "UUID is null")
                    dispatch(
                        ShowToastAction(
                            resourceRepository.getString(
                                R.string.error_downloading_pdf_ticket
                            )
                        )
                    )
                    downloadInProgress = false
                }
            }

            is VelreNiaAction.SharePdfTicketAction,
            is VelreNiaAction.ErrorDownloadingTicketAsPdfAction,
            is VelreNiaAction.ViewTicketAsPDFAction -> {
                // These follow-up actions, including the ones this class dispatches itself, each
                // trigger a screen-items refresh.
                dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
            }
        }
    }

    /**
     * Delays deletion until one day after the boarding date-time of the ticket in state at call
     * time. For example, boarding at 20:00 two days from now gives a delay of about three days,
     * and a date that fails to parse uses now as the base, giving 24 hours.
     */
    private fun schedulePdfTicketDeletion(fileName: String) {
        val inputData = Data.Builder().putString("fileName", fileName).build()
        //get date from the storeState and create a calendar instance based on it
        val dateTimeStr = state<VelreNiaScreenState>().let {
            it.ticketDetailState?.ticket?.bPDetails?.dateTimeValue ?: ""
        }
        // The date is read with minute precision in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        // a missing or malformed date falls back to the current time
        val date = try {
            simpleDateFormat.parse(dateTimeStr)
        } catch (e: ParseException) {
            null
        }
        val calendar = Calendar.getInstance()
        val dateMillis = date?.time ?: System.currentTimeMillis()
        calendar.timeInMillis = dateMillis
        //add 1 day to the calendar date
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        val tillNowInMillis = System.currentTimeMillis()
        val futureMillis = calendar.timeInMillis

        // The delay in milliseconds from now until the target time.
        val futureApproxTillMillis = futureMillis - tillNowInMillis
        val futureApproxHours = TimeUnit.MILLISECONDS.toHours(futureApproxTillMillis)
        val futureApproxDays = TimeUnit.MILLISECONDS.toDays(futureApproxTillMillis)

        // A one-off job; WorkManager persists it across app restarts, so the file is still removed
        // after this screen is gone.
        val workRequest = OneTimeWorkRequest.Builder(DeleteTicketPdfFileWorker::class.java)
            .setInitialDelay(
                futureApproxTillMillis, TimeUnit.MILLISECONDS
            ).setInputData(inputData).build()
        workManager.enqueue(workRequest)
    }

}
