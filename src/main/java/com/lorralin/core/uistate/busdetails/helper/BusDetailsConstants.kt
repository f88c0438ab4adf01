/*
 * Groups fixed strings for the Primo section: an image base path, asset file names and event
 * names.
 */
package com.lorralin.core.uistate.busdetails.helper

object BusDetailsConstants {
    object PrimoActions {
        /**
         * The path ends in a slash, so the relative asset names below can be appended directly.
         */
        const val primoBaseUrl = "https://static.example/Images/operatorImages/"
        const val PRIMO_BOTTOM_SHEET_VALID = "primo/primo_dark_v2.webp"
        const val PRIMO_BOTTOM_SHEET_INVALID = "primo/primo_dark.png"
        const val PRIMO_STAR_LOGO = "primoStarLogo.webp"
        const val OPERATOR_FALLBACK_IMAGE = "operatorFallbackImage.webp"

        /**
         * These are event label strings, and their exact casing, such as BOdetails, is part of
         * each value.
         */
        const val WHY_PRIMO_DISPLAYED = "WhyPrimo_Displayed"
        const val WHY_PRIMO_BO_DETAILS_LOAD = "WhyPrimo_BOdetails_load"
        const val WHY_PRIMO_OWNER_IMAGE_LOAD = "WhyPrimo_ownerimage_load"
        const val WHY_PRIMO_OWNER_NAME_LOAD = "WhyPrimo_ownername_load"
        const val WHY_PRIMO_FALLBACK_LOAD = "WhyPrimo_fallback_load"

    }
}
