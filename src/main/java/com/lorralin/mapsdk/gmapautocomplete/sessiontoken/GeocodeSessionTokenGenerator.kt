/*
 * Builds session tokens from the current time in milliseconds and the device id joined by '#',
 * encrypted with that id, and reads them back as the time part. Each public call does its work on
 * the IO dispatcher and blocks until the result is ready.
 */
package com.lorralin.mapsdk.gmapautocomplete.sessiontoken

import com.lorralin.mapsdk.util.RedBusMapInitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object GeocodeSessionTokenGenerator{

    private suspend fun createToken(): String? {
        val currentTime = System.currentTimeMillis()
        val deviceId = RedBusMapInitParam.deviceId
        // With no device id, null is returned; time 1000 and id X give "1000#X" before encryption.
        return "$currentTime#$deviceId".takeIf {
            deviceId != null
        }?.let {
            return GeocodeSessionEncryptionManager.encrypt(it, deviceId!!)
        }
    }

    /**
     * Keeps the text before the first '#' as a number, so the decrypted text must start with
     * digits.
     */
    private suspend fun getTTL(sessionToken: String) = GeocodeSessionEncryptionManager.decrypt(
        textToDecrypt = sessionToken,
        deviceId = RedBusMapInitParam.deviceId
    )?.split("#")!![0].toLong()


    fun getDecryptedSessionToken(sessionToken: String?): String? {
        val tempResponse = GlobalScope.async(Dispatchers.IO) {
            sessionToken?.let {
                getTTL(it)
            }
        }
        var response: String? = null
        // Blocks the calling thread until the IO work finishes, making the call synchronous.
        runBlocking {
            val value = tempResponse.await()
            // A null sessionToken gives null.
            response = value?.toString()
        }
        return response
    }

    fun getEncryptedSessionToken(): String? {
        val tempResponse = GlobalScope.async(Dispatchers.IO) {
            createToken()
        }
        var response: String? = null
        runBlocking {
            val value = tempResponse.await()
            response = value
        }
        return response
    }


}
