/*
 * Reads the bundled perf_streak_unlock.json asset and returns its content as a UTF-8 string for
 * streak responses, or an empty string when opening or reading throws IOException.
 */
package com.lorralin.streaks.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.AppUtils
import java.io.IOException
import java.nio.charset.Charset

@StabilityInferred(parameters = 0)
object BusinessUtils {
    /**
     * To get the dummy response from Asset file for streaks
     */
    fun getStreaksHighFreqResponse(): String {
        return try {
            // getAppContext() is force-unwrapped, so a null context throws NullPointerException,
            // which the IOException catch does not handle.
            val inputStream = AppUtils.getAppContext()!!.assets.open("perf_streak_unlock.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            ""
        }
    }
}
