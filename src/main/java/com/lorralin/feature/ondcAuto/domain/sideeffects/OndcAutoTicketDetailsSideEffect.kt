/*
 * Runs the side effects for the auto-ride ticket details screen by collecting every action and
 * state pair from the store and reacting to three kinds of action. An incoming intent becomes a
 * load action. The load action fetches ticket details through the repository and dispatches the
 * result. A receipt request either opens a cached PDF or downloads it over OkHttp into the cache
 * directory, opens it through a chooser with a notification, and queues a WorkManager job to
 * delete it later. The isChooserOpen flag is shared between handleActions and openPdf and stops a
 * second chooser from starting while one launch is in progress.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoTicketDetailsScreenAction
import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.repository.OndcAutoTicketDetailsRepository
import com.lorralin.feature.ondcAuto.worker.DeleteTicketPdfFileWorker
import com.lorralin.ondcAuto.R
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The activity context is not stored as a field; the init block captures it and passes it to every
 * handleActions call.
 */
class OndcAutoTicketDetailsSideEffect(
    activity: Context,
    private val okHttpClient: OkHttpClient,
    private val repository: OndcAutoTicketDetailsRepository,
    private val workManager: WorkManager,
    stateReserve: StateReserve<OndcAutoTicketDetailsScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OndcAutoTicketDetailsScreenState>(stateReserve, dispatchers) {
    private val channelId = "download_channel"
    private val channelName = "PDF Download"
    private val channelDescription = "Notifications for PDF download complete"
    /**
     * The id is fixed, so each download notification replaces the previous one instead of
     * stacking.
     */
    private val notificationId = 1
    /**
     * openPdf sets this to true just before starting the chooser. It is reset to false on
     * ActivityNotFoundException and by both receipt branches right after openPdf returns.
     */
    var isChooserOpen = false
    init {
        // Collection runs in the side effect's scope, so actions are handled one after another for
        // as long as that scope is active.
        scope.launch {
            actionStates.collect {
                handleActions(
                    activity,
                    it.action,
                    it.state
                )
            }
        }
    }

    /**
     * API 26 is required because the receipt branch creates a NotificationChannel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private suspend fun handleActions(
        context: Context,
        action: Action,
        state: OndcAutoTicketDetailsScreenState
    ) {
        when (action) {
            is OndcAutoCommonAction.SetIntentAction -> {
                val rideId = action.intent.getStringExtra("rideId")
                val isCancelled = action.intent.getBooleanExtra("isCancelled",false)
                // Without a rideId extra nothing is dispatched; a missing isCancelled extra counts
                // as false.
                rideId?.let {
                    dispatch(OndcAutoTicketDetailsScreenAction.onTicketDetailsLoadingAction(rideId = it, isCancelled = isCancelled))
                }
            }
            is OndcAutoTicketDetailsScreenAction.onTicketDetailsLoadingAction -> {
                // getTicketDetails launches its own coroutine, so this returns at once and does
                // not hold up the collector.
                getTicketDetails(action.rideId)
            }

            is OndcAutoTicketDetailsScreenAction.OnDownloadReceiptAction ->{
                // The file name comes from the order id alone, so with neonOrderId "A12" the
                // receipt is stored as cacheDir/A12.pdf and reused on later requests.
                val fileName = action.neonOrderId + ".pdf"
                val file = File(context.cacheDir, fileName)
                // A cached copy opens without a notification and without a new deletion job. The
                // early return also skips creating the notification channel.
                if (file.exists() && file.canRead()) {
                    //If File already exists on device
                    dispatch(OndcAutoTicketDetailsScreenAction.OnReceiptDownloadCompleteAction)
                    openPdf(file = file, context = context, showNotification = false)
                    isChooserOpen = false
                    return
                }

                //if not then download that file
                val neonOrderId = action.neonOrderId
                // The request runs on Dispatchers.IO because execute() blocks the calling thread.
                // Any exception from the call or the file write goes to this handler, which prints
                // it and dispatches the completion action so the screen leaves its loading state.
                scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, error ->
                    error.printStackTrace()
                    // The handler callback is not a suspend function, so dispatch has to run in a
                    // new coroutine.
                    scope.launch { dispatch(OndcAutoTicketDetailsScreenAction.OnReceiptDownloadCompleteAction) }
                }) {
                    val url = OndcAutoDataStoreHelper.obuyBaseUrl + "/auto/downloadReceipt/$neonOrderId"
                    val requestBuilder = Request.Builder().url(url)
                    requestBuilder.run {
                         // Every header in ondcConfig.headerMap is added; addHeader keeps repeated
                         // names rather than replacing them. Headers the app has no value for are
                         // left out, as its own request factory does.
                         ondcConfig.headerMap.forEach { (key, value) -> value?.let { addHeader(key, it) } }
                    }
                    val request = requestBuilder.build()
                    // The use block closes the response, and with it the body stream, on every
                    // path.
                    okHttpClient.newCall(request).execute().use { response ->
                    val responseBody = response.body
                    val code = response.code

                    // Only a 2xx code with a body counts as success. Any other code, such as 304
                    // or 404, dispatches completion and shows the failure toast.
                    if (code in 200..299 && responseBody != null) {
                        val inputStream = responseBody.byteStream()
                        val outputStream = FileOutputStream(file)
                        try {
                            outputStream.use { output ->
                                inputStream.copyTo(output)
                            }
                        } catch (e: Exception) {
                            // The partial file is removed so that the exists check above cannot
                            // later treat a truncated PDF as cached. Rethrowing sends the error to
                            // the coroutine's exception handler.
                            file.delete()
                            throw e
                        }
                        // Open the downloaded PDF file
                        dispatch(OndcAutoTicketDetailsScreenAction.OnReceiptDownloadCompleteAction)
                        openPdf(file = file, context = context, showNotification = true)
                        isChooserOpen = false
                        // Only the name is passed, so the worker has to resolve the file itself.
                        schedulePdfTicketDeletion(file.name)
                    }
                    else {
                        // handle download error
                        dispatch(OndcAutoTicketDetailsScreenAction.OnReceiptDownloadCompleteAction)
                        context.showToast(R.string.download_failed, context, 0)
                    }
                    }
                }
                // Create a notification channel
                createNotificationChannel(context)
            }
        }
    }

    private fun schedulePdfTicketDeletion(fileName: String) {
        val inputData = Data.Builder().putString("fileName", fileName).build()
        var delay: Long
        // The delay is ten calendar days in local time. On most days that is 864,000,000 ms, but
        // across a one-hour daylight-saving shift it becomes 860,400,000 or 867,600,000 ms.
        Calendar.getInstance().apply{
            timeInMillis = System.currentTimeMillis()
            add(Calendar.DATE, 10)
        }.also {
            delay = it.timeInMillis - System.currentTimeMillis()
        }
        // The worker reads the file name from input data under the key "fileName".
        val pdfDeletionJob = OneTimeWorkRequest.Builder(DeleteTicketPdfFileWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()

        workManager.enqueue(pdfDeletionJob)
    }

    /**
     * The same view intent is used twice: it backs the notification's tap action and is wrapped in
     * the chooser that opens straight away.
     */
    fun openPdf(file: File, context: Context, showNotification: Boolean) {
        // The provider authority must equal the package name, and the file must be in a path that
        // provider exposes, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(
            context, context.packageName, file
        )

        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            // The read grant lets the chosen viewer open the content URI without storage
            // permission.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(fileUri, "application/pdf")
        }

        if(showNotification) {
            // Android 12 and later require a mutability flag. With request code 0 and
            // FLAG_UPDATE_CURRENT, a matching pending intent has its extras updated instead of
            // being duplicated.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.receipt_long)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_logo_redbus_square
                    )
                )
                .setContentTitle(context.getString(R.string.download_notif_title))
                .setContentText(context.getString(R.string.download_notif_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        }

        // Create a chooser intent
        val chooserIntent = Intent.createChooser(intent, context.getString(R.string.view_pdf))

        // A guard set to true makes the call return before any chooser starts. The notification,
        // if any, has already been posted by then.
        try {
            // Attempt to start the activity
            if (isChooserOpen) return

            isChooserOpen = true
            context.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            // Handle the case where no PDF viewer app is found
            isChooserOpen = false
            // With no app able to handle the chooser, the flag is cleared so that a later request
            // can try again.
            context.showToast(R.string.app_not_found_error_msg, context, 0)
        }
    }

    /**
     * Creating a channel whose id already exists does not add a second channel, so calling this on
     * every download is harmless.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
        }
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The request runs in a separate coroutine on the provider's IO dispatcher, and the suspend
     * function returns before the response arrives.
     */
    suspend fun getTicketDetails(rideId: String) {
        scope.launch(dispatchers.io + CoroutineExceptionHandler { _, error ->
            error.printStackTrace()
        }) {
            when (val response = repository.getTicketDetails(rideId)) {
                is NetworkResponse.Success -> {
                    // If the body is not a TicketDetailsResponseBody, the cast throws. The
                    // exception handler prints it and nothing is dispatched. Server, network and
                    // internal errors also dispatch nothing, so the screen receives no loaded
                    // action in those cases.
                    dispatch(
                        OndcAutoTicketDetailsScreenAction.onTicketDetailsLoadedAction(
                            response.body as TicketDetailsResponseBody
                        )
                    )
                }

                is NetworkResponse.ServerError, is NetworkResponse.NetworkError -> {

                }

                is NetworkResponse.InternalError -> {}
            }
        }
    }

}
