package com.lorralin.core.utils

/**
 * Argument keys the ticket screen hands to its scratch-card dialog.
 */
object ConstantsCore {
    const val MCOUPON_CODE = "MCOUPON_CODE"
    const val MCOUPON_EXPIRY_TEXT = "MCOUPON_EXPIRY_TEXT"
    const val SCRATCH_CARD_DESCRIPTION = "SCRATCH_CARD_DESCRIPTION"
    const val SCRATCH_CARD_BANNER = "SCRATCH_CARD_BANNER"
    const val SCRATCH_CARD_LANDING_PAGE_URL = "SCRATCH_CARD_LANDING_PAGE_URL"
}
