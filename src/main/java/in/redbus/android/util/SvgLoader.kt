package `in`.redbus.android.util

import android.graphics.Bitmap
import android.graphics.Canvas
import com.caverock.androidsvg.SVG
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class SvgLoader {
    /** Gets the loaded SVG drawn into a bitmap (parseSvgUrl's bitmap form); a failed load calls nothing. */
    interface SvgLoaderCallBack {
        fun onSuccess(bitmap: Bitmap)
    }

    companion object {
        @Suppress("DEPRECATION")
        fun parseSvgUrl(stringUrl: String, callback: SvgLoaderCallBack) {
            parseSvgUrl(stringUrl, object : SvgCallback {
                override fun success(svg: SVG) {
                    // drawn at the SVG's own size (512 x 512 when the document gives none)
                    val picture = svg.renderToPicture()
                    val bitmap = Bitmap.createBitmap(maxOf(picture.width, 1), maxOf(picture.height, 1), Bitmap.Config.ARGB_8888)
                    Canvas(bitmap).drawPicture(picture)
                    callback.onSuccess(bitmap)
                }

                override fun failure() {}
            })
        }

        /**
         * Keyed by URL and filled only by the Result-returning fetch path; entries stay until
         * clearSrpSvgImages runs.
         */
        internal val svgCache = HashMap<String, SVG>()

        @JvmStatic
        fun clearSrpSvgImages() {
            svgCache.clear()
        }

        /**
         * Parse an SVG from the given url in async manner
         * Sends result to the callback on main thread.
         */
        @Deprecated("Leads to inconsistent UI experience when used inside RecyclerView.ViewHolder")
        fun parseSvgUrl(
            StringUrl: String,
            callback: SvgCallback
        ) {
            // OUTDATED mode returns a bare SVG and lets failures throw, so they reach onError
            // here.
            Single.fromCallable(SvgFetchTask(StringUrl, SvgFetchTask.OUTDATED) as Callable<SVG>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :DisposableSingleObserver<SVG>() {

                    override fun onSuccess(t: SVG) {
                        callback.success(t)
                    }

                    override fun onError(e: Throwable) {
                        // The stack trace is printed and the callback gets no error details.
                        e.printStackTrace()
                        callback.failure()
                    }

                })
        }

        /**
         * Parse a stringUrl to an SVG Object in async manner
         * Sends result to the callback on main thread!
         */
        fun parseSvgUrlDisposable(
            stringUrl: String,
            callback: (Result<SVG>) -> Unit
        ): Disposable {
            // SUCCESS_FAILURE mode turns fetch errors into Result.failure instead of throwing.
            return Single.fromCallable(SvgFetchTask(stringUrl, SvgFetchTask.SUCCESS_FAILURE) as Callable<Result<SVG>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { Result.failure(it) }
                .subscribe(callback)
        }

        @Deprecated("Leads to inconsistent UI experience when used inside RecyclerView.ViewHolder")
        interface SvgCallback {
            fun success(svg: SVG)
            fun failure()
        }
    }
}
