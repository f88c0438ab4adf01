package com.lorralin.core.entities.srp.searchV3.view;

/**
 * One row of the search results list. The list's view types are the ordinals of ItemType.
 */
public interface Item {

    /**
     * @param isGoingOnGridLayout whether the list shows this row in the grid (package) layout
     */
    ItemType getItemType(boolean isGoingOnGridLayout);

    enum ItemType {
        INVENTORY,
        PACKAGE_INVENTORY,
        SECTION,
        GROUP,
        PROGRESS,
        SECTION_PROGRESS,
        MSG,
        BUS_COUNT,
        FILTER_TAG,
        CLEAR_ALL_FILTER,
        INLINE_FILTER_ACTION,
        CLEAR_INLINE_FILTER_ACTION,
        RTC_FILTER_INLINE_CLEAR,
        AIRPORT_TRANSFER_ACTION,
        INTERSTITIAL,
        NUDGE,
        RTC_OFFER,
        OPERATOR_DEALS,
        OFFICIAL_PARTNER_CARD,
        NEW_USER_OFFER_CARD,
        LAST_MINUTE_BOOKING,
        PREVIOUSLY_VIEWED_BUSES,
        SINGLE_LADY_AND_RETURN_TRIP,
        SEAT_ASSURANCE,
        SAFETY_REVIEW,
        RATING_EDU,
        GFT_BANNER,
        WALLET_DETAILS,
        PLACE_HOLDER
    }
}
