/*
 * Builds session tokens by encrypting the current time in milliseconds joined to the device id
 * with "#", using the device id as the key, and reads the time back by decrypting with the same
 * key. The two non-suspend entry points run the suspend work on the IO dispatcher and wait for it
 * on the calling thread, so callers get a plain value.
 */
package com.lorralin.mapsdk.distance_direction.sessiontoken

import com.lorralin.mapsdk.util.RedBusMapInitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal object DirectionSessionTokenGenerator {

    suspend fun getTTL(sessionToken: String): Long {
        val key = RedBusMapInitParam.deviceId
        val deToken = DistanceSessionEncryptionManager.decrypt(sessionToken, key)
        val tokenParts = deToken?.split("#")
        // For a decrypted "1000#dev1" the first part gives 1000, the creation time in milliseconds
        // rather than a remaining lifetime.
        return (tokenParts!![0]).toLong()
    }

    suspend fun createToken(): String? {

        val currentTimeMillis = System.currentTimeMillis()
        val deviceId = RedBusMapInitParam.deviceId
        val value = "$currentTimeMillis#$deviceId"
        if (deviceId == null) return null          // return if device id is null
        return DistanceSessionEncryptionManager.encrypt(value, deviceId)
    }

    fun getEncryptedSessionToken(): String? {
        val encryptedValue = GlobalScope.async(Dispatchers.IO) {
            return@async createToken()
        }
        var sessionToken: String? = null
        // runBlocking holds the calling thread until the IO job finishes, so the token is set
        // before it is returned.
        runBlocking {
            sessionToken = encryptedValue.await()
        }
        return sessionToken
    }

    fun getDecryptedSessionToken(sessionToken:String?): String? {
        var result: String? = null
        val decryptedValue = GlobalScope.async(Dispatchers.IO) {
            return@async sessionToken?.let { getTTL(it) }
        }
        runBlocking {
            // A null token makes await() return null, and the result stays null.
            result = decryptedValue.await()?.toString()
        }
        return result
    }
}
