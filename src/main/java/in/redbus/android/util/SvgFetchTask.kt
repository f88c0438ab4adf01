/*
 * Fetches an SVG from a URL and parses it, as a Callable that the loader runs on a background
 * scheduler. In SUCCESS_FAILURE mode it checks the shared SvgLoader.svgCache first and downloads
 * only on a miss. It stores the parsed SVG and returns a Result that carries any error instead of
 * throwing. Any other mode downloads without the cache, returns the bare SVG and lets exceptions
 * reach the caller.
 */
package `in`.redbus.android.util

import com.caverock.androidsvg.SVG
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import `in`.redbus.android.network.tls.TLSSocketFactory
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import javax.net.ssl.HttpsURLConnection

internal class SvgFetchTask(
    val url: String,
    val mode: Int
) : Callable<Any> {
    companion object {
        const val OUTDATED = 1
        const val SUCCESS_FAILURE = 0
    }

    @Throws(Exception::class)
    override fun call(): Any {
        // The mode sets the return type, so callers cast this Callable to Callable<Result<SVG>>
        // for SUCCESS_FAILURE and to Callable<SVG> for any other value.
        return when (mode) {
            SvgFetchTask.SUCCESS_FAILURE -> try {
                // Check Cache for existing SVG
                // If Exists return success result containing SVG from cache.
                // If doesn't exist then pull from url
                val svg = SvgLoader.svgCache.get(url)
                if (svg != null) {
                    Result.success(svg)
                } else {
                    val openConnection =
                        FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                    val fromInputStream = try {
                        openConnection.inputStream.use { SVG.getFromInputStream(it) }
                    } finally {
                        openConnection.disconnect()
                    }
                    // Only a successful parse reaches the cache, so a URL that failed is fetched
                    // again on the next call.
                    SvgLoader.svgCache[url] = fromInputStream
                    Result.success(fromInputStream)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure<SVG>(e)
            }
            // For Legacy purposes
            else -> {
                val u = URL(url)
                    // Below Lollipop this replaces the process-wide default HTTPS socket factory,
                    // which affects every later HttpsURLConnection, not only this one.
                    if (!Utils.isLollipopAndAbove()) {
                        HttpsURLConnection.setDefaultSSLSocketFactory(
                            TLSSocketFactory()
                        )
                    }
                    val openConnection = FirebasePerfUrlConnection.instrument(u.openConnection()) as HttpURLConnection
                    try {
                        openConnection.inputStream.use { SVG.getFromInputStream(it) }
                    } finally {
                        openConnection.disconnect()
                    }
            }
        }
    }
}
