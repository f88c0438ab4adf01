/*
 * A WorkManager job that POSTs a serialized WebViewSelfHelpFireStoreRequest(false) to the endpoint
 * given in its input data, traced by Firebase Performance. The response body is read and
 * discarded, and the job reports success whenever no exception escapes.
 */
package `in`.redbus.android.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import `in`.redbus.android.data.objects.WebViewSelfHelpFireStoreRequest
import `in`.redbus.android.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class WorkManagerApiService (val context: Context,
                             val params: WorkerParameters): Worker(context, params) {


    override fun doWork(): Result {
        // Enqueuers must set API_ENDPOINT; a missing value leaves this null, and URL construction
        // then throws.
        var apiEndpoint = inputData.getString(API_ENDPOINT)
        val url = URL(apiEndpoint)
        val hardRefresh = WebViewSelfHelpFireStoreRequest(false)
        val json = Gson().toJson(hardRefresh)
        val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        Utils.setHttpHeaders(connection).let { connectionObj ->
            connectionObj.doOutput = true
            connectionObj.requestMethod = "POST"

            try {
                val outputStream = connectionObj.outputStream
                outputStream.use {
                    it.write(json.toByteArray())
                    it.flush()
                }

                // Reading the input stream waits for the server's reply; the text is thrown away.
                BufferedReader(InputStreamReader(connectionObj.inputStream)).use {
                    it.readText()
                }
            } finally {
                connectionObj.disconnect()
            }
        }

        return Result.success()
    }


    companion object{
        const val API_ENDPOINT = "apiEndPoint"
    }
}
