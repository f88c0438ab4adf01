/*
 * Derives a 256-bit AES key from an ECDH shared secret using Concat KDF over SHA-256. The
 * otherInfo input is four zero bytes, four more zero bytes, the length-prefixed partyVInfo, the
 * value 256 as four bytes, and an empty tag, concatenated in that order.
 */
package `in`.dortarix.trident.security

import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.util.IntegerUtils
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object EcdhKeyDeriver {

    fun deriveEcdhKey(senderPrivateKey : ECPrivateKey, recipientPublicKey : PublicKey, partyVInfo : String) : SecretKey {
        val keyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(senderPrivateKey)
        // true marks this as the last phase, so two-party agreement completes in one step.
        keyAgreement.doPhase(recipientPublicKey, true)
        val sharedSecret = keyAgreement.generateSecret()
        val cf = ConcatKDF("SHA-256")
        val secretKey = SecretKeySpec(sharedSecret, "AES")
        // The hex text is read two digits at a time, giving four zero bytes.
        val partyU = "00000000".replace("\\s".toRegex(), "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val partyVArr = "00000000".replace("\\s".toRegex(), "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // Prefixed by its character count as four big-endian bytes; "abc" gives 00 00 00 03 61 62
        // 63.
        val partyV = IntegerUtils.toBytes(partyVInfo.length) + partyVInfo.toByteArray()
        // 256 becomes 00 00 01 00, matching the 256-bit length requested from deriveKey.
        val completeLength = IntegerUtils.toBytes(256)
        val tag = ByteArray(0)
        val otherInfo = partyU + partyVArr + partyV + completeLength + tag
        return cf.deriveKey(secretKey, 256, otherInfo)
    }

}
