/*
 * Reports a push message's delivery status to the PIGEON_PUSH_API endpoint. doWork reads msgId and
 * status from the worker input and serialises them to JSON with Gson. It POSTs the JSON over an
 * instrumented connection that carries the headers from Utils.setHttpHeaders, then reads the
 * response and disconnects.
 */
package `in`.redbus.android.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.PigeonStatusData
import `in`.redbus.android.constants.UrlConstants
import `in`.redbus.android.util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class PigeonPushWorker(val context: Context, val params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val pigeonPushUrl = URL(UrlConstants.Common.PIGEON_PUSH_API)
        val msgId = inputData.getString("msgId")
        val status = inputData.getString("status")

        val pigeonPushStatusData = PigeonStatusData(msgId = msgId, status = status)
        val gson = Gson()
        val jsonReq = gson.toJson(pigeonPushStatusData)
        // FirebasePerfUrlConnection.instrument wraps the connection so the request is traced. The
        // result is cast to HttpURLConnection so the method and output can be set.
        val httpConnection = FirebasePerfUrlConnection.instrument(pigeonPushUrl.openConnection()) as HttpURLConnection
        val httpsConn = Utils.setHttpHeaders(httpConnection)

        httpsConn.setDoOutput(true)
        httpsConn.requestMethod = "POST"
        try {
            val osw: OutputStream = httpsConn.getOutputStream()
            osw.use {
                it.write(jsonReq.toByteArray())
                it.flush()
            }

            // The response body is read fully and thrown away; reading it finishes the exchange
            // before finally disconnects.
            val reader = BufferedReader(InputStreamReader(httpsConn.inputStream))
            reader.use { it.readText() }
        } finally {
            httpsConn.disconnect()
        }
        // Success is returned once the body has been read. An exception from either stream
        // propagates after disconnect has run.
        return Result.success()
    }

}
