/*
 * Implements TagsRepository by fetching feedback tags over the network and queuing rating
 * submissions for background delivery. fetchTags uses the OkHttp client from ODFeedbackInit when
 * one exists, and otherwise a blocking HttpURLConnection on its own thread. Both paths hand the
 * JSON text to processTagResponse, which groups the tags by rating. submitRatings only packs its
 * arguments into WorkManager input and enqueues ReviewSubmitionWork. Every callback is posted
 * through handler, so listeners run on the main thread whichever thread did the work.
 */
package rb.odfeedback.repo

import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import rb.odfeedback.ODFeedbackInit
import rb.odfeedback.data.Data
import rb.odfeedback.data.TagList
import rb.odfeedback.interactors.TagsRepository

class TagsRepoImpl : TagsRepository {
    /**
     * Main-looper handler through which every callback is delivered.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Called on a network thread. If Gson yields null, as for a null or empty body, no callback
     * fires at all.
     */
    private fun processTagResponse(s: String?, callback: TagsRepository.Callback) {
        val tagList: TagList? = Gson().fromJson(s, TagList::class.java)
        if (tagList != null) {
            // group the tags by their feedback rating
            val tagsMap = HashMap<String, ArrayList<Data>>()
            // Example: tags rated "1", "5", "1" give {"1": [first, third], "5": [second]}.
            for (i in tagList.data) {
                if (tagsMap.containsKey(i.feedback_rating)) {
                    val tags = tagsMap[i.feedback_rating]!!
                    tags.add(i)
                    tagsMap[i.feedback_rating] = tags
                } else {
                    tagsMap[i.feedback_rating] = arrayListOf(i)
                }
            }
            // Reports buckets 1, 3 and 5 in that order and passes null for a bucket with no tags.
            // Ratings with any other value are grouped but never delivered.
            handler.post {
                callback.onTagsRetrieved(tagsMap["1"], 1)
                callback.onTagsRetrieved(tagsMap["3"], 3)
                callback.onTagsRetrieved(tagsMap["5"], 5)
            }
        }
    }

    override fun fetchTags(routeID: String, state: Int, callback: TagsRepository.Callback) {
        // A non-null shared client selects the OkHttp path; otherwise the HttpURLConnection
        // fallback below runs.
        if (ODFeedbackInit.getOkhttpclient() != null) {
            val request = Request.Builder()
                .url("https://reports.feedback.example/ci/getFeedbackTags")
                .build()

            ODFeedbackInit.getOkhttpclient()?.newCall(request)?.let {
                // The call runs asynchronously and is recorded for performance monitoring. Its
                // callbacks arrive on an OkHttp thread, so results are posted to handler.
                FirebasePerfOkHttpClient.enqueue(it, object : okhttp3.Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        handler.post {
                            // Passes an empty message, so the exception itself does not reach the
                            // caller.
                            callback.onTagRetrievalError("")
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is read whatever the HTTP status. A null body leads
                        // processTagResponse to deliver nothing.
                        val s = response.body?.string()
                        processTagResponse(s, callback)
                    }
                })
            }
        } else {
            // Fallback with no OkHttp client: the blocking connection runs on a named background
            // thread, because network I/O may not run on the main thread.
            object : Thread() {
                override fun run() {

                    var urlConnection: HttpURLConnection? = null
                    try {
                        urlConnection =
                            FirebasePerfUrlConnection.instrument(URL("https://reports.feedback.example/ci/getFeedbackTags").openConnection()) as HttpURLConnection
                        val inputStream: InputStream = urlConnection.inputStream

                        val inputStreamReader = InputStreamReader(inputStream)
                        var data: Int = inputStreamReader.read()
                        val outString = StringBuilder()

                        // Reads one character at a time until read returns -1 at the end of the
                        // stream.
                        while (data != -1) {
                            val current = data.toChar()
                            data = inputStreamReader.read()
                            outString.append(current)
                        }
                        processTagResponse(outString.toString(), callback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handler.post {
                            callback.onTagRetrievalError("")
                        }
                    } finally {
                        // Null when opening the connection itself failed, hence the safe call.
                        urlConnection?.disconnect()
                    }
                }
            }.apply {
                name = "FetchTagsThread"
                start()
            }
        }
    }

    override fun submitRatings(
        doj: String,
        time: String,
        serviceID: String,
        operatorID: String,
        rating: String,
        comments: String,
        ticketNumber: String,
        mobileNumber: String,
        tags: String,
        serviceNo: String,
        appversion: String,
        callback: TagsRepository.Callback
    ) {
        // Maps the rating to a score: "1" gives 1.0, "3" gives 3.0 and "5" gives 5.0, while any
        // other string, such as "4", stays 0.0.
        var score = 0.0f
        if (rating == "1") score = 1.0f
        if (rating == "3") score = 3.0f
        if (rating == "5") score = 5.0f
        val map = mapOf(
            KEY_DOJ to doj,
            KEY_TIME to time,
            KEY_SID to serviceID,
            KEY_OID to operatorID,
            KEY_TIN to ticketNumber,
            KEY_SCORE to score,
            KEY_TAGS to tags,
            KEY_SNO to serviceNo,
            KEY_COMMENTS to comments,
            KEY_MOBILE to mobileNumber,
            KEY_APP_VERSION to appversion
        )
        // score is stored as a Float, so the worker's getFloat reads it back; every other value is
        // a String.
        val data = androidx.work.Data.Builder().putAll(map).build()
        // The job waits for a connected network and a battery that is not low, so it may run long
        // after this method returns.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(ReviewSubmitionWork::class.java).setInputData(data)
                .setConstraints(constraints).build()

        // getInstance() without a Context works only once WorkManager has already been
        // initialised.
        with(WorkManager.getInstance()) {
            enqueue(workRequest)
        }
        // Success is reported as soon as the work is enqueued, before the POST runs. A later
        // failure in ReviewSubmitionWork never reaches this callback.
        handler.post {
            callback.onReviewSubmitted()
        }
    }
}
