/*
 * Looks a key up in the debug or release hashtable, returning an empty string when the key is
 * absent.
 */
package com.lorralin.rbkeystore.urlprovider

object RBUrlProvider {

    /**
     * Reads the flag on every call.
     */
    fun getUrl(urlName: String): String = if (RBKeystoreInit.isBuildTypeDebug) getDebugUrl(urlName) else getReleaseUrl(urlName)

    fun getDebugUrl(key: String): String = DebugUrls.INSTANCE._debugHashtableInstance[key] ?: ""

    fun getReleaseUrl(key: String): String = ReleaseUrls.INSTANCE._releaseHashtableInstance[key] ?: ""
}
