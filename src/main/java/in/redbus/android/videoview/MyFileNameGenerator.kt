/*
 * Names each cached video file after the URL's token query parameter plus ".mp4"; a URL without a
 * token yields "null.mp4".
 */
package `in`.redbus.android.videoview

import android.net.Uri
import com.danikula.videocache.file.FileNameGenerator

class MyFileNameGenerator : FileNameGenerator {
    override fun generate(url: String): String {
        val uri = Uri.parse(url)
        val token = uri.getQueryParameter("token")
        return "$token.mp4"
    }
}
