/*
 * Looks up named URLs in the debug or release table, chosen by the keystore's build-type flag. An
 * unknown key returns an empty string rather than null.
 */
package com.lorralin.core.networkcommon.networkUtil

import com.lorralin.rbkeystore.urlprovider.DebugUrls
import com.lorralin.rbkeystore.urlprovider.RBKeystoreInit
import com.lorralin.rbkeystore.urlprovider.ReleaseUrls

object RBUrlProvider {
    /**
     * Recomputed on every read, so it follows the build-type flag at access time.
     */
    val cApiUrl: String
        get() = getUrl("cApiUrl")

    fun getDebugUrl(key: String): String {
        return DebugUrls.INSTANCE._debugHashtableInstance[key] ?: ""
    }

    fun getReleaseUrl(key: String): String {
        return ReleaseUrls.INSTANCE._releaseHashtableInstance[key] ?: ""
    }

    fun getUrl(urlName: String): String {
        return if (RBKeystoreInit.isBuildTypeDebug) getDebugUrl(urlName)
        else getReleaseUrl(urlName)
    }

}
