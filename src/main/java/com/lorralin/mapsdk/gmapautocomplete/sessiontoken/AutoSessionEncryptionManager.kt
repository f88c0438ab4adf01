/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key that getRaw
 * derives from a device id with PBKDF2 and a fixed salt. encrypt and decrypt each run the cipher
 * on Dispatchers.Default through GlobalScope.async and suspend the caller until it finishes.
 * encrypt returns Base64 text, and decrypt turns that text back into a string. A round trip works
 * only when both calls get the same device id, because the salt and IV bytes are the same on both
 * sides.
 */
package com.lorralin.mapsdk.gmapautocomplete.sessiontoken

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

object AutoSessionEncryptionManager {

    // Derives a 256-bit key from the password with PBKDF2; returns an empty array on failure
    private fun getRaw(password: String?, salt: String): ByteArray {
        try {
            val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // A null password throws NullPointerException, which neither catch clause handles;
            // 65536 iterations at 256 bits give a 32-byte key.
            val spec = PBEKeySpec(password!!.toCharArray(), salt.toByteArray(), 65536, 256)
            val tmp = factory.generateSecret(spec)
            return tmp.encoded
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // An empty key makes SecretKeySpec throw IllegalArgumentException in both encrypt and
        // decrypt.
        return ByteArray(0)

    }

    suspend fun decrypt(textToDecrypt: String?, deviceId: String?): String? {
        return GlobalScope.async(Dispatchers.Default) {
            val decodedBytes = Base64.decode(textToDecrypt,Base64.DEFAULT)
            val raw = getRaw(deviceId, "SALT_PLACEHOLDER")
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                skeySpec,
                IvParameterSpec("IV_PLACEHOLDER_0".toByteArray())
            )
            // doFinal can throw BadPaddingException when the device id differs from the one used
            // to encrypt.
            String((cipher.doFinal(decodedBytes)), Charset.defaultCharset())
        }.await()

    }

    suspend fun encrypt(textToEncrypt: String, deviceId: String): String {
        return GlobalScope.async(Dispatchers.Default) {
            val skeySpec = SecretKeySpec(getRaw(deviceId, "SALT_PLACEHOLDER"), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                skeySpec,
                IvParameterSpec("IV_PLACEHOLDER_0".toByteArray())
            )
            // Base64.DEFAULT wraps output at 76 characters and adds a trailing newline, which
            // decoding with DEFAULT accepts.
            Base64.encodeToString(cipher.doFinal(textToEncrypt.toByteArray()),Base64.DEFAULT)
        }.await()

    }
}
