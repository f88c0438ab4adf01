package com.lorralin.mapsdk.geocode.sessiontoken

import com.lorralin.mapsdk.util.RedBusMapInitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

object GeoSessionTokenGenerator {
    //Used to Generate Session token
    private suspend fun createToken(): String? {
        val curtime = System.currentTimeMillis()
        // Without a device id no token is made and null is returned; the id is both the text after
        // '#' and the key.
        return RedBusMapInitParam.deviceId?.let {
            GeoSessionEncryptionManager.encrypt(
                "$curtime#$it",
                it
            )
        }
    }

    //Used to get Unencrypted TTl time from the Encrypted token
    suspend fun getTTL(token: String?): Long {
        val str = GeoSessionEncryptionManager.decrypt(token, RedBusMapInitParam.deviceId)
        val tokens = str?.split("#")
        // The field before '#' is the creation time in milliseconds, e.g. "1000#id" gives 1000.
        return tokens!![0].toLong()
    }

    //using above functions to generate
    //1.Decrypted Token: the creation time in milliseconds, divide by 1000 for seconds
    //2.Encrypted Token use this as Session
    fun getDecryptedSessionToken(encryptSessionToken: String?):String? {
        val ttl = GlobalScope.async(Dispatchers.IO) {
           encryptSessionToken?.let { getTTL(it) }
        }
        var decrypttoken: String? =null
        // runBlocking holds the calling thread until the IO work ends, so the value is returned
        // synchronously.
        runBlocking {
           // A null input token yields null, since toString runs only on a non-null Long.
           decrypttoken=  ttl.await()?.toString()
        }
        return decrypttoken
    }
    fun getEncryptedSessionToken(): String? {
        val ttl = GlobalScope.async(Dispatchers.IO) {
            createToken()
        }
        var token: String? =null
        runBlocking {
            token=  ttl.await()
        }
        return token
    }

}
