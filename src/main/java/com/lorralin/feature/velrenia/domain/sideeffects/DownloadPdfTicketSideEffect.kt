/*
 * Turns a request to download the current ticket as a PDF into a file URI, which it dispatches for
 * viewing or sharing. A readable PDF already in the app cache directory is reused. Otherwise the
 * PDF is fetched over HTTP on the IO dispatcher, written to a ".part" file and renamed into place,
 * and a WorkManager job is scheduled to delete it one day after the boarding time. A
 * downloadInProgress flag, shared by the action collector and the download coroutine, drops repeat
 * requests while a fetch is running. Share, view and error actions each trigger a refresh of the
 * screen items.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.content.Context
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.worker.DeleteTicketPdfFileWorker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class DownloadPdfTicketSideEffect(
    private val applicationContext: Context,
    private val okHttpClient: OkHttpClient?,
    private val baseUrl: String,
    private val resourceRepository: ResourceRepository,
    private val workManager: WorkManager,
    private val appVersionName: String,
    private val appVersionNumber: Int,
    private val countryCode: String,
    private val languageCode: String,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve , dispatchers) {

    private val logTag = "DownloadPdfTicketSE"

    /**
     * Set just before the download coroutine launches and cleared when it finishes, when the
     * response is not a success, or in the exception handler; while true, new download requests
     * are ignored.
     */
    private var downloadInProgress = false

    init {
        // Collects every action paired with the state at that moment for the lifetime of scope, so
        // actions dispatched from here are also seen by this same handler.
        scope.launch {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        Log.d(logTag , "handleActions: ${action.name()}")
        when(action) {
            is VelreNiaAction.DownloadTicketAsPdfAction -> {
                val ticketUUID = state.ticketDetailState?.ticket?.uuid
                val ticketNoStr = state.ticketDetailState?.ticket?.ticketNo
                // A ticket without a UUID cannot be downloaded, so the run block below only shows
                // an error toast.
                ticketUUID?.let { uuidStr ->
                    val actionType = action.openPDFTicketActionType
                    // The ticket number is preferred for the name, e.g. ticketNo "A123" gives
                    // "A123.pdf", and the UUID is used only when there is no number; the same
                    // ticket therefore always maps to the same cache file.
                    val fileNameStr = ticketNoStr?.let { "$it.pdf" } ?: "$uuidStr.pdf"
                    val file = File(applicationContext.cacheDir, fileNameStr)
                    // A cached copy skips the network and does not schedule another deletion.
                    if (file.exists() && file.canRead()) {
                        // The package name is passed as the FileProvider authority, so the
                        // provider has to be registered under that authority.
                        val fileUri = FileProvider.getUriForFile(
                            applicationContext,
                            applicationContext.packageName,
                            file
                        )
                        if (actionType == VelreNiaScreenState.OpenPDFActionType.VIEW) {
                            dispatch(VelreNiaAction.ViewTicketAsPDFAction(fileUri))
                        } else {
                            dispatch(VelreNiaAction.SharePdfTicketAction(fileUri))
                        }
                    } else {
                        // return@let leaves only the let block, so a request made during a
                        // download is dropped without a toast, and the refresh dispatch further
                        // down is skipped too.
                        if (downloadInProgress) return@let
                        downloadInProgress = true
                        // Any exception thrown inside the coroutine ends up here, including a
                        // failed rename check or a null client.
                        scope.launch(
                            dispatchers.io + CoroutineExceptionHandler { _, t ->
                                t.printStackTrace()
                                dispatch(VelreNiaAction.ErrorDownloadingTicketAsPdfAction(Exception(t)))
                                dispatch(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.error_downloading_pdf_ticket)))
                                downloadInProgress = false
                            }
                        ) {
                            // The path is appended directly to baseUrl, so baseUrl needs a
                            // trailing slash.
                            val ticketDownloadURL = baseUrl +
                                    "Ticket/v1/GetInfo/$countryCode/MOBILE_APP/$uuidStr/TICKET" +
                                    "?oType=pdf&os=Android&appversion=$appVersionName&AppVersionCode=$appVersionNumber&Language=$languageCode"
                            val request = Request.Builder().url(ticketDownloadURL).build()
                            //Block the thread for a response
                            val call = call@ okHttpClient?.newCall(request)?.let {
                                // The request runs synchronously on the IO thread, with the call
                                // passed through Firebase Performance's OkHttp wrapper.
                                FirebasePerfOkHttpClient.execute(it)
                            }
                            val byteStream = call?.body
                            // With a null okHttpClient, call is null and !! throws, which sends
                            // the failure to the exception handler.
                            val statusCode = call?.code!!
                            if (statusCode in 200..299 && byteStream != null) {
                                val inputStream = byteStream.byteStream()
                                // The copy goes to a ".part" file first so that the final name
                                // only exists once the copy has completed, and the existence check
                                // above never picks up a half-written PDF.
                                val partFile = File(file.path + ".part")
                                inputStream.use { input ->
                                    FileOutputStream(partFile).use { output ->
                                        input.copyTo(output)
                                    }
                                }
                                // A failed rename throws IllegalStateException, which the
                                // exception handler reports as a download error.
                                check(partFile.renameTo(file))
                                val fileUri = FileProvider.getUriForFile(
                                    applicationContext,
                                    applicationContext.packageName,
                                    file
                                )
                                Log.d(logTag, "File URI: $fileUri")
                                if (actionType == VelreNiaScreenState.OpenPDFActionType.VIEW) {
                                    dispatch(VelreNiaAction.ViewTicketAsPDFAction(fileUri))
                                } else {
                                    dispatch(VelreNiaAction.SharePdfTicketAction(fileUri))
                                }
                                // Uses the state captured when the action arrived, so the boarding
                                // time comes from that ticket.
                                schedulePdfTicketDeletion(file.name , state)
                            } else {
                                // Closing the unsuccessful response releases its connection.
                                call.close()
                                Log.e(logTag, "Error downloading ticket")
                                val error =
                                    Exception(resourceRepository.getString(R.string.error_downloading_pdf_ticket))
                                dispatch(VelreNiaAction.ErrorDownloadingTicketAsPdfAction(error))
                                dispatch(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.error_downloading_pdf_ticket)))
                            }
                            downloadInProgress = false
                        }
                        // Runs right after the coroutine is launched, not after the download
                        // completes.
                        dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
                    }
                } ?: run {
                    Log.e(logTag, "UUID is null")
                    dispatch(VelreNiaAction.ShowToastAction(resourceRepository.getString(R.string.error_downloading_pdf_ticket)))
                    downloadInProgress = false
                }
            }

            is VelreNiaAction.SharePdfTicketAction,
            is VelreNiaAction.ErrorDownloadingTicketAsPdfAction,
            is VelreNiaAction.ViewTicketAsPDFAction -> {
                // After each outcome of a download, the screen items are requested again.
                dispatch(VelreNiaAction.GetVelreNiaScreenItemsAction)
            }
            else -> {}
        }
    }

    /**
     * Schedule a worker to delete the PDF ticket a day after the boarding time
     * @param ticketFileName file name to be deleted
     * @param currentState current state of the screen
     */
    private fun schedulePdfTicketDeletion(ticketFileName: String , currentState: VelreNiaScreenState) {
        // The worker reads the file name under the key "fileName".
        val data = Data.Builder().putString("fileName" , ticketFileName).build()
        // A missing boarding time gives an empty string, which fails to parse and falls back to
        // the current time.
        val dateTimeValue = currentState.ticketDetailState?.ticket?.bPDetails?.dateTimeValue ?: ""
        Log.d(logTag , "dateTimeValue: $dateTimeValue")
        // The pattern has minute precision and is parsed in the device's default time zone. If
        // parsing fails, the current time is used instead.
        val time = runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm" , Locale.ENGLISH).parse(dateTimeValue) }.getOrNull()?.time ?: System.currentTimeMillis()

        // Adds one calendar day in the device time zone; e.g. boarding three hours from now gives
        // a target about 27 hours from now.
        val cal = Calendar.getInstance().apply {
            timeInMillis = time
            add(Calendar.DATE , 1) //Add a day to boarding date and time
        }

        // This is negative when boarding was more than a day ago.
        val initialDelay = cal.timeInMillis - System.currentTimeMillis()
        Log.d(logTag , "initialDelay: $initialDelay")
        Log.d(logTag , "initialDelay in hours: ${TimeUnit.MILLISECONDS.toHours(initialDelay)}")
        Log.d(logTag , "initialDelay in days: ${TimeUnit.MILLISECONDS.toDays(initialDelay)}")

        val deleteTicketWorkRequest = OneTimeWorkRequest.Builder(DeleteTicketPdfFileWorker::class.java)
            .setInitialDelay(initialDelay , TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
        // Uses plain enqueue rather than unique work, so each fresh download adds its own deletion
        // request.
        workManager.enqueue(deleteTicketWorkRequest)
    }
}
