/*
 * Maps health codes to color resources and checks CVV length by card type.
 */
package com.lorralin.redpay.foundation.utilities

import com.lorralin.redpay.foundation.R

object RedPayUtilities {

    fun getSubTitleTextColor(code: String?): Int {
        return when (code) {
            "YELLOW" -> R.color.health_yellow
            "RED" -> R.color.health_red
            "GREEN" -> R.color.health_green
            else -> R.color.health_default
        }
    }

    /**
     * A card whose first six digits are listed passes with any CVV, even null. Otherwise template
     * 2000 or card 7 needs 4 characters and all others need 3, and only the length is checked, so
     * "12a" passes.
     */
    fun isCvvValid(
        cardNumber: String,
        cardId: Int,
        cvv: String?,
        optionalCvvExpiryDateItems: List<String>?,
        templateId: Int
    ): Boolean {
        return if (optionalCvvExpiryDateItems?.isNotEmpty() == true && optionalCvvExpiryDateItems.contains(
                cardNumber.take(6)
            )
        ) {
            true
        } else if (templateId == 2000 || cardId == 7) {
            cvv?.length == 4
        } else {
            cvv?.length == 3
        }
    }
}
