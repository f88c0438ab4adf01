/*
 * Runs one challenge transaction: construction creates an ephemeral SDK key pair and a transaction
 * id, finds the directory server key, adds the id to the device data and encrypts that data once.
 * getAuthenticationRequestParameters hands out these fixed values. doChallenge wraps a
 * ChallengeSession in a progress-dialog dismisser, a status forwarder and an activity bridge, then
 * publishes the session in SdkGlobals. The progress dialog is cached and rebound to each new
 * activity.
 */
package `in`.dortarix.trident.core

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.util.Base64URL
import `in`.dortarix.hypersmshandler.SmsServices
import `in`.dortarix.trident.analytics.AnalyticsEventTracker
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.AuthenticationRequestParameters
import `in`.dortarix.trident.data.ChallengeParameters
import `in`.dortarix.trident.data.ChallengeStatusReceiver
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.security.CardPatterns
import `in`.dortarix.trident.security.CresCrypto
import `in`.dortarix.trident.security.EcdhKeyDeriver
import `in`.dortarix.trident.security.EphemeralKeyPair
import `in`.dortarix.trident.security.SdkKeyExchange
import `in`.dortarix.trident.ui.LoaderDialog
import `in`.dortarix.trident.ui.NetworkLogoDialog
import java.security.KeyFactory
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import org.json.JSONObject

