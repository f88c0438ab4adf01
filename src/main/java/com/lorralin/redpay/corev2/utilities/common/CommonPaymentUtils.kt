/*
 * Maps payment data values onto UI component types: text colors, list item action types and
 * snackbar types. Each mapping falls back to a default for values it doesn't name.
 * getSaveVPAImageUrl returns a fixed image address.
 */
package com.lorralin.redpay.corev2.utilities.common

import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.list.items.ActionType as RubiconActionType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData.ActionType
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState.RTextColors

@StabilityInferred(parameters = 0)
object CommonPaymentUtils {
    /**
     * SUCCESS, DESTRUCTIVE and ALERT map one to one; any other RTextColors value falls back to
     * SECONDARYTEXT.
     */
    fun getRubiconColor(textColor: RTextColors): RColor {
        return when (textColor) {
            RTextColors.SUCCESS -> RColor.SUCCESS
            RTextColors.DESTRUCTIVE -> RColor.DESTRUCTIVE
            RTextColors.ALERT -> RColor.ALERT
            else -> RColor.SECONDARYTEXT
        }
    }

    fun getSaveVPAImageUrl(): String {
        return "https://static.payments.example/paas/images/mobile/v2/section/112.svg"
    }
    fun getUiActionType(actionType: ActionType): RubiconActionType {
        // Only RADIO maps to a radio action; every other ActionType shows a next action.
        return if (actionType == ActionType.RADIO) {
            RubiconActionType.RADIO_ACTION
        } else {
            RubiconActionType.NEXTACTION
        }
    }
    /**
     * Example: type 3 gives NEUTRAL; null, negative values, anything above 4 and the default 0 all
     * give DESTRUCTIVE.
     */
    fun getSnackBarType(type: Int? = 0): SnackBarType {
        return when (type) {
            0 -> SnackBarType.DESTRUCTIVE
            1 -> SnackBarType.SUCCESS
            2 -> SnackBarType.ALERT
            3 -> SnackBarType.NEUTRAL
            4 -> SnackBarType.INFO
            else -> SnackBarType.DESTRUCTIVE
        }
    }
}
