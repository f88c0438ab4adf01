/*
 * Encrypts and decrypts five-part, dot-separated compact strings with AES-CBC plus an HMAC-SHA256
 * tag truncated to 16 bytes. Both methods split a 32-byte key the same way: bytes 0–15 key the
 * HMAC, bytes 16–31 key AES. The tag covers the header text, IV, ciphertext and the header's bit
 * length. encryptCres emits header..iv.ciphertext.tag with an empty second part, which
 * decryptCres's split still counts as five parts. decryptCres checks the tag before decrypting and
 * maps every failure to one shared error.
 */
package `in`.dortarix.trident.security

import android.util.Base64
import com.nimbusds.jose.util.IntegerUtils
import `in`.dortarix.trident.core.ChallengeResponse
import `in`.dortarix.trident.core.ErrorData
import `in`.dortarix.trident.core.ErrorResult
import `in`.dortarix.trident.core.ErrorType
import `in`.dortarix.trident.core.SuccessResult
import `in`.dortarix.trident.utils.Base64Decoder
import org.json.JSONObject
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CresCrypto {

    /**
     * A single instance is returned for every decrypt failure, whether from bad format, tag
     * mismatch, padding or JSON parsing.
     */
    private val invalidCresResult = ErrorResult(
        ErrorData(
            "302",
            "Invalid CRes",
            "Error in decrypting CRes",
            true,
            ErrorType.PROTOCOL_ERROR
        )
    )

    fun decryptCres(encryptionKey : ByteArray, serializedData : String)
    : ChallengeResponse {
        try {
            val splitArr = serializedData.split(".")
            // For example "h.k.iv.ct" has four parts and is rejected before any decoding.
            if (splitArr.size != 5) {
                return invalidCresResult
            }
            // The MAC runs over the header as sent (its Base64 text), not over the decoded bytes.
            val protectedHeader = splitArr[0].toByteArray()
            // A header that is not valid Base64 throws here and ends in the invalid result
            Base64Decoder.decode(splitArr[0])
            val initVector = Base64Decoder.decode(splitArr[2])
            val cipherText = Base64Decoder.decode(splitArr[3])
            // Header length in bits as a 64-bit big-endian value
            val al = IntegerUtils.toBytes(protectedHeader.size.times(8))
            // IntegerUtils.toBytes gives four bytes, so four zero bytes are prepended; a
            // 100-character header gives 800 bits, 00 00 00 00 00 00 03 20.
            val al64 = ByteArray(8 - al.size)
            repeat(8 - al.size) { idx ->
                al64[idx] = 0x00000000.toByte()
            }
            val computedAl = al64 + al
            // A key shorter than 16 bytes throws here, and one shorter than 32 throws at the AES
            // split; both end in the invalid result.
            val macKey = encryptionKey.copyOfRange(0, 16)
            val authSecretKey = SecretKeySpec(macKey, "HmacSHA256")
            val calculatedTag = Mac.getInstance("HmacSHA256")
            calculatedTag.init(authSecretKey)
            calculatedTag.update(protectedHeader)
            calculatedTag.update(initVector)
            calculatedTag.update(cipherText)
            calculatedTag.update(computedAl)
            // Only the first 16 of the 32 HMAC bytes form the tag.
            val authTag = calculatedTag.doFinal().copyOfRange(0, 16)
            // The tag is compared as unpadded URL-safe Base64 text, and the check precedes
            // decryption so an altered string never reaches the cipher.
            if (Base64.encodeToString(authTag, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP).equals(splitArr[4]).not()) {
                return invalidCresResult
            }
            val encryptionSecret = encryptionKey.copyOfRange(16, 32)
            val encryptionSecretKey = SecretKeySpec(encryptionSecret, "AES")
            val aesCipher = IvParameterSpec(initVector)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, encryptionSecretKey, aesCipher)
            // Wrong padding throws in doFinal, and plaintext that is not a JSON object throws in
            // JSONObject; both return the invalid result.
            val plainText = cipher.doFinal(cipherText).toString(Charsets.UTF_8)
            return SuccessResult(JSONObject(plainText))
        } catch (e : Exception) {
            return invalidCresResult
        }
    }


    fun encryptCres(key : SecretKey, dataObject: JSONObject, ise : String)
        : String {
        // The header part is the Base64url encoding of dataObject's JSON text, without padding or
        // line breaks.
        val protectedHeader = Base64.encodeToString(dataObject.toString().toByteArray(Charsets.UTF_8), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        val encryptionKey = key.encoded
        val macKey = encryptionKey.copyOfRange(0, 16)
        val initializationVector = ByteArray(16)
        // A fresh random IV on each call makes two encryptions of the same input differ.
        SecureRandom().nextBytes(initializationVector)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(encryptionKey.copyOfRange(16, 32), "AES"), IvParameterSpec(initializationVector))
        val cipherText = cipher.doFinal(ise.toByteArray(Charsets.UTF_8))
        // Header length in bits as a 64-bit big-endian value
        val al = IntegerUtils.toBytes(protectedHeader.toByteArray().size.times(8))
        val al64 = ByteArray(8 - al.size)
        repeat(8 - al.size) { idx ->
            al64[idx] = 0x00000000.toByte()
        }
        val computedAl = al64 + al
        val authSecretKey = SecretKeySpec(macKey, "HmacSHA256")
        val calculatedTag = Mac.getInstance("HmacSHA256")
        calculatedTag.init(authSecretKey)
        calculatedTag.update(protectedHeader.toByteArray())
        calculatedTag.update(initializationVector)
        calculatedTag.update(cipherText)
        calculatedTag.update(computedAl)
        val authTag = calculatedTag.doFinal().copyOfRange(0, 16)
        // Output shape is header..iv.ciphertext.tag; the second segment is left empty.
        return protectedHeader + ".." + Base64.encodeToString(initializationVector, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE) + "." + Base64.encodeToString(cipherText, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + "." + Base64.encodeToString(authTag, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

}