internal class ChallengeTransaction(
    context: Context,
    private val deviceData: DeviceInfoCollector,
    private val directoryServerId: String,
    messageVersion: String?,
    private val tracker: AnalyticsEventTracker
) : Transaction {

    /**
     * Created once per transaction. Its private half drives the EC key agreement, and its JWK is
     * sent as the SDK public key.
     */
    private val sdkKeys: EphemeralKeyPair = SdkKeyExchange.generateEphemeralKeyPair()
    private val transactionId: String = UUID.randomUUID().toString()
    /**
     * Falls back to 2.2.0 when the caller passes null.
     */
    private val messageVersion: String = messageVersion ?: "2.2.0"
    private val sdkAppId: String = SdkAppIdProvider.obtainSdkAppId(context)
    private var progressDialog: ProgressDialog? = null
    /**
     * Looked up by exact directory server id. With no match, the exception is tracked and thrown,
     * so the constructor fails before any device data is touched.
     */
    private val dsKey = CardPatterns.dsKeys().find { keySet ->
        keySet.dsId == directoryServerId
    } ?: InvalidInputException("Invalid Directory Server Id").let {
        tracker.trackException("lifecycle", "trident", "encryption_algorithm", "Invalid Directory Server Id", it)
        throw it
    }

    // The transaction id has to be part of the device data before it gets encrypted
    init {
        deviceData.addTransactionId(transactionId)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * the id is added. The value stays fixed for the object's lifetime.
     */
    private val encryptedDeviceData: String = encryptDeviceData()

    fun encryptDeviceData(): String {
        // Only feeds the tracked key_type label; EC and RSA are the only key types that get
        // encrypted below.
        val keyTypeName = when (dsKey.keyType) {
            KeyType.RSA -> "RSA"
            KeyType.EC -> "EC"
            else -> {}
        }
        tracker.trackDeviceInfo(
            "encryption_algorithm",
            JsonUtils.jsonOf("key_type", keyTypeName)
        )

        return when (dsKey.keyType) {
            KeyType.EC -> {
                val payload = deviceData.getPayload()
                val sdkPublicKey = sdkKeys.jwk.toString()
                val sdkPrivateKey = sdkKeys.keyPair.private as ECPrivateKey
                // The stored DS key is base64url text holding an X.509 SubjectPublicKeyInfo
                // encoding.
                val dsPublicKey = KeyFactory.getInstance("EC")
                    .generatePublic(X509EncodedKeySpec(Base64URL.from(dsKey.key).decode())) as ECPublicKey
                // ECDH-ES key agreement between the SDK ephemeral key and the DS public key
                val secretKey = EcdhKeyDeriver.deriveKey(sdkPrivateKey, dsPublicKey, dsKey.dsId)
                // The JWE header is built by hand, with the SDK public JWK as the ephemeral key,
                // and is passed to CresCrypto together with the derived secret.
                val header = JSONObject()
                header.put("alg", "ECDH-ES")
                header.put("epk", JSONObject(sdkPublicKey))
                header.put("enc", "A128CBC-HS256")
                CresCrypto.encrypt(secretKey, header, payload)
            }
            KeyType.RSA -> {
                val payload = deviceData.getPayload()
                val dsPublicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(Base64URL.from(dsKey.key).decode())) as RSAPublicKey
                // The RSA path uses Nimbus directly. The kid header is added only when the key set
                // has one, and serialize gives the compact five-part form.
                val headerBuilder = JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A128GCM)
                val kid = dsKey.kid
                if (kid != null) {
                    headerBuilder.keyID(kid)
                }
                val jweObject = JWEObject(headerBuilder.build(), Payload(payload))
                jweObject.encrypt(RSAEncrypter(dsPublicKey))
                jweObject.serialize()
            }
            else -> throw IllegalStateException("Unsupported key type")
        }
    }

    /**
     * Only clears the cached reference; a dialog that is showing is not dismissed here.
     */
    override fun close() {
        tracker.trackLifecycle(
            "trident",
            "info",
            "challenge_closed",
            JsonUtils.jsonOf("close", "sdk challenge closed")
        )
        progressDialog = null
    }

    override fun doChallenge(
        activity: Activity,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeOut: Int,
        sdkAppId: String?
    ) {
        // Reuses or creates the cached dialog, so calls made on new activities rebind it instead
        // of building another.
        val progressDialog = getProgressView(activity)
        val uiCustomization = SdkGlobals.uiCustomization ?: UiCustomization()
        if (uiCustomization.loaderCustomization.useProgressDialog) {
            progressDialog?.show()
        }
        // A non-null argument overrides the global app id. This parameter shadows the sdkAppId
        // property, which keeps the value read at construction.
        if (sdkAppId != null) {
            SdkGlobals.sdkAppId = sdkAppId
        }

        // With auto-read on, a new SmsServices is stored globally and asked for SMS consent before
        // the session starts.
        if (uiCustomization.otpConfigs.enableAutoRead) {
            val smsServices = SmsServices(SmsReceiver(activity.applicationContext))
            SdkGlobals.smsServices = smsServices
            smsServices.createSMSConsent()
        }
        tracker.trackLifecycle(
            "trident",
            "info",
            "challenge_parameters",
            JSONObject().put("challenge_parameters", challengeParameters)
        )
        // The dismisser hides the dialog only when useProgressDialog is set, which matches the
        // condition for showing it above.
        val progressDialogDismisser = ProgressDialogDismisser(uiCustomization, progressDialog)
        val challengeStatusForwarder = ChallengeStatusForwarder(
            challengeStatusReceiver,
            tracker,
            progressDialogDismisser
        )
        val activityBridge =
            ChallengeActivityBridge(activity, progressDialogDismisser, this)
        // The session receives the same transaction id, version, ephemeral keys and DS key that
        // built the authentication request.
        val challengeSession = ChallengeSession(
            transactionId,
            messageVersion,
            sdkKeys,
            dsKey,
            challengeParameters,
            challengeStatusForwarder,
            timeOut,
            tracker,
            activityBridge
        )
        // Registering the session globally is the last step; nothing is returned to the caller.
        SdkGlobals.setChallengeRepository(challengeSession)
    }

    /**
     * Every call returns the same id and the same encrypted data. The tracked copy leaves out the
     * encrypted device data and the SDK public key.
     */
    override fun getAuthenticationRequestParameters(): AuthenticationRequestParameters {
        val parameters = JSONObject()
        parameters.put("sdkTransactionId", transactionId)
        parameters.put("sdkAppID", sdkAppId)
        parameters.put("sdkReferenceNumber", "SDK_REFERENCE_NUMBER_PLACEHOLDER")
        parameters.put("messageVersion", messageVersion)
        tracker.trackLifecycle(
            "trident",
            "info",
            "authentication_parameters",
            parameters
        )
        return AuthenticationRequestParameters(
            transactionId,
            encryptedDeviceData,
            sdkKeys.jwk.toString(),
            sdkAppId,
            "SDK_REFERENCE_NUMBER_PLACEHOLDER",
            messageVersion
        )
    }

    override fun getProgressView(activity: Activity): ProgressDialog? {
        val uiCustomization = SdkGlobals.uiCustomization ?: UiCustomization()
        tracker.trackLifecycle(
            "trident",
            "info",
            "progress_view",
            JSONObject().put(if (progressDialog == null) "created" else "activity_changed", true)
        )
        if (progressDialog == null) {
            // The first call picks the dialog type from useProgressDialogInChallengeScreen and
            // caches it for later activities.
            progressDialog = if (uiCustomization.loaderCustomization.useProgressDialogInChallengeScreen) {
                NetworkLogoDialog(activity, directoryServerId, true)
            } else {
                LoaderDialog(activity)
            }
        } else {
            // If rebinding the owner fails, null is returned but the cached dialog is kept, so the
            // next call tries again.
            return try {
                progressDialog?.setOwnerActivity(activity)
                progressDialog
            } catch (ex: Exception) {
                tracker.trackException("lifecycle", "android", "progress_view", "Unable to set owner activity to existing progress view", ex)
                null
            }
        }

        return progressDialog
    }
}
