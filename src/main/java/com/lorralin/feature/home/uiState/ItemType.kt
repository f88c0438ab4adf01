package com.lorralin.feature.home.uiState

/**
 * Enum representing different types of items in the HomeFeature.
 *
 * @property typeValue The integer value representing the type of the item.
 */
enum class ItemType(
    val typeValue: Int,
) {
    /**
     * Represents a loading item.
     */
    LOADING(1),

    /**
     * Represents an error item.
     */
    ERROR(2),

    /**
     * Represents a done item.
     */
    DONE(3),

    /**
     * Represents a refresh item.
     */
    REFRESH(4),

    /**
     * Represents a toolbar item.
     */
    TOOLBAR(10),

    /**
     * Represents a recent search item.
     */
    RECENT_SEARCH(11),

    /**
     * Represents an RTC travel item.
     */
    RTC_TRAVEL(12),

    /**
     * Represents an upcoming trip item.
     */
    UPCOMING_TRIP(13),

    /**
     * Represents a "what's new" item.
     */
    WHATS_NEW(14),

    /**
     * Represents an offer item.
     */
    OFFER(15),

    /**
     * Represents a resume booking item.
     */
    RESUME_BOOKING(16),

    /**
     * Represents an add tech item.
     */
    ADD_TECH(17),

    /**
     * Represents a return trip item.
     */
    RETURN_TRIP(18),

    /**
     * Represents a wallet id.
     */
    WALLET_ID(19),


    /**
     * Represents a promotional ID for campaigns.
     */
    CAMPAIGN_PROMOTIONAL_ID(20),

    /**
     * Represents a promotional ID for coupons.
     */
    COUPON_PROMOTIONAL_ID(21),

    /**
     * Represents a promotional ID for feature promotion.
     */
    FEATURE_PROMOTION_ID(22),

}
