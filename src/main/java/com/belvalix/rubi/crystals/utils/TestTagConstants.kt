/*
 * Holds the fixed strings that UI tests look up views by. Offer and header tags sit at the top
 * level, and the search widget's fields and buttons are grouped in SearchWidget.
 */
package com.belvalix.rubi.crystals.utils

object TestTagConstants {

    const val offerVerticalTag = "offer_vertical_tag"
    const val cardOfferImageView = "card_offer_image"
    const val viewTagHeader = "view_tab_header"
    const val offerCode = "btn_offer_code"

    object SearchWidget {
        const val viewSource = "source"
        const val viewDestination = "destination"
        const val viewDateOfJourney = "date_of_journey"
        const val viewDateOfJourneyReturn = "date_of_journey_return"
        const val btnToggle = "btn_toggle"
        const val btnToday = "btn_today"
        const val btnTomorrow = "btn_tomorrow"
        /**
         * Tests must match this value exactly, and it is camelCase rather than snake_case.
         */
        const val btnSearchBuses = "btnSearchBuses"


    }
}
