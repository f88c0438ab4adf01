/*
 * Encrypts text to Base64 AES ciphertext and decrypts it back, keyed by a device id. Both
 * functions derive the key from the device id with PBKDF2, using a fixed salt and 65536
 * iterations, then run AES/CBC/PKCS5Padding with a fixed IV. The work runs on Dispatchers.Default
 * while the caller suspends on await.
 */
package com.lorralin.mapsdk.distance_direction.sessiontoken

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

object DistanceSessionEncryptionManager {
    /**
     * Base64-decodes the input, derives the key and decrypts; a null deviceId throws at the !! and
     * cipher errors are rethrown to the caller by await.
     */
    suspend fun decrypt(textToDecrypt: String?, deviceId: String?): String? {
        return GlobalScope.async(Dispatchers.Default) {
            val encryptedText = Base64.decode(textToDecrypt, Base64.DEFAULT)
            var secret: ByteArray
            // AES key derived from the device id with PBKDF2; empty on failure
            try {
                val factory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                // Requesting 256 bits yields a 32-byte key, which makes the cipher AES-256.
                val spec = PBEKeySpec(
                    deviceId!!.toCharArray(),
                    "28698aadc97f3ad8".toByteArray(),
                    65536,
                    256
                )
                val tmp = factory.generateSecret(spec)
                secret = tmp.encoded
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
                secret = byteArrayOf()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                secret = byteArrayOf()
            }
            // On the failure path the empty byte array makes SecretKeySpec throw
            // IllegalArgumentException, so key errors still reach the caller.
            val sks = SecretKeySpec(secret, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                sks,
                IvParameterSpec("8119745113154120".toByteArray())
            )
            // Decodes with the platform default charset, whereas encrypt encodes the plaintext as
            // UTF-8.
            String(
                cipher.doFinal(encryptedText),
                Charset.defaultCharset()
            )
        }.await()
    }

    /**
     * Uses the same salt, iteration count, key length and IV as decrypt, so output from here
     * decrypts with the same deviceId.
     */
    suspend fun encrypt(textToEncrypt: String, deviceId: String): String? {
        return GlobalScope.async(Dispatchers.Default) {
            var secret: ByteArray
            // AES key derived from the device id with PBKDF2; empty on failure
            try {
                val factory: SecretKeyFactory = SecretKeyFactory.getInstance(
                    "PBKDF2WithHmacSHA1"
                )
                val spec = PBEKeySpec(
                    deviceId.toCharArray(),
                    "28698aadc97f3ad8".toByteArray(),
                    65536,
                    256
                )
                val tmp = factory.generateSecret(spec)
                secret = tmp.encoded
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
                secret = byteArrayOf()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                secret = byteArrayOf()
            }
            val sks = SecretKeySpec(secret, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, sks, IvParameterSpec("8119745113154120".toByteArray()))
            // Base64.DEFAULT wraps long output with line breaks, which the DEFAULT decode in
            // decrypt accepts.
            Base64.encodeToString(cipher.doFinal(textToEncrypt.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
        }.await()
    }
}
