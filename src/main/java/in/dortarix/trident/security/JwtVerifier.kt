/*
 * Verifies a signed JWT whose header carries an x5c certificate chain, and returns its payload as
 * JSON. verifyJwt first has validateCertificateChain check the chain against the given root. It
 * then checks the signature with the public key of the first chain certificate: ECDSA for ES256,
 * or RSA-PSS through Bouncy Castle for PS256. A failed chain check or an unsupported algorithm is
 * reported to the tracker and rethrown, and a bad signature throws InvalidInputException.
 */
package `in`.dortarix.trident.security

import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.util.Base64
import com.nimbusds.jose.util.X509CertUtils
import com.nimbusds.jwt.SignedJWT
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.utils.Base64Decoder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.security.Security
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey

object JwtVerifier {
    
    fun verifyJwt(rootCert: String, jwtS: String, tracker: AnalyticsEventTracker): JSONObject {
        // Replaces any registered "BC" provider with a fresh Bouncy Castle instance at position 1,
        // so getInstance calls that name no provider prefer it.
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)
        Base64Decoder.validateSegments(jwtS)
        val jwt = SignedJWT.parse(jwtS)
        // A failed chain validation is reported and ends verification
        try {
            // x5c entries are standard base64 DER certificates, leaf first; a header without x5c
            // makes this line throw, which is reported like a chain failure.
            val x509CertChain: List<Base64> = jwt.header.x509CertChain
            validateCertificateChain(x509CertChain, rootCert)
        } catch (e: Exception) {
            tracker.trackException("lifecycle", "trident", "certificate_validation", "certificate chain validation failed", e)
            throw e
        }
        val algorithm = jwt.header.algorithm
        val algorithmJson = JSONObject()
        algorithmJson.put("signature_algorithm", algorithm.toString())
        // The algorithm name is reported before the support check, so an unsupported algorithm is
        // still recorded.
        tracker.trackDeviceInfo("signature_algorithm", algorithmJson)
        val payload: JSONObject
        if (algorithm.toString() == "ES256") {
            // Moves Bouncy Castle back to the end of the provider list, undoing the priority set
            // at the start.
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())
            val encodedCert: String = jwt.header.x509CertChain[0].toString()
            val factory = CertificateFactory.getInstance("X.509")
            val certBytes = android.util.Base64.decode(encodedCert, android.util.Base64.NO_WRAP)
            val certificate: Certificate = factory.generateCertificate(ByteArrayInputStream(certBytes))
            val publicKey = certificate.publicKey
            val key = publicKey as? ECPublicKey
            // The leaf certificate verified here is the one validateCertificateChain already
            // linked to the root.
            if (!jwt.verify(ECDSAVerifier(key))) {
                throw InvalidInputException()
            }
            payload = JSONObject(jwt.payload.toString())
        } else {
            if (algorithm.toString() != "PS256") {
                val e = RuntimeException("ALGORITHM NOT SUPPORTED")
                tracker.trackException("lifecycle", "trident", "encryption_algorithm", "algorithm not supported", e)
                throw e
            }
            // For PS256 the signature is checked directly over the header.payload signing input
            // with SHA-256 and MGF1, using the Bouncy Castle provider by name.
            val signature = jwt.signature.decode()
            val certBytes = jwt.header.x509CertChain[0].decode()
            val factory = CertificateFactory.getInstance("X.509")
            val stream = ByteArrayInputStream(certBytes)
            val verifier = Signature.getInstance("SHA256withRSAandMGF1", "BC")
            verifier.initVerify(factory.generateCertificate(stream))
            verifier.update(jwt.signingInput)
            if (!verifier.verify(signature)) {
                throw InvalidInputException()
            }
            payload = JSONObject(jwt.payload.toString())
        }
        return payload
    }

    // Checks each certificate of the chain for validity and that it is signed by the next one, ending at the given root
    fun validateCertificateChain(chain: List<Base64>, rootCert: String) {
        val factory = CertificateFactory.getInstance("X.509")
        val rootBytes = android.util.Base64.decode(rootCert, android.util.Base64.NO_WRAP)
        val rootCertificate = factory.generateCertificate(ByteArrayInputStream(rootBytes)) as X509Certificate
        val certificates = ArrayList<X509Certificate>()
        for (encoded in chain) {
            val certificate = X509CertUtils.parse(encoded.decode())
            // checkValidity throws if a chain certificate is outside its validity period at the
            // current time.
            certificate.checkValidity()
            certificates.add(certificate)
        }
        // With the root appended, certificates[i] is checked against certificates[i+1], and the
        // last chain entry is checked against the root. Example: a leaf and an intermediate give
        // [leaf, inter, root], and the loop runs for index 0 and 1.
        certificates.add(rootCertificate)
        for (index in 0 until certificates.size - 1) {
            val issuer = certificates[index + 1]
            // An intermediate issuer must be a CA whose path length allows the intermediates below it.
            if (index + 1 < certificates.size - 1 && issuer.basicConstraints < index) {
                throw InvalidInputException()
            }
            // verify throws on a mismatch, so the method returns only when every link verifies.
            certificates[index].verify(issuer.publicKey)
        }
    }
}
