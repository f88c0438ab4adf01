/*
 * Supplies one shared factory that builds a complete EnhancedRedDealProperties for previews, so
 * EnhancedRedDealPreview passes only the three values it varies. All other fields are fixed sample
 * data: titles, location, stack texts, discount code, bottom sheet offers and tooltip.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.ui.text.AnnotatedString

/**
 * It is declared as an internal lambda value, so any file in the module calls it like a function,
 * and each call constructs a new properties object. The four bottom sheet items cover different
 * states. The first sets showApplied, the third carries a disclaimer and isOfferUnavailable =
 * true, and the fourth has no offerExpiry. All four set showInBottomSheet = true.
 * onAvailableOffersClick is empty, so clicks on the stack do nothing.
 */
internal val previewEnhancedRedDealProperties: (
    showViewRedDeals: Boolean, offerText: AnnotatedString, stackOrHotDeal: RedDealProperties.Stack.StackOrHotDeal,
) -> RedDealProperties.EnhancedRedDealProperties =
    { showViewRedDeals, offerText, stackOrHotDeal ->
        RedDealProperties.EnhancedRedDealProperties(
            showViewRedDeals = showViewRedDeals,
            offerText = offerText,
            bottomSheetTitle = "Red Deals",
            location = "Silk Board to KR Market",
            stackOrHotDeal = stackOrHotDeal,
            stack = RedDealProperties.Stack(
                activeOfferText = AnnotatedString("Get Rs 400 off"),
                availableOfferText = AnnotatedString("3 more offers available"),
                onAvailableOffersClick = {},
            ),
            discountCode = "SAVE50",
            bottomSheetItems = listOf(
                RedDealProperties.BottomSheetItem(showInBottomSheet = true, showApplied = true, discountCode = "CODE1", title = AnnotatedString("Get Rs 700 off per seat"), description = "Lowest price in the past 7 days", offerExpiry = "Offer expires on 13 Oct"),
                RedDealProperties.BottomSheetItem(showInBottomSheet = true, discountCode = "CODE2", title = AnnotatedString("Get Rs 600 off per seat"), description = "Travel date must be on Monday, Tuesday or Wednesday", offerExpiry = "Offer expires on 12 Oct"),
                RedDealProperties.BottomSheetItem(showInBottomSheet = true, discountCode = "CODE3", title = AnnotatedString("Get Rs 500 off per seat"), disclaimer = AnnotatedString("Offer can't be used with wallet credits"), description = "Max redemption limits exhausted", offerExpiry = "Offer expires on 11 Oct", isOfferUnavailable = true),
                RedDealProperties.BottomSheetItem(showInBottomSheet = true, discountCode = "CODE4", title = AnnotatedString("Complimentary entertainment box"), description = "Offer expired on 10 Oct"),
            ),
            tooltipSubText = "Offer valid for limited time only. Terms and conditions apply",
            tooltipTitle = "Get Rs 700 off per seat",
        )
    }
