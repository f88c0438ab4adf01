/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key that PBKDF2 derives from a
 * device identifier and exchanging ciphertext as Base64 text. Both suspend functions derive the
 * key through getRaw with the same salt and use the same IV, so decrypt restores text from encrypt
 * when given the same deviceId. Each call runs its cipher work on the Default dispatcher and
 * suspends until the result is ready.
 */
package com.lorralin.mapsdk.geocode.sessiontoken

import android.util.Base64
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object GeoSessionEncryptionManager {

    // Derives a 256-bit key from the password with PBKDF2; returns an empty array on failure.
    private fun getRaw(password: String?, salt: String): ByteArray {
        try {
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // A null password throws NullPointerException here, which neither catch block handles;
            // 256 bits gives a 32-byte key, so AES runs with a 256-bit key.
            val spec = PBEKeySpec(password!!.toCharArray(), salt.toByteArray(), 65536, 256)
            val secretKey = factory.generateSecret(spec)
            return secretKey.encoded
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return byteArrayOf()
    }

    suspend fun decrypt(textToDecrypt: String?, deviceId: String?) = GlobalScope.async(Dispatchers.Default) {
        val decodedValue = Base64.decode(textToDecrypt, Base64.DEFAULT)
        val decodedKey = getRaw(deviceId, "SALT_PLACEHOLDER")
        // An empty array from getRaw makes SecretKeySpec throw IllegalArgumentException.
        val originalkey = SecretKeySpec(decodedKey, "AES")
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(
            Cipher.DECRYPT_MODE,
            originalkey,
            IvParameterSpec("8119745113154120".toByteArray())
        )
        // A wrong deviceId or altered ciphertext usually fails here with BadPaddingException.
        val decodedValue2 = c.doFinal(decodedValue)
        String(decodedValue2, Charset.defaultCharset())
    }.await()

    suspend fun encrypt(textToEncrypt: String, deviceId: String) = GlobalScope.async(Dispatchers.Default){
        val deviceID = getRaw(deviceId, "SALT_PLACEHOLDER")
        val secretKey = SecretKeySpec(deviceID, "AES")
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        c.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec("8119745113154120".toByteArray()))
        val encval = c.doFinal(textToEncrypt.toByteArray())
        // Base64.DEFAULT inserts line breaks, which decrypt's DEFAULT decoding accepts.
        Base64.encodeToString(encval,Base64.DEFAULT)
    }.await()
}
