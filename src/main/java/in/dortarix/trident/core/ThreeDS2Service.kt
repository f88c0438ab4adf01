/*
 * Public 3DS SDK contract: a caller gets an instance from createNewInstance, calls initialise,
 * then calls createTransaction for each payment and cleanup when done. The companion object also
 * maps a card network, given either as the enum or as a case-insensitive name, to the directory
 * server ID held in CardPatterns.
 */
package `in`.dortarix.trident.core

import android.content.Context
import androidx.annotation.Keep
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.data.Warning
import `in`.dortarix.trident.exception.InvalidInputException
import `in`.dortarix.trident.security.CardPatterns
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONException

@Keep
interface ThreeDS2Service {
    fun getSDKVersion(): String

    @Throws(JSONException::class)
    fun initialise(context: Context, configParameters: ConfigParameters, locale: String?, uiCustomization: UiCustomization?)

    /**
     * ThreeDS2ServiceImpl throws SDKNotInitializedException here until initialise has completed.
     */
    fun createTransaction(directoryServerID: String, messageVersion: String?): Transaction

    @Throws(JSONException::class)
    fun getWarnings(): List<Warning>

    fun cleanup(context: Context)

    companion object {
        @JvmStatic
        fun createNewInstance(sdkHelper: SdkHelper): ThreeDS2Service {
            return ThreeDS2ServiceImpl(sdkHelper)
        }

        @JvmStatic
        fun getDirectoryServerId(cardNetwork: CardNetwork): String {
            return when (cardNetwork) {
                CardNetwork.VISA -> {
                    CardPatterns.visa.dsId
                }

                CardNetwork.MASTERCARD -> {
                    CardPatterns.mastercard.dsId
                }
            }
        }

        @JvmStatic
        fun getDirectoryServerId(cardNetwork: String): String {
            // Upper-casing with Locale.ROOT lets "visa" or "Mastercard" match whatever the device
            // locale is, for example under Turkish dotted-i rules; any other name throws
            // InvalidInputException.
            return when (cardNetwork.toUpperCase(Locale.ROOT)) {
                "VISA" -> {
                    CardPatterns.visa.dsId
                }

                "MASTERCARD" -> {
                    CardPatterns.mastercard.dsId
                }

                else -> {
                    throw InvalidInputException("Invalid card network")
                }
            }
        }
    }
}
