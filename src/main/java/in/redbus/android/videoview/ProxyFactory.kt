/*
 * Lazily builds one caching proxy server on first call and returns that same instance afterwards.
 * The server names files from the token parameter and keeps at most twenty cached files.
 */
package `in`.redbus.android.videoview

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

object ProxyFactory {
    private var sharedProxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer {
        return if (sharedProxy == null) HttpProxyCacheServer.Builder(context)
            .fileNameGenerator(MyFileNameGenerator())
            .maxCacheFilesCount(20)
            .build().also { sharedProxy = it }
        else sharedProxy!!
    }
}
