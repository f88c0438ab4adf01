/*
 * Groups payment string constants under nested objects for item types, journey types, tentative
 * statuses and fare item types; since they are plain strings, different names with equal values
 * match the same input.
 */
package com.lorralin.feature.payment.entities.data

/**
 * To hold the constants required for the payment
 */
object PaymentId {
    const val ITEM_TYPE = "item_type"

    object OrderItemType {
        const val BUS = "BUS"
        const val INSURANCE = "INSURANCE"
        const val FERRY = "FERRY"
        /**
         * Holds a class label rather than an item type, though it sits among the item types.
         */
        const val FERRY_CLASS = "Economy"
        /**
         * Shares the value "COUPON" with COUPON below, so both names match the same item type.
         */
        const val BUS_PASS = "COUPON"
        const val COVER_GENIUS = "COVER_GENIUS"
        const val FOOD = "FOOD"
        const val RAILS = "RAILS"
        /**
         * Has the same value as CANCELLATION_PROTECTION below, so the two names are
         * interchangeable.
         */
        const val TRAVEL_PROTECTION_PLAN = "CANCELLATION_PROTECTION"
        const val ADDONS = "ADDONS"
        const val METRO = "METRO"
        const val LOYALTY_PASS = "LOYALTY_PASS"
        const val SUB_ITEM_TYPE_BUSPASS = "BUSPASS"
        const val COUPON = "COUPON"
        const val ACTIVITY = "ACTIVITY"
        const val ACTIVITIES = "ACTIVITIES"
        const val CANCELLATION_PROTECTION = "CANCELLATION_PROTECTION"
        const val GENERIC_ITEM = "GENERIC_ITEM"
        const val ASSURANCE_SERVICE = "ASSURANCE_SERVICE"
    }

    object JourneyType {
        const val ONWARD = "ONWARD"
        const val RETURN = "RETURN"
        const val RESCHEDULE = "RESCHEDULE"
        /**
         * The value spells POSTBOOKING without the underscore that the constant name has.
         */
        const val ADDON_POST_BOOKING = "ADDON_POSTBOOKING"
        const val SHORT_ROUTE = "SHORT_ROUTE"
    }


    object TentativeStatus {
        const val SUCCESS = "TENTATIVE_SUCCESSFUL"
        const val CONFIRMED = "CONFIRMED"
        /**
         * There are two distinct failure strings, so a failure test must check both.
         */
        const val FAILURE1 = "TENTATIVE_FAILURE"
        const val FAILURE2 = "VENDOR_TENTATIVE_FAILURE"
    }
    object FareItemType {
        const val PROMO = "PROMO"
        const val RED_DEALS = "RED_DEALS"
        const val BASIC_FARE = "BASIC_FARE"
    }
}
