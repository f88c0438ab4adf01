/*
 * Groups string keys by feature area into nested interfaces, each holding its constants in a
 * companion object, so Kotlin callers write RBEvdezo.AB.PAYMENT_V3. Nothing is computed here.
 * Because these are const values, they are inlined into callers at compile time, so changing a
 * value changes every lookup that uses it.
 */
package `in`.redbus.android.constants

class RBEvdezo {

    interface AB {
        companion object {
            /**
             * The constant's name and its value differ, and lookups go by the value
             * isV4SRPEnabled_AB.
             */
            const val ENABLE_NEW_SRP_V4 = "isV4SRPEnabled_AB"
            const val ENABLE_INT_SHORT_ROUTE = "ENABLE_INT_SHORT_ROUTE"
            const val ENABLE_OPEN_TICKET = "ENABLE_OPEN_TICKET"
            const val PAYMENT_V3 = "PaymentV3_AB_"
            const val CONVENIENCE_FEE = "CONVENIENCE_FEE_"
        }
    }

    interface BusPersonalisation {
        companion object {
            /**
             * Several values in this group end with an underscore and others do not, so keep the
             * exact text when editing.
             */
            const val SEARCH_TUPLE_V3_AB_ = "searchTupleAB_"
            const val BUS_DETAILS_AB_ = "busDetailsAB_"
            const val HOMEPAGE_SEARCH_BUTTON_AB = "homePageSearchButtonAB_"
            //Cust Info Insurance
            const val CUST_INFO_INSURANCE_V2_SELECTION_AB = "CustInfoInsuranceV2SelectionAB"

            //PERZ
            const val PERZ_SCORE = "PERZ_SCORE"
            const val PERZ_DEFAULT_SRP_TAG_NAME = "PERZ_SRP_TAG_"
            const val PERZ_DEFAULT_SRP_HEADER_NAME = "PERZ_SRP_HEADER_"
            const val PERZ_AVAIL_CITIES = "PERZ_TAG_AVAIL_CITIES"
        }
    }

    interface BusAttributes {
        companion object {
            /**
             * The keys here are short lowercase strings, and dateOfJourney maps to doj.
             */
            const val dateOfJourney = "doj"

            const val source = "source"
            const val destination = "destination"
            const val countryISO = "countryISO"
        }
    }

    interface NewHomeScreen {
        companion object {
            const val HOME_CARAOUSAL = "home_screen_carousal_"
            const val HOME_CATEGORY = "home_screen_category_"
        }
    }

    interface AddonsConfig {
        companion object {
            const val ADDON_FULL_PAGE_AB = "AddonFullPageAB"
            const val IS_ADDON_ENABLED = "IS_ADDON_ENABLED"
            const val IS_ADDDON_AFTER_INSURANCE = "IS_ADDON_AFTER_INSURANCE"
            const val IS_ADDDON_BEFORE_INSURANCE = "IS_ADDON_BEFORE_INSURANCE"
            const val IS_ADDON_IN_AB = "IS_ADDON_IN_AB"
            /**
             * The stored value IS_ADDON_NOT_ENABLED leaves out the IN_AB part of the constant's
             * name, and matches go by the value.
             */
            const val IS_ADDON_IN_AB_BUT_NOT_ENABLED = "IS_ADDON_NOT_ENABLED"
        }
    }
}
