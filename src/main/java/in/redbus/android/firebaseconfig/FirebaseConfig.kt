/*
 * Exposes feature values from App.getFirebaseConfig(), each gated on the app's country. Every
 * getter first compares AppUtils.appCountryISO with the config's COUNTRY_CODE, ignoring case. On a
 * mismatch it returns an empty string, 0L or false instead of the keyed value. @JvmStatic lets
 * Java callers use these as static members.
 */
package `in`.redbus.android.firebaseconfig

import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App

object FirebaseConfig {

	@JvmStatic
 val imagesForFerryOperators: String
	get() {
		return if (AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true)) {
			App.getFirebaseConfig().getString("FERRY_TOP_OPERATORS")
		} else ""
	}

	@JvmStatic
 val offersFerry: String
	get() {
		return if (AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true)) {
			App.getFirebaseConfig().getString("FERRY_ROUNDTRIP_OFFERS")
		} else ""
	}
	@JvmStatic
	val paymentTimerExtensionStartTimeMilliSec: Long
		get() {
			return if (AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true)) {
				// The config value is in seconds, so multiplying by 1000 gives milliseconds; for
				// example, 30 becomes 30000.
				App.getFirebaseConfig().getLong("PAYMENT_TIMER_EXTENSION_START_SEC") * 1000
			} else 0L
		}

	@JvmStatic
	fun getSRPTupleV3ABVariant(): Boolean {
			// Because && short-circuits, the flag key is read only when the country matches, and
			// both checks must pass for true.
			return AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true) && App.getFirebaseConfig().getBoolean("SRP_Tuple_V3_AB")
		}

	@JvmStatic
	val textForCancellationScreen: String
		get() {
			return if (AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true)) {
				App.getFirebaseConfig().getString("TEXT_CANCELLATION_SCREEN")
			} else ""
		}

	@JvmStatic
	val isCardPaymentEnhancementEnabled: Boolean
		get() {
			return AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true) && App.getFirebaseConfig().getBoolean("PAYMENT_V3_CARD_PAYMENT_ENHANCEMENT_ENABLED")
		}

	@JvmStatic
	val isSRPTupleABEnabled: Boolean
		get() {
			return AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true) && App.getFirebaseConfig().getBoolean("IS_SRP_TUPLE_V3_AB_ENABLED")
		}

	@JvmStatic
	fun shouldShowCardAddIcon(): Boolean {
			return AppUtils.appCountryISO.equals(App.getFirebaseConfig().getString("COUNTRY_CODE"), ignoreCase = true) && App.getFirebaseConfig().getBoolean("PAYMENT_V3_CARD_ADD_ICON")
		}
}
