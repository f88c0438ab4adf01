package `in`.redbus.android.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask's shape on coroutines: [onPreExecute] and [onPostExecute] run on the main thread,
 * [doInBackground] on the IO dispatcher. [cancel] stops a task whose result has not been delivered
 * yet, so [onPostExecute] is then not called.
 */
abstract class CoroutinesAsyncTask<Params, Progress, Result> {

    private var job: Job? = null

    open fun onPreExecute() {}

    abstract fun doInBackground(vararg params: Params): Result?

    open fun onPostExecute(result: Result?) {}

    fun execute(vararg params: Params) {
        job = CoroutineScope(Dispatchers.Main).launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
            onPostExecute(result)
        }
    }

    val isCancelled: Boolean
        get() = job?.isCancelled == true

    fun cancel(mayInterruptIfRunning: Boolean) {
        job?.cancel()
    }
}
