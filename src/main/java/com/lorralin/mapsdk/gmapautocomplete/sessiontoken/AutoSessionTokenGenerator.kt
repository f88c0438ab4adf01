/*
 * Builds and reads encrypted session tokens tied to the device id. The suspend functions do the
 * work, and the two blocking wrappers start that work on the IO dispatcher in GlobalScope and wait
 * for it with runBlocking, so callers get a plain value on their own thread.
 */
package com.lorralin.mapsdk.gmapautocomplete.sessiontoken

import com.lorralin.mapsdk.util.RedBusMapInitParam
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object AutoSessionTokenGenerator {


    // The token is "<timestamp>#<deviceId>", encrypted with the device id.
    suspend fun createToken(): String? {
        val timestamp = System.currentTimeMillis()
        val deviceId = RedBusMapInitParam.deviceId
        // If the device id is null, no token is made and null is returned.
        return deviceId?.let { AutoSessionEncryptionManager.encrypt("$timestamp#$deviceId", deviceId = it) }

    }

    // Returns the creation timestamp stored in an encrypted token.
    suspend fun getTTL(encryptedString: String): Long {
        val deviceId = RedBusMapInitParam.deviceId
        val decrypted = AutoSessionEncryptionManager.decrypt(encryptedString, deviceId = deviceId)
        // A null decryption throws at the non-null assertion, and text without a number before the
        // first '#' makes toLong throw.
        val decryptedParts = decrypted!!.split("#")
        return decryptedParts[0].toLong()
    }

    fun getDecryptedSessionToken(sessionToken: String?): String? {
        var finalToken: String? = null
        var deferredToken: Deferred<Long?> = GlobalScope.async(Dispatchers.IO) {
            sessionToken?.let { getTTL(it) }

        }
        runBlocking {
            // A null sessionToken gives null, because toString is only called on a non-null Long.
            finalToken = deferredToken.await()?.toString()
        }
        // The result is the timestamp as a decimal string, so 12345 becomes "12345".
        return finalToken
    }

    fun getEncryptedSessionToken() : String?{
        var deferredToken: Deferred<String?> = GlobalScope.async(Dispatchers.IO) {
            createToken()
        }
        var finalToken: String? = null
        runBlocking {
            // This blocks the calling thread until createToken finishes.
            finalToken = deferredToken.await()
        }
        return finalToken
    }
}
