/*
 * Represents one saved payment card as an immutable list item, holding its stored card details, a
 * logo drawable, optional Visa eligibility card data, and flags for no-OTP enrollment and
 * visibility.
 */
package `in`.redbus.android.payment.paymentv3.data.itemstates

import androidx.annotation.DrawableRes
import com.lorralin.core.utils.flywheelUtils.ItemState
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckResponse

/**
 * As a data class, its equality and copy cover every constructor value, so changing any field,
 * including the nullable card or a flag, gives a distinct state.
 */
data class SavedCardItemState(
    override val id: Any,
    override val type: Int,
    val nameOnCard: String,
    val cardName: String,
    val expiryYear: String,
    val expiryMonth: String,
    val cardType: String,
    val cardToken: String,
    val cardFingerPrint: String,
    val cardMode: String,
    val cardCVV: Int,
    val cardNumber: String,
    val cardBrand: String,
    val cardBin: String,
    val isDomestic: String,
    @DrawableRes val cardLogoDrawableResId: Int,
    val card: VisaEligibilityCheckResponse.Payload.InnerPayload.Card?,
    val isEnrolledForVisaNoOtp: Boolean,
    val isVisible: Boolean
) : ItemState
