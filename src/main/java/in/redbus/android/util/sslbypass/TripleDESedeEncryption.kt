/*
 * Decrypts Base64 text with Triple DES, using a key built once from a string. The constructor
 * derives the key and the cipher, and decrypt reuses both; decrypt returns null if anything fails.
 */
package `in`.redbus.android.util.sslbypass

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

class TripleDESedeEncryption(secretKey: String) {

    private val cipher: Cipher
    private val secretKey: SecretKey
    init {
        val arrayBytes = secretKey.toByteArray(Charset.forName("UTF8"))
        cipher = Cipher.getInstance("DESede")
        // DESedeKeySpec needs at least 24 UTF-8 key bytes, so a shorter key throws here, when the
        // object is built.
        val keySpec = DESedeKeySpec(arrayBytes)
        this.secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(keySpec)
    }

    fun decrypt(encryptedString: String): String? {
        var decrypted: String? = null
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.secretKey)
            val encryptBytes = Base64.decode(encryptedString, Base64.DEFAULT)
            val plainTextBytes = cipher.doFinal(encryptBytes)
            val stringBuffer = StringBuffer()
            for (b in plainTextBytes) {
                // Each decrypted byte becomes one char, with no charset decoding.
                stringBuffer.append(b.toChar())
            }
            decrypted = stringBuffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return decrypted
    }


}
