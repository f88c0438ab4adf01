/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key derived by PBKDF2 from a
 * caller-supplied device identifier and a fixed salt. Both public functions derive the key, build
 * a cipher with the same fixed IV, and run the work on the Default dispatcher before suspending on
 * its result. Text from encrypt comes back as Base64, which decrypt accepts when given the same
 * device identifier. No state is kept between calls.
 */
package com.lorralin.mapsdk.gmapautocomplete.sessiontoken

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object GeocodeSessionEncryptionManager {

    private const val PBE_ITERATION_COUNT = 65536
    /**
     * Key length in bits, so the derived key is 32 bytes and the cipher runs as AES-256.
     */
    private const val PBE_KEY_LENGTH = 256
    private const val SESSION_SALT_STRING = "28698aadc97f3ad8"
    private const val AES_DECRYPTION_TYPE = "AES/CBC/PKCS5Padding"
    private const val OBJECT_MAPPER_STRING = "8119745113154120"

    // Derives the raw AES key bytes via PBKDF2; returns an empty array if derivation fails.
    private fun deriveKey(
        pass: String,
        salt: String
    ): ByteArray {
        // Each call repeats the full 65536-iteration derivation, because nothing is cached.
        return try {
            val skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val key = skf.generateSecret(
                PBEKeySpec(
                    pass.toCharArray(),
                    salt.toByteArray(),
                    PBE_ITERATION_COUNT,
                    PBE_KEY_LENGTH
                )
            )

            key.encoded
        } catch (invalidKeySpecException: InvalidKeySpecException) {
            invalidKeySpecException.printStackTrace()
            ByteArray(0)
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace()
            ByteArray(0)
        }
    }

    suspend fun decrypt(
        textToDecrypt: String?,
        deviceId: String?
    ): String? {
        return GlobalScope.async(Dispatchers.Default) {
            // Flag 0 is Base64.DEFAULT, the same flag encrypt uses when producing the text.
            val bytes = Base64.decode(textToDecrypt, 0)
            // A null device identifier throws NullPointerException here, and the exception
            // propagates through await to the caller.
            val key = deriveKey(deviceId!!, SESSION_SALT_STRING)
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(AES_DECRYPTION_TYPE)
            cipher.init(
                Cipher.DECRYPT_MODE, skeySpec,
                IvParameterSpec(OBJECT_MAPPER_STRING.toByteArray())
            )
            // doFinal removes the PKCS5 padding and may throw if the key or data does not match
            // what encrypt produced.
            String(cipher.doFinal(bytes), Charset.defaultCharset())
        }.await()
    }

    suspend fun encrypt(
        textToEncrypt: String,
        deviceId: String
    ): String {
        return GlobalScope.async(Dispatchers.Default) {
            val key = deriveKey(deviceId, SESSION_SALT_STRING)
            val skeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance(AES_DECRYPTION_TYPE)
            cipher.init(
                Cipher.ENCRYPT_MODE, skeySpec,
                IvParameterSpec(OBJECT_MAPPER_STRING.toByteArray())
            )
            // PKCS5 always adds at least one padding byte, so 20 input bytes become 32 and 16
            // become 32.
            val text = cipher.doFinal(textToEncrypt.toByteArray())
            Base64.encodeToString(text, 0)
        }.await()
    }
}
