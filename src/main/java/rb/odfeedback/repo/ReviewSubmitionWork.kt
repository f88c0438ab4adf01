/*
 * Background WorkManager job that rebuilds a feedback record from its input Data, serialises it to
 * JSON with Gson and POSTs it to the tracking-feedback endpoint. The input keys are the constants
 * in ReviewSubmitionWorkKt, which TagsRepoImpl.submitRatings fills when it enqueues this worker.
 * The response body is read and discarded. Reaching the end returns success, while an exception
 * from the connection is not caught here and leaves doWork.
 */
package rb.odfeedback.repo

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import rb.odfeedback.data.LTFeedback

class ReviewSubmitionWork(
    val context: Context,
    val params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): ListenableWorker.Result {
        // Each missing string key becomes an empty string, so the request is still sent when the
        // input is incomplete.
        val doj = inputData.getString(KEY_DOJ) ?: ""
        val time = inputData.getString(KEY_TIME) ?: ""
        val sid = inputData.getString(KEY_SID) ?: ""
        val oid = inputData.getString(KEY_OID) ?: ""
        val tin = inputData.getString(KEY_TIN) ?: ""
        // Defaults to 0.0 when absent; submitRatings also stores 0.0 for any rating other than
        // "1", "3" or "5".
        val score: Float = inputData.getFloat(KEY_SCORE, 0.0f)
        val tags: String = inputData.getString(KEY_TAGS) ?: ""
        val sno: String = inputData.getString(KEY_SNO) ?: ""
        val comments: String = inputData.getString(KEY_COMMENTS) ?: ""
        val mobile: String = inputData.getString(KEY_MOBILE) ?: ""
        val appVersion: String = inputData.getString(KEY_APP_VERSION) ?: ""

        val feedback = LTFeedback(
            doj = doj,
            time = time,
            s_id = sid,
            op_id = oid,
            score = score,
            comments = comments,
            s_no = sno,
            ticket_no = tin,
            mobile_no = mobile,
            tag = tags,
            appversion = appVersion
        )
        val jsonReq: String = Gson().toJson(feedback, LTFeedback::class.java)

        val urlConnection: HttpURLConnection = FirebasePerfUrlConnection.instrument(
            URL("https://reports.feedback.example/ci/addTrackingFeedback").openConnection()
        ) as HttpURLConnection

        urlConnection.doOutput = true
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("Content-Type", "application/json")

        try {
            urlConnection.outputStream.use {
                it.write(jsonReq.toByteArray())
                it.flush()
            }

            // Reading the response makes the request complete. For a 4xx or 5xx status,
            // HttpURLConnection throws here instead of returning text.
            BufferedReader(InputStreamReader(urlConnection.inputStream)).use { it.readText() }
        } finally {
            // Runs whether the write or the read succeeds or throws, so the connection is released
            // on every path.
            urlConnection.disconnect()
        }

        // Only reached when no exception occurred, which means the server accepted the POST with a
        // non-error status.
        return ListenableWorker.Result.success()

    }

}
