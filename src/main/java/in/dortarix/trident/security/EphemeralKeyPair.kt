/*
 * Pairs a Java KeyPair with its EC JWK and gives the pair field-based equality, hashing and string
 * form.
 */
package `in`.dortarix.trident.security

import com.nimbusds.jose.jwk.ECKey
import java.security.KeyPair

class EphemeralKeyPair(internal val keyPair: KeyPair, internal val jwk : ECKey ) {

    fun getKeyPair() = keyPair

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EphemeralKeyPair) return false

        // KeyPair does not override equals, so two wrappers match only when they hold the same
        // KeyPair instance and equal JWKs.
        if (keyPair != other.keyPair) return false
        if (jwk != other.jwk) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keyPair.hashCode()
        result = 31 * result + jwk.hashCode()
        return result
    }

    override fun toString(): String {
        return "EphemeralKeyPair(keyPair=$keyPair, jwk=$jwk)"
    }

}
