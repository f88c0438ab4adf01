/*
 * Creates the SDK's ephemeral P-256 key pair and later verifies the returned signed content and
 * derives the shared key. verifyAcsSignedContent runs JwtVerifier.verifyJwt and reads the
 * acsEphemPubKey JWK from the payload. It rebuilds that key with publicKeyFromJwk and gives it,
 * with the caller's ephemeral private key, to EcdhKeyDeriver. It returns the payload and the
 * derived key together, and any failure is reported to the tracker and rethrown.
 */
package `in`.dortarix.trident.security

import android.util.Base64
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import kotlin.Pair
import org.bouncycastle.jce.ECNamedCurveTable
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec
import org.bouncycastle.jce.spec.ECNamedCurveSpec
import org.json.JSONObject
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKey

object SdkKeyExchange {

    fun generateEphemeralKeyPair(): EphemeralKeyPair {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair: KeyPair = generator.generateKeyPair()
        // The public half is also wrapped as a P-256 JWK, while the private key stays only in the
        // KeyPair.
        val publicJwk = ECKey.Builder(Curve.P_256, keyPair.public as ECPublicKey).build()
        return EphemeralKeyPair(keyPair, publicJwk)
    }

    // Builds a P-256 public key from the base64url "x" and "y" coordinates of a JWK
    fun publicKeyFromJwk(jwk: String): PublicKey {
        val json = JSONObject(jwk)
        val x = json.getString("x")
        val y = json.getString("y")
        val xBytes = Base64.decode(x, Base64.URL_SAFE)
        val yBytes = Base64.decode(y, Base64.URL_SAFE)
        // BigInteger(1, bytes) reads each coordinate as unsigned big-endian, so a first byte of
        // 0x80 or more still gives a positive value.
        val point = ECPoint(BigInteger(1, xBytes), BigInteger(1, yBytes))
        try {
            // The Bouncy Castle curve parameters are wrapped in ECNamedCurveSpec so the standard
            // ECPublicKeySpec can use them.
            val parameterSpec: ECNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1")
            val curveSpec = ECNamedCurveSpec(
                parameterSpec.name,
                parameterSpec.curve,
                parameterSpec.g,
                parameterSpec.n,
                parameterSpec.h,
                parameterSpec.seed
            )
            val keySpec = ECPublicKeySpec(point, curveSpec)
            return KeyFactory.getInstance("EC").generatePublic(keySpec)
        } catch (e: InvalidKeySpecException) {
            throw IllegalArgumentException("Invalid key specification", e)
        }
    }

    fun verifyAcsSignedContent(
        rootDsCert: String, 
        acsSignedData: String, 
        ephemPrivateKey: ECPrivateKey,
        tracker: AnalyticsEventTracker
    ): Pair<JSONObject, SecretKey> {
        try {
            val content = JwtVerifier.verifyJwt(rootDsCert, acsSignedData, tracker)
            val acsEphemPubKey = content.getString("acsEphemPubKey")
            // The private key should be the one whose public half was sent out; the third argument
            // is passed to the deriver unchanged.
            val secretKey = EcdhKeyDeriver.deriveEcdhKey(
                ephemPrivateKey,
                publicKeyFromJwk(acsEphemPubKey),
                "3DS_LOA_SDK_JTPL_020200_00788"
            )
            return Pair(content, secretKey)
        } catch (e: Exception) {
            tracker.trackException(
                "lifecycle",
                "trident",
                "acs_signed_content_verification",
                "acs signed content verification failed",
                e
            )
            throw e
        }
    }
}
