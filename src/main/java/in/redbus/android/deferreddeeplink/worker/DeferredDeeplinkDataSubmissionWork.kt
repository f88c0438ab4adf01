package `in`.redbus.android.deferreddeeplink.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import `in`.redbus.android.App
import `in`.redbus.android.deferreddeeplink.DeferredDeeplinkDataSubmissionService
import javax.inject.Inject

/**
 * Background work for submitting deferred deep link data; the app graph injects its service.
 * The service declares no call yet, so the work completes once injected.
 */
class DeferredDeeplinkDataSubmissionWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    @JvmField
    @Inject
    var deferredDeeplinkDataSubmissionService: DeferredDeeplinkDataSubmissionService? = null

    override fun doWork(): Result {
        App.getAppComponent().inject(this)
        return Result.success()
    }
}
